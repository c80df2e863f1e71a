/*
 * Lists the device types for one device id in a two-column grid. start() passes the id as an
 * intent extra, and onCreate reads it back, builds the grid and then asks the server for the list.
 * The request carries the logged-in user's token and user id. On a success code, the returned
 * types are appended to the shared item list and the adapter is refreshed.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceTypeAdapter3;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.DeviceAllBean;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.QueryDeviceTypeListRequestBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TYSelectDeviceTypeActivity extends BaseActivity {

    /**
     * The same key is written in start() and read back in onCreate, so the two must stay
     * identical.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    /**
     * A single list instance is shared by the span lookup and the adapter, so adding to it and
     * notifying the adapter is enough to update the grid.
     */
    protected Items deviceTypeItems = new Items();
    protected MultiTypeAdapter deviceTypeAdapter;
    /**
     * Holds 0 when the activity was launched without the extra.
     */
    private long deviceId;

    public static void start(Context context, long deviceId) {
        Intent intent = new Intent(context, TYSelectDeviceTypeActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    private void initView() {
        // The grid has 2 columns, which matches the full-row span of 2 returned below and the
        // column count passed to the spacing decoration.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        // Device types take one column, any other item spans the whole row
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return deviceTypeItems.get(i) instanceof DeviceType ? 1 : 2;
            }
        });
        rvDeviceList.setLayoutManager(manager);
        deviceTypeAdapter = new MultiTypeAdapter();
        // Only DeviceType is registered, and the device id is handed to its item binder.
        deviceTypeAdapter.register(DeviceType.class, new DeviceTypeAdapter3(this, this.deviceId));
        deviceTypeAdapter.setItems(deviceTypeItems);
        rvDeviceList.setAdapter(deviceTypeAdapter);
        // The 20 dp gap is converted to pixels for the current screen density before being passed
        // in.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceTypes() {
        // The list is emptied before the request, so a reload starts fresh; items come back only
        // in onSuccess.
        deviceTypeItems.clear();
        // The user info must already be present, because its token and user id are read right
        // away.
        UserInfo info = MyApp.getInstance().getUserInfo();
        QueryDeviceTypeListRequestBean bean = new QueryDeviceTypeListRequestBean();
        bean.setToken(info.getToken());
        bean.setUserId(info.getUserId());
        bean.setAppType("tuyaRemote");
        bean.setDeviceId(this.deviceId);
        HttpUtil.postJsonTyped(UrlConfig.queryDeviceTypeListUrl, bean.toJsonString(), DeviceAllBean.class, new Callback2<DeviceAllBean>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(getString(R.string.select_device_get_list_failed));
            }

            @Override
            public void onSuccess(DeviceAllBean bean) {
                // Success is the string "0"; any other code shows the server's own message
                // instead.
                if ("0".equals(bean.getRetCode())) {
                    List<DeviceType> deviceTypeList = bean.getDeviceTypeList();
                    // A null list on success leaves the grid empty and shows no message.
                    if (deviceTypeList != null) {
                        deviceTypeItems.addAll(deviceTypeList);
                        deviceTypeAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.show(bean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String json) {
                ToastUtils.show(getString(R.string.select_device_get_list_failed));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_select_device_type);
        this.unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.select_device_type), false, 0);

        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Falls back to 0 when the extra is absent.
        this.deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);
        // initView must run before loadDeviceTypes so the adapter exists by the time the callback
        // calls notifyDataSetChanged.
        initView();
        loadDeviceTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
