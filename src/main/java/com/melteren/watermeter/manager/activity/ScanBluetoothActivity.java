/*
 * Scans for Bluetooth LE devices whose names start with "JX", lists them, connects to the tapped
 * one, then runs the exchange chosen by the operateType extra: opening the area list (type 2),
 * reading a meter number and meter data before a control command, or reading and replacing a meter
 * number. A main-thread Handler runs the startup timers (500 ms, 8 s, 10 s) and the read, data,
 * replace and command timeouts. Replies arrive in chunks through onDataReceived, which fills fixed
 * 16- or 59-byte buffers with retryCount as the fill count, while the inherited flags
 * readingMeterNum, confirmPending, commandPending and replacingMeterNum choose which frame is
 * expected. The text of the tapped row's button, held in tvOperate, decides what the next tap
 * does.
 */
package com.melteren.watermeter.manager.activity;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.adapter.BluetoothDeviceAdapter;
import com.melteren.watermeter.customView.recycleView.RecyclerViewNoBugLinearLayoutManager;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.ble.command.MeterCommand;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.HexUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ScanBluetoothActivity extends BaseBluetoothOperateActivity {

    @BindView(R.id.rvScan)
    RecyclerView rvScan;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tvSelect)
    TextView tvSelect;

    /**
     * Created on connect for command operations or on the first manual data read; its
     * responseBuffer collects the 59-byte data reply.
     */
    private MeterCommand mMeterCommand;

    /**
     * True when a tap started the data read, so the finished reply opens the data dialog; false
     * after connecting, so the operation confirmation opens instead.
     */
    private boolean getMeterDataClick;
    /**
     * Set when a number change succeeds and the link is dropped on purpose; it silences the
     * failure toast in onDisconnected and keeps the refreshing dialog up until a device named
     * modifyAfterMeterNo is found.
     */
    private boolean changeMeterNumberClick;
    /**
     * True while a pull-to-refresh scan runs; cleared when a device is added or message 3 fires.
     */
    private boolean isRefresh;
    /**
     * Selects the onDataReceived branch that shows the number from an unescaped frame; cleared on
     * every connect tap and on disconnect.
     */
    private boolean reConnect;
    /**
     * Replace flow only: whether the read-number command was already re-sent after a timeout, so a
     * further tap just shows a toast instead of sending again.
     */
    private boolean reConnectResult;
    /**
     * Row index of the device being connected, used by notifyConnectSuccess to mark that row
     * selected.
     */
    private int postion;
    /**
     * Operation from the caller's operateType extra, 2 when absent; it picks the title, the
     * onConnected path and how replies are parsed.
     */
    private int operateType;

    /**
     * Button of the last tapped row; its text is read on each tap to pick the next step and is
     * rewritten as each step ends.
     */
    private TextView tvOperate;

    /**
     * Delays in ms for the three startup messages: 500 ms to start the connection listener, 8 s to
     * check that Bluetooth is on, 10 s to stop the scan.
     */
    private static final int DELAYED_TIME = 500;
    private static final int CONNECTION_TIME_OUT_DELAYED_TIME = 8 * 1000;
    private static final int CONNECTION_OUT_DELAYED_TIME = 10 * 1000;

    /**
     * The adapter is built on this list, so row positions index straight into it.
     */
    private List<BluetoothDevice> devices = null;
    private BluetoothUtil mBluetoothUtil;
    private BluetoothDeviceAdapter mDeviceAdapter;
    private BluetoothDevice selectedDevice;
    /**
     * Name the meter is expected to advertise after a successful number change, compared with
     * scanned names to end the refresh wait.
     */
    private String modifyAfterMeterNo;

    /**
     * Must run after ButterKnife binding because it configures swipeRefresh and rvScan; the list
     * is created before setupDeviceList hands it to the adapter.
     */
    private void init() {
        devices = new ArrayList();

        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewEndTarget(true, 200);
        setupDeviceList();

        mBluetoothUtil = new BluetoothUtil(this);

        // Built in onCreate, so it binds the main looper and every case may touch views directly.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {

                if (null == mBluetoothUtil) {
                    return false;
                }

                switch (msg.what) {
                    // Message 1: unless the activity is finishing, hands this activity to
                    // BluetoothUtil as its callback target.
                    case 1:
                        if (!isFinishing()) {
                            mBluetoothUtil.connectDeviceWithReceiver("", ScanBluetoothActivity.this, ScanBluetoothActivity.this, ScanBluetoothActivity.this);
                        }
                        break;
                    case 2:
                        // 8秒后检查蓝牙是否开启，未开启则提示并退出
                        if (!MyApp.getInstance().getBluetoothAdapter().isEnabled()) {
                            ToastUtils.showLong(getString(R.string.openBlueAndOperator));
                            finish();
                        }
                        break;
                    // Message 3, 10 s after start or after a refresh: ends the scan window, stops
                    // scanning and the spinner, and logs every listed name.
                    case 3:
                        hideProgressDialog();
                        mBluetoothUtil.stopScan();
                        isRefresh = false;
                        swipeRefresh.setRefreshing(false);
                        for (Iterator itor = devices.iterator(); itor.hasNext(); ) {
                            BluetoothDevice device = (BluetoothDevice) itor.next();
                            LogUtils.logError("name = " + device.getName());
                        }

                        break;
                    // Read-number timeout. For replacement, clearing reConnectResult while keeping
                    // readingMeterNum true makes the next tap on the replace button re-send the
                    // read once; other operations get the tryAgain label, which a later tap routes
                    // to readMeterDelayed.
                    case MSG_READ_TIMEOUT:
                        try {
                            if (operateType == CMD_REPLACE_METER_NUM) {
                                reConnectResult = false;
                                readingMeterNum = true;
                            } else {
                                tvOperate.setText(R.string.tryAgain);
                                readingMeterNum = false;
                            }
                            ToastUtils.show(getString(R.string.readMeterNumFailTryAgainLater));
                        } catch (Exception e) {

                        }
                        break;
                    // Message 6 is the 5-second data-read timeout; clearing confirmPending lets
                    // the next tap pass the busy check, and the tryAgain label routes it to
                    // readMeterDelayed.
                    case 6:
                        try {
                            confirmPending = false;
                            tvOperate.setText(R.string.tryAgain);
                            ToastUtils.show(getString(R.string.readMeterFailTryAgainLater));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Replace reply timeout; restoring the replace label lets the user start the
                    // change again.
                    case MSG_REPLACE_HOLD_TIMEOUT:
                        try {
                            hideProgressDialog();
                            ToastUtils.show(getString(R.string.replaceTimeOut));
                            tvOperate.setText(R.string.replaceMeterNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Command reply timeout; the sendCmd label makes the next tap reopen the
                    // operation confirmation.
                    case MSG_CMD_TIMEOUT:
                        try {
                            hideProgressDialog();
                            ToastUtils.show(getString(R.string.cmdTimeOut));
                            tvOperate.setText(R.string.sendCmd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the Handler also call its own handleMessage, which is empty
                // for a plain Handler.
                return false;
            }
        });

        // The three timers run side by side from here: message 1 at 500 ms, 2 at 8000 ms, 3 at
        // 10000 ms.
        handler.sendEmptyMessageDelayed(1, DELAYED_TIME);
        handler.sendEmptyMessageDelayed(2, CONNECTION_TIME_OUT_DELAYED_TIME);
        handler.sendEmptyMessageDelayed(3, CONNECTION_OUT_DELAYED_TIME);

    }

    /**
     * Builds the adapter and tap handler once; later calls only give the adapter the current
     * devices list.
     */
    private void setupDeviceList() {
        if (this.isRefresh) {
            this.isRefresh = false;
            this.swipeRefresh.setRefreshing(false);
        }
        if (this.mDeviceAdapter == null) {
            this.mDeviceAdapter = new BluetoothDeviceAdapter(this.devices);
            this.rvScan.setAdapter(this.mDeviceAdapter);
            this.rvScan.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
            this.mDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    TextView clickTv = (TextView) view.findViewById(R.id.tvReadMeter);
                    // Tapping a different row resets the previous row's button to Connect, so only
                    // one row shows a step label.
                    if (tvOperate != null && clickTv != tvOperate) {
                        tvOperate.setText(getString(R.string.Connect));
                    }
                    changeMeterNumberClick = false;

                    tvOperate = clickTv;
                    String str = tvOperate.getText().toString();
                    // Connect label: stop scanning, drop any existing GATT link, then connect by
                    // address; onConnected or onDisconnected carries on from there.
                    if (getString(R.string.Connect).equals(str)) {
                        mBluetoothUtil.stopScan();
                        if (MyApp.bluetoothGatt != null) {
                            mBluetoothUtil.release();
                        }
                        postion = position;
                        getMeterDataClick = false;
                        reConnect = false;

                        showProgressDialog(getString(R.string.deviceConnecting), false);

                        // The device name is kept in MyApp.pendingDeviceName before the connect
                        // call.
                        selectedDevice = devices.get(position);
                        MyApp.pendingDeviceName = selectedDevice.getName();
                        LogUtils.logInfo("正在连接："+ MyApp.pendingDeviceName);

                        mBluetoothUtil.connectToDevice(selectedDevice.getAddress(), ScanBluetoothActivity.this);
                    } else {
                        // The replace flow acts only while the link is connected and the button
                        // reads replaceMeterNumber.
                        if (operateType == CMD_REPLACE_METER_NUM) {
                            if (mBluetoothUtil.getConnectState() == BluetoothProfile.STATE_CONNECTED) {
                                LogUtils.logInfo("---------> str = " + str);
                                if (getString(R.string.replaceMeterNumber).equals(str)) {
                                    // Example: the first read times out and MSG_READ_TIMEOUT sets
                                    // reConnectResult false; the next tap re-sends through
                                    // startReadMeter and sets it true; further taps before a reply
                                    // only show the reading toast.
                                    if (readingMeterNum) {// 正在读表号
                                        if (reConnectResult) {
                                            ToastUtils.show(getString(R.string.readingMeterNumber));
                                        } else {
                                            //reSend read meter command
                                            LogUtils.logError("------>再次发送读表号命令");
                                            reConnectResult = true;
                                            startReadMeter();
                                        }
                                    } else {
                                        showMeterNumInputDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
                                    }
                                }
                            } else {
                                // A dropped link sends the row back to Connect so the next tap
                                // reconnects.
                                ToastUtils.show(getString(R.string.deviceDisconnected));
                                tvOperate.setText(getString(R.string.Connect));
                            }
                        } else {
                            // Taps are refused while a number read or data read is outstanding.
                            if (readingMeterNum || confirmPending) {//reading the data
                                ToastUtils.show(getString(R.string.readDataPleaseWait));
                            } else {
                                if (getString(R.string.readAgain).equals(str) || getString(R.string.tryAgain).equals(str)) {
                                    readMeterDelayed();
                                } else if (getString(R.string.sendCmd).equals(str)) {
                                    showOperateConfirm(operateType);
                                } else {
                                    //读取表数据
                                    getMeterDataClick = true;
                                    // Any other label, such as connected or readData, starts a
                                    // manual data read; commandPending is cleared so
                                    // onDataReceived expects the data reply, and message 6 times
                                    // it out after 5 s.
                                    commandPending = false;
                                    confirmPending = true;
                                    handler.sendEmptyMessageDelayed(6, 5 * 1000);
                                    if (null == mMeterCommand) {
                                        mMeterCommand = new MeterCommand();
                                    }
                                    // The request is built and sent only when
                                    // isZeroBytes(meterNumber) is false; otherwise nothing goes
                                    // out and message 6 clears confirmPending after 5 s.
                                    if (!isZeroBytes(meterNumber)) {
                                        mMeterCommand.buildCommand(meterNumber);
                                        // Resetting retryCount makes the 59-byte reply fill the
                                        // buffer from offset 0; the tapped row is highlighted
                                        // before sending.
                                        retryCount = 0;
                                        mDeviceAdapter.refreshSelection(position);
                                        BleChunkSender.getInstance().sendChunks(mMeterCommand.command);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } else {
            this.mDeviceAdapter.setNewData(this.devices);
        }
    }

    /**
     * 1.5秒后通知页面连接成功
     */
    private void notifyConnectSuccess() {
        // Waits 1500 ms before the success toast and label; the replace flow shows
        // replaceMeterNumber, others show connected, which a later tap treats as a data-read
        // request.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
                ToastUtils.show(getString(R.string.deviceConnectSuccess));
                mDeviceAdapter.setSelectedPosition(postion);
                if (tvOperate != null) {
                    if (operateType == CMD_REPLACE_METER_NUM) {
                        tvOperate.setText(getString(R.string.replaceMeterNumber));
                    } else {
                        tvOperate.setText(R.string.connected);
                    }
                }
            }
        }, 1500);
    }


    /**
     * Super finishes the activity first; then every pending handler message, startup timers
     * included, is cancelled and the scan and Bluetooth link are released so nothing runs against
     * the closed screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {

            handler.removeMessages(1);
            handler.removeCallbacksAndMessages(null);

            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            if (mBluetoothUtil != null) {
                mBluetoothUtil.stopScan();
                mBluetoothUtil.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bluetooth);

        unbinder = ButterKnife.bind(this);

        // Without the extra the screen runs operation 2, the read-meter flow.
        operateType = getIntent().getIntExtra("operateType", 2);

        String title;
        // Every operation other than 2 uses the device-select wording; 2 opens the area list once
        // connected.
        if (operateType != 2) {
            title = getString(R.string.deviceSelect);
            tvSelect.setText(R.string.pleaseConnectOperatorDevice);
        } else {
            title = getString(R.string.readMeterSelect);
            tvSelect.setText(R.string.pleaseConnectReadMeterMachine);
        }
        setNormalTitleView(R.id.title_scanBluetooth, title, R.color.scan_bg, R.color.scan_bg);
        init();
    }

    /**
     * Drops the pending read, data and replace timeouts so their handlers do not write to
     * tvOperate after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeMessages(MSG_READ_TIMEOUT);
            handler.removeMessages(6);
            handler.removeMessages(MSG_REPLACE_HOLD_TIMEOUT);
        }
    }

    /**
     * Also called after a number change to find the renamed meter; message 3 ends this scan after
     * 10 s unless a device is found first.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        LogUtils.logError("util = " + mBluetoothUtil);
        if (null == mBluetoothUtil) {
            mBluetoothUtil = new BluetoothUtil(this);
        }
        mBluetoothUtil.startScan();
        handler.sendEmptyMessageDelayed(3, CONNECTION_OUT_DELAYED_TIME);
    }

    /**
     * 改表号回复
     */
    private void handleReplaceMeterNumberResponse(byte[] value) {

        // Gathers chunks of the 16-byte replace reply into receivedData; retryCount is the running
        // fill count returned by copyFrameBytes, so nothing is checked until all 16 bytes have
        // arrived.
        retryCount = BluetoothUtil.copyFrameBytes(value, receivedData, retryCount, 16);
        // 检查是否收到完整帧
        if (retryCount == 16) {
            // 收到完整帧，处理数据...
            handler.removeMessages(MSG_REPLACE_HOLD_TIMEOUT);
            replacingMeterNum = false; // 收到完整回复，无论校验成功与否，本次改表号流程都结束
            // 校验数据
            if (BluetoothUtil.verifyChecksum(receivedData)) {
                // A reply with a valid checksum still counts as failed unless byte 11 is 0xa0 and
                // byte 12 is 0x18.
                if (receivedData[11] != (byte) 0xa0 || receivedData[12] != (byte) 0x18) {
                    LogUtils.logError("修改表号错误，对应12位数字不是a0或者13位不是18");
                    ToastUtils.show(getString(R.string.replaceMeterNumFail));
                    tvOperate.setText(getString(R.string.replaceMeterNumber));
                } else {
                    // Reply bytes 2 to 8 become the new meterNumber, from which modifyAfterMeterNo
                    // is built for the rescan.
                    System.arraycopy(receivedData, 2, meterNumber, 0, 7);
                    ToastUtils.show(getString(R.string.replaceMeterNumSuccess));
                    modifyAfterMeterNo = "JX" + BluetoothUtil.bytesToHexReversed(meterNumber);
                    LogUtils.logInfo("modifyAfterMeterNo = " + modifyAfterMeterNo);
                    // The link is dropped and the list cleared; changeMeterNumberClick keeps
                    // onDisconnected quiet and the refreshing dialog up until onDeviceFound sees
                    // modifyAfterMeterNo. It is only set when a service instance exists.
                    BluetoothLeService btLe = MyApp.bluetoothLeService;
                    if (null != btLe) {
                        btLe.disconnect();
                        changeMeterNumberClick = true;
                        mDeviceAdapter.getData().clear();
                    }
                    showProgressDialog(getString(R.string.refreshing));
                    onRefresh();
                }
            } else {
                // 校验失败
                LogUtils.logError("数据校验错误，接收到的有效数据：" + Arrays.toString(HexUtils.toHexStrings(receivedData)));
                ToastUtils.show(getString(R.string.replaceMeterNumFail));
                tvOperate.setText(getString(R.string.replaceMeterNumber));
            }
        }
    }

    @Override
    public void onDisconnected() {
        LogUtils.logError("scanBlue --->设备连接失败");
        // After a number change the disconnect is expected, so the dialog stays and no failure
        // toast appears.
        if (!changeMeterNumberClick) {
            hideProgressDialog();
            ToastUtils.show(getString(R.string.deviceConnectFail));
        }
        if (tvOperate != null) {
            tvOperate.setText(getString(R.string.Connect));
        }
        reConnect = false;
    }

    @Override
    public void onConnected() {

        // Each case prepares the buffer its replies are collected into before the exchange starts.
        switch (operateType) {
            case CMD_VALVE_CONTROL:
            case CMD_SELF_CHECKING:
            case CMD_METER_CLEAR:
            case CMD_METER_TIMING:
                // sendBuffer is sized to the 59-byte command reply that onDataReceived collects
                // into it.
                sendBuffer = new byte[59];
                mMeterCommand = new MeterCommand();
                readMeterDelayed();

                //通知连接成功
                notifyConnectSuccess();

                break;
            case CMD_REPLACE_METER_NUM:
                // receivedData is sized to the 16-byte replace reply.
                receivedData = new byte[16];
                readMeterAfterDelay();

                //通知连接成功
                notifyConnectSuccess();

                break;
            // The read-meter flow leaves for the area list as soon as the link is up.
            case 2:
                hideProgressDialog();
                Intent meterListIntent = new Intent(mContext, OperatorManagerAreaListActivity.class);
                meterListIntent.putExtra("operateType", 2);
                startActivity(meterListIntent);
                break;
        }
    }

    @Override
    public void onDeviceFound(final BluetoothDevice device, int rssi, byte[] scanRecord) {

        // Unnamed devices and names not starting with JX are skipped.
        String scanDeviceName = device.getName();
        if (!TextUtils.isEmpty(scanDeviceName) && scanDeviceName.startsWith("JX")) {
            // BluetoothDevice equality is by address, so each device is listed once per scan
            // session.
            // Scan callbacks are handed to the UI thread before the list and views are
            // touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!devices.contains(device)) {
                        // 改表号后扫描到新表号的设备时关闭刷新提示
                        if (changeMeterNumberClick && scanDeviceName.equals(modifyAfterMeterNo)) {
                            hideProgressDialog();
                            changeMeterNumberClick = false;
                        }
                        addScannedDevice(device);
                    }
                }
            });
        }
    }

    /**
     * The first device added ends the spinner and cancels the pending message 3, so that scan's
     * stop timer no longer fires.
     */
    private void addScannedDevice(BluetoothDevice device) {
        isRefresh = false;
        try {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
                handler.removeMessages(3);
                mDeviceAdapter.addData(device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scan failures are ignored; a still-pending message 3 ends the scan window.
     */
    @Override
    public void onScanFail(String errorMessage) {

    }

    @Override
    public void onDataReceived(byte[] value) {
        // The dialog is hidden on every chunk; the expected frame is chosen by operateType and
        // then the flags, checked in order.
        hideProgressDialog();

        StringBuilder meterNumBuilder;

        switch (operateType) {
            case CMD_REPLACE_METER_NUM:
                // Replace flow, first stage: the 16-byte read-number reply goes into
                // readMeterCmd.responseBuffer.
                if (readingMeterNum) {
                    // 累积数据到 buffer
                    retryCount = BluetoothUtil.copyFrameBytes(value, readMeterCmd.responseBuffer, retryCount, 16);

                    // 检查是否收到完整帧
                    if (retryCount == 16) {
                        // 收到完整帧，处理数据...
                        readingMeterNum = false;
                        // Cancelling MSG_READ_TIMEOUT keeps a late timeout from changing the flags
                        // after a complete reply.
                        handler.removeMessages(MSG_READ_TIMEOUT);
                        // 校验数据
                        if (BluetoothUtil.verifyChecksum(readMeterCmd.responseBuffer)) {
                            // 从接收到的数据中提取表号
                            System.arraycopy(readMeterCmd.responseBuffer, 2, meterNumber, 0, 7);
                            // The new number is asked for only after a valid read; a bad checksum
                            // is just logged and the button keeps its label.
                            showMeterNumInputDialog(getString(R.string.replaceMeterNumber), getString(R.string.pleaseInputNewMeterNub));
                        } else {
                            // 校验失败
                            LogUtils.logError("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.toHexStrings(readMeterCmd.responseBuffer)));
                        }
                    }
                } else {
                    // A pending replace takes priority over the reConnect branch.
                    if (replacingMeterNum) {
                        handleReplaceMeterNumberResponse(value);
                    } else if (reConnect) {
                        byte[] afterData = BluetoothUtil.unescapeFrameShort(value);
                        meterNumBuilder = new StringBuilder();
                        int tempIndex = 8;// 表号字节从下标8倒序取到2
                        for (int i = tempIndex; i >= 2; i--) {
                            // %02x prints each byte as two lowercase hex digits, a negative byte
                            // such as (byte)0xa0 as a0; seven bytes give a 14-character number.
                            meterNumBuilder.append(String.format("%02x", afterData[i]));
                        }
                        showDeviceNumberDialog(getString(R.string.replaceAfterMeterNum), meterNumBuilder.toString());
                    }
                }
                break;
            case CMD_VALVE_CONTROL:
            case CMD_SELF_CHECKING:
            case CMD_METER_CLEAR:
            case CMD_METER_TIMING:
                // Command flows read the meter number first, then meter data, then the command
                // reply, each in its own buffer.
                if (readingMeterNum) {
                    // 累积数据到 buffer
                    retryCount = BluetoothUtil.copyFrameBytes(value, readMeterCmd.responseBuffer, retryCount, 16);
                    // 检查是否收到完整帧
                    if (retryCount == 16) {
                        // 收到完整帧，处理数据...
                        readingMeterNum = false;
                        handler.removeMessages(MSG_READ_TIMEOUT);
                        // 校验数据
                        if (BluetoothUtil.verifyChecksum(readMeterCmd.responseBuffer)) {
                            // 从接收到的数据中提取表号
                            System.arraycopy(readMeterCmd.responseBuffer, 2, meterNumber, 0, 7);
                            // The read number feeds the data request; confirmPending selects the
                            // data branch for the next chunks, retryCount restarts at 0, and
                            // message 6 times it out after 5 s.
                            mMeterCommand.buildCommand(meterNumber);
                            confirmPending = true;
                            retryCount = 0;
                            handler.sendEmptyMessageDelayed(6, 5 * 1000);
                            //发送读表命令
                            BleChunkSender.getInstance().sendChunks(mMeterCommand.command);
                        } else {
                            // 校验失败
                            LogUtils.logInfo("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.toHexStrings(readMeterCmd.responseBuffer)));
                        }
                    }
                } else {
                    // Data reply: 59 bytes into mMeterCommand.responseBuffer; cancelling message 6
                    // stops the try-again timeout.
                    if (confirmPending) {
                        // 累积数据到 buffer
                        retryCount = BluetoothUtil.copyFrameBytes(value, mMeterCommand.responseBuffer, retryCount, 59);
                        // 检查是否收到完整帧
                        if (retryCount == 59) {
                            // 收到完整帧，处理数据...
                            handler.removeMessages(6);
                            confirmPending = false;

                            // 校验数据
                            if (BluetoothUtil.verifyChecksum(mMeterCommand.responseBuffer)) {
                                // Bytes 31 and 30 are taken in swapped order: with [30]=0x34 and
                                // [31]=0x12, systemNumber becomes {0x12, 0x34}.
                                systemNumber = new byte[2];
                                systemNumber[0] = mMeterCommand.responseBuffer[31];
                                systemNumber[1] = mMeterCommand.responseBuffer[30];
                                confirmPending = false;

                                // meterNumber is printed from index 6 down to 0:
                                // {0x78,0x56,0x34,0x12,0,0,0} gives 00000012345678.
                                int tempIndex = 6;
                                meterNumBuilder = new StringBuilder();
                                // 翻转并添加到字符串中
                                for (int i = tempIndex; i >= 0; i--) {
                                    meterNumBuilder.append(String.format("%02x", meterNumber[i]));
                                }
                                MeterInfo2 mMeterInfo2 = BluetoothUtil.parseMeterData(meterNumBuilder.toString(), mMeterCommand.responseBuffer);
                                // A tap-started read shows the data; an automatic read after
                                // connecting moves on to the operation.
                                if (getMeterDataClick) {
                                    showReadMeterDataDialog(mMeterInfo2);
                                } else {
                                    // retryCount is reset so the next frame starts at offset 0.
                                    tvOperate.setText(getString(R.string.sendCmd));
                                    retryCount = 0;
                                    showOperateConfirm(operateType);
                                }
                            } else {
                                // 校验失败
                                LogUtils.logInfo("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.toHexStrings(mMeterCommand.responseBuffer)));
                                ToastUtils.show(getString(R.string.readDataFailTryAgainLater));
                                // Clearing readingMeterNum lets the next tap start a new data
                                // read.
                                readingMeterNum = false;
                                confirmPending = false;
                                commandPending = false;
                                tvOperate.setText(R.string.readDataAgain);
                            }
                        }
                    } else if (commandPending) {
                        // 累积数据到 buffer
                        retryCount = BluetoothUtil.copyFrameBytes(value, sendBuffer, retryCount, 59);
                        // 检查是否收到完整帧
                        if (retryCount == 59) {
                            // 收到完整帧，处理数据...
                            handler.removeMessages(MSG_CMD_TIMEOUT);
                            // Command reply: 59 bytes into sendBuffer; MSG_CMD_TIMEOUT is
                            // cancelled once the frame is complete.
                            commandPending = false;
                            // 校验数据
                            if (BluetoothUtil.verifyChecksum(sendBuffer)) {
                                byte confirm = sendBuffer[52];
                                // Byte 52 is the result code: 0 means accepted and the button
                                // returns to readData, any other value is turned into a message by
                                // getErrorMessage.
                                if (confirm == 0) {
                                    tvOperate.setText(R.string.readData);
                                    ToastUtils.show(getString(R.string.cmdSendSuccess));
                                } else {
                                    //send cmd error, the operate code show error message
                                    ToastUtils.show(BluetoothUtil.getErrorMessage(confirm));
                                }
                            } else {
                                // 校验失败
                                LogUtils.logError("数据校验出错, 接收到的有效数据：" + Arrays.toString(HexUtils.toHexStrings(sendBuffer)));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
