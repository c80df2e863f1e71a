/*
 * Finds and connects to one water-meter Bluetooth device, reads its data, then reports it to the
 * server or opens the purchase screen. onCreate picks the meter number and MAC from the intent, a
 * cached IC-manager card or meter info. init then starts either a MAC connect or a name scan
 * through the handler. BluetoothUtil callbacks drive the rest in order: onDeviceFound or
 * onPrepared, then onConnected, then onDataRead or a failure callback. Retries, scan timeouts and
 * fallbacks go through the single handler, which onDestroy clears before releasing bleManager.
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
import com.google.gson.reflect.TypeToken;
import com.google.zxing.activity.CaptureActivity;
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
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceConnectActivity extends BaseActivity
        implements BluetoothUtil.ScanCallBack,
        BluetoothUtil.ConnectCallBack,
        BluetoothUtil.ReadDataCallBack,
        BluetoothUtil.MacConnectPreparedCallback,
        SwipeRefreshLayout.OnRefreshListener {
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

    /**
     * Handler message codes. Values 1 and 2 equal the connectMode argument of connectWithRetry, so
     * a retry can resend the mode itself as the message.
     */
    private static final int MSG_START_SCAN = 1;
    private static final int MSG_START_MAC_CONNECT = 2;
    private static final int MSG_REFRESH_TIMEOUT = 3;
    private static final int MSG_DISCONNECT_AND_EXIT = 4;
    /**
     * Pull-to-refresh scans stop 3000 ms before this, so after 12000 ms.
     */
    private static final int SCAN_TIMEOUT_MS = 15000;

    private ValueAnimator rotateAnimator;
    private BluetoothUtil bleManager;
    private Handler handler;
    /**
     * Counts connect attempts that failed to start. connectWithRetry gives up at 30, and
     * restartConnect sets it back to 0.
     */
    private int retryCount;
    private boolean isIcManager = false;
    private MeterUserInfo.ReResult meterInfo;
    private int operateType;//操作类型
    private String meterNo;
    /**
     * True while PurchaseActivity is open after a read. onDisconnected then only logs instead of
     * finishing or retrying.
     */
    private boolean connectedByScan;
    private UserInfo userInfo;
    private BluetoothDeviceAdapter deviceAdapter;
    private List<BluetoothDevice> scannedDevices;
    /**
     * True between onRefresh and its timeout. Only then does onDeviceFound redraw the list for
     * each new device.
     */
    private boolean refreshing;
    private InputDialog2 tipDialog;
    private String macAddress;
    /**
     * True while the current attempt is by MAC. A disconnect then falls back to a name scan
     * instead of finishing.
     */
    private boolean macConnectMode;
    /**
     * Set once the manual device list is shown. It stops onDeviceFound from auto-connecting by
     * name; a new name scan in connectWithRetry clears it.
     */
    private boolean macConnectTried = false;

    /**
     * Shows a two-button prompt. Confirm opens the QR scanner with request code 101, whose result
     * returns through onActivityResult. Cancel closes the activity.
     */
    private void showScanPrompt(String msg) {
        if (!isFinishing()) {
            cancelRotateAnimation();
            tipDialog = new InputDialog2(this, false);
            tipDialog.show();
            tipDialog.showCancelButton();
            tipDialog.setTitleText(getString(R.string.prompt));
            tipDialog.setMessageText(msg);
            tipDialog.inputEditText.setVisibility(View.GONE);
            tipDialog.setButtonTexts(getString(R.string.exit), getString(R.string.toScan));
            tipDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View v) {
                    tipDialog.dismiss();
                    //进行扫描
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("scanType", 101);
                    startActivityForResult(intent, 101);
                }
            });
            tipDialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * Resets per-attempt state and creates the handler before bleManager. The first message is
     * sent after both exist, so the handler can use them.
     */
    private void init() {
        connectedByScan = false;
        macConnectTried = false;
        scannedDevices = new ArrayList<>();

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);

        initHandler();
        bleManager = new BluetoothUtil(this);
        retryCount = 0;
        macConnectMode = false;

        // The MAC path is chosen only when validMacAddress returns a non-empty string and
        // isNotSamsungDevice is true. Otherwise the meter is searched for by name.
        if (!android.text.TextUtils.isEmpty(DateUtil.validMacAddress(macAddress)) && DateUtil.isNotSamsungDevice()) {
            macConnectMode = true;
            handler.sendEmptyMessage(MSG_START_MAC_CONNECT);
        } else {
            handler.sendEmptyMessage(MSG_START_SCAN);
        }
    }

    /**
     * The image turns a full 0 to 360 degrees every 2160 ms at a constant speed, until cancelled.
     */
    private void startRotateAnimation() {
        rotateAnimator = ValueAnimator.ofInt(0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2160);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imgScan.setRotation((int) animation.getAnimatedValue());
            }
        });
        rotateAnimator.start();
    }

    /**
     * Prefers the device type of the passed meter info and falls back to the logged-in user's
     * type. userInfo must be non-null when meterInfo is null.
     */
    private int getDeviceType() {
        return meterInfo == null
                ? userInfo.getDeviceType()
                : meterInfo.getDeviceType();
    }

    /**
     * Requires meterInfo to be set. The stored meter number is passed through padLeftZeros with
     * width 14 and then prefixed with "JX", which gives the name the device advertises.
     */
    private void initMeterInfo() {
        meterNo = meterInfo.getMeterNo();
        meterNo = "JX" + DateUtil.padLeftZeros(meterNo, 14);
        macAddress = meterInfo.getMacAddress();
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Always returns false, so the handler's own handleMessage would also run after
                // this callback.
                switch (msg.what) {
                    case MSG_START_SCAN:
                        connectWithRetry(1);
                        break;
                    case MSG_START_MAC_CONNECT:
                        connectWithRetry(2);
                        break;
                    // Ends a pull-to-refresh scan. It stops the scan, clears the spinner and shows
                    // the devices collected so far.
                    case MSG_REFRESH_TIMEOUT:
                        bleManager.stopScan();
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        refreshDeviceList();
                        break;
                    case MSG_DISCONNECT_AND_EXIT:
                        // The service is checked for null before disconnecting. The onDisconnected
                        // rules then decide whether to retry or finish.
                        if (MyApp.bluetoothLeService != null) {
                            MyApp.bluetoothLeService.disconnect();
                        }
                        onDisconnected();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * connectedByScan is set after launching purchase so later disconnects while that screen is
     * open do not end this activity.
     */
    private void gotoPurchase() {
        Intent intent = new Intent(mContext, PurchaseActivity.class);
        if (meterInfo != null) {
            intent.putExtra("object", meterInfo);
        }
        startActivityForResult(intent, 109);
        connectedByScan = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result without extras, such as a cancelled scan or a bare return from purchase,
        // closes this screen.
        if (data == null || data.getExtras() == null) {
            finish();
            return;
        }

        switch (requestCode) {
            case 101:
                String scanResult = data.getExtras().getString("qr_scan_result");
                handleScanResult(scanResult, true);
                break;
            case 109:
                // Only content 201 from the purchase screen starts a new connection. Any other
                // value leaves the activity as it is.
                switch (data.getExtras().getInt("content", -1)) {
                    case 201:
                        connectedByScan = false;
                        restartConnect();
                        break;
                }
                break;
        }
    }

    /**
     * Runs on the handler's thread, so retryCount is back to 0 before the queued scan message runs
     * connectWithRetry.
     */
    private void restartConnect() {
        handler.sendEmptyMessage(MSG_START_SCAN);
        retryCount = 0;
    }

    /**
     * Creates the adapter and click listener on first use. Later calls only swap in the same
     * device list.
     */
    private void refreshDeviceList() {
        if (isFinishing()) return;

        if (refreshing) {
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        if (deviceAdapter == null) {
            deviceAdapter = new BluetoothDeviceAdapter(scannedDevices);
            rvScan.setLayoutManager(new LinearLayoutManager(this));
            rvScan.setAdapter(deviceAdapter);
            deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BluetoothDevice device = scannedDevices.get(position);
                    if (bleManager == null) {
                        bleManager = new BluetoothUtil(DeviceConnectActivity.this);
                    }
                    bleManager.connectToMeter(device.getName(), device.getAddress(), DeviceConnectActivity.this);
                    llScan.setVisibility(View.VISIBLE);
                    swipeRefresh.setVisibility(View.GONE);
                }
            });
        } else {
            deviceAdapter.setNewData(scannedDevices);
        }
    }

    /**
     * The stored failure count for meterNo is cleared first, so the next visit starts counting
     * from zero. Both buttons only close the screen.
     */
    private void showConnectAbnormalDialog() {
        PrefsUtils.removeKey(this, PrefsUtils.IC_CARD_PREF_NAME, meterNo);
        if (!isFinishing()) {
            tipDialog = new InputDialog2(this, false);
            tipDialog.show();
            tipDialog.showCancelButton();
            tipDialog.setTitleText(getString(R.string.prompt));
            tipDialog.setMessageText(getString(R.string.deviceAbnormalityConnectManager));
            tipDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            tipDialog.inputEditText.setVisibility(View.GONE);
            tipDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
            tipDialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View v) {
                    tipDialog.dismiss();
                    finish();
                }
            });
        }
    }

    /**
     * 开始扫描设备
     */
    private void startScanAgain() {
        // Used when meterInfo is present and the scan failed. It shows the device list, starts a
        // timed rescan, and turns off name auto-connect so the user picks the device.
        try {
            refreshDeviceList();
            llScan.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            onRefresh();
            macConnectTried = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeRotateAnimation() {
        if (rotateAnimator == null) {
            startRotateAnimation();
        } else if (!rotateAnimator.isRunning()) {
            rotateAnimator.start();
        }
    }

    private void cancelRotateAnimation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Called when a MAC connect is ready. As with a name match in onDeviceFound, it sets
     * MyApp.pendingDeviceAddress before calling connectToLastDevice.
     */
    @Override
    public void onPrepared() {
        LogUtils.logInfo("通过MAC地址连接设备，MAC = " + macAddress);
        MyApp.pendingDeviceAddress = macAddress;
        tvConnectState.setText(getString(R.string.deviceBeingConnected));
        bleManager.connectToLastDevice(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connect);
        setNormalTitleView(R.id.title_deviceConnect,getString(R.string.device_connect),R.color.scan_bg,R.color.scan_bg);
        unbinder = ButterKnife.bind(this);

        userInfo = MyApp.getInstance().getUserInfo();
        // A missing operateType is treated as 207: read, submit and close.
        operateType = getIntent().getIntExtra("operateType", 207);
        isIcManager = getIntent().getBooleanExtra("is_ic_manager", false);

        switch (operateType) {
            case 207:
            case 208:
                //获取扫描表号
                meterNo = getIntent().getStringExtra("meterNo");
                macAddress = getIntent().getStringExtra("meterMac");
                break;
            case    214:
                meterInfo = (MeterUserInfo.ReResult) getIntent().getParcelableExtra("object");
                // For an IC manager, the device cached under "managerIcCard" (written in
                // onConnected, also read by ReadMeterFragment) takes priority over meterInfo.
                // Unreadable JSON is deleted and meterInfo is used instead.
                if (isIcManager) {
                    String managerCardInfoJson = mContext.getSharedPreferences(PrefsUtils.IC_CARD_PREF_NAME, MODE_PRIVATE).getString("managerIcCard", null);
                    ManageIcCardInfo managerCardInfo = null;
                    if (managerCardInfoJson == null) {
                        initMeterInfo();
                    } else {
                        try {
                            managerCardInfo = new Gson().fromJson(managerCardInfoJson, ManageIcCardInfo.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            PrefsUtils.removeKey(mContext, PrefsUtils.IC_CARD_PREF_NAME, "managerIcCard");
                        }
                        // Still null if parsing threw or Gson returned null, in which case
                        // meterInfo is used.
                        if (managerCardInfo == null) {
                            initMeterInfo();
                        } else {
                            meterNo = managerCardInfo.getMeterName();
                            macAddress = managerCardInfo.getMac();
                        }
                    }
                } else {
                    initMeterInfo();
                }
                break;
            // The scanned code is only parsed here (isRestart false). init, called below, starts
            // the connection.
            case 215:
                String scanResult = getIntent().getStringExtra("meterNo");
                handleScanResult(scanResult, false);
                break;
        }
        LogUtils.logInfo("meterInfo = " + (meterInfo == null ? "首页连接" : "设备类型：" + meterInfo.getDeviceType() + ", 表号：" + meterInfo.getMeterNo() + ",mac = " + meterInfo.getMacAddress()));

        LogUtils.logInfo("scanMeterNumber = " + meterNo);
        init();
    }

    @Override
    protected void onDestroy() {
        LogUtils.logError("------------------DeviceConnectActivity finish()------------------");
        super.onDestroy();
        cancelRotateAnimation();
        if (tipDialog != null && tipDialog.isShowing())
            tipDialog.dismiss();

        // Drops pending retries, timeouts and scan starts so none runs after bleManager is
        // released and set to null.
        handler.removeCallbacksAndMessages(null);
        if (bleManager != null) {
            bleManager.release();
        }
        bleManager = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelRotateAnimation();
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        bleManager.startScan();
        handler.sendEmptyMessageDelayed(MSG_REFRESH_TIMEOUT, SCAN_TIMEOUT_MS - 3000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeRotateAnimation();
    }

    /**
     * 发起设备连接
     */
    private void connectWithRetry(int connectMode) {
        if (bleManager == null) {
            bleManager = new BluetoothUtil(this);
        }

        boolean started;
        // A name scan turns off the MAC state, so a later disconnect finishes instead of falling
        // back again.
        if (connectMode == 1) {
            macConnectTried = false;
            macConnectMode = false;
            started = bleManager.connectDevice(meterNo, this, this);
        } else {
            started = bleManager.connectByMac(meterNo, this, this);
        }

        if (!started) {
            retryCount++;
            if (retryCount < 30) {
                LogUtils.logError("------------》 ble正在操作中...");
                handler.sendEmptyMessageDelayed(connectMode, 1000);
            } else {
                ToastUtils.showToast(getString(R.string.deviceConnectFailTryAgainLater));
                finish();
            }
        }
    }

    /**
     * Removes any pending MSG_DISCONNECT_AND_EXIT and clears the scan-failure count for meterNo.
     * For an IC manager it caches the connected name and address as managerIcCard, which onCreate
     * prefers next time. Reading starts only while bleManager exists.
     */
    @Override
    public void onConnected() {
        LogUtils.logInfo("设备连接成功...");

        tvConnectState.setText(getString(R.string.deviceConnectSuccess));
        handler.removeMessages(MSG_DISCONNECT_AND_EXIT);

        PrefsUtils.removeKey(this, PrefsUtils.IC_CARD_PREF_NAME, meterNo);
        if (isIcManager) {
            BaseJsonModel jsonModel = new ManageIcCardInfo(MyApp.pendingDeviceName, MyApp.pendingDeviceAddress);
            LogUtils.logInfo("scanMeterNumber = " + meterNo + ", deviceName =" + MyApp.pendingDeviceName);
            PrefsUtils.putString(mContext, PrefsUtils.IC_CARD_PREF_NAME, "managerIcCard", jsonModel.toJsonString());
        }

        if (bleManager != null) {
            tvConnectState.setText(getString(R.string.dataReading));
            bleManager.startReadData(this);
        }
    }

    @Override
    public void onScanFail(String errorMsg) {
        // With meter info the user is offered the device list. Otherwise failures are counted per
        // meterNo in preferences. For example, a stored count of 2 becomes 3, and the abnormal
        // dialog appears; a stored 0 becomes 1, is saved, and the user gets a QR prompt (IC
        // manager) or a toast and exit.
        if (meterInfo != null) {
            startScanAgain();
        } else {
            int count = PrefsUtils.getInt(mContext, PrefsUtils.IC_CARD_PREF_NAME, meterNo, 0);
            LogUtils.logInfo("scanMeterNumber = " + meterNo + ",失败次数 = " + count);
            ++count;
            if (count >= 3) {
                cancelRotateAnimation();
                if (bleManager != null) {
                    // The GATT receiver is unregistered before the final dialog, as no further
                    // connection is tried from this state.
                    bleManager.unregisterGattReceiver();
                }
                showConnectAbnormalDialog();
            } else {
                PrefsUtils.putInt(mContext, PrefsUtils.IC_CARD_PREF_NAME, meterNo, count);

                if (isIcManager) {
                    showScanPrompt(getString(R.string.notScanWriteCardToScanBarCode));
                } else {
                    ToastUtils.showToast(getString(R.string.notScanDeviceTryAgainLater));
                    finish();
                }
            }
        }
    }

    @Override
    public void onReadFail(String errorMsg) {
        ToastUtils.showLongToast(getString(R.string.readDeviceDataFailTryAgainLater));
        finish();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        tvConnectState.setText(getString(R.string.deviceBeingScanned));
        String deviceName = device.getName();

        // Each device is added to the list once, using BluetoothDevice.equals. The visible list is
        // refreshed only during a pull-to-refresh.
        if (!scannedDevices.contains(device)) {
            scannedDevices.add(device);
            if (refreshing) {
                refreshDeviceList();
            }
        }

        if (!macConnectTried) {
            // An exact name match with meterNo starts the connection, unless the user is picking
            // from the manual list.
            if (deviceName != null && deviceName.equals(meterNo)) {
                MyApp.pendingDeviceAddress = device.getAddress();
                LogUtils.logInfo("扫描到目标设备：" + deviceName + ",  mac = " + device.getAddress());
                bleManager.connectToLastDevice(this);
                tvConnectState.setText(getString(R.string.deviceConnecting));
            }
        }

    }

    /**
     * The local meterNo shadows the field until it is copied over. A valid code clears macAddress
     * so the next attempt uses a name scan. An invalid code shows the scan prompt again.
     */
    private void handleScanResult(String number, boolean isRestart) {
        String meterNo = DateUtil.toDeviceCode(number);
        if (TextUtils.isEmpty(meterNo)) {
            //进行扫描
            showScanPrompt(getString(R.string.meterIllegalScanAgain));
        } else {
            this.meterNo = meterNo;
            this.macAddress = "";
            if (isRestart) {
                handler.sendEmptyMessage(MSG_START_SCAN);
            }
        }
    }

    @Override
    public void onDisconnected() {
        LogUtils.logInfo("--------------- connectFail");
        // When a MAC connect fails, bleManager is released and a name scan starts after 500 ms
        // with a new BluetoothUtil, since connectWithRetry recreates it. A failed name connect
        // finishes the activity.
        if (!connectedByScan) {
            if (macConnectMode) {
                bleManager.release();
                bleManager = null;

                LogUtils.logInfo("通过MAC地址连接失败，重新扫描");
                handler.sendEmptyMessageDelayed(MSG_START_SCAN, 500);
            } else {
                ToastUtils.showToast(getString(R.string.device_connect_failed));
                LogUtils.logInfo("info.getDeviceType = " + getDeviceType());
                finish();
            }
        } else {
            LogUtils.logInfo("设备已自动断开连接，需要重连...");
        }
    }

    @Override
    public void onDataRead(MeterInfo2 data) {
        LogUtils.logInfo("device connect activity--------------》 读取数据成功，跳转购买水量页面");

        llScan.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);

        // Type 207 submits and then closes the screen once the server answers. Other types submit
        // without waiting and open the purchase screen.
        if (operateType == 207) {
            submitMeterData(data, true);
        } else {
            submitMeterData(data, false);
            gotoPurchase();
        }
    }

    /**
     * Only runs for a home-screen connection, when meterInfo is null; with meter info nothing is
     * sent. The payload joins the user's token and ids with the read data and the connected MAC.
     */
    private void submitMeterData(MeterInfo2 data, final boolean needFinish) {
        if (meterInfo == null) {
            UserInfo userInfo = MyApp.getInstance().getUserInfo();
            LogUtils.logDebug("result number:" + data.getNumber() + ",userinfo number:" + userInfo.getMeterNum());

            tvConnectState.setText(getString(R.string.submiting));

            UpdateMeterData updateMeterData = new UpdateMeterData();
            updateMeterData.setToken(userInfo.getToken());
            updateMeterData.setUserId(userInfo.getUserId());
            updateMeterData.setDeviceId(userInfo.getDeviceId());
            updateMeterData.setReParam(data);
            updateMeterData.setMacAddress(MyApp.pendingDeviceAddress);
            HttpUtil.postJsonTyped(UrlConfig.updateWaterMeterInfoUrl, updateMeterData.toJsonString(), UpdateMeterResult.class, new Callback2<UpdateMeterResult>() {
                @Override
                public void onSuccess(UpdateMeterResult result) {
                    // Only retCode "0" counts as success. The read time is then stored in the
                    // read_meter_time map under the connected device name; any other code shows
                    // the server message.
                    if ("0".equals(result.getRetCode())) {
                        String time = DateUtil.formatDate(new Date());
                        PrefsUtils.putMapEntry(mContext, "read_meter_time", MyApp.pendingDeviceName, time);
                        LogUtils.logInfo("更新水表信息到服务器成功" + result.getReResult());
                    } else {
                        ToastUtils.showToast(result.getRetMsg());
                    }

                    // UpdateEvent(207) is posted only from this success callback. Failure paths
                    // just toast and close when needFinish is true.
                    if (needFinish) {
                        EventBus.getDefault().post(new UpdateEvent(207));
                        DeviceConnectActivity.this.finish();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (needFinish) {
                        ToastUtils.showToast(getString(R.string.dataUpdateError));
                        DeviceConnectActivity.this.finish();
                    }
                }

                @Override
                public void onResponse(String response) {
                    // When needFinish is false the purchase screen is already open, so callbacks
                    // here show nothing and do not close this activity.
                    if (needFinish) {
                        ToastUtils.showToast(getString(R.string.dataUpdateFail));
                        DeviceConnectActivity.this.finish();
                    }
                }
            });
        }
    }
}
