/*
 * Drives a BLE water-meter session on the phone side. It turns the adapter on, asks for location
 * permission, scans for devices, binds BluetoothLeService and connects to the address held in
 * MyApp.pendingDeviceAddress, then reads the meter through a two-step request and reply exchange.
 * Progress arrives through a BroadcastReceiver for adapter-state and GATT actions, and through a
 * Handler that runs timeouts and delayed steps; results go out through the nested callback
 * interfaces. Session state lives in the static connectState and in static MyApp fields, so every
 * instance sees and changes the same session. Static helpers cover frame reassembly, the checksum,
 * BCD-to-text parsing, status bits and error texts.
 */
package com.melteren.watermeter.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.event.BeamBleDataRecvEvent;
import com.melteren.watermeter.ble.BleChunkSender;
import com.melteren.watermeter.ble.MeterInfo2;
import com.melteren.watermeter.request.frame.BlePacket;
import com.melteren.watermeter.request.frame.MeterCommand;
import com.melteren.watermeter.request.frame.MeterNoRequest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙连接各过程的工具类
 */
@SuppressLint("NewApi")
public class BluetoothUtil implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback, Serializable {

    private final String TAG = "BluetoothUtil: ";
    /**
     * Number of bytes that copyFrameBytes must gather, counting from the 0x68 start byte, before
     * the meter-number reply is checked. The field is public and not final, so changing it moves
     * the point where that reply counts as complete.
     */
    public static int METER_NO_FRAME_LENGTH = 16;//读表号的报文长度
    /**
     * handleMeterData runs only after all 59 bytes are in. verifyChecksum expects the checksum at
     * index 57 and the 0x16 end byte at index 58, and parseMeterData reads fixed indexes up to 56.
     */
    public static int METER_DATA_FRAME_LENGTH = 59;//读表数据的报文长度
    /**
     * 0 and 2 equal BluetoothProfile.STATE_DISCONNECTED and STATE_CONNECTED. However, connectState
     * is tracked here from broadcasts, while getConnectState asks the system, so the two can
     * disagree.
     */
    public static final int STATE_DISCONNECTED = 0;        //空闲状态
    public static final int STATE_CONNECTED = 2;        //已连接状态
    /**
     * These states exist only in connectState. The connect methods treat any of them as busy: they
     * cancel it back to disconnected instead of connecting.
     */
    private static final int STATE_ENABLING = 3;        //蓝牙打开中
    private static final int STATE_SCANNING = 4;        //蓝牙搜索设备状态
    private static final int STATE_SCAN_STOPPED = 5;    //蓝牙停止搜索设备状态
    private static final int STATE_CONNECTING = 6;        //蓝牙连接中
    /**
     * Message codes for the Handler built in the constructor; each one is handled there.
     */
    private static final int MSG_CONNECT_CALLBACK = 10;    //连接成功信息
    private static final int MSG_SCAN_TIMEOUT = 11;        //设备搜索超时信息
    private static final int MSG_READ_METER_NO = 12;        //读表号信息
    private static final int MSG_READ_METER_NO_TIMEOUT = 13;    //读表号超时
    private static final int MSG_READ_DATA_TIMEOUT = 14;    //读表数据超时
    /**
     * Milliseconds; also the starting value of scanTimeOut.
     */
    private static final int DEFAULT_SCAN_TIMEOUT = 30000;//蓝牙搜索默认超时时间
    /**
     * Passed to onReadFail when the meter-number step times out or fails its checksum. A parse
     * exception in that step reports a localized string instead.
     */
    public String READ_METER_NUMBER_FAIL = "read_meter_number_fail";//读表号失败错误码
    /**
     * Sent only when the data step times out; a data checksum or parse failure reports the
     * dataCSFail string instead.
     */
    public String READ_METER_DATA_FAIL = "read_meter_data_fail";//读表数据失败错误码
    /**
     * Overwritten by startScanFor and scanDevicesWithTimeout, so a custom timeout also applies to
     * later plain startScan calls.
     */
    public int scanTimeOut = DEFAULT_SCAN_TIMEOUT;//设备搜索超时时间
    /**
     * Milliseconds each read step waits for its full reply before its timeout message reports
     * failure.
     */
    private long READ_TIMEOUT = 3000;//读表超时时间
    /**
     * Written in the ServiceConnection callbacks and in release, and read by bindBleService to
     * choose between binding and reusing the service.
     */
    private volatile boolean mIsBound;//是否绑定services
    /**
     * Every register path checks this flag first, so these paths register the receiver at most
     * once until unregisterGattReceiver clears it.
     */
    private boolean isRegister;//是否注册广播
    private BaseActivity mContext;
    /**
     * True from startScanFor until stopScan or the scan timeout. onLeScan drops results while it
     * is false.
     */
    private boolean isScanning;//是否正在搜索设备
    private BluetoothAdapter mBluetoothAdapter;//系统蓝牙管理者
    /**
     * Static and shared by all instances. When set, permission requests go through this activity
     * instead of mContext.
     */
    public static BaseActivity currentActivity;
    /**
     * Static and volatile, so all instances share one session state. Broadcasts, scanning and the
     * connect methods all write it.
     */
    public static volatile int connectState = STATE_DISCONNECTED;
    private GattUpdateReceiver2 mGattUpdateReceiver;
    /**
     * Copied into MyApp.pendingDeviceName when a GATT connection is reported. prepareConnect fills
     * it with the string the connect methods received; connectToMeter fills it with the meter
     * number.
     */
    private String currentConnectMeterNum;//当前连接的设备表号
    private ConnectCallBack connectCallBack;
    private ScanCallBack scanCallBack;//设备搜索回调
    /**
     * Set only by connectByMac. While it is set, a granted permission calls onPrepared instead of
     * starting a scan.
     */
    private MacConnectPreparedCallback macConnectPreparedCllBack;//地址连接在做连接准备工作时调用
    private ReadDataCallBack readDataCallBack;//读表通信回调

    private String permission = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * 1 reports only devices whose name starts with JX; any other value reports every device that
     * has a non-empty name.
     */
    private int mNeedFilterJX = 1;//是否只处理名称以JX开头的设备
    private final MyApp app;

    public BluetoothUtil(BaseActivity mContext, boolean keeConnect) {
        this(mContext);
        this.keeConnect = keeConnect;
    }


    private Context mApplicationContext;

    /**
     * Takes the adapter from MyApp once and builds the Handler. Handler(Callback) binds to the
     * looper of the thread running this constructor, so every message case below runs on that
     * thread.
     */
    public BluetoothUtil(BaseActivity activity) {

        mContext = activity;

        mApplicationContext = activity.getApplicationContext();
        app = MyApp.getInstance();
        mBluetoothAdapter = app.getBluetoothAdapter();

        mHandler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                // Once the activity is finishing, every pending message is dropped. Timeouts and
                // the delayed meter read then never report to a closing screen.
                if (activity.isFinishing()) {
                    return false;
                }

                switch (msg.what) {
                    // Posted by onAlreadyConnected after 3 s, so an existing link is reported
                    // through the same onConnected call as a fresh one.
                    case MSG_CONNECT_CALLBACK:
                        if (connectCallBack != null) {
                            connectCallBack.onConnected();
                        }
                        break;

                    // Fires scanTimeOut ms after startScanFor. If stopScan already ran, isScanning
                    // is false and the timeout does nothing.
                    case MSG_SCAN_TIMEOUT:
                        if (isScanning) {
                            mBluetoothAdapter.stopLeScan(mLeScanCallback);
                            isScanning = false;
                            connectState = STATE_DISCONNECTED;
                            if (scanCallBack != null) {
                                scanCallBack.onScanFail(mContext.getString(R.string.notScanDevice));
                            }
                        }
                        break;
                    // Arrives 3 s after startReadData. A fresh MeterCommand must exist before the
                    // number reply comes in, because handleMeterNoData goes straight on to fill it
                    // and send it.
                    case MSG_READ_METER_NO:
                        readMeterDataBean = new MeterCommand();
                        if (null == mGattUpdateReceiver) {
                            LogUtils.logError(mContext + "未注册广播。。。。。。。。。。。。。。。");
                        }
                        startReadMeterNo();
                        break;
                    // Only reports the failure. isReadMeterNo keeps its value, so chunks that
                    // arrive later are still routed to the number buffer.
                    case MSG_READ_METER_NO_TIMEOUT:
                        if (readDataCallBack != null) {
                            readDataCallBack.onReadFail(READ_METER_NUMBER_FAIL);
                        }
                        break;

                    case MSG_READ_DATA_TIMEOUT:
                        if (readDataCallBack != null) {
                            readDataCallBack.onReadFail(READ_METER_DATA_FAIL);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * A value of 1 keeps the JX name filter; any other value reports all named devices.
     */
    public BluetoothUtil(BaseActivity activity, int mNeedFilterJX) {
        this(activity);
        this.mNeedFilterJX = mNeedFilterJX;
    }

    /**
     * 使用指定的service、characteristic、notify的uuid，不过滤设备名称
     */
    public BluetoothUtil(BaseActivity activity, String service_uuid, String characteristics_uuid, String notify_uuid) {
        // These UUIDs change two paths. sendBleData writes to them, and on service discovery,
        // notifications are enabled on notify_uuid inside service_uuid instead of on the first
        // characteristic of the service at index 2.
        this(activity);
        this.service_uuid = service_uuid;
        this.characteristics_uuid = characteristics_uuid;
        this.notify_uuid = notify_uuid;
        mNeedFilterJX = 0;
    }


    /**
     * When non-null, every incoming chunk goes to this callback and to the EventBus, bypassing the
     * meter-read framing. connectDevice clears it; connectDeviceWithReceiver, sendBleData and
     * sendStandardCommand set it.
     */
    private ReceiverDataCallBack myReceiverDataCallBack;//读数据回调

    /**
     * A denied permission ends the scan attempt: a toast is shown and scanCallBack, if set,
     * receives onScanFail with the same text.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissions) {
        LogUtils.logInfo("Bluetooth 权限请求失败！");
        ToastUtils.show(mContext.getString(R.string.permissionFailNotScanBle));
        if (null != scanCallBack) {
            scanCallBack.onScanFail(mContext.getString(R.string.permissionFailNotScanBle));
        }

    }

    /**
     * Reached after the location-permission requests made in this class. A prepared callback
     * stored by connectByMac takes precedence over scanning.
     */
    @Override
    public void RequestPermissionSuccess() {
        //做连接准备工作时的回调
        if (null != macConnectPreparedCllBack) {
            macConnectPreparedCllBack.onPrepared();
        } else {
            LogUtils.logInfo("-------------------》获取权限成功，并且状态为未连接，开始扫描 ，isScanning = " + isScanning);
            startScan();

        }
    }

    /**
     * onDeviceFound is always posted through runOnUiThread; onScanFail is called from the Handler,
     * the permission callbacks or the GPS result.
     */
    public interface ScanCallBack {
        void onScanFail(String errorMsg);

        void onDeviceFound(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);
    }

    /**
     * onDataRead arrives 200 ms after a valid data reply. onReadFail receives either one of the
     * two code strings or a localized message.
     */
    public interface ReadDataCallBack {
        void onDataRead(MeterInfo2 meter);

        void onReadFail(String errorMsg);
    }

    public interface ReceiverDataCallBack {
        /*
          返回设备发来的原始数据
         */

        void onDataReceived(byte[] data);
    }

    public interface MacConnectPreparedCallback {
        void onPrepared();
    }

    /**
     * onConnected comes from the GATT_CONNECTED broadcast or, for an existing link, from a delayed
     * Handler message. onDisconnected comes from the disconnect broadcast or from a connect call
     * that returns false.
     */
    public interface ConnectCallBack {
        void onConnected();

        void onDisconnected();
    }


    /**
     * Stores the target address in MyApp, where the service connection reads it, and stores the
     * meter number, which becomes MyApp.pendingDeviceName once connected. Any running scan is
     * stopped before binding.
     */
    public synchronized void connectToMeter(String meterNumber, String address, ConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
        this.currentConnectMeterNum = meterNumber;
        MyApp.pendingDeviceAddress = address;
        stopScan();
        bindBleService();
    }

    /**
     * Same as connectToMeter, but currentConnectMeterNum keeps its previous value.
     */
    public synchronized void connectToDevice(String bluetoothAddress, ConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
        MyApp.pendingDeviceAddress = bluetoothAddress;
        stopScan();
        bindBleService();
    }

    /**
     * Connects to whatever MyApp.pendingDeviceAddress still holds; after release() that is an
     * empty string.
     */
    public synchronized void connectToLastDevice(ConnectCallBack connectCallBack) {
        this.connectCallBack = connectCallBack;
        stopScan();
        bindBleService();
    }

    public void startScan() {
        startScanFor(scanTimeOut);
    }

    /**
     * A call made while a scan is running only updates scanTimeOut; the pending timeout keeps its
     * original delay.
     */
    public void startScanFor(int timeOut) {
        this.scanTimeOut = timeOut;

        if (isScanning) {
            return;
        }

        // Removing first leaves exactly one timeout pending, so a restart after stopScan is not
        // cut short by an older timer.
        mHandler.removeMessages(MSG_SCAN_TIMEOUT);
        mHandler.sendEmptyMessageDelayed(MSG_SCAN_TIMEOUT, scanTimeOut);//设备搜索超时
        mBluetoothAdapter.startLeScan(mLeScanCallback);
        connectState = STATE_SCANNING;
        isScanning = true;
    }

    /**
     * The 3 s delay comes before the meter-number request is sent. The read only proceeds when no
     * raw ReceiverDataCallBack is set, because otherwise the receiver hands every chunk to that
     * callback.
     */
    public void startReadData(ReadDataCallBack callBack) {
        this.readDataCallBack = callBack;
        mHandler.sendEmptyMessageDelayed(MSG_READ_METER_NO, 3000);
    }

    /*
     * 发送标准0x18蓝牙协议的命令
     */
    public void sendStandardCommand(byte[] data, ReceiverDataCallBack receiverDataCallBack) {
        // The receiver delivers replies raw to this callback, not through the meter framing.
        myReceiverDataCallBack = receiverDataCallBack;
        // Uses fixed service and characteristic UUIDs and an empty notify UUID, independent of the
        // UUIDs given to the constructor.
        BleChunkSender.getInstance().sendByUuid(
                data,
                "00001802-0000-1000-8000-00805f9b34fb",
                "00002a06-0000-1000-8000-00805f9b34fb",
                "");

    }

    /**
     * readMeterNoBean is created once and reused, and its response buffer collects the number
     * reply. readMeterDataBean is replaced on every read. meterNumberStringBuffer holds the number
     * text later passed to parseMeterData.
     */
    private BlePacket readMeterNoBean;//读表号命令帧
    private MeterCommand readMeterDataBean;//具体读表数据命令帧
    private StringBuffer meterNumberStringBuffer;


    private boolean keeConnect;

    /**
     * Copies the 7 address bytes at offsets 2..8 of the number reply into command offsets 5..11,
     * then writes the checksum at offset 17. The data request therefore addresses the meter that
     * just answered. dataIndex is reset so the data reply starts a new frame.
     */
    private void sendReadDataRequest(byte[] receiverData) {
        dataIndex = 0;

        System.arraycopy(receiverData, 2, readMeterDataBean.command, 5, 7);
        readMeterDataBean.command[17] = readMeterDataBean.checksum();
        LogUtils.logError("--> 发送读表具体数据命令");
        BleChunkSender.getInstance().sendChunks(readMeterDataBean.command);
        // The receiver removes this timeout once all 59 bytes arrive; otherwise onReadFail
        // receives READ_METER_DATA_FAIL after READ_TIMEOUT.
        mHandler.sendEmptyMessageDelayed(MSG_READ_DATA_TIMEOUT, READ_TIMEOUT);

    }

    /**
     * Sent after a good data reply and carries the same 7 address bytes as the number reply.
     * Nothing is sent if no number read has run yet.
     */
    private void sendMeterNoRequest() {
        if (readMeterNoBean != null) {
            MeterNoRequest meterNoRequest = new MeterNoRequest();
            byte[] data = new byte[7];
            System.arraycopy(readMeterNoBean.response, 2, data, 0, 7);
            meterNoRequest.setMeterNo(data);
            BleChunkSender.getInstance().sendChunks(meterNoRequest.command);
        }
    }

    /**
     * isReadMeterNo and dataIndex are set before sending, so reply chunks that arrive at once are
     * routed into the number buffer from position 0.
     */
    private void startReadMeterNo() {
        LogUtils.logInfo("-------------------------> 开始读取表号数据");
        if (readMeterNoBean == null) {
            readMeterNoBean = new BlePacket();
        }
        BleChunkSender instance = BleChunkSender.getInstance();

        isReadMeterNo = true;
        dataIndex = 0;
        instance.sendChunks(readMeterNoBean.command);

        mHandler.sendEmptyMessageDelayed(MSG_READ_METER_NO_TIMEOUT, READ_TIMEOUT);
    }

    /**
     * A frame passes when it has at least 3 bytes, its last byte is 0x16, and the byte before that
     * equals the low 8 bits of the sum of all earlier bytes. Example {0x68, 0x10, 0x78, 0x16}:
     * 0x68 + 0x10 = 0x78, so it passes. A null array throws.
     */
    public static boolean verifyChecksum(byte[] data) {
        int checksum = 0;
        int length = data.length;
        if (length <= 2) {
            return false;
        }
        if (data[length - 1] != 0x16) {
            return false;
        }
        for (int i = 0; i < length - 2; i++) {
            checksum += bcdToInt(data[i]);
        }
        // A long frame can sum past 255; only the low byte is compared, so 0x1A0 becomes 0xA0.
        checksum = checksum % 256;
        byte[] checksum_bytes = toSingleByte(checksum);
        return checksum_bytes[0] == data[length - 2];
    }

    /**
     * Returns the unsigned value of the byte, 0 to 255, by formatting it as hex and parsing it
     * back. For example, 0x9A gives "9a", then "9A", then 154.
     */
    private static int bcdToInt(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        return Integer.parseInt((hex.length() == 1 ? "0" + hex : hex).toUpperCase(), 16);
    }

    /**
     * Runs once the data buffer is full. isReadData is cleared first so later chunks are not
     * appended to a finished frame. Any failure resets dataIndex and reports dataCSFail.
     */
    private synchronized void handleMeterData(byte[] receiverData) {
        try {
            isReadData = false;
            if (verifyChecksum(receiverData)) {
                // meterNumberStringBuffer is filled by handleMeterNoData earlier in the same read.
                // If that step never ran, it is null and the catch below reports the failure.
                final MeterInfo2 meter = parseMeterData(meterNumberStringBuffer.toString(), receiverData);
                sendMeterNoRequest();
                // The result is posted 200 ms later, after sendMeterNoRequest has handed its frame
                // to the chunk sender.
                MyApp.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (readDataCallBack != null) {
                            readDataCallBack.onDataRead(meter);
                        }
                    }
                }, 200L);
            } else {
                dataIndex = 0;
                if (readDataCallBack != null) {
                    readDataCallBack.onReadFail(mContext.getString(R.string.dataCSFail));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dataIndex = 0;
            if (readDataCallBack != null) {
                readDataCallBack.onReadFail(mContext.getString(R.string.dataCSFail));
            }
        }
    }

    /**
     * Runs once the 16-byte number reply is complete. With a good checksum, it builds the meter
     * number and sends the data request immediately, so the two reads are chained without another
     * Handler step.
     */
    private synchronized void handleMeterNoData(byte[] receiverData) {
        LogUtils.logInfo("-------------> 读表号后返回的有效数据：" + Arrays.toString(HexUtils.toHexStrings(receiverData)));
        try {
            isReadMeterNo = false;
            if (verifyChecksum(receiverData)) {
                byte[] meterNo = new byte[7];
                // Bytes 2..8 hold the number with the least significant byte first. For example,
                // 78 56 34 12 00 00 00 becomes "00000012345678".
                System.arraycopy(receiverData, 2, meterNo, 0, 7);
                meterNumberStringBuffer = new StringBuffer();
                //数据中的表号定义是逆序排列,需先转换为正序
                for (int i = 6; i >= 0; i--) {
                    meterNumberStringBuffer.append(String.format("%02x", meterNo[i]));
                }
                // Set before the request goes out so that its reply is routed to the data buffer.
                isReadData = true;
                LogUtils.logError("读取到的表号：" + meterNumberStringBuffer.toString());
                sendReadDataRequest(receiverData);
            } else {
                if (readDataCallBack != null) {
                    readDataCallBack.onReadFail(READ_METER_NUMBER_FAIL);
                }
                LogUtils.logError("数据校验失败！");
            }
        } catch (Exception e) {
            isReadMeterNo = false;
            if (readDataCallBack != null) {
                readDataCallBack.onReadFail(mContext.getString(R.string.parse_meter_no_error));
            }
        }
    }

    /**
     * Clearing the field makes the next granted permission start a scan instead of calling
     * onPrepared.
     */
    public void clearMacCallback() {
        if (null != macConnectPreparedCllBack) {
            macConnectPreparedCllBack = null;
        }
    }

    /**
     * True when either the GPS or the network location provider is on.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }


    /**
     * Registers this object as the activity's GPS result callback before opening settings.
     * onGpsActivityResult acts only on request code 1000.
     */
    public void openLocationSettings() {
        mContext.gpsCallBack = this;
        Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mContext.startActivityForResult(gpsOptionsIntent, 1000);
    }

    /**
     * When location is now on, scanning starts directly without another permission request;
     * otherwise scanCallBack receives onScanFail.
     */
    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logError("requestCode = " + requestCode + ", resultCode = " + resultCode);
        if (requestCode == 1000) {
            if (isLocationEnabled()) {
                connectState = STATE_ENABLING;
                ToastUtils.show(mContext.getString(R.string.startScan));
                LogUtils.logInfo("-------------------》获取权限成功，并且状态为未连接，开始扫描 ，isScanning = " + isScanning);
                startScan();
            } else {
                if (null != scanCallBack)
                    scanCallBack.onScanFail(mContext.getString(R.string.pleaseOpenGPSThenAddDevice));
            }
        }
    }


    /**
     * Does nothing unless a scan is running. Afterwards, STATE_SCAN_STOPPED counts as busy for
     * connectByMac and connectDeviceWithReceiver, which cancel it and return false.
     */
    public void stopScan() {
        if (mBluetoothAdapter != null && isScanning) {
            LogUtils.logInfo("---》 停止扫描设备");
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            connectState = STATE_SCAN_STOPPED;
            isScanning = false;
        }
    }

    public void scanDevices(ScanCallBack scanCallBack) {
        scanDevicesWithTimeout(scanCallBack, scanTimeOut);
    }

    /**
     * 搜索设备：蓝牙未打开时先打开蓝牙，否则请求定位权限
     */
    public void scanDevicesWithTimeout(ScanCallBack scanCallBack, int scanTimeOut) {
        // If initBluetooth fails, nothing happens and no callback fires. When the adapter is off,
        // the receiver is registered before enable() so that the STATE_ON broadcast is caught and
        // the permission request follows from there. When the adapter is on, the request starts at
        // once and RequestPermissionSuccess begins the scan.
        this.scanTimeOut = scanTimeOut;
        this.scanCallBack = scanCallBack;
        if (MyApp.getInstance().initBluetooth()) {
            if (!mBluetoothAdapter.isEnabled()) {
                connectState = STATE_ENABLING;
                if (!isRegister) {
                    registerGattReceiver();
                }
                mBluetoothAdapter.enable();
            } else {
                if (currentActivity != null) {
                    currentActivity.requestPermission(currentActivity.getString(R.string.request_permission_location), this, permission);
                } else {
                    mContext.requestPermission(mContext.getString(R.string.request_permission_location), this, permission);
                }
            }
        }
    }

    /**
     * When true, onServiceDisconnected keeps the shared service reference; it starts as false.
     */
    private boolean flag;
    /**
     * These flags route incoming chunks in the receiver: isReadMeterNo to the number buffer,
     * isReadData to the data buffer. isReadMeterNo is checked first.
     */
    private boolean isReadData;
    private boolean isReadMeterNo;

    /**
     * 解除服务绑定，关闭蓝牙连接
     */
    public void release() {
        // Tears down in order: receiver, binding, GATT link, then the shared MyApp fields, so the
        // next connect starts from empty MyApp state.
        unregisterGattReceiver();
        if (mIsBound) {
            LogUtils.logErrorWithTag("BlueIssues", "unRegisterAndClose mIsBound is true");
            try {
                // Cleared before unbinding so that it reads false even if unbindService throws.
                mIsBound = false;
                mContext.unbindService(mServiceConnection);
                LogUtils.logErrorWithTag("BlueIssues", "unRegisterAndClose unbindService successfully");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // getConnectState asks the system about MyApp.bluetoothDevice, which is still set at this
        // point.
        LogUtils.logError("---->关闭ble后状态：" + (getConnectState() == 0 ? "已断开连接" : "关闭ble连接异常,状态：" + getConnectState()));

        //关闭服务
        try {
            if (MyApp.bluetoothLeService != null) {
                MyApp.bluetoothLeService.disconnectGatt();
                LogUtils.logErrorWithTag("BlueIssues", "unRegisterAndClose MyApp.mBluetoothLeService.close()");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MyApp.pendingDeviceName = "";
            MyApp.pendingDeviceAddress = "";
            MyApp.bluetoothGatt = null;
            MyApp.bluetoothDevice = null;
            MyApp.bluetoothLeService = null;
            MyApp.gattServices = null;
            MyApp.getInstance().releaseBluetoothAdapter();

            LogUtils.logErrorWithTag("BlueIssues", "unRegisterAndClose finally");
        }

        connectState = STATE_DISCONNECTED;

    }

    //连接参数相关
    private String service_uuid = "";
    /**
     * All three stay empty unless the four-argument constructor sets them. An empty service_uuid
     * selects the fallback service at index 2 on discovery.
     */
    private String characteristics_uuid = "";
    private String notify_uuid = "";

    /**
     * Results that arrive after stopScan, or while the activity is finishing, stop the scan again
     * and are dropped. Devices without a name are never reported.
     */
    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            if (!isScanning || mContext.isFinishing()) {
                stopScan();
                return;
            }
            if (scanCallBack != null && device != null) {
                String bluetooth_name = device.getName();
                if (!TextUtils.isEmpty(bluetooth_name)) {

                    if (mNeedFilterJX == 1) {
                        if (bluetooth_name.startsWith("JX")) {
                            LogUtils.logInfo("BluetoothUtil : 扫描到JX的设备：" + device.getName() + ",目标设备：" + currentConnectMeterNum);
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    scanCallBack.onDeviceFound(device, rssi, scanRecord);
                                }
                            });


                        }
                    } else {
                        LogUtils.logInfo("BluetoothUtil : 扫描到JX的设备：" + device.getName() + ",目标设备：" + currentConnectMeterNum);
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                scanCallBack.onDeviceFound(device, rssi, scanRecord);
                            }
                        });
                    }
                }
            }
        }
    };

    /**
     * Registers the receiver first so the connect broadcast can be received. It then either binds,
     * in which case the connection continues in onServiceConnected, or reuses
     * MyApp.bluetoothLeService when already bound. connect only starts the attempt; success
     * arrives as GATT_CONNECTED.
     */
    private void bindBleService() {
        if (!isRegister) {
            LogUtils.logErrorWithTag("BlueIssues", "BindServiceConnect 注册广播");
            registerGattReceiver();
        }

        LogUtils.logInfo("尝试连接表号：" + MyApp.pendingDeviceName + ", MAC: " + MyApp.pendingDeviceAddress + " 的设备");
        Intent bleIntent = new Intent(mContext, BluetoothLeService.class);
        LogUtils.logInfo("-------------> BluetoothUtil mServiceConnection = " + mServiceConnection);
        if (mServiceConnection == null) {
            LogUtils.logError("BluetoothUtil: mServiceConnection is null");
        }
        LogUtils.logInfo("mIsBound = " + mIsBound);
        if (!mIsBound) {
            LogUtils.logErrorWithTag("BlueIssues", "mIsBound is false");
            mContext.bindService(bleIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            LogUtils.logErrorWithTag("BlueIssues", "mIsBound is true");
            BluetoothLeService service = MyApp.bluetoothLeService;
            // If the service is missing or fails to initialize, connectState drops to disconnected
            // and no callback fires.
            if (service != null && service.initialize()) {
                boolean initialize = MyApp.bluetoothLeService.initialize();
                if (initialize) {
                    boolean connect = MyApp.bluetoothLeService.connect(MyApp.pendingDeviceAddress);
                    if (connect) {
                        LogUtils.logErrorWithTag("BlueIssues", "mIsBound is true,开始连接中...");
                        connectState = STATE_CONNECTING;
                    } else {
                        LogUtils.logInfo("connect 返回失败");
                        if (connectCallBack != null) {
                            //连接设备失败时
                            connectCallBack.onDisconnected();
                        }
                    }
                    LogUtils.logInfo("service绑定成功开始连接ble设备");
                }
            } else {
                connectState = STATE_DISCONNECTED;
            }
        }
    }

    // Code to manage Service lifecycle.
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        // Stores the service in MyApp so the receiver, release and other instances can use it,
        // then connects to pendingDeviceAddress. If initialize fails, it returns with connectState
        // unchanged and no callback.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mIsBound = true;
            MyApp.bluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            LogUtils.logErrorWithTag("BlueIssues", "onServiceConnected MyApp.mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService()");
            if (!MyApp.bluetoothLeService.initialize()) {
                return;
            } else {
                boolean connect = MyApp.bluetoothLeService.connect(MyApp.pendingDeviceAddress);
                if (connect) {
                    LogUtils.logErrorWithTag("BlueIssues", "onServiceConnected 开始连接中...");
                    LogUtils.logInfo("开始连接中...");
                    connectState = STATE_CONNECTING;
                } else {
                    LogUtils.logInfo("connect 返回失败");
                    if (connectCallBack != null) {
                        //连接设备失败时
                        connectCallBack.onDisconnected();
                    }
                }
                LogUtils.logInfo("service绑定成功开始连接ble设备");
            }
        }

        // Android calls this when the bound service's process is lost, not after unbindService.
        // With flag false, the shared service is dropped and the state is reset.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mIsBound = false;
            if (!flag) {
                MyApp.bluetoothLeService = null;
                connectState = STATE_DISCONNECTED;
                LogUtils.logErrorWithTag("BlueIssues", "onServiceDisconnected MyApp.mBluetoothLeService = null");
            } else {
                LogUtils.logError("-----> onServiceDisconnected");
            }

        }
    };

    /**
     * Resets any busy state to disconnected. A connect in progress is disconnected through
     * MyApp.bluetoothGatt, and a running scan is stopped.
     */
    private void cancelConnecting() {
        if (connectState == STATE_CONNECTING) {
            if (MyApp.bluetoothGatt != null) {
                MyApp.bluetoothGatt.disconnect();
            }
            connectState = STATE_DISCONNECTED;
        } else {
            if (isScanning) {
                stopScan();
            }
            connectState = STATE_DISCONNECTED;
        }
    }

    /**
     * A broadcast reaches the receiver only if its action exactly equals one of these strings or
     * the adapter state-change action.
     */
    private static IntentFilter buildGattIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态变化
        intentFilter.addAction("NAME_WATER_METER.ACTION_GATT_CONNECTED");
        intentFilter.addAction("NAME_WATER_METER.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("NAME_WATER_METER.ACTION_DATA_AVAILABLE");

        return intentFilter;
    }

    /**
     * isRegister is set before registering. A null receiver is recreated, because
     * unregisterGattReceiver discards it.
     */
    private void registerGattReceiver() {
        LogUtils.logErrorWithTag("BlueIssues", "registerReceiverService");
        isRegister = true;
        if (mGattUpdateReceiver == null) {
            mGattUpdateReceiver = new GattUpdateReceiver2();
        }
        // Not exported from Android 13: the GATT actions come from this app's service alone, and the
        // adapter state from the system, which still reaches it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mGattUpdateReceiver, buildGattIntentFilter(), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mGattUpdateReceiver, buildGattIntentFilter());
        }
        LogUtils.logErrorWithTag("BlueIssues", "registerReceiverService successfully");
    }

    /**
     * Unregister errors are swallowed; the flag and the receiver are reset either way, so the next
     * register creates a new receiver.
     */
    public void unregisterGattReceiver() {
        LogUtils.logErrorWithTag("BlueIssues", "unRegisterReceiver");
        if (null != mGattUpdateReceiver && isRegister) {
            try {
                mContext.unregisterReceiver(mGattUpdateReceiver);
                LogUtils.logErrorWithTag("BlueIssues", "unRegisterReceiver successfully");
            } catch (Exception e) {
                e.printStackTrace();
            }
            isRegister = false;
            mGattUpdateReceiver = null;
        }
    }

    /**
     * 连接前的准备：注册广播，蓝牙未打开时先打开蓝牙，否则请求定位权限
     */
    private void prepareConnect(String meterNumber) {
        // Follows the same enable-or-ask sequence as scanDevicesWithTimeout, ending in
        // RequestPermissionSuccess, which scans or calls onPrepared. The target string is stored
        // last and becomes MyApp.pendingDeviceName once a connection is reported.
        if (!isRegister) {
            registerGattReceiver();
        }
        if (!mBluetoothAdapter.isEnabled()) {
            LogUtils.logInfo("打开蓝牙中...");
            mBluetoothAdapter.enable();
        } else {
            LogUtils.logInfo(mContext.getClass().getSimpleName() + ",-------------------》开始请求权限");
            if (currentActivity != null) {
                currentActivity.requestPermission(currentActivity.getString(R.string.request_permission_location), this, permission);
            } else {
                mContext.requestPermission(mContext.getString(R.string.request_permission_location), this, permission);
            }
        }
        this.currentConnectMeterNum = meterNumber;
    }

    /**
     * 通过地址连接设备。连接前先查看当前是否连接的可用设备，如果有则直接使用，不需要再进行连接
     */
    public synchronized boolean connectByMac(String bluetoothAddress, MacConnectPreparedCallback macConnectPreparedCllBack, ConnectCallBack connectCallBack) {
        // Returns true when a preparation or reuse path was started. It returns false when
        // Bluetooth cannot be initialized, when another device was connected and is being dropped,
        // or when a busy state was cancelled; in those cases the caller has to call again.
        LogUtils.logError("开始mac地址连接前检查状态：" + bluetoothAddress);
        this.connectCallBack = connectCallBack;

        //当前蓝牙是否处于打开状态
        if (MyApp.getInstance().initBluetooth()) {
            LogUtils.logError("BluetoothUtil:  connectState = " + connectState);
            if (connectState == STATE_DISCONNECTED) {
                this.macConnectPreparedCllBack = macConnectPreparedCllBack;

                prepareConnect(bluetoothAddress);
                return true;
            } else {
                if (connectState == STATE_CONNECTED) {
                    LogUtils.logInfo("已连接的蓝牙：" + MyApp.pendingDeviceName + ", 需要连接的蓝牙：" + bluetoothAddress + ", MyApp.connectedDevice = " + MyApp.bluetoothDevice.getName());
                    // MyApp.pendingDeviceName holds the string that prepareConnect stored at
                    // connect time, so this compares against the address from an earlier call. A
                    // different value disconnects the current link and returns false.
                    if (MyApp.pendingDeviceName.equals(bluetoothAddress)) {
                        int state = getConnectState();
                        LogUtils.logError("蓝牙当前状态：" + state);
                        // The system's GATT state is trusted over connectState. If the link is
                        // really up, the callback is replayed; otherwise the state is reset and
                        // preparation starts again.
                        if (state == BluetoothProfile.STATE_CONNECTED) {
                            onAlreadyConnected(connectCallBack);
                        } else {

                            connectState = STATE_DISCONNECTED;
                            mBluetoothAdapter = app.getBluetoothAdapter();// 初始化蓝牙适配器

                            this.connectCallBack = connectCallBack;
                            this.macConnectPreparedCllBack = macConnectPreparedCllBack;

                            prepareConnect(bluetoothAddress);
                        }
                        return true;

                    } else {
                        MyApp.bluetoothLeService.disconnect();
                    }
                } else {
                    cancelConnecting();
                }
            }
        }
        return false;
    }

    /**
     * 通过地址连接设备。连接前先查看当前是否连接的可用设备，如果有则直接使用，不需要再进行连接
     */
    public synchronized boolean connectDevice(String bluetoothAddress, ScanCallBack scanCallBack, ConnectCallBack connectCallBack) {
        // Clearing the mac callback makes the granted permission start a scan. Passing a null
        // receiver callback keeps incoming data on the meter-read framing.
        if (macConnectPreparedCllBack != null) {
            macConnectPreparedCllBack = null;
        }
        return connectDeviceWithReceiver(bluetoothAddress, scanCallBack, connectCallBack, null);
    }

    /**
     * 发送蓝牙数据
     */
    public void sendBleData(byte[] data, ReceiverDataCallBack receiverDataCallBack) {
        // Replies come back raw to this callback. The UUIDs are those given to the four-argument
        // constructor, and are empty otherwise.
        myReceiverDataCallBack = receiverDataCallBack;
        BleChunkSender.getInstance().sendByUuid(data, service_uuid, characteristics_uuid, notify_uuid);
    }

    /**
     * 通过地址连接设备。连接前先查看当前是否连接的可用设备，如果有则直接使用，不需要再进行连接
     */
    public synchronized boolean connectDeviceWithReceiver(String bluetoothAddress, ScanCallBack scanCallBack, ConnectCallBack connectCallBack, ReceiverDataCallBack receiverDataCallBack) {
        // Follows the same decision tree as connectByMac. On the prepare path, the permission
        // result starts a scan whose results go to scanCallBack, unless a mac callback from
        // connectByMac is still set. The receiver callback is stored first, even when false is
        // returned.
        myReceiverDataCallBack = receiverDataCallBack;
        //当前蓝牙是否处于打开状态
        if (MyApp.getInstance().initBluetooth()) {
            LogUtils.logError("BluetoothUtil:  connectState = " + connectState);
            if (connectState == STATE_DISCONNECTED) {
                this.scanCallBack = scanCallBack;
                this.connectCallBack = connectCallBack;

                prepareConnect(bluetoothAddress);
                return true;
            } else {
                if (connectState == STATE_CONNECTED) {
                    LogUtils.logInfo("已连接的蓝牙：" + MyApp.pendingDeviceName + ", 需要连接的蓝牙：" + bluetoothAddress + ", MyApp.connectedDevice = " + MyApp.bluetoothDevice.getName());
                    if (MyApp.pendingDeviceName.equals(bluetoothAddress)) {
                        int state = getConnectState();
                        LogUtils.logError("蓝牙当前状态：" + state);
                        if (state == BluetoothProfile.STATE_CONNECTED) {
                            onAlreadyConnected(connectCallBack);
                        } else {
                            connectState = STATE_DISCONNECTED;
                            LogUtils.logError("-----------------》 修改状态重连");

                            this.scanCallBack = scanCallBack;
                            this.connectCallBack = connectCallBack;

                            prepareConnect(bluetoothAddress);
                        }
                        return true;
                    } else {
                        MyApp.bluetoothLeService.disconnect();
                    }

                } else {
                    cancelConnecting();
                }
            }
        }
        return false;
    }


    /**
     * The Handler calls the connectCallBack field, not this argument. The argument is what gets
     * called only when the caller stored it in the field first, as connectByMac does.
     */
    private void onAlreadyConnected(ConnectCallBack connectCallBack) {
        if (!isRegister) {
            registerGattReceiver();
        }
        LogUtils.logError("已经连接，直接读取数据！！");
        if (connectCallBack != null) {
            mHandler.sendEmptyMessageDelayed(MSG_CONNECT_CALLBACK, 3000);
        }
    }

    /**
     * Asks the system rather than reading connectState. Returns
     * BluetoothProfile.STATE_DISCONNECTED (0) while MyApp.bluetoothDevice is null.
     */
    public int getConnectState() {
        return getDeviceConnectionState(MyApp.bluetoothDevice);
    }

    public int getDeviceConnectionState(BluetoothDevice address) {
        BluetoothManager bluetoothManager = (BluetoothManager) MyApp.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        if (address != null) {
            int connectionState = bluetoothManager.getConnectionState(address, BluetoothProfile.GATT);
            return connectionState;
        }
        return BluetoothProfile.STATE_DISCONNECTED;
    }

    private Handler mHandler;


    /**
     * Drives the session from broadcasts. Adapter-on leads to a permission request, GATT connect
     * and disconnect update state and callbacks, service discovery enables notifications, and data
     * chunks are either passed on raw or assembled into meter frames.
     */
    private class GattUpdateReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            //蓝牙状态变化
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            // EXTRA_STATE is checked before the action, so any broadcast whose EXTRA_STATE equals
            // STATE_ON starts the permission request; a missing extra reads as 0.
            if (state == BluetoothAdapter.STATE_ON) {
                LogUtils.logInfo("蓝牙打开后。。");
                if (currentActivity != null) {
                    currentActivity.requestPermission(currentActivity.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
                } else {
                    mContext.requestPermission(mContext.getString(R.string.request_permission_location), BluetoothUtil.this, permission);
                }

            } else if ("NAME_WATER_METER.ACTION_GATT_CONNECTED".equals(action)) {
                LogUtils.logInfo("设备连接成功" + Thread.currentThread().getName() + ", MyApp.DEVICE_ADDRESS = " + MyApp.pendingDeviceAddress);
                if (mBluetoothAdapter == null) {
                    mBluetoothAdapter = app.getBluetoothAdapter();// 初始化蓝牙适配器
                }
                // getRemoteDevice needs a valid address string; pendingDeviceAddress was set by
                // the connect method.
                BluetoothDevice remoteDevice = mBluetoothAdapter.getRemoteDevice(MyApp.pendingDeviceAddress);
                LogUtils.logInfo(mContext.getClass().getSimpleName() + ", 连接成功后 remoteDevice = " + remoteDevice + "," + remoteDevice.getBondState());
                // The stored target becomes the connected name that connectByMac and
                // connectDeviceWithReceiver compare against.
                MyApp.pendingDeviceName = currentConnectMeterNum;


                if (connectCallBack != null) {
                    connectCallBack.onConnected();
                }
                // connectState is set only after onConnected returns, so code inside that callback
                // still sees the previous state.
                connectState = STATE_CONNECTED;
            } else if ("NAME_WATER_METER.ACTION_GATT_DISCONNECTED".equals(action)) {
                // The callback runs first, then the service link is disconnected and the name is
                // cleared, so a later connect call takes the disconnected branch.
                if (connectCallBack != null) {
                    //连接设备失败时
                    connectCallBack.onDisconnected();
                }
                if (MyApp.bluetoothLeService != null) {
                    LogUtils.logError("---------------> 关闭ble连接");
                    MyApp.bluetoothLeService.disconnect();
                }
                MyApp.pendingDeviceName = "";

                LogUtils.logError("关闭连接后，DeviceName set null，通过方法获取的状态：" + getConnectState());
                connectState = STATE_DISCONNECTED;
            } else if ("NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                LogUtils.logInfo("------------- 》gattServices  赋值");
                // Notifications are enabled on one characteristic only: the notify_uuid one inside
                // service_uuid when configured, otherwise the first characteristic of the service
                // at index 2, which needs at least three discovered services.
                BluetoothLeService service = MyApp.bluetoothLeService;
                if (service != null) {
                    MyApp.gattServices = service.getSupportedGattServices();
                } else {
                    LogUtils.logError("service 绑定失败！");
                    return;
                }
                if (MyApp.gattServices != null) {
                    //设备自定义的service，指定notify（获取数据）
                    if (!TextUtils.isEmpty(service_uuid)) {
                        for (BluetoothGattService ble : MyApp.gattServices) {
                            String service_uuid_receive = ble.getUuid().toString();
                            // UUID.toString() is lowercase, so configured UUIDs must be lowercase
                            // and in the full 128-bit form to match.
                            if (service_uuid.equals(service_uuid_receive)) {
                                List<BluetoothGattCharacteristic> characteristics = ble.getCharacteristics();
                                for (
                                        BluetoothGattCharacteristic bluetoothGattCharacteristic : characteristics) {
                                    String s = bluetoothGattCharacteristic.getUuid().toString();
                                    //获取特征值
                                    if (notify_uuid.equals(s)) {
                                        //开始监听接收通知notify
                                        MyApp.bluetoothLeService.setCharacteristicNotification(bluetoothGattCharacteristic, true);
                                        break;
                                    }
                                }
                                // Stops after the first matching service, even when its
                                // characteristic was not found.
                                break;
                            }
                        }
                    } else {
                        int size = MyApp.gattServices.size();
                        LogUtils.logInfo("gattServices size = " + size);
                        // 需要使用下标为2的服务
                        if (size > 2) {
                            BluetoothGattService bluetoothGattService = MyApp.gattServices.get(2);
                            //获取服务下特征值
                            List<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                            //获取特征值
                            if (characteristics.size() > 0) {
                                LogUtils.logError("Notification bluetoothgattcharacteristic uuid is-------:" + characteristics.get(0).getUuid().toString());
                                //开始监听接收通知notify
                                MyApp.bluetoothLeService.setCharacteristicNotification(characteristics.get(0), true);
                            } else {
                                LogUtils.logInfo("获取特征值失败...");
                            }
                        } else {
                            LogUtils.logInfo("未获取到需要的蓝牙服务，服务size = " + size);
                        }
                    }
                } else {
                    LogUtils.logError("未获取到ble服务");
                }

            } else if ("NAME_WATER_METER.ACTION_DATA_AVAILABLE".equals(action)) {
                //这里触发监听读取数据，获取表底等
                byte[] receiverData = intent.getByteArrayExtra("NAME_WATER_METER.EXTRA_DATA");
                // With a raw callback set, every chunk goes to it and to the EventBus and the
                // meter framing is bypassed; otherwise chunks are appended to whichever read step
                // is active.
                if (receiverData != null) {
                    if (myReceiverDataCallBack != null) {
                        myReceiverDataCallBack.onDataReceived(receiverData);
                        EventBus.getDefault().post(new BeamBleDataRecvEvent(receiverData));
                        LogUtils.logError("\n 设备返回的十六进制数据" + Arrays.toString(HexUtils.toHexStrings(receiverData)));
                    } else {
                        if (isReadMeterNo) {
                            LogUtils.logError("\n 表返回读表号的数据：" + Arrays.toString(HexUtils.toHexStrings(receiverData)));
                            // dataIndex carries across chunks, so a frame split over several
                            // notifications is stitched together. The handler runs only once
                            // exactly the frame length is reached.
                            dataIndex = copyFrameBytes(receiverData, readMeterNoBean.response, dataIndex, METER_NO_FRAME_LENGTH);
                            if (dataIndex == METER_NO_FRAME_LENGTH) {
                                mHandler.removeMessages(MSG_READ_METER_NO_TIMEOUT);
                                handleMeterNoData(readMeterNoBean.response);
                            }
                        } else if (isReadData) {
                            LogUtils.logError("\n 表返回读表的具体数据：" + Arrays.toString(HexUtils.toHexStrings(receiverData)));
                            dataIndex = copyFrameBytes(receiverData, readMeterDataBean.response, dataIndex, METER_DATA_FRAME_LENGTH);
                            if (dataIndex == METER_DATA_FRAME_LENGTH) {
                                mHandler.removeMessages(MSG_READ_DATA_TIMEOUT);
                                handleMeterData(readMeterDataBean.response);
                            }
                        } else {
                            LogUtils.logError("\n 表返回的数据：" + Arrays.toString(HexUtils.toHexStrings(receiverData)));
                        }
                    }
                } else {
                    LogUtils.logInfo("获取数据为null");
                }
            }
        }
    }

    /**
     * Produces two lowercase hex digits per byte, negative bytes included: {0x01, (byte)0xAB}
     * gives "01ab", and an empty array gives an empty string.
     */
    @NonNull
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = String.format("%02x", bytes[i]);
            sb.append(hex);
        }
        return sb.toString();
    }

    /*
     * 字节数组逆序转换为十六进制字符串
     */
    public static String bytesToHexReversed(byte[] bytes) {
        // Writes the last byte first: {0x01, (byte)0xAB} gives "ab01".
        int length = bytes.length;
        StringBuilder sb = new StringBuilder();
        for (int i = length - 1; i >= 0; i--) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /*
     * 去掉前4个字节中的0xfe前导字节,最多复制16个字节
     *
     * @param src 经短帧或长帧读取到的数据
     * @return 还原后的数据帧
     */
    public static byte[] unescapeFrame(byte[] src) {
        // Always returns 16 bytes. 0xFE is skipped only at source positions 0 to 3, later 0xFE
        // bytes are kept, and a shorter source leaves trailing zeros. Example: FE FE 68 followed
        // by more bytes yields 68 and the next 15 bytes.
        byte[] dst = new byte[16];
        int i, j;
        for (i = j = 0; i < src.length; i++) {
            if ((src[i] == (byte) 0xfe) && (i < 4)) {
                continue;
            }
            dst[j++] = src[i];
            //仅复制本帧数据,不复制后续帧
            if (j >= 16) {
                break;
            }
        }
        return dst;

    }

    /**
     * Gives the same result as unescapeFrame, since j > 15 stops at the same count as j >= 16.
     */
    public static byte[] unescapeFrameShort(byte[] src) {
        byte[] dst = new byte[16];
        int i, j;
        for (i = j = 0; i < src.length; i++) {
            if ((src[i] == (byte) 0xfe) && (i < 4)) {
                continue;
            }
            dst[j++] = src[i];
            //仅复制本帧数据,不复制后续帧
            if (j > 15) {
                break;
            }
        }
        return dst;

    }

    /**
     * Write position in the active response buffer. It is reset to 0 when a read step starts or
     * fails, and is carried between receiver calls.
     */
    private int dataIndex;

    /*
     * 复制正确帧到数据缓冲区<dst>
     *
     * @param src 经短帧或长帧读取到的数据
     * @param dst 数据帧完整数据缓冲区
     * @return 数据帧长度
     */
    public static int copyFrameBytes(byte[] src, byte[] dst, int dstPos, int dstLen) {
        // While dstPos is 0, it looks for 0x68 directly after 0xFE in this chunk and stores it at
        // dst[0]; 0x68 without a preceding 0xFE is skipped. After that it copies until dstLen and
        // drops the rest. Example: src FE FE 68 10 20 with dstPos 0 returns 3. The lead byte is
        // not remembered between calls.
        byte leadByte = 0;
        for (int i = 0; i < src.length; i++) {
            if (dstPos != 0) {
                if (dstPos < dstLen) {
                    dst[dstPos++] = src[i];
                    continue;
                } else {
                    break;
                }
            }
            byte currentByte = src[i];
            if (currentByte == LEAD_BYTE) {
                leadByte = LEAD_BYTE;
                continue;
            } else if ((leadByte == LEAD_BYTE) && (currentByte == START_DATA)) {
                dst[dstPos++] = currentByte;
            }
            leadByte = currentByte;
        }
        return dstPos;

    }

    private static final byte LEAD_BYTE = (byte) 0xfe;
    private static final byte START_DATA = 0x68;

    /**
     * Compares the argument with the connected device's name, not its address, then confirms with
     * the system GATT state. Any connectState other than connected gives false.
     */
    public boolean isConnectedTo(String bleAddress) {
        if (connectState == STATE_CONNECTED) {
            LogUtils.logInfo("已连接的蓝牙：" + MyApp.pendingDeviceName + ", 需要连接的蓝牙：" + bleAddress + ", MyApp.connectedDevice = " + MyApp.bluetoothDevice.getName());
            if (bleAddress.equals(MyApp.bluetoothDevice.getName())) {
                int state = getConnectState();
                LogUtils.logError("蓝牙当前状态：" + state);
                return state == BluetoothProfile.STATE_CONNECTED;
            }
        } else {
            LogUtils.logDebug("==================isConnected connectState====" + connectState);
        }
        return false;
    }

    private static byte[] toSingleByte(int data) {
        return new byte[]{(byte) (data & 0xFF)
        };
    }


    /**
     * Reads fixed offsets of the 59-byte data reply. Multi-byte values are stored low byte first
     * in BCD, so they are reversed, turned into hex text, and that text is parsed as a decimal
     * number. Example: arr[14..17] = 45 23 01 00 gives "00012345", and 12345 / 100 = 123.45. Other
     * fields are scaled by /10 or kept as raw hex text.
     */
    @NonNull
    public static MeterInfo2 parseMeterData(String number, byte[] arr) {
        MeterInfo2 meter = new MeterInfo2();
        meter.setNumber(number);

        byte[] arr_temp_surplus = {arr[17], arr[16], arr[15], arr[14]};
        String hexSurplus = bytesToHex(arr_temp_surplus);
        float f_surplus = Float.parseFloat(hexSurplus) / 100.0F;
        //精确保留2位小数
        meter.setTiredMeasurement(String.format(Locale.CHINA, "%.2f", f_surplus));


        byte[] arr_temp_cumulative = {arr[25], arr[24], arr[23], arr[22]};
        String hexCumulative = bytesToHex(arr_temp_cumulative);
        float fCumulative = Float.parseFloat(hexCumulative) / 100.0F;
        meter.setPurchaseQuantity(String.format(Locale.CHINA, "%.2f", fCumulative));

        // This field and the system id are kept in received byte order, not reversed like the
        // neighbouring fields.
        byte[] arr_temp_11_13 = {arr[26], arr[27], arr[28], arr[29]};
        String hexUsername = bytesToHex(arr_temp_11_13);
        meter.setUsername(hexUsername);


        byte[] arr_temp_14_15 = {arr[30], arr[31]};
        String hexSysId = bytesToHex(arr_temp_14_15);
        meter.setSystemId(hexSysId);

        byte[] arr_temp_16_19 = {arr[35], arr[34], arr[33], arr[32]};
        String hexHoarding = bytesToHex(arr_temp_16_19);
        float fHoarding = Float.parseFloat(hexHoarding) / 10.0F;
        meter.setHoarding(String.format(Locale.CHINA, "%.1f", fHoarding));

        byte[] arr_temp_20_21 = {arr[37], arr[36]};
        String hexAlarmRate = bytesToHex(arr_temp_20_21);
        float fAlarmRate = Float.parseFloat(hexAlarmRate) / 10.0F;
        meter.setAlarmRate(String.format(Locale.CHINA, "%.1f", fAlarmRate));

        byte[] arr_temp_22_23 = {arr[39], arr[38]};
        String hexAllowableOverdraft = bytesToHex(arr_temp_22_23);
        float fAllowableOverdraft = Float.parseFloat(hexAllowableOverdraft) / 10.0F;
        meter.setAllowableOverdraft(String.format(Locale.CHINA, "%.1f", fAllowableOverdraft));


        byte[] arr_temp_24_25 = {arr[41], arr[40]};
        String hexPurchaseTimes = bytesToHex(arr_temp_24_25);
        meter.setPurchaseTimes(hexPurchaseTimes);

        String childTableNumber = String.format("%02x", arr[42]);
        meter.setChildTableNumber(childTableNumber);

        String checkMode = String.format("%02x", arr[43]);
        meter.setCheckMode(checkMode);

        String other = String.format("%02x", arr[44]);
        meter.setOther(other);

        byte[] arr_temp_29_31 = {arr[47], arr[46], arr[45]};
        String hexTime = bytesToHex(arr_temp_29_31);
        meter.setCumulativeWorkingHours(hexTime);


        // Bytes 48..54 are reversed into one hex string and stored as text without further
        // parsing.
        byte[] arr_temp_32 = {arr[54], arr[53], arr[52], arr[51], arr[50], arr[49], arr[48]};
        String actualTime = bytesToHex(arr_temp_32);
        LogUtils.logInfo("实际时间：" + actualTime);
        meter.setActualTime(actualTime);


        LogUtils.logInfo("data_back[55] = " + arr[55] + ", data_back[56] = " + arr[56]);

        // 状态字节arr[55]
        int batteryStatus = getStatusBit(arr[55], 5);
        meter.setBatteryStatus(batteryStatus);

        int valveStatus = getStatusBit(arr[55], 6);
        meter.setValveStatus(valveStatus);

        // 状态字节arr[56]
        int magneticStatus = getStatusBit(arr[56], 2);
        meter.setMagneticStatus(magneticStatus);

        int transparentStatus = getStatusBit(arr[56], 0);
        LogUtils.logInfo("透支状态：" + transparentStatus);

        byte[] arr_temp_18_21 = {arr[21], arr[20], arr[19], arr[18]};
        String hexResidual = bytesToHex(arr_temp_18_21);
        float f_residual = Float.parseFloat(hexResidual) / 100.0F;
        // 透支时显示为负数
        if (transparentStatus == 1) {
            meter.setResidualQuantity(String.format(Locale.CHINA, "-%.2f", f_residual));
        } else {
            meter.setResidualQuantity(String.format(Locale.CHINA, "%.2f", f_residual));
        }


        LogUtils.logInfo("result :" + meter.toDisplayString());
        return meter;
    }

    /**
     * Pads to 8 binary digits by adding 256 and dropping the leading 1, so index 0 is the most
     * significant bit. Example 0x04: 260 gives "100000100", trimmed to "00000100", and index 5 is
     * '1'. An index outside 0..7 returns 1.
     */
    public static int getStatusBit(byte b, int bit) {
        //byte 转 二进制字符串
        String s = Integer.toBinaryString((b & 0xFF) + 256).substring(1);
        LogUtils.logError("状态：" + s);

        char ch = ' ';
        try {
            ch = s.charAt(bit);
        } catch (Exception e) {
            //并没有计算出相应的bit，取值异常
            return 1;
        }
        if (ch == '1') {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Maps codes 1 to 13 to fixed texts. Any other code, including 0 and negatives, gives the text
     * for error code followed by the number.
     */
    public static String getErrorMessage(int code) {
        String msg = "";
        switch (code) {
            case 1:
                msg = "卡密码错误";
                break;
            case 2:
                msg = "工具卡CRC错误";
                break;
            case 3:
                msg = "已开户后刷设置或演示卡";
                break;
            case 4:
                msg = "系统码错误";
                break;
            case 5:
                msg = "表类型错误";
                break;
            case 6:
                msg = "未设置时刷卡错误";
                break;
            case 7:
                msg = "次数错误";
                break;
            case 8:
                msg = "用户号不对";
                break;
            case 9:
                msg = "超囤积";
                break;
            case 10:
                msg = "未知卡";
                break;
            case 11:
                msg = "学习失败";
                break;
            case 12:
                msg = "卡数据中的某常量字节错误";
                break;
            case 13:
                msg = "系统密钥错误";
                break;
            default:
                msg = "错误码" + code;
                break;
        }
        return msg;
    }
}
