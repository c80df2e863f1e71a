/*
 * Shows the current home's devices in a swipeable list loaded from the server, and lets the user
 * open a device's details, add a device, or delete one with a long press. onCreate binds the
 * views, then initData sets up the RecyclerView and starts the first load. An EventBus
 * subscription reloads the list on update types 201 and 204. A delete edits the shared deviceList
 * in place and may clear or reassign the current device stored in prefs and in the app's UserInfo.
 * Two flags record those changes so that onDestroy can post update events 210 and 212 to other
 * subscribers.
 */
package com.melteren.watermeter.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.MyDeviceAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeleteDeviceRequest;
import com.melteren.watermeter.bean.DeviceListBean;
import com.melteren.watermeter.bean.RequestDeviceListBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.customView.recycleView.ColorDividerDecoration;
import com.melteren.watermeter.customView.recycleView.ItemDividerDecoration;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.recycleView.SwipeItemLayout;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DensityUtil2;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备管理界面
 */
public class DeviceManagerActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 1;

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.myRecyclerView)
    RecyclerView myRecyclerView;
    @BindDimen(R.dimen.popWidth)
    int popWidth;
    @BindDimen(R.dimen.popHeight)
    int popHeight;
    @BindView(R.id.ll)
    LinearLayout llRoot;

    private UserInfo userInfo;
    private MyDeviceAdapter deviceAdapter;
    /**
     * Replaced on each successful load and handed to the adapter; row clicks and deletions index
     * into it by position, so it must match what the adapter shows.
     */
    private List<DeviceListBean.HomeDeviceListBean> deviceList;
    /**
     * Set after any successful delete; onDestroy then posts event 210.
     */
    private boolean deviceListChanged;
    /**
     * Set only when the deleted device was the current one and another device took its place;
     * onDestroy then posts event 212.
     */
    private boolean currentDeviceChanged;

    /**
     * Called once from onCreate; resets both flags, stacks two divider decorations on the list and
     * starts a non-refresh load, so setupAdapter will build the adapter.
     */
    private void initData() {
        deviceListChanged = false;
        currentDeviceChanged = false;
        myRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        myRecyclerView.addItemDecoration(new ItemDividerDecoration(mContext));
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(1);
        // The divider is 1 dp, converted to pixels for this screen's density.
        dividerDecoration.setDividerHeight(DensityUtil2.dpToPx(mContext, 1.0f));
        dividerDecoration.setDividerColor(getResources().getColor(R.color.grayE1));
        myRecyclerView.addItemDecoration(dividerDecoration);

        //加载设备列表
        loadDeviceList(false);
    }

    @OnClick({R.id.imgRight, R.id.imgLeft})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                finish();
                break;
            case R.id.imgRight:
                startActivity(new Intent(mContext, UserAddDeviceActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_meter_manager);
        setNormalTitleView(R.id.title_waterMeterManager, getString(R.string.deviceManager));
        setTitleRightImageRes(R.drawable.water_meter_add);
        // Binding has to happen before initData, which uses myRecyclerView.
        unbinder = ButterKnife.bind(this);
        initData();
        // Registration comes after the first load is requested, so events posted before this point
        // are not seen by this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (deviceListChanged) {
            // Both events are posted 500 ms after destruction, through MyApp, once this activity
            // has already unregistered below.
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEvent(210));
                }
            }, 500);
        }
        if (currentDeviceChanged) {
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new UpdateEvent(212));
                }
            }, 500);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(UpdateEvent updateEvent) {
        LogUtils.logInfo("获取数据：" + updateEvent.getType());
        switch (updateEvent.getType()) {
            case 201:
            case 204:
                loadDeviceList(true);
                break;
        }
    }

    /**
     * On a refresh with an adapter already present, it only passes the new list to it. Otherwise,
     * on the first load or on a refresh that arrives before any adapter exists, it creates the
     * adapter, attaches the swipe touch listener and wires up the click and long-press handlers.
     */
    private void setupAdapter(boolean isRefresh) {
        if (isRefresh && deviceAdapter != null) {
            deviceAdapter.setDevices(deviceList);
            return;
        }
        deviceAdapter = new MyDeviceAdapter(mContext, deviceList);
        myRecyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeTouchListener(mContext));
        myRecyclerView.setAdapter(deviceAdapter);

        deviceAdapter.setItemListeners(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, DeviceDetailActivity.class);
                // The adapter position indexes deviceList directly, which is why the list and
                // adapter must stay in step.
                intent.putExtra("deviceId", deviceList.get(position).getDeviceId());
                intent.putExtra("deviceType", deviceList.get(position).getDeviceType());
                startActivity(intent);
            }
        }, new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, final int position) {
                // A long press deletes at once, without confirmation; the id is captured here so
                // the success handler can find the row again even if positions have shifted.
                final long deviceId = deviceList.get(position).getDeviceId();
                deleteDevice(deviceId, position);
            }
        });
    }

    /**
     * Reads the user id, token and home id from the app-wide UserInfo and posts them as JSON. On
     * retCode "0" it replaces deviceList and updates the adapter; any other code shows the
     * server's message. isRefresh only decides how setupAdapter treats an existing adapter.
     */
    private void loadDeviceList(final boolean isRefresh) {
        userInfo = MyApp.getInstance().getUserInfo();
        RequestDeviceListBean requestDeviceListBean = new RequestDeviceListBean();
        requestDeviceListBean.setUserId(userInfo.getUserId());
        requestDeviceListBean.setToken(userInfo.getToken());
        requestDeviceListBean.setHomeId(userInfo.getHomeId());
        LogUtils.logInfo("request homeId = " + userInfo.getHomeId());
        showProgressDialog();
        // Every callback hides the progress dialog shown above, whether the request fails or
        // succeeds.
        HttpUtil.postJsonTyped(UrlConfig.getHomeDeviceListUrl, requestDeviceListBean.toJsonString(), DeviceListBean.class, new Callback2<DeviceListBean>() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(DeviceListBean deviceListBean) {
                hideProgressDialog();
                if ("0".equals(deviceListBean.getRetCode())) {
                    deviceList = deviceListBean.getHomeDeviceList();
                    setupAdapter(isRefresh);
                } else {
                    ToastUtils.show(deviceListBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Sends the user id and token with a one-element list of device ids. On retCode "0" it removes
     * the row locally, sets deviceListChanged and updates the current device in both prefs and
     * UserInfo.
     */
    private void deleteDevice(final long tempDeviceId, final int adapterPosition) {
        userInfo = MyApp.getInstance().getUserInfo();

        //请求参数封装
        DeleteDeviceRequest deleteDeviceRequest = new DeleteDeviceRequest();
        deleteDeviceRequest.setUserId(userInfo.getUserId());
        deleteDeviceRequest.setToken(userInfo.getToken());
        List<Long> deviceIds = new ArrayList<>();
        deviceIds.add(tempDeviceId);
        deleteDeviceRequest.setDeviceList(deviceIds);
        showProgressDialog(getString(R.string.deviceDeteling));
        HttpUtil.postJsonTyped(UrlConfig.deleteSmartDeviceUrl, deleteDeviceRequest.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String exception) {
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean baseResultBean) {
                hideProgressDialog();
                if ("0".equals(baseResultBean.getRetCode())) {
                    // The row is looked up again by device id, because the list may have changed
                    // since the long press. It is removed locally instead of reloading the list.
                    int removedIndex = indexOfDevice(tempDeviceId);
                    // -1 means the device is no longer in the list, so only the toast and the flag
                    // follow.
                    if (removedIndex >= 0) {
                        deviceList.remove(removedIndex); // 删除数据源,移除集合中当前下标的数据
                        deviceAdapter.notifyItemRemoved(removedIndex);//刷新被删除的地方
                    }
                    ToastUtils.show(getString(R.string.deviceDeleteSuccess));
                    deviceListChanged = true;

                    LogUtils.logError("删除：tempId = " + tempDeviceId + ", infoId = " + userInfo.getDeviceId());
                    // Example: deleting the last remaining device leaves size 0, so the stored
                    // current device is reset to -1 and empty strings even if it was a different
                    // id.
                    if (deviceList.size() == 0) {
                        LogUtils.logError("清空数据...");
                        PrefsUtils.putLong(mContext, "deviceId", -1L);
                        PrefsUtils.putInt(mContext, "deviceType", -1);
                        userInfo.setDeviceId(-1L);
                        userInfo.setDeviceType(-1);
                        userInfo.setDeviceName("");
                        userInfo.setMeterNum("");
                        userInfo.setHardwareId("");
                    } else if (tempDeviceId == userInfo.getDeviceId()) {
                        DeviceListBean.HomeDeviceListBean firstDevice = deviceList.get(0);
                        currentDeviceChanged = true;
                        long deviceId = firstDevice.getDeviceId();
                        int type = firstDevice.getDeviceType();
                        PrefsUtils.putLong(mContext, "deviceId", deviceId);
                        PrefsUtils.putInt(mContext, "deviceType", type);
                        userInfo.setDeviceId(deviceId);
                        userInfo.setDeviceType(type);
                        userInfo.setDeviceName(firstDevice.getDeviceName());
                        userInfo.setMeterNum(firstDevice.getMeterNum());
                    }
                } else {
                    ToastUtils.show(baseResultBean.getRetMsg());
                }
            }
        });
    }

    /**
     * Linear search by id; returns -1 when no row matches.
     */
    private int indexOfDevice(long deviceId) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).getDeviceId() == deviceId) {
                return i;
            }
        }
        return -1;
    }


}
