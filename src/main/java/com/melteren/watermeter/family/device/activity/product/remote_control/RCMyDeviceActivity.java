/*
 * Shows the remote-control devices tied to one parent device in a two-column grid, followed by one
 * extra tile for adding a new device. start passes the parent device id through the intent.
 * onCreate reads it and sets up the grid and adapter in initView. loadDeviceList then posts the
 * user's token, user id and that device id, and fills the shared deviceList once the server
 * replies. The adapter is built over deviceList itself, so the list must be filled in place and
 * the adapter notified rather than replaced.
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
import com.melteren.watermeter.adapter.RcMyDeviceAdapter;
import com.melteren.watermeter.adapter.RemoteDeviceAddBinder;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetRcDeviceListRequestBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RCMyDeviceActivity extends BaseActivity {
    private static final String DEVICE_ID_KEY = "device_id";

    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;

    private long deviceId;

    protected MultiTypeAdapter adapter;
    /**
     * Backs the adapter directly and holds RemoteDeviceList entries followed by a single
     * RemoteDeviceAdd tile.
     */
    protected Items deviceList = new Items();

    public static void start(final Context context, final long deviceId) {
        Intent intent = new Intent(context, RCMyDeviceActivity.class);
        intent.putExtra(DEVICE_ID_KEY, deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rc_my_device);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // Falls back to 0 when the extra is absent, and that value is then sent as the device id.
        deviceId = getIntent().getLongExtra(DEVICE_ID_KEY, 0);

        initView();
        loadDeviceList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvDeviceList.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter();
        // Each item class maps to its own binder, so device entries and the trailing add tile
        // render differently in the same grid.
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceList.class, new RcMyDeviceAdapter(mContext));
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceAdd.class, new RemoteDeviceAddBinder(mContext));
        adapter.setItems(deviceList);
        rvDeviceList.setAdapter(adapter);
        // Uses two columns to match the layout manager's span count, with 20 dp converted to
        // pixels for the current screen density.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }

    private void loadDeviceList() {
        // Cleared before the request so a reload does not keep stale entries; the adapter is only
        // notified after a successful reply.
        deviceList.clear();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        GetRcDeviceListRequestBean requestBean = new GetRcDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);

        HttpUtil.postJsonTyped(UrlConfig.getRemoteDeviceListUrl, requestBean.toJsonString(), GetRcDeviceListResultBean.class,
                new Callback2<GetRcDeviceListResultBean>() {
                    @Override
                    public void onFailure(String error) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                    }

                    @Override
                    public void onResponse(String result) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                    }

                    @Override
                    public void onSuccess(GetRcDeviceListResultBean result) {
                        // Any retCode other than the string "0" is treated as an error and its
                        // message is shown; the list stays empty.
                        if (!"0".equals(result.getRetCode())) {
                            ToastUtils.showToast(result.getRetMsg());
                            return;
                        }

                        List<GetRcDeviceListResultBean.RemoteDeviceList> adaptersInfoList = result.getRemoteDeviceList();

                        // A null list leaves the grid without even the add tile.
                        if (adaptersInfoList == null) {
                            return;
                        }

                        deviceList.addAll(adaptersInfoList);
                        // The add tile always comes last; for example, three devices give four
                        // items, laid out as two rows of two.
                        deviceList.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));

                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
