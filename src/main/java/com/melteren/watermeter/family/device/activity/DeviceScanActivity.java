/*
 * Drives one device-discovery session: it reads the device type, gateway and address from the
 * launching intent, picks a start path by device type, and on success opens AddSmartDeviceActivity
 * with the found device's ids. Depending on the type, it either asks the server to open a gateway
 * for joining (first choosing a gateway from a list if none was passed), or posts an add-gateway
 * request using a given address or the fetched external IP and then waits for a matching local
 * broadcast. Two handlers run alongside. scanHandler fires a single 60-second timeout, while
 * countdownHandler ticks each second and, for isZywlDevice types, polls the device list every
 * fifth tick. The label of tvState doubles as the session state: it shows cancel while scanning
 * and rescan when idle, and onClick branches on that text.
 */
package com.melteren.watermeter.family.device.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.GatewaySelectAdapter;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.AddGateway;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.DeviceJoinNetRequest;
import com.melteren.watermeter.bean.DeviceType;
import com.melteren.watermeter.bean.GatewayListResult;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.GetTYDeviceListRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceListResult;
import com.melteren.watermeter.bean.JoinNetResultBean;
import com.melteren.watermeter.bean.RequestGatewayList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.CountdownViewScanDevice;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PopupWindowUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

public class DeviceScanActivity extends BaseActivity {
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.countdownView)
    CountdownViewScanDevice countdownView;
    
    private AddGatewayReceiver addGatewayReceiver;
    /**
     * Defaults to 1 when the extra is absent; on the default device-type path only mode 1 starts
     * anything in init.
     */
    private int accessMode;
    /**
     * Defaults to -1, which falls to the default branch of the switches in init and onClick; 37
     * and 21 take the address-based paths.
     */
    private int deviceType;
    /**
     * For type 37 this is the address passed in the intent. For type 21 it is cleared in init and
     * later filled with the fetched external IP. It is sent as both IP and MAC in addGatewayByIp.
     */
    private String address;
    private String ipAddress;
    /**
     * -1 when no gateway was passed; a value above 0 means a gateway is known, which init and the
     * popup dismiss check rely on.
     */
    private long gatewayId;
    /**
     * Compared with the gateway MAC of each pushed broadcast; a push only counts when the two are
     * equal.
     */
    private String gatewayHardwareId;
    /**
     * Gates rescanning on the default path: when false, a rescan only shows a toast.
     */
    private boolean hasGateway;
    private String tipsMessage;
    private Handler scanHandler;
    
    private UserInfo userInfo;
    PopupWindow gatewayPopup;
    private DeviceType deviceTypeInfo;
    
    public static final int countdownSeconds = 60;
    /**
     * 60 × 1000 = 60000 ms, the delay of the single timeout message posted to scanHandler.
     */
    public static final int countdownMillis = 1000 * countdownSeconds;
    /**
     * The same what-code is used on both handlers; removeMessages on one handler leaves the
     * other's queue untouched.
     */
    private static final int countdownMsg = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_scan);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        init();
    }

    private void init() {
        deviceTypeInfo = (DeviceType)getIntent().getSerializableExtra("object");//设备类型信息
        this.address = getIntent().getStringExtra("content");//添加网关需要的参数
        this.deviceType = getIntent().getIntExtra("deviceType", -1);
        this.accessMode = getIntent().getIntExtra("accessMode", 1);
        this.gatewayId = getIntent().getLongExtra("gateway_id", -1);//设备所属网关
        this.gatewayHardwareId = getIntent().getStringExtra("gateway_hardwareId");//设备所属网关
        tipsMessage = getIntent().getStringExtra("tips_message");
        // The tip line is only shown when the intent carried a non-empty message.
        if (!TextUtils.isEmpty(tipsMessage)) {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(tipsMessage);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        LogUtils.logInfo("进入时的deviceType = "+deviceType);
        userInfo = MyApp.getInstance().getUserInfo();

        // Fires once, countdownMillis after startCountdown or a rescan, whatever the message
        // holds: it flips the button back to rescan and stops the per-second ticks. Returning
        // false lets the Handler's own handleMessage run, which does nothing here.
        scanHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                tvState.setText(getString(R.string.rescan));
                stopCountdown();
                return false;
            }
        });

        // Type 37 uses the intent address right away, type 21 must first look up its external IP
        // on a background thread, and every other type goes through the gateway join-net flow.
        switch (this.deviceType) {
            default:
                registerGatewayReceiver();
                if(accessMode ==1) {
                    // With a gateway already chosen by the caller, the join request goes out at
                    // once. Otherwise the gateway list is fetched, and the countdown only starts
                    // once a gateway is picked in showGatewayChooser.
                    if(this.gatewayId>0) {
                        hasGateway = true;
                        //加入网络（获取到该网关下即将入网设备的信息）
                        requestJoinNet();
                        startCountdown();
                    } else {
                        requestGatewayList();
                    }
                }
                break;
            case 37:
                if(address != null) {
                    // Pushes for this type are matched against the user-entered address, so the
                    // receiver's MAC check compares against it.
                    gatewayHardwareId = address;//推送以用户输入的网关号匹配
                    registerGatewayReceiver();
                    addGatewayByIp();
                }
                // Runs even when no address was given, so the screen still times out to rescan
                // after 60 seconds.
                startCountdown();
                break;
            case 21:
                // Cleared so that onClick treats the address as missing and refetches until
                // fetchExternalIp fills it.
                this.address = null;
                fetchExternalIp();
                startCountdown();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so its callback cannot touch views after the activity is gone;
        // the receiver and tick chain are released for the same reason.
        scanHandler.removeCallbacksAndMessages(null);
        if(addGatewayReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(addGatewayReceiver);
        }
        stopCountdown();
    }

    /**
     * 获取外网ip地址
     */
    private void fetchExternalIp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // address is written from the worker thread; the follow-up runs on the UI thread
                // because it registers a receiver and its callbacks update views.
                address = DateUtil.fetchIpFromChinaz();
                String ipMessage = "外网ip地址为：" + address;
                // When no IP comes back nothing is posted, and the session just waits for the
                // scanHandler timeout. Pressing rescan then retries the fetch, since address is
                // still empty.
                if(!TextUtils.isEmpty(address)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            registerGatewayReceiver();
                            addGatewayByIp();
                        }
                    });
                }
            }
        }).start();
    }

    private void addGatewayByIp() {
        try {
            AddGateway gateway = new AddGateway();
            gateway.setUserId(userInfo.getUserId());
            gateway.setToken(userInfo.getToken());
            gateway.setHomeId(userInfo.getHomeId());
            // The same address string is sent as both the IP and the MAC address fields.
            this.ipAddress = this.address;
            gateway.setIpAddress(ipAddress);
            gateway.setMacAddress(address);
            HttpUtil.postJsonTyped(UrlConfig.addHomeGatewayUrl, gateway.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    // A retCode of "0" only means the request was accepted; the scan finishes
                    // later when the matching push reaches AddGatewayReceiver, so nothing changes
                    // here.
                    if (!"0".equals(baseResultBean.getRetCode())) {
                        ToastUtils.showToast(baseResultBean.getRetMsg());
                    }
                }

                @Override
                public void onResponse(String msg) {
                    // Raw string responses are treated as failures, which end the session showing
                    // rescan.
                    onFailure(msg);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
                    tvState.setText(getString(R.string.rescan));
                    stopCountdown();
                }
            });
        } catch (Exception e) {
            // Any exception while building or posting the request is only printed; the countdown
            // already started keeps running until the timeout.
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        // Resetting first means a second call restarts the tick chain instead of starting another
        // one beside it.
        resetCountdown();
        tvState.setText(getString(R.string.cancel));
        scanHandler.sendEmptyMessageDelayed(countdownMsg, countdownMillis);
    }

    private void resetCountdown() {
        if(countdownView!=null)
            countdownView.setScaleWithAnim(countdownSeconds);
        remainingSeconds = countdownSeconds;
        // Removing before sending an immediate tick keeps at most one tick message pending on
        // countdownHandler, so only one chain ever runs.
        countdownHandler.removeMessages(countdownMsg);
        countdownHandler.sendEmptyMessage(countdownMsg);
    }

    private void stopCountdown() {
        if(countdownView!=null)
            countdownView.stopAnimation();
        // Only the tick chain is stopped. The scanHandler timeout stays queued and, when it fires,
        // just sets rescan and stops again.
        countdownHandler.removeMessages(countdownMsg);
    }

    /**
     * Stays null until a join-net request succeeds; once set, queryDeviceList sends it with each
     * poll.
     */
    private Long joinNetTime = null;
    private int remainingSeconds = countdownSeconds;
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Non-matching types do nothing here and do not reschedule, so for them the countdown
            // is only the view's animation.
            if (DeviceTypeHelper.isZywlDevice(deviceType)){
                try {
                    // Trace from 60: polls run at 60, 55, …, 5, twelve in all. The tick at 0
                    // neither polls nor reschedules, leaving remainingSeconds at -1 and ending the
                    // chain.
                    if (remainingSeconds > 0){
                        if (remainingSeconds % 5 == 0){
                            //每五秒查询一次
                            queryDeviceList();
                        }
                        //继续发送倒计时Handle
                        countdownHandler.sendEmptyMessageDelayed(countdownMsg, 1000);
                    }
                    remainingSeconds--;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void requestJoinNet() {
        DeviceJoinNetRequest request = new DeviceJoinNetRequest();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        request.setGatewayDeviceId(gatewayId);
        HttpUtil.postJsonTyped(UrlConfig.smartDeviceJoinNetRequestUrl, request.toJsonString(), JoinNetResultBean.class, new Callback2<JoinNetResultBean>() {
            @Override
            public void onSuccess(JoinNetResultBean result) {
                // The returned join time is kept so that later device-list polls carry it.
                if ("0".equals(result.getRetCode())) {
                    joinNetTime = result.getJoinNetTime();
                    isSupportedDeviceType();
                } else {
                    // A non-zero code only shows the message; the countdown keeps running until
                    // the timeout.
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                onFailure(msg);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
                tvState.setText(getString(R.string.rescan));
                stopCountdown();
            }
        });
    }

    private void requestGatewayList() {
        RequestGatewayList requestGatewayList = new RequestGatewayList();
        requestGatewayList.setToken(userInfo.getToken());
        requestGatewayList.setUserId(userInfo.getUserId());
        requestGatewayList.setHomeId(userInfo.getHomeId());
        // Only types 2100, 2101 and 829 narrow the list by access protocol; every other type
        // leaves it unset.
        switch (deviceType){
            case 2100:
            case 2101:
                requestGatewayList.setAccessProtocol("433.Dimmer");
                break;
            case 829:
                requestGatewayList.setAccessProtocol("Zlsd.MQTT");
                break;
        }
        HttpUtil.postJsonTyped(UrlConfig.getHomeSmartGatewayListUrl, requestGatewayList.toJsonString(), GatewayListResult.class, new Callback2<GatewayListResult>() {

            // Failures here only show a toast and leave the button label as it was.
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
            }

            @Override
            public void onSuccess(GatewayListResult result) {
                if ("0".equals(result.getRetCode())) {
                    List<GatewayListResult.GatewayBean> gateways = result.getGatewayList();
                    // A non-empty list marks that a gateway exists and hands the choice to
                    // showGatewayChooser; an empty one puts the screen into rescan with hasGateway
                    // false.
                    if (gateways != null && gateways.size() > 0) {
                        hasGateway = true;
                        showGatewayChooser(gateways);
                    } else {
                        ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
                        hasGateway = false;
                        tvState.setText(getString(R.string.rescan));
                        stopCountdown();
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                ToastUtils.showToast(getString(R.string.getServerDataErrorTryAgainLater));
            }
        });
    }

    @OnClick(R.id.tvState)
    public void onClick(View view) {
        // The visible label is the state: cancel means a scan is running and rescan means it is
        // idle. Any other text makes the tap do nothing.
        String stateStr = tvState.getText().toString();
        if(getString(R.string.cancel).equals(stateStr)) {
            tvState.setText(getString(R.string.rescan));
            stopCountdown();
        } else if(getString(R.string.rescan).equals(stateStr)) {
            // startCountdown queues the same countdownMsg, so this drops the pending
            // timeout before a new one is queued below.
            scanHandler.removeMessages(countdownMsg);
            // Each branch mirrors the start path in init but keeps the values already held. Type
            // 37 reposts the same address, type 21 refetches only when no IP is known yet, and the
            // default path rejoins the current gateway.
            switch (this.deviceType) {
                case 37:
                    //重新扫描
                    tvState.setText(getString(R.string.cancel));
                    resetCountdown();
                    addGatewayByIp();
                    break;
                case 21:
                    tvState.setText(getString(R.string.cancel));
                    resetCountdown();
                	if(TextUtils.isEmpty(address)) {
                		//重新扫描
                        fetchExternalIp();
                	} else {
                		addGatewayByIp();
                	}
                	break;
            	default:
                    // Without a gateway the label stays rescan, so the timeout queued below only
                    // sets it again.
                    if(hasGateway) {
                        tvState.setText(getString(R.string.cancel));
                        resetCountdown();

                        requestJoinNet();
                    } else {
                        ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
                    }
                    break;
            }
            // Queued for every branch, so a rescan also times out after countdownMillis.
            scanHandler.sendEmptyMessageDelayed(countdownMsg, countdownMillis);
        }
    }

    private void queryDeviceList() {
        // Reads the current user on each poll rather than the copy cached in init.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceListRequestBean request = new GetTYDeviceListRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());
        // The gateway's id is sent as the device id, so polling depends on gatewayId being set.
        request.setDeviceId(gatewayId);
        if (joinNetTime != null) {
            request.setJoinNetTime(joinNetTime);
        }
        HttpUtil.postJsonTyped(UrlConfig.getTuyaDeviceListUrl, request.toJsonString(), GetTYDeviceListResult.class, new Callback2<GetTYDeviceListResult>() {
            @Override
            public void onFailure(String msg) {
                // Runs for each failed poll, so a failing server shows a toast every five seconds
                // until the countdown ends.
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }

            @Override
            public void onSuccess(GetTYDeviceListResult result) {
                if ("0".equals(result.getRetCode())) {
                    if(result != null) {
                        List<GetTYDeviceListResult.DeviceListBean> deviceList = result.getDeviceList();
                        // Only the first listed device is used: finding it stops polling and hands
                        // over to AddSmartDeviceActivity. An empty list is ignored, and the next
                        // poll five seconds later tries again.
                        if (deviceList != null && deviceList.size() > 0) {
                            countdownHandler.removeMessages(countdownMsg);
                            Intent main = new Intent(mContext, AddSmartDeviceActivity.class);
                            main.putExtra("hardwareId", deviceList.get(0).getDevice_id());
                            main.putExtra("gatewayMac", deviceList.get(0).getGatewayMac());
                            main.putExtra("deviceType", deviceType);
                            // Logo and name are only passed when the launching intent carried a
                            // DeviceType.
                            if (deviceTypeInfo != null) {
                                main.putExtra("device_logo", deviceTypeInfo.getTypeLogoURL());
                                main.putExtra("deviceName", deviceTypeInfo.getTypeName());
                            }
                            startActivity(main);
                            finish();
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String msg) {
                ToastUtils.showToast(getString(R.string.get_device_list_failed));
            }
        });
    }

    private boolean isSupportedDeviceType() {
        // && binds tighter than ||, so each range is tested as a pair. For example, 1365 gives
        // true, while 1379 and 1389 give false because they fall just outside the ranges.
        if(deviceType == 1390 ||
            deviceType == 2100 ||
            deviceType == 2101 ||
            deviceType >= 1361 && deviceType <= 1378 ||
            deviceType >= 1380 && deviceType <= 1388) {
            return true;
        } else {
            return false;
        }
    }

    public void registerGatewayReceiver() {
        try {
            addGatewayReceiver = new AddGatewayReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.setPriority(1000);
            intentFilter.addAction("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            // Only broadcasts sent through LocalBroadcastManager within this app reach this
            // receiver.
            LocalBroadcastManager.getInstance(this).registerReceiver(addGatewayReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class AddGatewayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.melteren.watermeter.ADD_GATEWAY_ACTION".equals(action)) {
                GatewayPushResult result = intent.getParcelableExtra("object");
                LogUtils.logInfo("接收到的推送数据 = " + result.toJsonString() + ", 获取通知的类型："+result.getDeviceType());
                LogUtils.logInfo("result.getGatewayMac() = "+ result.getGatewayMac() + ", gatewayHardwareId："+gatewayHardwareId);
                // Both the device type and the gateway MAC must match. A null gatewayHardwareId
                // never equals the pushed MAC, so such pushes are ignored.
                if(deviceType==result.getDeviceType() &&
                        result.getGatewayMac().equals(gatewayHardwareId)) {
                    // Unregistered before acting, so a repeated push cannot start a second
                    // AddSmartDeviceActivity.
                    if(addGatewayReceiver != null) {
                        LocalBroadcastManager.getInstance(DeviceScanActivity.this).unregisterReceiver(addGatewayReceiver);
                    }

                    // For types that are not gateway devices, the receiver is still removed but
                    // nothing is launched, leaving the countdown to run out.
                    if(DeviceTypeHelper.isGatewayDevice(deviceType)) {
                        Intent main = new Intent(mContext, AddSmartDeviceActivity.class);
                        main.putExtra("hardwareId", result.getHardwareId());
                        main.putExtra("gatewayMac", result.getGatewayMac());
                        main.putExtra("deviceType", deviceType);
                        main.putExtra("device_logo", result.getTypeLogoURL());
                        main.putExtra("deviceName", result.getTypeName());
                        // The camera id extra is only added when the push carries a non-empty
                        // short id.
                        if(!TextUtils.isEmpty(result.getShortId())) {
                            main.putExtra("camera_device_id", result.getShortId());
                        }
                        startActivity(main);
                        finish();
                    }
                }
            }
        }
    }

    private void showGatewayChooser(final List<GatewayListResult.GatewayBean> gateways) {
        // A single gateway is taken without asking; two or more show a popup.
        if(gateways != null && gateways.size() == 1) {
            this.gatewayId = gateways.get(0).getDeviceId();
            this.gatewayHardwareId = gateways.get(0).getHardwareId();

            requestJoinNet();
            startCountdown();
        } else if (gateways != null && gateways.size() > 0) {
            // The popup and its adapter are built on the first call and only re-shown on later
            // ones.
            if (gatewayPopup == null) {
                gatewayPopup = PopupWindowUtils.showAdapterPopupGravity(this, R.layout.select_gatway_pop, Gravity.CENTER, new GatewaySelectAdapter(gateways), new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                        // Dismissing first fires the dismiss listener, but its check waits one
                        // second, so gatewayId is set below well before that check runs.
                        gatewayPopup.dismiss();
                        if (gateways.get(position) != null) {
                            gatewayId = gateways.get(position).getDeviceId();
                            gatewayHardwareId = gateways.get(position).getHardwareId();

                            requestJoinNet();
                            startCountdown();
                        }
                    }
                });
            } else {
                PopupWindowUtils.showAtGravity(gatewayPopup, this, Gravity.CENTER);
            }
            // Set again on each call, replacing the previous listener.
            gatewayPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The one-second sleep off the UI thread lets an item click assign gatewayId
                    // before the check. Dismissing without a choice leaves it at 0 or below, so
                    // the screen shows a toast and closes.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (gatewayId <= 0) {
                                            ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
                                            finish();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            });
        } else {
            // Reached for a null or empty list; the screen stays open showing rescan.
            ToastUtils.showToast(getString(R.string.add_device_after_add_gatway));
            hasGateway = false;
            tvState.setText(getString(R.string.rescan));
            stopCountdown();
        }
    }
}
