/*
 * Base activity for screens that control one Bluetooth lock. It reads the lock's MAC address and
 * an optional device object from the launching intent, initializes the BLE SDK and starts a scan
 * for that lock. Its inner callback is registered in onResume and removed in onPause. It stores
 * the device whose id matches the MAC, clears the scanning flag when a scan ends, and shows toasts
 * for password and reset results. Subclasses call initBluetooth first, then checkDeviceReady
 * before operations such as addPasswordKey, which dereferences lockDevice.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.text.TextUtils;

import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.Date;

import vendor.bluelock.sdk.callback.LockCallbackAdapter;
import vendor.bluelock.sdk.manager.BleSdk;

public class BluetoothLockBaseActivity extends BaseActivity {

    /**
     * 默认的密钥后缀
     */
    public static final String DEFAULT_KEY_SUFFIX = "88768327";

    /**
     * Lock to operate on, either taken from the intent or set by onDeviceFound when a scan reports
     * the matching id; null until one of these happens.
     */
    protected LEDevice lockDevice;
    protected BleSdk bleManager;

    protected String macAddress;
    /**
     * True from each startScan call until onScanEnd or onPause, so that checkDeviceReady does not
     * start an overlapping scan.
     */
    protected boolean scanning;
    /**
     * Created in initBluetooth, but only onResume registers it, and only when bleManager is
     * already set, so initBluetooth must run before the first onResume for scan results to arrive.
     */
    protected LockCallback callback;
    protected String phoneNumber;
    protected static final int SCAN_TIMEOUT = 10 * 1000;

    /**
     * 密钥的后缀，用户手机号的后8位
     */
    protected String keySuffix;

    protected void initBluetooth() {


        //设备对象
        lockDevice = getIntent().getParcelableExtra("object2");
        macAddress = getIntent().getStringExtra("mac_address");
        bleManager = BleSdk.getInstance(this);

        String phoneNumber = MyApp.getInstance().getUserInfo().getPhoneNumber();

        if(!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 8) {
            // Keeps the last eight characters, e.g. "13900001111" gives "00001111"; null, empty or
            // shorter numbers use DEFAULT_KEY_SUFFIX.
            keySuffix = phoneNumber.substring(phoneNumber.length()-8);
        } else {
            keySuffix = DEFAULT_KEY_SUFFIX;
        }

        // The SDK is initialized before configure and startScan; a status of -5 opens the system
        // request to enable Bluetooth, and -4 finishes the activity.
        int status = bleManager.init(this);
        bleManager.configure(2, null, false);
        if(-5 == status){
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
        if(-4 == status){
            finish();
        }

        callback = new BluetoothLockBaseActivity.LockCallback();
        //开始扫描
        scanning = true;
        bleManager.startScan(SCAN_TIMEOUT);
    }

    /**
     * 检查蓝牙设备是否准备好了
     */
    public boolean checkDeviceReady() {
        // Returns true only when a device object is held; otherwise it starts a scan unless one is
        // running, shows a toast, and the caller must retry later.
        if(lockDevice != null) {
            return true;
        } else {
            if(!scanning) {
                scanning = true;
                bleManager.startScan(SCAN_TIMEOUT);
            }
            ToastUtils.showToast(getString(R.string.deviceBeingScanned));
            return false;
        }
    }

    @Override
    protected void onPause() {
        if(bleManager != null) {
            bleManager.unregisterCallback(callback);
        }
        // A scan end is not heard while paused, so checkDeviceReady may start a scan again.
        scanning = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(bleManager != null) {
            bleManager.registerCallback(callback);
        }
    }

    /**
     * 添加密码
     * @param endDate 密码过期时间
     */
    public void addPasswordKey(int passwordType, String password, Date endDate) {
        // The password is valid from the current time until endDate and is sent together with
        // keySuffix; the result comes back asynchronously in onAddPasswordResult.
        bleManager.addPassword(lockDevice, lockDevice.getDeviceId(), EncryptUtil.encode("12345678"), passwordType,
                keySuffix, password, new Date(), endDate);
    }

    class LockCallback extends LockCallbackAdapter {

        /**
         * 增加密码/卡的回调
         *
         * @param error 错误码， 0：成功。
         */
        @Override
        public void onAddPasswordResult(int error) {
            // The progress dialog is hidden on both success and failure, and error 0 alone counts
            // as success.
            hideProgressDialog();
            if(error == 0) {
                ToastUtils.showToast(getString(R.string.set_key_pass_successfully));
            } else {
                ToastUtils.showToast(getString(R.string.set_key_pass_failed));
            }
            super.onAddPasswordResult(error);
            LogUtils.logInfo("addPaswdAndCardKeyCallBack = " + error);
        }

        /**
         * 枚举周围蓝牙门锁设备回调
         * @param device 门锁设备
         */
        @Override
        public void onDeviceFound(LEDevice device, int rssi, int majorProtocal) {
            String deviceMacAddress = device.getDeviceId();
            LogUtils.logInfo("id = " + deviceMacAddress);

            // The exact string match against the intent's MAC means a null MAC never matches, so
            // the scan then runs until it ends on its own.
            if(macAddress != null && macAddress.equals(deviceMacAddress)) {
                lockDevice = device;
                bleManager.stopScan();
                ToastUtils.showToast(getString(R.string.device_scan_successfully));
            }
        }

        /**
         * 扫描结束
         */
        @Override
        public void onScanEnd(int error) {
            // The failure toast shows only when no device is held, including one that was passed
            // in through the intent.
            if(lockDevice == null) {
                ToastUtils.showToast(getString(R.string.device_scan_failed));
            }
            scanning = false;
        }

        /**
         * 开关门锁后的回调
         */
        @Override
        public void onOpenCloseResult(int status, int alert, String... hexLockKey) {
            LogUtils.logInfo("-------openCloseDeviceCallBack");
        }

        /**
         * 和设备断开连接产生的回调
         */
        @Override
        public void onDisconnected(int errorCode, int state) {
            super.onDisconnected(errorCode, state);
            LogUtils.logInfo("-------disconnectDeviceCallBack");
        }

        @Override
        public void onModifyPasswordResult(int errcode) {
            super.onModifyPasswordResult(errcode);
            LogUtils.logInfo("modifyDevicePasswordCallBack = " + errcode);
        }

        /**
         * 回归设置回调
         * @param errcode 错误码， 0：成功。
         */
        @Override
        public void onSetDefaultResult(int errcode) {
            super.onSetDefaultResult(errcode);
            // As with adding a password, the dialog is hidden first and errcode 0 alone selects
            // the success message.
            hideProgressDialog();
            if(errcode == 0) {
                ToastUtils.showToast(getString(R.string.set_default_successfully));
            } else {
                ToastUtils.showToast(getString(R.string.set_default_failed));
            }
        }
    }
}
