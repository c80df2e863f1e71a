/*
 * Shows a two-column grid of the remote-control devices linked to one device id, ending with a
 * tile for adding another one. The id arrives as an intent extra, and initView registers one item
 * binder per item class on a MultiTypeAdapter. loadDevices then clears items and posts a request.
 * Each of the three callbacks ends by appending one add tile and refreshing, so the add tile is
 * always the last cell, even when the request fails.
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
import com.melteren.watermeter.adapter.RcDeviceAddAdapter;
import com.melteren.watermeter.adapter.RcDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetRcDeviceListRequestBean;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.smarttask.manager.DisplayUtils;
import com.melteren.watermeter.family.device.activity.product.remote_control.GridSpacingItemDecoration;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 家居设备列表
 */
public class TYHomeDeviceActivity extends BaseActivity {
    /**
     * Both launch methods write the device id under this key, and onCreate reads it back with a
     * default of 0 when it is missing.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";

    @BindView(R.id.rvDeviceList) RecyclerView rvDeviceList;

    /** 装载类 */
    protected Items items = new Items();
    /** 多类型列表适配器*/
    protected MultiTypeAdapter adapter;

    private long deviceId;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the caller's Context is not an
     * Activity. Otherwise this matches launch.
     */
    public static void launchInNewTask(Context context, long deviceId) {
        Intent intent = new Intent(context, TYHomeDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initView() {
        GridLayoutManager gm = new GridLayoutManager(mContext, 2);
        rvDeviceList.setLayoutManager(gm);
        adapter = new MultiTypeAdapter();
        // MultiTypeAdapter picks the binder by the class of each item, so server devices and the
        // add tile can share one items list. The device binder receives deviceId when it is built.
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceList.class, new RcDeviceAdapter(mContext, deviceId));
        adapter.register(GetRcDeviceListResultBean.RemoteDeviceAdd.class, new RcDeviceAddAdapter(mContext));
        adapter.setItems(items);
        rvDeviceList.setAdapter(adapter);

        // The 20dp spacing is converted to pixels for the current screen. The column count of 2
        // matches the GridLayoutManager.
        rvDeviceList.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dpToPx(mContext, 20), true));
    }

    private void loadDevices(){
        // Clearing first keeps a reload from duplicating entries, because every callback only
        // appends.
        items.clear();

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetRcDeviceListRequestBean requestBean = new GetRcDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setDeviceId(deviceId);
        HttpUtil.postJsonTyped(UrlConfig.getRemoteDeviceListUrl, requestBean.toJsonString(), GetRcDeviceListResultBean.class,
                new Callback2<GetRcDeviceListResultBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                        // Even after a failure the add tile is shown, so the user can still add a
                        // device.
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(GetRcDeviceListResultBean resultBean) {
                        if ("0".equals(resultBean.getRetCode())) {
                            List<GetRcDeviceListResultBean.RemoteDeviceList> deviceList = resultBean.getRemoteDeviceList();
                            if (deviceList != null) {
                                // A null device list adds nothing, and only the add tile is shown.
                                items.addAll(deviceList);
                            }
                        } else {
                            ToastUtils.showToast(resultBean.getRetMsg());
                        }
                        // The add tile is appended after the devices on every success path. For
                        // example, 3 devices give 4 cells in two rows of two.
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(String errorMsg) {
                        ToastUtils.showToast(getString(R.string.get_device_list_failed));
                        items.add(new GetRcDeviceListResultBean.RemoteDeviceAdd(deviceId));
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ty_home_device);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_config_network, getString(R.string.my_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgBack.setImageResource(R.mipmap.ic_back_white);

        // deviceId must be read before initView, because the device binder is built with its
        // value.
        deviceId = getIntent().getLongExtra(EXTRA_DEVICE_ID, 0);

        initView();

        loadDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void launch(Context context,long deviceId) {
        Intent intent = new Intent(context, TYHomeDeviceActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }
}
