/*
 * Holds the remote-control setup state and the Bluetooth link as one process-wide object. Each
 * setter writes its value to a field and to shared preferences under a fixed key, while each
 * getter reads only from preferences. As a result, values outlast the object, and clear() has to
 * remove the keys. The Bluetooth methods lazily build one BluetoothUtil, either with this class's
 * three UUIDs or in the other mode, and route connect, scan, send and disconnect calls to it.
 * needsNetworkConfig checks the stored roll code and device id to decide whether setup must
 * restart.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.content.Context;
import android.text.TextUtils;

import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

public class RemoteControlSession {

    private static final String ROLL_CODE_KEY = "mRollCode";
    private static final String CURRENT_DEVICE_ID_KEY = "mCurrentDeviceId";
    private static final String BRAND_ID_KEY = "brandId";
    private static final String CATEGORY_ID_KEY = "categoryId";
    private static final String CATEGORY_CODE_KEY = "categoryCode";
    private static final String LIBRARY_ID_KEY = "libraryId";
    private static final String MODEL_NUM_KEY = "modelNum";
    private static final String BRAND_NAME_KEY = "brandName";
    private static final String CATEGORY_LOGO_URL_KEY = "categoryLogoUrl";
    private static final String CURRENT_DEVICE_NAME_KEY = "mCurrentDeviceName";
    private static final String CURRENT_CATEGORY_NAME_KEY = "mCurrentCategoryName";
    /**
     * Created once under a lock and shared by every caller.
     */
    private static RemoteControlSession INSTANCE;
    /**
     * Every preference read and write goes through this context, which each getInstance call
     * replaces.
     */
    private static Context appContext;
    private String rollCode = "";
    private long currentDeviceId;
    private String brandId;
    private String categoryId;
    private String categoryCode;
    private String libraryId;
    private String modelNum;
    private String brandName;
    private String categoryLogoUrl;
    private String currentDeviceName;
    private String categoryName;
    private BluetoothUtil bluetoothUtil;

    private static final String SERVICE_UUID = "edfec62e-9910-0bac-5241-d8bda6932a2f";
    private static final String NOTIFY_UUID = "0783b03e-8535-b5a0-7140-a304d2495cba";
    private static final String WRITE_UUID = "0783b03e-8535-b5a0-7140-a304d2495cb8";

    public static final String BEAM = "beam";

    public static RemoteControlSession getInstance(Context context) {
        // Assigned before the null check, so even a call that returns the existing instance
        // changes the context used afterwards.
        appContext = context;
        if (INSTANCE == null) {
            synchronized (RemoteControlSession.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RemoteControlSession();
                }
            }
        }
        return INSTANCE;
    }

    private RemoteControlSession() {

    }

    /**
     * Removes all eleven keys and resets the fields; the Bluetooth utility is left as it is.
     */
    public void clear() {
        PrefsUtils.removeKey(appContext, ROLL_CODE_KEY);
        PrefsUtils.removeKey(appContext, CURRENT_DEVICE_ID_KEY);
        PrefsUtils.removeKey(appContext, BRAND_ID_KEY);
        PrefsUtils.removeKey(appContext, CATEGORY_ID_KEY);
        PrefsUtils.removeKey(appContext, CATEGORY_CODE_KEY);
        PrefsUtils.removeKey(appContext, LIBRARY_ID_KEY);
        PrefsUtils.removeKey(appContext, MODEL_NUM_KEY);
        PrefsUtils.removeKey(appContext, BRAND_NAME_KEY);
        PrefsUtils.removeKey(appContext, CATEGORY_LOGO_URL_KEY);
        PrefsUtils.removeKey(appContext, CURRENT_DEVICE_NAME_KEY);
        PrefsUtils.removeKey(appContext, CURRENT_CATEGORY_NAME_KEY);

        rollCode = "";
        currentDeviceId = 0;
        brandId = "";
        categoryId = "";
        categoryCode = "";
        libraryId = "";
        modelNum = "";
        brandName = "";
        categoryLogoUrl = "";
        currentDeviceName = "";
        categoryName = "";
    }

    /**
     * Getters read preferences rather than fields, so a value written before a restart is still
     * returned.
     */
    public String getBrandId() {
        return PrefsUtils.getString(appContext, BRAND_ID_KEY);
    }

    public void setCategoryId(String categoryId) {
        PrefsUtils.putString(appContext, CATEGORY_ID_KEY, categoryId);
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return PrefsUtils.getString(appContext, CATEGORY_CODE_KEY);
    }

    public String getCategoryId() {
        return PrefsUtils.getString(appContext, CATEGORY_ID_KEY);
    }

    public void setModelNum(String modelNum) {
        PrefsUtils.putString(appContext, MODEL_NUM_KEY, modelNum);
        this.modelNum = modelNum;
    }

    public String getLibraryId() {
        return PrefsUtils.getString(appContext, LIBRARY_ID_KEY);
    }

    public String getModelNum() {
        return PrefsUtils.getString(appContext, MODEL_NUM_KEY);
    }

    public void setRollCode(String rollCode) {
        PrefsUtils.putString(appContext, ROLL_CODE_KEY, rollCode);
        this.rollCode = rollCode;
    }

    public long getCurrentDeviceId() {
        return PrefsUtils.getLong(appContext, CURRENT_DEVICE_ID_KEY);
    }

    public String getCurrentDeviceName() {
        return PrefsUtils.getString(appContext, CURRENT_DEVICE_NAME_KEY);
    }

    public String getRollCode() {
        return PrefsUtils.getString(appContext, ROLL_CODE_KEY);
    }

    public void setCategoryCode(String categoryCode) {
        PrefsUtils.putString(appContext, CATEGORY_CODE_KEY, categoryCode);
        this.categoryCode = categoryCode;
    }

    public void setCategoryLogoUrl(String categoryLogoUrl) {
        PrefsUtils.putString(appContext, CATEGORY_LOGO_URL_KEY, categoryLogoUrl);
        this.categoryLogoUrl = categoryLogoUrl;
    }

    public void setLibraryId(String libraryId) {
        PrefsUtils.putString(appContext, LIBRARY_ID_KEY, libraryId);
        this.libraryId = libraryId;
    }

    public void setCategoryName(String categoryName) {
        PrefsUtils.putString(appContext, CURRENT_CATEGORY_NAME_KEY, categoryName);
        this.categoryName = categoryName;
    }

    public void setCurrentDeviceName(String currentDeviceName) {
        PrefsUtils.putString(appContext, CURRENT_DEVICE_NAME_KEY, currentDeviceName);
        this.currentDeviceName = currentDeviceName;
    }

    public String getBrandName() {
        return PrefsUtils.getString(appContext, BRAND_NAME_KEY);
    }

    public String getCategoryLogoUrl() {
        return PrefsUtils.getString(appContext, CATEGORY_LOGO_URL_KEY);
    }

    public String getCategoryName() {
        return PrefsUtils.getString(appContext, CURRENT_CATEGORY_NAME_KEY);
    }

    /**
     * Only the first call's standard flag counts. Later calls reuse the existing utility until
     * disconnect(true) drops it.
     */
    private void initBluetoothUtil(BaseActivity baseActivity, boolean standard) {
        if (bluetoothUtil == null) {
            LogUtils.logDebug((Object) "initBluetoothUtil=======mBluetoothUtil == null");
            if (standard)
                bluetoothUtil = new BluetoothUtil(baseActivity, SERVICE_UUID, NOTIFY_UUID, WRITE_UUID);
            else
                bluetoothUtil = new BluetoothUtil(baseActivity, 0);
        }
    }

    /**
     * Opens no connection; it only reports whether the utility is already connected to that
     * address.
     */
    public boolean connectBluetooth(BaseActivity baseActivity, String macAddress, boolean standard) {
        initBluetoothUtil(baseActivity, standard);
        return bluetoothUtil.isConnectedTo(macAddress);
    }

    public void setBluetoothListener(BaseActivity baseActivity, BluetoothUtil.ScanCallBack scanCallBack, boolean standard) {
        initBluetoothUtil(baseActivity, standard);
        // Either this method or connectBluetooth creates the utility that the send methods need;
        // this one also starts scanning.
        bluetoothUtil.scanDevices(scanCallBack);
    }

    /**
     * Does nothing if no utility exists yet. Otherwise it starts the connection and then stops the
     * scan.
     */
    public void sendCommand(String macAddress, BluetoothUtil.ConnectCallBack connectCallBack) {
        if (null != bluetoothUtil) {
            bluetoothUtil.connectToDevice(macAddress, connectCallBack);
            bluetoothUtil.stopScan();
        }
    }

    public void disconnect(boolean release) {
        // Stored session values are wiped on every disconnect. With release, the utility is freed
        // and nulled so the next init may pick a different mode. Without it, only the GATT
        // receiver is unregistered and the same utility is kept.
        clear();
        if (null != bluetoothUtil) {
            if (release) {
                bluetoothUtil.release();
                bluetoothUtil = null;
            } else {
                bluetoothUtil.unregisterGattReceiver();
            }
        }
    }

    /**
     * writeBytes sends through sendBleData and sendBytes through sendStandardCommand. When no
     * utility exists, both only show a toast.
     */
    public void writeBytes(byte[] bytes, BluetoothUtil.ReceiverDataCallBack receiverDataCallBack) {
        if (bluetoothUtil != null) {
            bluetoothUtil.sendBleData(bytes, receiverDataCallBack);
        } else {
            try {
                // An exception from showing the toast is printed rather than passed to the caller.
                ToastUtils.showToast("Connect device failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendBytes(byte[] bytes, BluetoothUtil.ReceiverDataCallBack receiverDataCallBack) {
        if (bluetoothUtil != null) {
            bluetoothUtil.sendStandardCommand(bytes, receiverDataCallBack);
        } else {
            try {
                ToastUtils.showToast("Connect device failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBrandName(String brandName) {
        PrefsUtils.putString(appContext, BRAND_NAME_KEY, brandName);
        this.brandName = brandName;
    }

    public void setCurrentDeviceId(long currentDeviceId) {
        PrefsUtils.putLong(appContext, CURRENT_DEVICE_ID_KEY, currentDeviceId);
        this.currentDeviceId = currentDeviceId;
    }

    public void setBrandId(String brandId) {
        PrefsUtils.putString(appContext, BRAND_ID_KEY, brandId);
        this.brandId = brandId;
    }

    public boolean needsNetworkConfig() {
        try {
            // An empty roll code or a device id of zero or less opens the network setup screen and
            // returns true. Any exception is printed, and the method then returns false.
            if (TextUtils.isEmpty(getRollCode()) || getCurrentDeviceId() <= 0) {
                RCConfigNetworkByBluetoothActivity.startToExit(appContext);
                ToastUtils.showToast("Connect device failed");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
