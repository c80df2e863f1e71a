/*
 * Holds one BLE GATT link to a meter for bound clients and reports its progress as app-wide
 * broadcasts. Clients bind, get the service through LocalBinder, call initialize to fetch the
 * adapter, then connect with a MAC address; the callback broadcasts the connection, starts service
 * discovery and broadcasts again once services are found. Clients then enable notifications or
 * read and write characteristics: each notified value is broadcast as raw bytes under
 * ACTION_DATA_AVAILABLE, while read results go out on EventBus. Link state is mirrored into shared
 * statics on MyApp and BluetoothUtil, which connect, the callback and the disconnect paths keep in
 * step.
 */
package com.melteren.watermeter.device.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.ble.BleConstants;
import com.melteren.watermeter.event.BeamReadBatteryEvent;
import com.melteren.watermeter.family.device.activity.product.remote_control.HexUtils;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 负责蓝牙连接操作
 */
@SuppressLint("NewApi")
public class BluetoothLeService extends Service {

    private final static String TAG = "BluetoothLeService";

    private static final int STATE_DISCONNECTED = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Counts failed connection callbacks; it is only incremented and reset to 0 in the callback's
     * failure branch.
     */
    private int reconnectCount;
    private String deviceName;
    /**
     * Set by connect before the device lookup, so it holds the last requested address even when
     * that lookup fails.
     */
    private String deviceAddress;

    public static final String ACTION_GATT_CONNECTED = "NAME_WATER_METER.ACTION_GATT_CONNECTED";
    public static final String ACTION_GATT_DISCONNECTED = "NAME_WATER_METER.ACTION_GATT_DISCONNECTED";
    public static final String ACTION_GATT_SERVICES_DISCOVERED = "NAME_WATER_METER.ACTION_GATT_SERVICES_DISCOVERED";
    public static final String ACTION_DATA_AVAILABLE = "NAME_WATER_METER.ACTION_DATA_AVAILABLE";
    public static final String EXTRA_DATA = "NAME_WATER_METER.EXTRA_DATA";

    public final static UUID GATT_UUID = UUID.fromString(BleConstants.GATT_UUID);

    private BluetoothDevice bluetoothDevice;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * The live GATT handle; connect closes and replaces it, while the disconnect paths leave the
     * field set, so getSupportedGattServices and the read and write methods still see it.
     */
    private BluetoothGatt bluetoothGatt;
    private String bluetoothDeviceAddress;

    private Boolean autoConnect = false;
    private long reconnectDelay = 3 * 1000;

    private boolean pendingConnect = false;

    // Gatt 回调
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            // Only a successful status is treated as a real state change; any other status takes
            // the failure branch below whatever newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    LogUtils.logInfo("gatt = " + gatt + ", mBluetoothGatt = " + bluetoothGatt);

                    // BluetoothUtil.connectState uses 2 for connected and 0 for disconnected
                    // throughout this class.
                    BluetoothUtil.connectState = 2;

                    broadcastUpdate(ACTION_GATT_CONNECTED);

                    MyApp.bluetoothDevice = bluetoothDevice;

                    // Discovery runs 600 ms later through MyApp.postDelayed rather than inline in
                    // the callback; its result arrives in onServicesDiscovered, which sends
                    // ACTION_GATT_SERVICES_DISCOVERED.
                    MyApp.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gatt.discoverServices();//扫描服务
                        }
                    }, 600);

                    LogUtils.logError(TAG + "：Connected to GATT server，" + " status = " + status + ", newState = " + newState);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    LogUtils.logInfo(TAG + "：设备连接 关闭/失败, status = " + status +", newState = " + newState);

                    broadcastUpdate(ACTION_GATT_DISCONNECTED);

                    LogUtils.logInfo("disConnect mBluetoothGatt = " + bluetoothGatt);
                    // The disconnect reached here is final: the handle is closed and the shared
                    // device and state are cleared, so a new link needs a fresh connect call.
                    if (bluetoothGatt != null) {
                        bluetoothGatt.close();
                    }
                    MyApp.bluetoothDevice = null;
                    BluetoothUtil.connectState = 0;
                }
            } else {
                // A non-success status, such as a dropped link or a failed first connection, ends
                // up here.
                LogUtils.logError("status = " + status +", newState = " + newState);

                if (++reconnectCount < 1) {
                    disconnectGatt();
                    connect(deviceAddress);
                } else {
                    // The counter resets to 0 so the next failure starts counting afresh; the
                    // handle is closed and listeners get the same disconnected broadcast as a
                    // normal disconnect.
                    reconnectCount = 0;
                    if (bluetoothGatt != null) {
                        bluetoothGatt.close();
                    }
                    broadcastUpdate(ACTION_GATT_DISCONNECTED);
                    MyApp.bluetoothDevice = null;
                    BluetoothUtil.connectState = 0;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            LogUtils.logInfo("---> onServicesDiscovered  services size = " + gatt.getServices().size());
            // On failure nothing is broadcast, so clients waiting for the discovered action wait
            // on without being told.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                LogUtils.logInfo(TAG + "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            LogUtils.logErrorWithTag("BleDisconnect", "=============onCharacteristicRead");

            // Read results go out as a BeamReadBatteryEvent on EventBus, not as a broadcast;
            // failed reads post nothing.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logDebug("手动读取到的数据===" + Arrays.toString(HexUtils.bytesToHexArray(characteristic.getValue())));
                EventBus.getDefault().post(new BeamReadBatteryEvent(characteristic.getValue()));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            LogUtils.logErrorWithTag("BleDisconnect", "=============onCharacteristicChanged");

            // Notifications and indications reach GattUpdateReceiver this way, carrying the
            // characteristic's raw value bytes.
            broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            // Only logs the outcome; a failed write to the notification descriptor is not reported
            // to clients.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtils.logError("写入描述符");
            } else {
                LogUtils.logError("onDescriptorWrite, status = " + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }
    };

    /**
     * Calls BluetoothGatt's hidden refresh method by reflection to drop the cached service table;
     * any failure, including a null handle, lands in the catch and is only logged.
     */
    private void refreshDeviceCache() {
        try {
            BluetoothGatt gatt = bluetoothGatt;
            Method refresh = gatt.getClass().getDeclaredMethod("refresh");
            refresh.invoke(gatt);
        } catch (Exception e) {
            LogUtils.logInfo("反射调用刷新方法出错");
            e.printStackTrace();
        }
    }


    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.logInfo("service onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogUtils.logInfo("onUnbind 关闭ble连接");
        // Refresh runs before the disconnect, while the handle is still set; the disconnect
        // callback then closes it.
        refreshDeviceCache();
        disconnectGatt();
        return super.onUnbind(intent);
    }

    private void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    private final IBinder binder = new LocalBinder();

    /**
     * Returns null with no handle or if the call throws; before discovery finishes the list is
     * empty rather than null.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if (bluetoothGatt == null) return null;
        try {
            return bluetoothGatt.getServices();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Must succeed before connect, disconnect, readCharacteristic or setCharacteristicNotification
     * do anything, since each returns early with a null adapter.
     */
    public boolean initialize() {
        bluetoothAdapter = MyApp.getInstance().getBluetoothAdapter();
        if (bluetoothAdapter == null) {
            LogUtils.logError(TAG + "Unable to obtain a BluetoothAdapter.");
            return false;
        }
        return true;
    }

    public void disconnect() {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtils.logInfoWithTag("BluetoothLeService", "BluetoothAdapter not initialized");
            // With no handle no callback will arrive, so the shared state is set to disconnected
            // here directly; otherwise the STATE_DISCONNECTED callback clears it.
            BluetoothUtil.connectState = 0;
            return;
        }
        bluetoothGatt.disconnect();
    }

    /**
     * Sends the characteristic's bytes under EXTRA_DATA, the byte-array extra GattUpdateReceiver
     * reads.
     */
    private void broadcastUpdate(String action, final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, characteristic.getValue());
        sendBroadcast(intent);
    }

    /**
     * With no handle the write is silently skipped, and the boolean result of writeCharacteristic
     * is ignored.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic mGattCharacteristic) {
        if (bluetoothGatt != null) {
            bluetoothGatt.writeCharacteristic(mGattCharacteristic);
        }
    }

    private void broadcastDescriptorUpdate(final String action,
                                           final BluetoothGattDescriptor descriptor) {
        final Intent intent = new Intent(action);
        byte[] daras = descriptor.getValue();
        try {
            // Unlike the characteristic broadcast, the payload here is a UTF-8 String, so a
            // receiver calling getByteArrayExtra would get null.
            intent.putExtra(EXTRA_DATA, new String(daras, "UTF-8"));
            sendBroadcast(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true once an attempt has started, not once connected; the outcome comes later
     * through the callback broadcasts. For example, connect("") returns false at the first check.
     */
    public boolean connect(String address) {
        if (bluetoothAdapter == null || TextUtils.isEmpty(address)) {
            LogUtils.logInfoWithTag("BluetoothLeService", "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }

        // 连接之前,释放该蓝牙的所有连接
        try {
            // A failure while closing the old handle aborts the whole connect, clearing both this
            // field and MyApp.bluetoothGatt.
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
                bluetoothGatt = null;
            }
        } catch (Exception e) {
            LogUtils.logError("xxxxxxxxxxxxxxxxxxxxxxxxxxxx");
            bluetoothGatt = null;
            MyApp.bluetoothGatt = null;
            e.printStackTrace();
            return false;
        }

        deviceAddress = address;

        try {
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            // an invalid address must not fall back to the previously connected device
            bluetoothDevice = null;
            e.printStackTrace();
        }
        if (bluetoothDevice == null) {
            LogUtils.logErrorWithTag("BluetoothLeService", "Device not found.  Unable to scan.");
            return false;
        }
        // A handle kept in MyApp by an earlier connection is also disconnected and closed, so only
        // one app-wide link stays open.
        if (MyApp.bluetoothGatt != null) {
            try {
                MyApp.bluetoothGatt.disconnect();
                MyApp.bluetoothGatt.close();
                MyApp.bluetoothGatt = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // We want to directly connect to the device, so we are setting the autoConnect parameter to false.
        bluetoothGatt = bluetoothDevice.connectGatt(this, false, gattCallback);
        LogUtils.logInfoWithTag("BluetoothLeService", "开始连接: " + address);

        // Only a non-null handle is published to MyApp.bluetoothGatt, so others see just a started
        // connection.
        if (bluetoothGatt == null) {
            LogUtils.logErrorWithTag("BluetoothLeService", "mBluetoothGatt is null, 连接 Mac = " + address + "设备失败！！！");
            return false;
        } else {
            MyApp.bluetoothGatt = bluetoothGatt;
        }

        // Recorded only after a handle was obtained, unlike deviceAddress.
        bluetoothDeviceAddress = address;
        return true;
    }

    /**
     * Only asks the peer to disconnect without closing; closing happens in the callback.
     * MyApp.bluetoothGatt is cleared in finally even if disconnect throws.
     */
    public void disconnectGatt() {
        if (bluetoothGatt == null) return;
        try {
            bluetoothGatt.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            MyApp.bluetoothGatt = null;
        }
    }

    /**
     * The value arrives asynchronously in onCharacteristicRead and is posted on EventBus.
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtils.logInfo("BluetoothLeService" + "BluetoothAdapter not initialized");
            return;
        }
        bluetoothGatt.readCharacteristic(characteristic);
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothAdapter == null || bluetoothGatt == null) {
            LogUtils.logInfo("BluetoothLeService" + "BluetoothAdapter not initialized");
            return;
        }
        // Enabling locally only routes incoming values to onCharacteristicChanged; the peer starts
        // sending once the descriptor below is written.
        bluetoothGatt.setCharacteristicNotification(characteristic, enabled);

        LogUtils.logErrorWithTag("BleDisconnect", "setCharacteristicNotification uuid==========" + characteristic.getUuid() + ",enabled====" + enabled);


        // Only the standard Client Characteristic Configuration descriptor is written; a
        // characteristic without it gets just the local setting.
        for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
            if (!UUID.fromString("00002902-0000-1000-8000-00805f9b34fb").equals(descriptor.getUuid())) {
                continue;
            }
            // ENABLE_INDICATION_VALUE对应BluetoothGattCharacteristic.PROPERTY_INDICATE；
            // ENABLE_NOTIFICATION_VALUE对应BluetoothGattCharacteristic.PROPERTY_NOTIFY。
            descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);// 启动/关闭通知
            // Each write completes asynchronously in onDescriptorWrite, where only the status is
            // logged.
            bluetoothGatt.writeDescriptor(descriptor);// 更新
        }
    }
}
