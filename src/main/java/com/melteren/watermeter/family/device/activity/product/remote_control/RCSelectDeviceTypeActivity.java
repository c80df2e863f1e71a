/*
 * Shows a two-column grid of device types that the server lists for the remote-control device held
 * in RemoteControlSession. onCreate binds the views and styles the title, then runs initView
 * before loadDeviceTypes, because the request's callback writes into the list and adapter that
 * initView sets up. loadDeviceTypes stops when the session needs network setup and closes the
 * screen when there is no device id. Otherwise it clears the list and posts a request, and a
 * successful reply appends the returned types and redraws the grid.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.RcDeviceTypeAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCSelectDeviceTypeActivity extends BaseActivity {

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    /**
     * Backing list shared by the adapter and the span lookup; only the success callback of
     * loadDeviceTypes adds to it.
     */
    protected Items deviceTypeItems = new Items();
    protected MultiTypeAdapter deviceTypeAdapter;


    private void initView(){
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // DeviceType items take one of the two columns and any other object spans both; for items
        // [DeviceType, DeviceType, other] the spans are 1, 1, 2, so the first two share a row and
        // the third gets its own.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Object object = deviceTypeItems.get(position);
                return (object instanceof DeviceType) ? 1 : 2;
            }
        });
        rvDeviceList.setLayoutManager(manager);
        deviceTypeAdapter = new MultiTypeAdapter();
        deviceTypeAdapter.register(DeviceType.class, new RcDeviceTypeAdapter(this));
        deviceTypeAdapter.setItems(deviceTypeItems);
        rvDeviceList.setAdapter(deviceTypeAdapter);
        // 20 dp is converted to pixels for the current screen, and the column count of 2 matches
        // the layout manager's span count.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceTypes() {

        // Returns silently here, so the grid stays empty until the screen is opened again.
        if (RemoteControlSession.getInstance(this).needsNetworkConfig()) {
            return;
        }

        // A device id of 0 is treated as having no device, so the screen shows a toast and closes
        // instead of sending a request.
        if (RemoteControlSession.getInstance(this).getCurrentDeviceId() == 0) {
            ToastUtils.showText("Get device data failed");
            finish();
            return;
        }

        // Clearing before the request keeps a repeated load from adding the same types twice.
        deviceTypeItems.clear();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        QueryDeviceTypeListRequestBean requestBean = new QueryDeviceTypeListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        // The request names the user by token and id, and the device by the session's roll code
        // and device id.
        requestBean.setSerialNum(RemoteControlSession.getInstance(this).getRollCode());
        requestBean.setDeviceId(RemoteControlSession.getInstance(this).getCurrentDeviceId());
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListUrl, requestBean.toJsonString(), DeviceAllBean.class, new Callback2<DeviceAllBean>() {

            @Override
            public void onSuccess(DeviceAllBean bean) {
                // A retCode of "0" means success. A null list leaves the grid empty, and any other
                // code shows the server's message.
                if ("0".equals(bean.getRetCode())) {
                    List<DeviceType> deviceTypeList = bean.getDeviceTypeList();
                    if (deviceTypeList != null) {
                        deviceTypeItems.addAll(deviceTypeList);
                        deviceTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showMessage(bean.getRetMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showMessage(getString(R.string.select_device_get_list_failed));
            }

            // onResponse shows the same failure toast as onFailure and leaves the list unchanged.
            @Override
            public void onResponse(String response) {
                ToastUtils.showMessage(getString(R.string.select_device_get_list_failed));
            }
        });
    }


    /**
     * Takes no extras, because everything the screen needs comes from RemoteControlSession.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RCSelectDeviceTypeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_select_device_type);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_device_type), false, 0);
        // mTitleName and imgBack are inherited from BaseActivity and are set up by the
        // setTitleView call above, so these two lines must follow it.
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);
        initView();
        loadDeviceTypes();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
