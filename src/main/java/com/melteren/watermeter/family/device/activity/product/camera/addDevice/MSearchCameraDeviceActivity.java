/*
 * Searches for camera devices through the search presenter while it broadcasts the Wi-Fi SSID,
 * password and user ID over UDP, then passes a chosen camera on to AddSmartDeviceActivity. A
 * Handler runs three timed jobs: it starts the search after one second, ticks a 600-second
 * countdown, and rebroadcasts the credentials every second. A local broadcast with gateway push
 * data of device type 45 fills hardwareId and gatewayMac, narrows the adapter and stops the UDP
 * broadcast. Picking a listed device either continues at once, when its account is the user's
 * phone number, or goes through the add presenter's status check and add.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.addDevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.addDevice.presenter.IAddDevicePresenter;
import com.velravik.video.addDevice.presenter.SearchDevPresenterImpl;
import com.velravik.video.addDevice.view.AddDeviceView;
import com.velravik.video.addDevice.view.ISearchDevView;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddGateway;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.http.UdpSender;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import com.melteren.watermeter.util.GatewayWifiManager;

/**
 * Searches for cameras while broadcasting the Wi-Fi credentials, then adds the selected one.
 */
public class MSearchCameraDeviceActivity extends BaseActivity implements ISearchDevView, AddDeviceView, SearchCameraDeviceAdapter.OnDeviceAddListener {

    @BindView(R.id.recyc_view)
    RecyclerView mRecycView;
    @BindView(R.id.tv_search_count)
    TextView mSearchCountView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    SearchCameraDeviceAdapter adapter;

    private SearchDevPresenterImpl searchPresenter;
    private IAddDevicePresenter    addDevicePresenter;

    /**
     * The adapter shares this list, and each search result replaces its whole contents.
     */
    private List<DeviceInfoEntity> deviceList = new ArrayList<>();

    /**
     * Ten minutes in seconds. It drops by one on each message 2 and is shown in mTimeView.
     */
    private int countdownSeconds = 60 * 10;

    private String wifiSsid = "";
    private String wifiPassword = "";



    /**
     * Message 1 starts the search once, message 2 ticks the countdown and message 3 rebroadcasts
     * the Wi-Fi config. Messages 2 and 3 reschedule themselves every 1000 ms, so they keep running
     * until they are removed or stopped.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    startSearch();
                    break;
                case 2:
                    // For example, counting from 600, the first tick runs at once and shows 599.
                    // The 600th tick, 599 s later, reaches 0, stops both the search and the
                    // broadcast, and does not reschedule.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 0;
                        stopSearch();
                        stopWifiConfig();
                    } else {
                        handler.sendEmptyMessageDelayed(2, 1000);
                    }

                    // A late tick may arrive after the views are unbound, so the text update is
                    // guarded.
                    if (null != mTimeView) {
                        mTimeView.setText( countdownSeconds+"");
                    }
                    break;
                case 3:
                    sendWifiConfig();
                    // This repeats until stopWifiConfig removes the pending message 3, which
                    // happens on timeout, on a matching gateway push, or in onDestroy.
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
            }
        }
    };

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycView.setLayoutManager(linearLayoutManager);

        adapter = new SearchCameraDeviceAdapter(this, deviceList, this);
        mRecycView.setAdapter(adapter);
    }

    /**
     * Shared failure path: it closes the dialog opened by onDeviceAdd and shows the same generic
     * error whichever check failed.
     */
    private void showSearchError(){
        hideProgressDialog();
        ToastUtils.showToast(getString(R.string.handle_get_error));
    }

    @Override
    public void onDeviceIdIllegal(String illegalTips) {
        showSearchError();

    }

    /**
     * Handled the same way as a successful add, so the flow goes on to the smart-device screen.
     */
    @Override
    public void onDeviceAddedByMyself() {
        hideProgressDialog();
        openAddSmartDevice();
    }

    @Override
    public void onDeviceAddedByOther(String deviceId, String owner) {
        showSearchError();
    }

    @Override
    public void onDeviceOffline(String deviceId) {
        showSearchError();
    }

    @Override
    public void onDeviceStatusCheckFailed(String errorTips) {
        showSearchError();
    }

    @Override
    public void onDeviceCanAdd(String deviceId) {
        // The alias is the current time in milliseconds as a decimal string, not a name the user
        // typed.
        addDevicePresenter.addDevice(deviceId, System.currentTimeMillis()+"");
    }

    @Override
    public void onAddDevSuccess() {
        hideProgressDialog();
        openAddSmartDevice();
    }

    @Override
    public void onAddDevFailed(String s) {
        showSearchError();
    }

    private AddGatewayReceiver receiver;

    private UserInfo userInfo;

    private String address;

    private void setupReceiver() {
        registerGatewayReceiver();
    }

    /**
     * Builds the request from the stored user and address, using address for both the IP and the
     * MAC field. A retCode other than "0" shows the server's message, the other callbacks do
     * nothing, and exceptions are only printed.
     */
    private void requestAddGateway() {
        try {
            AddGateway addGateway = new AddGateway();
            addGateway.setUserId(userInfo.getUserId());
            addGateway.setToken(userInfo.getToken());
            addGateway.setHomeId(userInfo.getHomeId());
            addGateway.setIpAddress(address);
            addGateway.setMacAddress(address);
            HttpUtil.postJsonTyped(UrlConfig.addHomeGatewayUrl, addGateway.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean object) {
                    if (!"0".equals(object.getRetCode())) {
                        ToastUtils.showToast(object.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String response) {

                }

                @Override
                public void onFailure(String error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AddGatewayReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled, and the push data comes in the "object" parcel extra.
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(intent.getAction())) {
                GatewayPushResult gatewayPushResult = intent.getParcelableExtra("object");
                LogUtils.logInfo("\u63a5\u6536\u5230\u7684\u63a8\u9001\u6570\u636e = "+ gatewayPushResult.toJsonString()+", \u83b7\u53d6\u901a\u77e5\u7684\u7c7b\u578b\uff1a"+gatewayPushResult.getDeviceType());
                // Only pushes of device type 45 are used. They supply the IDs that are later
                // passed to AddSmartDeviceActivity, filter the adapter by hardware ID and select
                // the pushed short ID.
                if(45 == gatewayPushResult.getDeviceType()) {
                    hardwareId = gatewayPushResult.getHardwareId();
                    gatewayMac = gatewayPushResult.getGatewayMac();
                    if (adapter != null) {
                        adapter.setOwnerFilter(hardwareId);
                        adapter.setSelectedDeviceId(gatewayPushResult.getShortId());
                        // Once the gateway has reported, the credentials no longer need to be
                        // broadcast.
                        stopWifiConfig();
                    }
                }
            }
        }
    }

    private String cameraDeviceId = "";
    @Override
    public void onDeviceAdd(String deviceId, String account) {
        // A device can only be added after a matching gateway push. Without hardwareId the user
        // sees an error toast and nothing else happens.
        if (TextUtils.isEmpty(hardwareId)) {
            ToastUtils.showToast(getString(R.string.camera_getdeviceinfo_failed));
            return;
        }
        showProgressDialog();
        cameraDeviceId = deviceId;

        // If the listed account equals the logged-in user's phone number, the status check and add
        // are skipped and success is reported directly. With no user info loaded, the presenter
        // path runs instead.
        boolean isMy = false;
        UserInfo userInfo1 = MyApp.getInstance().getUserInfo();
        if(null != userInfo1) {
            if (account.equals(userInfo1.getPhoneNumber())) {
                isMy = true;
            }
        }
        if(isMy){
            onAddDevSuccess();
        }else {
            addDevicePresenter.checkDevStatus(deviceId);
        }
    }

    private void sendWifiConfig(){
        String uid = "";
        if(null != userInfo){
            uid = userInfo.getUserId()+"";
        }
        // The JSON is built by hand. The SSID and password go through escapeJson, and uid is the
        // user ID, or empty when no user info is loaded.
        String jsonStr = "{\"ssid\":\""+GatewayWifiManager.escapeJson(wifiSsid)+"\",\"password\":\""+GatewayWifiManager.escapeJson(wifiPassword)+"\",\"uid\":\""+uid+"\"}";
        UdpSender.getInstance().sendBroadcast(jsonStr);

    }

    private String hardwareId = null;
    private String gatewayMac = null;
    /**
     * Passes the collected IDs and a fixed deviceType of 45 to the next screen. It then finishes,
     * so going back skips this search.
     */
    private void openAddSmartDevice(){
        Intent i = new Intent(mContext, AddSmartDeviceActivity.class);
        i.putExtra("hardwareId", hardwareId);
        i.putExtra("gatewayMac", gatewayMac);
        i.putExtra("camera_device_id", cameraDeviceId);
        i.putExtra("deviceType", 45);
        startActivity(i);
        finish();
    }


    private static final String KEY_SSID = "ssid";
    private static final String KEY_PASS = "pass";

    /**
     * Starts the search with the Wi-Fi credentials to broadcast.
     *
     * @param context Parent's context
     */
    public static void launch(Context context, String ssid, String pass) {
        // The two values are stored under "ssid" and "pass" and read back in onCreate.
        Intent i = new Intent(context, MSearchCameraDeviceActivity.class);
        i.putExtra(KEY_SSID, ssid);
        i.putExtra(KEY_PASS, pass);
        context.startActivity(i);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_camera_device);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_search_camera, getString(R.string.camera_search_device), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        // Both right-side title items are hidden, so the help text set below is not visible.
        imgRight.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        tvRight.setText(R.string.common_help);

        wifiSsid = getIntent().getStringExtra(KEY_SSID);
        wifiPassword = getIntent().getStringExtra(KEY_PASS);

        // Both presenters take this activity as their view, so their results come back through the
        // callbacks above.
        searchPresenter = new SearchDevPresenterImpl(this);
        addDevicePresenter = new AddDevicePresenterImpl(this);
        initViews();

        // The search starts after 1 s, the countdown ticks at once, and the broadcast begins after
        // 1 s.
        handler.sendEmptyMessageDelayed(1, 1000);

        handler.sendEmptyMessage(2);
        //======= for wifi connect ==========

        handler.sendEmptyMessageDelayed(3, 1000);

        // Handler messages cannot run until onCreate returns on the main thread, so the first
        // broadcast already sees this value.
        userInfo = MyApp.getInstance().getUserInfo();
        // The receiver is registered last, so pushes sent before this point are not received.
        setupReceiver();
    }

    private void stopWifiConfig(){
        UdpSender.getInstance().stop();
        if(null != handler){
            handler.removeMessages(3);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // receiver stays null only if registration threw before it was assigned.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }

        stopSearch();

        // Removes any pending search start and countdown ticks so they cannot run after
        // destruction. Message 3 is removed by stopWifiConfig below.
        if(null != handler){
            handler.removeMessages(1);
            handler.removeMessages(2);
        }
        stopWifiConfig();
    }

    void startSearch() {
        if (null != searchPresenter) {
            searchPresenter.startSearchDevice();
        }
    }

    void stopSearch() {
        if (null != searchPresenter) {
            searchPresenter.stopSearchDevice();
        }
    }

    @Override
    public void onStartSearchingDevice() {

    }

    @Override
    public void onStopSearchingDevice() {

    }

    @Override
    public void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> devInfos) {
        // Each callback replaces the whole list, so the count label reflects only the latest
        // result.
        deviceList.clear();
        deviceList.addAll(devInfos);

        adapter.updateDataSrc(deviceList);

        mSearchCountView.setText(String.format(getString(R.string.searchBlueLockNo), deviceList.size()));
    }

    public void registerGatewayReceiver() {
        try {
            receiver = new AddGatewayReceiver();

            // The receiver is registered with LocalBroadcastManager, so it only receives
            // broadcasts sent through that manager within this app.
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            filter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
