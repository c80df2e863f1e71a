/*
 * Lists meters that were found in a Bluetooth scan and are also known to the server, and lets the
 * user connect to one, read its meter number and write a new one. When the screen opens, delayed
 * Handler messages drive the sequence. At 500 ms bluetoothUtil.connectDeviceWithReceiver is
 * called. At 8 s the screen closes if Bluetooth is off. At 10 s scanning stops and the scanned
 * names are posted to the server. Scan results collect in meterNames and deviceMap, and the
 * server's reply picks which of those devices enter the devices list behind the adapter. Each
 * row's status text doubles as that row's state, and onDataReceived assembles 16-byte replies for
 * the read and replace steps.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.DeviceCheckAdapter;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.bean.CheckMeterNoList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.ble.packet.BlePacket;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 列出搜索到且后台存在的表，可检测并修改表号
 */
public class MeterNoCheckActivity extends BaseBluetoothOperateActivity {

    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mask_layout)
    View maskLayout;
    @BindView(R.id.tv_check)
    TextView maskCheckButton;
    @BindView(R.id.tv_description)
    TextView maskDescription;
    @BindView(R.id.tv_next)
    TextView maskNextButton;

    /**
     * Created in init and recreated in onRefresh if null; the handler ignores every message while
     * it is null.
     */
    private BluetoothUtil bluetoothUtil;
    /**
     * 正在下拉刷新
     */
    private boolean refreshing;

    /**
     * 扫描到的蓝牙设备名称
     */
    private List<String> meterNames;
    /**
     * 已搜到且后台存在的蓝牙设备
     */
    private List<BluetoothDevice> devices;
    /**
     * Keyed by advertised device name, so onMeterNoListReceived can look up a scanned device from
     * a code derived from the server's meter number.
     */
    private HashMap<String,BluetoothDevice> deviceMap;
    /**
     * Backed by the same devices list that onMeterNoListReceived fills and passes back through
     * setNewData.
     */
    private DeviceCheckAdapter adapter;

    /**
     * Status TextView of the row currently being connected, read or rewritten. Callbacks and
     * timeouts write their result text into it.
     */
    private TextView currentButton;

    /**
     * Cached label texts, compared with a row's status text to decide what a tap on that row does.
     */
    private String checkText;
    private String replaceText;
    private UserInfo userInfo;

    private void init() {
        checkText = getString(R.string.check);
        replaceText = getString(R.string.replaceMeterNumber);
        // The read reply is assembled into readMeterCmd.buffer and the replace reply into this
        // 16-byte array, matching the 16 bytes that onDataReceived waits for.
        readMeterCmd = new BlePacket();
        receivedData = new byte[16];
        userInfo = MyApp.getInstance().getUserInfo();
        meterNames = new ArrayList<>();
        devices = new ArrayList<>();
        deviceMap = new HashMap<>();
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner is scaled in while being pulled and stops 200 px from the top.
        swipeRefresh.setProgressViewEndTarget(true,200);
        bluetoothUtil = new BluetoothUtil(this);
        this.initHandler();
        this.initAdapter();
        this.showProgressDialog(getString(R.string.meterNoSelection));
        // Message 3 is queued before message 10 with the same delay, so scanning stops no later
        // than the server check starts.
        handler.sendEmptyMessageDelayed(1, 500);
        //8秒后检查蓝牙是否已开启
        handler.sendEmptyMessageDelayed(2, 8000);
        //停止扫描蓝牙设备
        handler.sendEmptyMessageDelayed(3, 10000);
        //发请求到后台检测表号
        handler.sendEmptyMessageDelayed(10, 10000);
        imgRight.setImageResource(R.mipmap.ic_question);
        imgRight.setVisibility(View.VISIBLE);
    }

    /**
     * Sends only names that start with "JX", with the prefix stripped: "JX12345" becomes "12345".
     * Null names and names without the prefix are left out. If none qualify, an empty list is
     * still posted.
     */
    private void checkMeterNos() {
        //去掉扫描到的表名的JX前缀，把name传给后台
        List<String> tNames = new ArrayList<>();
        for (String meterName : meterNames) {
            if(meterName != null && meterName.startsWith("JX")){
                tNames.add(meterName.substring(2));
            }
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",userInfo.getToken());
        params.put("userId",userInfo.getUserId());
        params.put("version","1.0.0");
        params.put("reParam",tNames);
        // A retCode of "0" counts as success; any other code shows retMsg. The progress dialog is
        // hidden only on the onSuccess path.
        HttpUtil.postMapTyped(UrlConfig.checkMeterNoListUrl, params, CheckMeterNoList.class, new Callback2<CheckMeterNoList>() {
            @Override
            public void onSuccess(CheckMeterNoList resp) {
                hideProgressDialog();
                if("0".equals(resp.getRetCode())){
                    List<String> meterNoList = resp.getReResult().getMeterNoList();
                    // A null list ends silently: the row list and the guide overlay are left as
                    // they were.
                    if(null==meterNoList){
                        return;
                    }
                    onMeterNoListReceived(meterNoList);
                }else{
                    ToastUtils.showToast(resp.getRetMsg());
                }
            }

            // Both the raw-response and failure paths only show the text as a toast and leave the
            // progress dialog as it is.
            @Override
            public void onResponse(String resp) {
                ToastUtils.showToast(resp);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Message codes: 1 calls connectDeviceWithReceiver, 2 checks Bluetooth, 3 stops the scan and
     * refresh spinner, and 10 queries the server. The two timeout codes reset the current row.
     */
    private void initHandler() {
        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // With no BluetoothUtil, every message is dropped, including the server check and
                // the timeouts.
                if(null == bluetoothUtil){
                    return false;
                }
                switch (msg.what) {
                    case 1:
                        if (!isFinishing())
                            bluetoothUtil.connectDeviceWithReceiver("", MeterNoCheckActivity.this, MeterNoCheckActivity.this, MeterNoCheckActivity.this);
                        break;
                    case 2://蓝牙未开启则提示并退出
                        if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                            ToastUtils.showLongToast(MeterNoCheckActivity.this.getString(R.string.openBlueAndOperator));
                            finish();
                        }
                        break;
                    // Also ends a pull-to-refresh, since onRefresh schedules this same message 10
                    // s after restarting the scan.
                    case 3:
                        hideProgressDialog();
                        bluetoothUtil.stopScan();
                        refreshing = false;
                        swipeRefresh.setRefreshing(false);
                        break;
                    // The row gets a retry label and readingMeterNum is cleared, so late read
                    // bytes are ignored by onDataReceived. The try block also covers currentButton
                    // being null.
                    case MSG_READ_TIMEOUT:
                        try {
                            currentButton.setText(R.string.tryAgain);
                            readingMeterNum = false;
                            ToastUtils.showToast(getString(R.string.readMeterNumFailTryAgainLater));
                        } catch (Exception e) {

                        }
                        break;
                    // The row's label goes back to the replace text, so the user can start the
                    // replacement again.
                    case MSG_REPLACE_HOLD_TIMEOUT:
                        try {
                            hideProgressDialog();
                            ToastUtils.showToast(getString(R.string.replaceTimeOut));
                            currentButton.setText(R.string.replaceMeterNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Builds the server request from whatever names have been scanned so far.
                    case 10:
                        checkMeterNos();
                        break;
                    default:
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Creates the adapter only once. Later calls keep the existing adapter and listener.
     */
    private void initAdapter() {
        if(refreshing){
            refreshing = false;
            swipeRefresh.setRefreshing(false);
        }
        if (this.adapter == null) {
            this.adapter = new DeviceCheckAdapter(devices);
            this.rvScan.setAdapter(this.adapter);
            this.rvScan.setLayoutManager(new LinearLayoutManager(this));
            this.adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    // Any tap on a row cancels a pending server check, so the list is not rebuilt
                    // while the user is working with a row.
                    handler.removeMessages(10);
                    TextView tvStatus = view.findViewById(R.id.tvReadMeter);
                    String str = tvStatus.getText().toString();
                    LogUtils.logDebug("当前str = " + str);
                    // Row text acts as state: check, then connecting, then replace after
                    // onConnected, and back to check after onDisconnected.
                    if (getString(R.string.connecting).equals(str)) {
                        ToastUtils.showToast(getString(R.string.connectingPleaseWait));
                        return;
                    }
                    if (checkText.equals(str)) {
                        // Only one row is active at a time: tapping a different row resets the
                        // previous row's label to check.
                        if(currentButton!=null&&tvStatus!=currentButton){//前后点击的不是同一个了，则重置前一个
                            currentButton.setText(getString(R.string.check));
                        }
                        currentButton = tvStatus;
                        currentButton.setText(getString(R.string.connecting));
                        showProgressDialog(getString(R.string.deviceConnecting), false);
                        // The position indexes devices, the same list the adapter shows.
                        BluetoothDevice bluetoothDevice = devices.get(position);
                        bluetoothUtil.connectToDevice(bluetoothDevice.getAddress(), MeterNoCheckActivity.this);
                    }else if(replaceText.equals(str)){
                        //点击了修改表号
                        showProgressDialog(getString(R.string.get_cmd_ing));
                        // startReadMeter runs after a 1.5 s delay; the progress dialog stays up
                        // until the reply or the timeout.
                        MyApp.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startReadMeter();
                            }
                        }, 1500);
                    }

                }
            });
        }
    }

    /**
     * Always starts the overlay at step 1. It also stores false under the first-visit key, so
     * onMeterNoListReceived will not open the overlay automatically again.
     */
    private void showMask(){
        updateMask(1);
        maskLayout.setVisibility(View.VISIBLE);
        //标注表号检测页提示信息已展示过
        PrefsUtils.putBoolean(mContext,PrefsUtils.IC_CARD_PREF_NAME,"show_mask_at_meter_no_check_page",false);
    }

    /**
     * The question icon made visible in init reopens the guide at any time.
     */
    @OnClick(R.id.imgRight)
    public void onRightImageClicked(View v) {
        showMask();
    }

    /**
     * super runs first. Scanning and the connection are stopped here and also in onDestroy, which
     * clears pending messages too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            handler.removeCallbacksAndMessages(null);
            if(null!=swipeRefresh){
                swipeRefresh.setRefreshing(false);
            }
            if(null!=bluetoothUtil){
                bluetoothUtil.stopScan();
                bluetoothUtil.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meter_no_check);
        // Views must be bound before init, because init configures swipeRefresh and the adapter
        // uses rvScan.
        unbinder = ButterKnife.bind(this);
        this.setNormalTitleView(R.id.title_meterNoCheck, this.getString(R.string.meterCheck), R.color.scan_bg, R.color.scan_bg);
        this.setTitleWhiteStyle();

        this.init();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so delayed scan-stop, server-check or timeout messages
        // cannot run against a destroyed screen.
        super.onDestroy();
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        if (null != bluetoothUtil) {
            try {
                bluetoothUtil.stopScan();
                bluetoothUtil.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * meterNames, deviceMap and devices are not cleared, so devices found earlier stay listed and
     * new ones are added. Note that message 1 is not sent again here.
     */
    @Override
    public void onRefresh() {
        //重新发起蓝牙扫描
        refreshing = true;
        LogUtils.logDebug("util = "+bluetoothUtil);
        if(null==bluetoothUtil){
            bluetoothUtil = new BluetoothUtil(this);
        }
        bluetoothUtil.startScan();
        // Repeats the stop-scan and server-check steps from init, 10 s after the new scan starts.
        handler.sendEmptyMessageDelayed(3, 10000);
        handler.sendEmptyMessageDelayed(10, 10000);
    }

    @Override
    public void onScanFail(String errorInfo) {

    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Deduplicates by name, so only the first device with a given name is kept. A device with
        // no name is stored under a null key and later skipped by the "JX" filter.
        String deviceName = device.getName();
        //按设备名称去重保存
        if (!this.meterNames.contains(deviceName)) {
            this.meterNames.add(deviceName);
            deviceMap.put(deviceName,device);
        }
    }

    /**
     * The row label changes to replace, so the next tap on that row starts reading the meter
     * number.
     */
    @Override
    public void onConnected() {
        hideProgressDialog();
        ToastUtils.showToast(getString(R.string.deviceConnectSuccess));
        currentButton.setText(getString(R.string.replaceMeterNumber));
    }

    @Override
    public void onDisconnected() {
        hideProgressDialog();
        ToastUtils.showToast(getString(R.string.deviceConnectFail));
        currentButton.setText(checkText);
    }

    /**
     * Only one mode is active at a time: readingMeterNum takes priority over replacingMeterNum.
     * Bytes arriving in neither mode are ignored.
     */
    @Override
    public void onDataReceived(byte[] data) {
        if (readingMeterNum) {
            hideProgressDialog();
            // retryCount serves as the running fill count returned by copyFrameBytes. The frame is
            // handled only when that count equals 16.
            retryCount = BluetoothUtil.copyFrameBytes(data, readMeterCmd.buffer, retryCount, 16);
            if (retryCount == 16) {
                readingMeterNum = false;
                handler.removeMessages(MSG_READ_TIMEOUT);
                // Bytes 2 to 8 of the read reply, 7 in all, hold the current meter number, which
                // the input dialog then offers to change.
                System.arraycopy(readMeterCmd.buffer, 2, meterNumber, 0, 7);
                showMeterNumInputDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
            }
        } else if (replacingMeterNum) {
            hideProgressDialog();
            // The replace reply is gathered the same way into receivedData, again counting up to
            // 16 bytes.
            retryCount = BluetoothUtil.copyFrameBytes(data, receivedData, retryCount, 16);
            if (retryCount == 16) {
                handler.removeMessages(MSG_REPLACE_HOLD_TIMEOUT);
                replacingMeterNum = false;
                // The reply is accepted only if byte 15 is 22 and bytes 11 and 12 are 0xA0 and
                // 0x18. Otherwise the row returns to the replace label.
                if (receivedData[15] != 22) {
                    LogUtils.logDebug("数据校验错误");
                    ToastUtils.showToast(getString(R.string.replaceMeterNumFail));
                    currentButton.setText(getString(R.string.replaceMeterNumber));
                } else {
                    if (receivedData[11] != (byte) 0xA0 || receivedData[12] != 0x18) {
                        LogUtils.logDebug("修改表号错误，对应12位数字不是a0或者13位不是18");
                        ToastUtils.showToast(getString(R.string.replaceMeterNumFail));
                        currentButton.setText(getString(R.string.replaceMeterNumber));
                        return;
                    }
                    // On success, the meter number is read back from bytes 2 to 8 of the reply,
                    // and the screen closes.
                    System.arraycopy(receivedData, 2, meterNumber, 0, 7);
                    ToastUtils.showToast(getString(R.string.replaceMeterNumSuccess));
                    LogUtils.logDebug("修改成功后表号：" + Arrays.toString(meterNumber));
                    finish();
                }
            }
        }
    }

    /**
     * 从后台取到后台管理表的JX后面部分名字+蓝牙广播名字确定的已搜到的蓝牙对象
     */
    private void onMeterNoListReceived(List<String> meterNos) {
        //找到已搜到的而后台管理的蓝牙对象,展示在列表中
        for (String meterNo : meterNos) {
            // The server's meter number is turned into a device-name key by DateUtil.toDeviceCode.
            // Numbers with no matching scanned device are skipped.
            BluetoothDevice bluetoothDevice = deviceMap.get(DateUtil.toDeviceCode(meterNo));
            if(null!=bluetoothDevice){
                // The contains check keeps devices free of duplicates when the server check runs
                // again after a refresh.
                if(!devices.contains(bluetoothDevice))
                devices.add(bluetoothDevice);
            }
        }
        // An empty result only shows a toast, while setNewData still runs so the list is
        // refreshed.
        if(devices.size()==0){
            ToastUtils.showToast(getString(R.string.notScanDstMeter));
        }else{
            //用户第一次进入该页面，展示引导层等工作
            boolean isFirstVisiable = PrefsUtils.getBoolean(mContext,PrefsUtils.IC_CARD_PREF_NAME,"show_mask_at_meter_no_check_page", true);
            // The stored flag defaults to true, so the guide appears the first time any meter is
            // listed; showMask then stores false.
            if(isFirstVisiable){
                showMask();
            }
        }
        //刷新列表
        adapter.setNewData(devices);
    }

    /**
     * Step 1 explains the check button, and its next button moves to step 2. Step 2 explains the
     * replace button, and its button hides the overlay.
     */
    private void updateMask(int step) {
        switch (step) {
            case 1:
                maskCheckButton.setText(getResources().getString(R.string.check));
                maskDescription.setText(getResources().getString(R.string.meter_check_tips_for_check));
                maskNextButton.setText(getResources().getString(R.string.next));
                maskNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateMask(2);
                    }
                });
                break;
            case 2:
                maskCheckButton.setText(getResources().getString(R.string.replaceMeterNumber));
                maskDescription.setText(getResources().getString(R.string.meter_check_tips_for_update_no));
                maskNextButton.setText(getResources().getString(R.string.common_know));
                maskNextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        maskLayout.setVisibility(View.GONE);
                    }
                });
                break;
            default:
                break;
        }
        // Returning true consumes every touch on the overlay, so touches do not pass through to
        // the list beneath it until it is dismissed.
        maskLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }
}
