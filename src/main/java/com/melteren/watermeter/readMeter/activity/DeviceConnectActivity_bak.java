/*
 * Connects to a water meter over Bluetooth, reads its data, uploads the reading to the server, and
 * then either closes or opens the purchase screen. The meter's name and MAC come from the launch
 * intent's meter info, from a cached manager-card entry, or from the logged-in user. init tries
 * the MAC first and falls back to a name scan. All connect attempts and the scan timeout go
 * through one Handler, so they run in order on the main thread. The BluetoothUtil callbacks drive
 * the rest of the flow: prepared, connected, data read, disconnected and scan fail.
 */
package com.melteren.watermeter.readMeter.activity;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BluetoothDeviceAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.base.BaseJsonModel;
import com.melteren.watermeter.bean.ManageIcCardInfo;
import com.melteren.watermeter.bean.MeterUserInfo;
import com.melteren.watermeter.bean.UpdateMeterData;
import com.melteren.watermeter.bean.UpdateMeterResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 扫描设备activity（抄表操作）
 */
public class DeviceConnectActivity_bak extends BaseActivity implements BluetoothUtil.ScanCallBack, BluetoothUtil.ConnectCallBack, BluetoothUtil.ReadDataCallBack, SwipeRefreshLayout.OnRefreshListener,
        BluetoothUtil.MacConnectPreparedCallback {

    /**
     * Handler message codes. MSG_SCAN and MSG_CONNECT_BY_MAC pick the connect path in
     * connectDevice, and MSG_SCAN_TIMEOUT ends a manual pull-to-refresh scan.
     */
    private static final int MSG_SCAN = 1;
    private static final int MSG_CONNECT_BY_MAC = 2;
    private static final int MSG_SCAN_TIMEOUT = 3;

    @BindView(R.id.img_scan)
    ImageView imgScan;
    @BindView(R.id.tv_connectState)
    TextView tvConnectState;
    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.tvBaseTitle)
    TextView tvBaseTitle;

    private UserInfo userInfo;
    private BluetoothUtil bleManager;//蓝牙扫描连接
    private Handler handler;
    private MeterUserInfo.ReResult meterInfo;
    /**
     * Taken from the intent and 207 when absent. A value of 207 means read and upload only; any
     * other value also opens the purchase screen.
     */
    private int operateType;
    /**
     * Counts failed connect starts. It is reset to 0 by init and restartScan, and reaching 30
     * closes the activity.
     */
    private int retryCount;

    /**
     * True while the MAC-based attempt is in progress. onDisconnected clears it to fall back to a
     * name scan exactly once.
     */
    private boolean hasMacAddress;
    private boolean isIcManager = false;
    private List<BluetoothDevice> scannedDevices;
    private BluetoothDeviceAdapter scanAdapter;
    /**
     * True only during a manual pull-to-refresh scan; while set, each newly found device updates
     * the list at once.
     */
    private boolean isRefreshing;
    /**
     * While false, a scanned device whose name equals meterNo is connected automatically.
     * startDataRead sets it true so that only a tap in the list connects.
     */
    private boolean isDeviceMatched = false;
    private String meterNo;
    private String macAddress;
    private ValueAnimator rotateAnimator;//旋转动画
    /**
     * Set while PurchaseActivity is open so that a disconnect in that time neither finishes the
     * activity nor rescans.
     */
    private boolean isPurchasePending;


    /**
     * A false return from BluetoothUtil means it is busy, so the same message is re-queued after
     * one second. retryCount is incremented before the check, so the 30th failure finishes the
     * activity: 29 retries, about 30 seconds in total.
     */
    private void connectDevice(int msg_type) {
        if (bleManager == null) {
            bleManager = new BluetoothUtil(this);
        }
        boolean isConnect;
        if (msg_type == MSG_SCAN) {
            // A fresh name scan must be allowed to auto-connect again when the name matches.
            isDeviceMatched = false;
            isConnect = bleManager.connectDevice(meterNo, this, this);
        } else {
            isConnect = bleManager.connectByMac(meterNo, this, this);
        }

        if (!isConnect) {
            retryCount++;
            if (retryCount < 30) {
                LogUtils.logError("------------》 ble正在操作中...");
                handler.sendEmptyMessageDelayed(msg_type, 1000);

            } else {
                //三十秒后仍然扫描不到
                ToastUtils.showToast(getString(R.string.deviceConnectFailTryAgainLater));
                finish();
            }
        }
    }


    private void init() {
        hasMacAddress = false;
        isDeviceMatched = false;
        scannedDevices = new ArrayList<>();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);//监听刷新事件
        swipeRefresh.setProgressViewEndTarget(true, 200);//设置刷新图标动画
        initHandler();
        bleManager = new BluetoothUtil(this);
        retryCount = 0;

        // Only a non-empty result from validMacAddress takes the direct MAC path. Otherwise the
        // meter is found by scanning for its name.
        if (!TextUtils.isEmpty(DateUtil.validMacAddress(macAddress))) {
            //已记录有设备mac地址
            hasMacAddress = true;
            handler.sendEmptyMessage(MSG_CONNECT_BY_MAC);

        } else {
            //还没记录mac地址
            hasMacAddress = false;
            handler.sendEmptyMessage(MSG_SCAN);
        }

    }

    /**
     * 开始旋转动画
     */
    private void startRotateAnimation() {
        // One full turn every 2000 ms at constant speed, repeating until stopAnimation cancels it.
        rotateAnimator = ValueAnimator.ofFloat(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                imgScan.setRotation(value);
            }
        });
        rotateAnimator.start();
    }

    /**
     * Meter info passed in the intent takes priority; without it, the logged-in user's own device
     * type is used.
     */
    private int resolveDeviceType() {
        return meterInfo == null ? userInfo.getDeviceType() : meterInfo.getDeviceType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect);
        setNormalTitleView(R.id.title_deviceConnect, getString(R.string.device_connect), R.color.scan_bg, R.color.scan_bg);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // An intent without meter info means an ordinary user reading their own meter. In that
        // case the user's meter number and hardware id serve as name and MAC.
        operateType = getIntent().getIntExtra("operateType", 207);
        meterInfo = (MeterUserInfo.ReResult) getIntent().getParcelableExtra("object");
        isIcManager = getIntent().getBooleanExtra("is_ic_manager", false);
        LogUtils.logInfo("meterInfo = " + (meterInfo == null ? "普通用户" : "设备类型：" + meterInfo.getDeviceType() + ", 表号：" + meterInfo.getMeterNo() + ",mac = " + meterInfo.getMacAddress()));
        if (meterInfo != null) {
            if (isIcManager) {
                //IC卡管理员
                String jsonManageIcCardInfo = PrefsUtils.getString(mContext, "managerIcCard");
                // With no cached manager-card entry, the name and MAC come from the intent's meter
                // info. Otherwise the values saved by onConnected after an earlier successful
                // connection are reused.
                if (jsonManageIcCardInfo == null) {
                    initMeterFromInfo();
                } else {
                    //缓存有管理员卡信息
                    ManageIcCardInfo manageIcCardInfo = new Gson().fromJson(jsonManageIcCardInfo, ManageIcCardInfo.class);
                    LogUtils.logInfo("manageIcCardInfo = " + jsonManageIcCardInfo);
                    meterNo = manageIcCardInfo.getMeterName();
                    macAddress = manageIcCardInfo.getMac();
                }

            } else {
                initMeterFromInfo();
            }
        } else {
            meterNo = userInfo.getMeterNum();
            macAddress = userInfo.getHardwareId();
        }

        // init needs meterNo and macAddress set by the branches above, since it chooses MAC or
        // scan from macAddress.
        init();
    }

    private void initMeterFromInfo() {
        // The "JX" prefix makes meterNo comparable with the advertised device names, which
        // onDeviceFound matches exactly.
        meterNo = "JX" + DateUtil.padLeftZeros(meterInfo.getMeterNo(), 14);
        macAddress = meterInfo.getMacAddress();
    }


    /**
     * The Handler is bound to the thread running onCreate, so delayed retries and the timeout run
     * on the UI thread and can touch views.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SCAN:
                    case MSG_CONNECT_BY_MAC:
                        connectDevice(msg.what);
                        break;

                    case MSG_SCAN_TIMEOUT:
                        bleManager.stopScan();
                        isRefreshing = false;
                        swipeRefresh.setRefreshing(false);
                        refreshDeviceList();
                        break;
                }
                // Returning false lets the Handler's own handleMessage also run; every case is
                // fully handled here.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        LogUtils.logError("------------------DeviceConnectActivity finish()------------------");
        // Pending handler messages are removed so a queued retry or scan timeout cannot run
        // against the destroyed activity or the nulled bleManager.
        super.onDestroy();
        stopAnimation();
        if (bleManager != null) {
            bleManager.stopScan();
        }
        bleManager = null;
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //启动旋转动画
        startAnimation();
    }

    /**
     * 开始旋转动画
     */
    private void startAnimation() {
        if (rotateAnimator == null) {
            startRotateAnimation();
        } else {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        }
    }

    /**
     * 停止旋转动画
     */
    private void stopAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        bleManager.startScan();
        // A manual scan runs for 12 seconds. After that, MSG_SCAN_TIMEOUT stops it and redraws the
        // list.
        handler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, 12000);
    }


    @Override
    public void onPrepared() {
        LogUtils.logInfo("通过MAC地址连接设备，MAC = " + macAddress);
        // connectToLastDevice connects to MyApp.pendingDeviceAddress, so that address is set to
        // the stored MAC before the call.
        MyApp.pendingDeviceAddress = macAddress;
        tvConnectState.setText(getString(R.string.deviceBeingConnected));
        bleManager.connectToLastDevice(this);
    }

    @Override
    public void onConnected() {
        //设备连接成功
        LogUtils.logInfo("设备连接成功...");
        tvConnectState.setText(getString(R.string.deviceConnectSuccess));
        // For a manager working on a specific meter, the connected device's name and address are
        // cached under "managerIcCard" when in IC-manager mode. onCreate reuses them on the next
        // launch.
        if (userInfo.isManager() && meterInfo != null) {
            //管理员
            BaseJsonModel manageIcCardInfo = new ManageIcCardInfo(MyApp.pendingDeviceName, MyApp.pendingDeviceAddress);
            LogUtils.logInfo("scanMeterNumber = " + meterNo + ", deviceName =" + MyApp.pendingDeviceName);
            if (isIcManager) {
                PrefsUtils.putString(mContext, "managerIcCard", manageIcCardInfo.toJsonString());
            }
        }
        // bleManager is null after onDestroy, so a late callback does not start a read.
        if (bleManager != null) {
            tvConnectState.setText(getString(R.string.dataReading));
            bleManager.startReadData(this);
        }
    }

    @Override
    public void onScanFail(String code) {
        // A failed scan for an IC-card meter drops to manual selection: the device list is shown
        // and a new scan starts. For any other meter type the activity closes.
        if (DeviceTypeHelper.isIcCardMeter(resolveDeviceType())) {
            startDataRead();
        } else {
            ToastUtils.showToast(getString(R.string.notScanDeviceTryAgainLater));
            finish();
        }
    }

    /**
     * 显示扫描到的设备列表并重新扫描
     */
    private void startDataRead() {
        // isDeviceMatched is set after onRefresh has started the scan, which turns off
        // auto-connect by name and leaves the choice to the user's tap.
        refreshDeviceList();
        llScan.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.VISIBLE);
        onRefresh();
        isDeviceMatched = true;
    }

    @Override
    public void onReadFail(String code) {
        ToastUtils.show(getString(R.string.readDeviceDataFailTryAgainLater));
        finish();

    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        tvConnectState.setText(getString(R.string.deviceBeingScanned));
        // Devices without an address or name are ignored. The list keeps only names starting with
        // "JX" or "jx", each device once, while auto-connect needs an exact, case-sensitive match
        // with meterNo.
        if (device != null && !TextUtils.isEmpty(device.getAddress())) {
            String sName = device.getName();

            if (sName != null) {
                if (!scannedDevices.contains(device) && (sName.startsWith("JX") || sName.startsWith("jx"))) {
                    scannedDevices.add(device);
                    if (isRefreshing) {
                        refreshDeviceList();
                    }
                }

                //自动扫描
                if (!isDeviceMatched) {
                    if (sName.equals(meterNo)) {
                        //扫描到相同表号的设备
                        MyApp.pendingDeviceAddress = device.getAddress();
                        // No flag is set here, so a later scan result with the same name can
                        // trigger this connect again.
                        bleManager.connectToLastDevice(this);
                        tvConnectState.setText("设备连接中...");
                    }
                }

            }
        }
    }

    /**
     * Also ends any visible refresh spinner. The adapter is created on first use with the shared
     * scannedDevices list and is only refreshed after that.
     */
    private void refreshDeviceList() {
        if (isRefreshing) {
            isRefreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        if (scanAdapter == null) {
            scanAdapter = new BluetoothDeviceAdapter(scannedDevices);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            rvScan.setAdapter(scanAdapter);
            scanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes scannedDevices, the list the adapter was given, so the
                    // tapped row maps to the same device.
                    BluetoothDevice device = scannedDevices.get(position);
                    if (bleManager == null) {
                        bleManager = new BluetoothUtil(DeviceConnectActivity_bak.this);
                    }
                    bleManager.connectToMeter(device.getName(), device.getAddress(), DeviceConnectActivity_bak.this);

                    // Switches back from the device list to the status view while the tapped meter
                    // connects.
                    llScan.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);

                }
            });
        } else {
            scanAdapter.setNewData(scannedDevices);
        }

    }

    @Override
    public void onDisconnected() {
        LogUtils.logInfo("--------------- connectFail");
        // A disconnect during purchase is ignored. Otherwise a failed MAC attempt falls back to
        // one name scan, and a failure after scanning closes the activity.
        if (!isPurchasePending) {
            if (hasMacAddress) {
                LogUtils.logInfo("通过MAC地址连接失败，重新扫描");
                hasMacAddress = false;
                handler.sendEmptyMessage(MSG_SCAN);
            } else {
                //蓝牙连接失败
                ToastUtils.showToast(getString(R.string.device_connect_failed));
                LogUtils.logInfo("info.getDeviceType = " + resolveDeviceType());
                finish();
            }

        } else {
            //设备自动断开连接，需要重连
            LogUtils.logInfo("设备已自动断开连接，需要重连...");
        }
    }

    @Override
    public void onDataRead(MeterInfo2 info) {
        //读取数据成功
        LogUtils.logInfo("device connect activity--------------》 读取数据成功，跳转购买水量页面");

        llScan.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
        // For plain reading (207) the upload callback finishes the activity. For purchase, the
        // upload is sent without finishing and PurchaseActivity opens at once.
        if (operateType == 207) {
            uploadMeterData(info, true);
        } else {
            uploadMeterData(info, false);
            openPurchase();
        }
    }

    private void uploadMeterData(MeterInfo2 info, boolean isReadMeter) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        LogUtils.logDebug("result number:" + info.getNumber() + ",userinfo number:" + userInfo.getMeterNum());
        tvConnectState.setText(getString(R.string.submiting));
        UpdateMeterData updateMeterData = new UpdateMeterData();
        updateMeterData.setToken(userInfo.getToken());
        updateMeterData.setUserId(userInfo.getUserId());
        updateMeterData.setDeviceId(userInfo.getDeviceId());
        updateMeterData.setReParam(info);
        // The address recorded when connecting is sent along with the reading.
        updateMeterData.setMacAddress(MyApp.pendingDeviceAddress);
        HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, updateMeterData.toJsonString(), UpdateMeterResult.class, new Callback2<UpdateMeterResult>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getString(R.string.dataUpdateError));
                if (isReadMeter) finish();
            }

            @Override
            public void onSuccess(UpdateMeterResult result) {
                // A retCode of "0" counts as success. The read time is then stored under the
                // device name and other screens are notified with UpdateEvent(207).
                if ("0".equals(result.getRetCode())) {
                    String time = DateUtil.formatDate(new Date());
                    PrefsUtils.putMapEntry(mContext, "read_meter_time", MyApp.pendingDeviceName, time);
                    LogUtils.logInfo("更新水表信息到服务器成功" + result.getReResult());
                    EventBus.getDefault().post(new UpdateEvent(207));
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
                if (isReadMeter) finish();
            }

            @Override
            public void onResponse(String json) {
                // Every callback closes the activity in read-only mode, so a purchase-mode upload
                // leaves the screen open whatever the result.
                if (isReadMeter) finish();
            }
        });
    }

    /**
     * 前往购买页面
     */
    private void openPurchase() {
        Intent intent = new Intent(mContext, PurchaseActivity.class);
        if (meterInfo != null) {
            //如果是管理员，则是管理员的余量信息
            intent.putExtra("object", meterInfo);
        }
        // Request code 109 is handled in onActivityResult. Marking the purchase pending keeps
        // disconnects from closing this activity.
        startActivityForResult(intent, 109);
        isPurchasePending = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result without extras, including a cancelled purchase, closes the activity.
        if (intent == null || intent.getExtras() == null) {
            finish();
            return;
        }
        switch (requestCode) {
            case 109:
                int result = intent.getExtras().getInt("content", -1);
                // Only a result "content" of 201 clears the pending purchase and scans again to
                // reconnect the meter. Any other value leaves the activity open and idle.
                if (201 == result) {
                    isPurchasePending = false;
                    restartScan();
                }
                break;
        }
    }

    /**
     * 重新开启扫描
     */
    private void restartScan() {
        // The message is queued, so retryCount is already 0 when connectDevice runs.
        handler.sendEmptyMessage(MSG_SCAN);
        retryCount = 0;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
