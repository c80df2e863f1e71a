/*
 * Shows the main screen for one family smart lock and routes its buttons to the lock's feature
 * screens. onCreate reads the device from the intent, asks the server for lock details into
 * lockInfo, and then init either starts a Bluetooth scan (types 38 and 53) or hides the controls
 * other types do not use. ScanCallback is registered in onResume and removed in onPause; it keeps
 * the scanned lock whose id matches the hardware id, and it reports unlock results, which are
 * uploaded as records. The lock button opens the lock either locally through LockManager or
 * through a server command, while showLockingState and showIdleState switch the lock images and
 * the spinning icon. Many buttons need lockInfo or leDevice first, and reload or rescan when
 * either is missing.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.SmartBlueLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.DateUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import vendor.bluelock.sdk.callback.BleConnection;
import vendor.bluelock.sdk.callback.LockCallbackAdapter;
import vendor.bluelock.sdk.manager.BleSdk;
import app.lock.api.DeviceKey;
import app.lock.api.LockManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 蓝牙锁
 */
public class BluetoothLockMainActivity extends BaseActivity {
    private static final String LOG_TAG = "BluetoothLockMain";
    private static final String DEVICE_DATA_KEY = "device_data";

    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static final String DEFAULT_PASSWORD = "12345678";
    private ValueAnimator unlockAnimator;

    @BindView(R.id.ll_authorisation)
    LinearLayout mAuthorisationLayout;
    @BindView(R.id.iv_user_shorttime)
    ImageView mUserShortTimeImageView;
    @BindView(R.id.ll_card)
    LinearLayout mCardLayout;
    @BindView(R.id.ll_fingerprint)
    LinearLayout mFingerprintLayout;
    @BindView(R.id.ll_key)
    LinearLayout mKeyLayout;
    @BindView(R.id.tv_lock_tips)
    TextView mLockTipsView;
    /**
     * Device passed in the "object" extra; onCreate closes the screen when it is absent, so every
     * later method can read it without a null check.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;
    /**
     * Copied from familyDevice and used for every branch: 38 and 53 take the Bluetooth scanning
     * path, while 41, 1390 and 829 use user management and have card, fingerprint and key features
     * turned off.
     */
    private int deviceType;

    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Stays null until loadLockInfo gets a reply whose retCode is "0"; click handlers that need it
     * check for null and call loadLockInfo again instead of going on.
     */
    private SmartBlueLockInfo lockInfo;

    /**
     * Created again on each local unlock in sendBluetoothUnlock, with the app key and secret.
     */
    private LockManager lockManager;

    /**
     * Set in onCreate and again in init; uploadUnlockRecord and loadLockInfo read the token and
     * user id from it.
     */
    private UserInfo userInfo;

    @BindView(R.id.iv_lock)
    ImageView mLockImageview;
    @BindView(R.id.iv_lock_power)
    ImageView mLockPower;
    @BindView(R.id.fl_lock)
    FrameLayout mLockLayout;
    @BindView(R.id.iv_unlocking)
    ImageView mUnLocking;
    @BindView(R.id.fl_unlock)
    FrameLayout mUnLockLayout;
    @BindView(R.id.tv_user_shorttime)
    TextView mUserManageAndShortTime;

    /**
     * Created only by init for types 38 and 53, so onPause, onResume and the rescan in
     * isDeviceReady use it only for those types.
     */
    private BleConnection bleScanner;
    /**
     * The scanned lock; it stays null until ScanCallback finds a matching id, and isDeviceReady
     * treats non-null as ready.
     */
    private LEDevice leDevice;
    private ScanCallback scanCallback;
    /**
     * True while a scan started here is running; onScanEnd and onPause clear it so that
     * isDeviceReady can start another scan.
     */
    private boolean scanning;
    private String macAddress;
    private static final int SCAN_TIMEOUT_MS = 20000;

    /**
     * Receives scan, disconnect and open/close events from the scanner once onResume has
     * registered it; the handlers use the activity's fields directly.
     */
    class ScanCallback extends LockCallbackAdapter {
        @Override
        public void onDeviceFound(final LEDevice device, int deviceState, int status) {
            String id = device.getDeviceId();
            LogUtils.logInfo("id = " + id + ", mac = " + device.getDeviceAddr());
            // The match uses the SDK device id against the family device's hardware id (held in
            // macAddress), not getDeviceAddr(). Devices with an empty id are skipped.
            if (!TextUtils.isEmpty(id) && id.equals(macAddress)) {
                // Storing the device makes isDeviceReady return true from now on, which enables
                // the local unlock and the record screens.
                leDevice = device;
                // 得到设备，停止扫描，并关闭加载框
                bleScanner.stopScan();
                hideProgressDialog();
            }
        }

        @Override
        public void onDisconnected(int resultCode, int state) {
            super.onDisconnected(resultCode, state);
            LogUtils.logInfo("-------disconnectDeviceCallBack");
        }

        @Override
        public void onScanEnd(int resultCode) {
            // Shows a failure toast only when the whole scan found no matching lock; the flag is
            // cleared either way.
            if (leDevice == null) {
                ToastUtils.showToast(getString(R.string.device_scan_failed));
            }
            scanning = false;
        }

        @Override
        public void onOpenCloseResult(int resultCode, int deviceType, String... strings) {
            // Starts as a failure and becomes a success only for resultCode 0. For example, -6
            // shows the timeout toast, 11 the not-registered toast, and any other nonzero code
            // such as 3 the generic failure toast; all three are recorded as OPEN_FAIL.
            int unlockResult = UnlockRecord.OPEN_FAIL;
            if (resultCode == 0) {
                unlockResult = UnlockRecord.OPEN_SUCCESS;
            } else {
                if (-6 == resultCode) {
                    ToastUtils.showToast(getString(R.string.open_door_timeout));
                } else if (11 == resultCode) {
                    ToastUtils.showToast(getString(R.string.not_register));
                } else {
                    ToastUtils.showToast(getString(R.string.lockFail));
                }
            }
            // A record is uploaded for every result, successful or not, with the app unlock type.
            // strings[0] is read without a length check, so the SDK must pass at least one string.
            uploadUnlockRecord(strings[0], UnlockRecord.MODEL_APP_UNLOCK, unlockResult, DateUtil.getNowDateTime());
            LogUtils.logInfo("---------openCloseDeviceCallBack -----------" + resultCode + ", i1 = " + deviceType + ", strings = " + Arrays.toString(strings) + ", string0" + strings[0]);
            // The SDK callback may not be on the main thread, so the view change is posted. Only
            // an opened lock switches to the unlocked panel; a refused one goes back to idle.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (resultCode != 0) {
                        showIdleState();
                        return;
                    }
                    // Success hides the locked panel and shows the unlocked one; the user returns
                    // it with the unlock centre button.
                    mLockLayout.setVisibility(View.GONE);
                    mUnLockLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Must run after ButterKnife binding and after familyDevice and deviceType are set, since both
     * branches change bound views.
     */
    private void init() {
        switch (deviceType) {
            case 38:
            case 53:
                showProgressDialog(getString(R.string.deviceBeingScanned));
                userInfo = MyApp.getInstance().getUserInfo();
                macAddress = familyDevice.getHardwareId();
                bleScanner = BleSdk.getInstance(this);
                // The init result is checked below: -5 opens the system request to turn Bluetooth
                // on, and -4 closes the screen.
                int result = bleScanner.init(this);
                bleScanner.configure(2, null, false);
                if (-5 == result) {
                    //本地手机没有蓝牙则引导用户跳转开启蓝牙
                    Intent intent3 = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivity(intent3);
                }
                if (-4 == result) {
                    finish();
                }

                // The callback object is created here and only attached in onResume, which runs
                // after onCreate; the first scan starts right away and marks scanning so that
                // isDeviceReady does not start a second one.
                scanCallback = new ScanCallback();
                scanning = true;
                bleScanner.startScan(SCAN_TIMEOUT_MS);


                mUserManageAndShortTime.setText(getString(R.string.bluetooth_lock_main_remote_authorisation));
                break;
            // Types without Bluetooth scanning show user management in place of remote
            // authorisation, and lose the authorisation, card, fingerprint, key and tips views.
            default:
                mUserManageAndShortTime.setText(getString(R.string.userManager));
                mAuthorisationLayout.setVisibility(View.GONE);
                mCardLayout.setVisibility(View.GONE);
                mFingerprintLayout.setVisibility(View.GONE);
                mKeyLayout.setVisibility(View.GONE);
                mLockTipsView.setVisibility(View.GONE);
                mUserShortTimeImageView.setImageResource(R.drawable.selector_bluetooth_lock_main_user_manage);
                break;
        }
    }

    /**
     * Posts a list holding one unlock record, together with the stored user's token, user id and
     * the device id. A failed or empty response is ignored, and a success is only logged, so the
     * result never reaches the screen.
     */
    public void uploadUnlockRecord(String openDeviceMac, int unlockType, int unlockResult, String unlockTime) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", familyDevice.getDeviceId());
        UnlockRecord unlockRecord = new UnlockRecord(openDeviceMac, unlockType, unlockResult, unlockTime);
        ArrayList<UnlockRecord> list = new ArrayList<UnlockRecord>();
        list.add(unlockRecord);
        params.put("unlockRecord", list);
        HttpUtil.postMap(UrlConfig.unlockRecordReportUrl, params, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String response) {
            }

            @Override
            public void onSuccess(BaseResultBean entity) {
                if ("0".equals(entity.getRetCode())) {
                    LogUtils.logInfo("数据上传成功");
                }
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }

    //校验网关绑定
    private boolean checkGatewayBound() {
        // Blocks only when lock details have loaded, the type is 53 and no gateway MAC is stored;
        // with lockInfo still null it returns true and lets the caller go on.
        if (lockInfo != null && deviceType == 53 && TextUtils.isEmpty(lockInfo.getGatewayMac())) {
            InputDialog2 inputDialog2 = new InputDialog2(mContext);
            inputDialog2.show();

            inputDialog2.setTitleText(getString(R.string.tips_title));
            inputDialog2.setMessageText(getString(R.string.lock_not_bind_gatway));
            inputDialog2.setMessageTextSize(14);
            inputDialog2.inputEditText.setVisibility(View.GONE);
            final String[] btnOptions = new String[]{
                    getString(R.string.cancel),
                    getString(R.string.go_to_bind),
            };
            inputDialog2.setButtonTexts(btnOptions[0], btnOptions[1]);
            // Confirming opens the lock settings screen with the same extras the settings button
            // sends, so the user can bind a gateway there.
            inputDialog2.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    if (lockInfo != null) {
                        Intent intent = new Intent(mContext, BluetoothLockSettingActivity.class);
                        intent.putExtra("object2", leDevice);
                        intent.putExtra("deviceName", familyDevice.getDeviceName());
                        intent.putExtra("mac_address", macAddress);
                        intent.putExtra("devicePwd", lockInfo.getPassword());
                        intent.putExtra("lock_gatway_id", lockInfo.getGatewayMac());
                        intent.putExtra("object3", familyDevice);
                        startActivity(intent);
                    }
                }
            });
            // False tells callers such as sendLockCommand and the short-time button to stop, since
            // the dialog takes over.
            return false;
        }
        return true;
    }

    /**
     * Does nothing until lock details have loaded; it builds a key from the lock's hardware id,
     * password and MAC and hands it to LockManager. The open result is reported through the
     * open/close result handler of ScanCallback.
     */
    private void sendBluetoothUnlock() {
        if (lockInfo == null) {
            return;
        }

        LogUtils.logError("blueLockInfo = " + lockInfo.getHardwareId());
        lockManager = LockManager.getInstance(this);
        lockManager.configure(this, "", APP_KEY, APP_SECRET, "", "");
        DeviceKey deviceKey = new DeviceKey();
        deviceKey.setLockId(lockInfo.getHardwareId());
        deviceKey.setLockPassword(lockInfo.getPassword());
        deviceKey.setLockMac(lockInfo.getMacAddr());
        deviceKey.setLockMac(lockInfo.getMacAddr());
        deviceKey.setLockType("11");
        deviceKey.setActive(true);
        // On an exception the screen returns to idle and a failure toast is shown.
        try {
            lockManager.sendKey(deviceKey);
        } catch (Exception e) {
            e.printStackTrace();
            showIdleState();
            ToastUtils.showToast(getString(R.string.lockFail));
        }
    }

    /**
     * Returns true only for types 38 and 53 whose loaded lock info grants app authorisation ("1").
     * If the info is missing or the grant is refused, it reloads lock info and returns false.
     * Every other type gets false with no reload, so the authorisation button does nothing for
     * them.
     */
    private boolean hasAuthPermission() {
        if (deviceType == 38 || deviceType == 53) {
            if (lockInfo != null) {
                if ("1".equals(lockInfo.getAppAuthPermission())) {
                    return true;
                }
            }
            loadLockInfo();
        }
        return false;
    }

    /**
     * Dispatches every bound button by view id. Most branches need familyDevice only, and some
     * also need lockInfo or leDevice.
     */
    @OnClick({R.id.ll_authorisation, R.id.ll_alarm, R.id.ll_shorttime, R.id.ll_opendoor, R.id.ll_sendpass, R.id.iv_lock_center, R.id.iv_unlock_center,
            R.id.ll_card, R.id.ll_fingerprint, R.id.ll_key, R.id.imgRight})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // For the Bluetooth types, the settings screen needs loaded lock details for its
            // password and gateway extras; leDevice is passed as it is and may still be null.
            // Other types go to the shared settings screen.
            case R.id.imgRight:
                switch (deviceType) {
                    case 38:
                    case 53:
                        if (lockInfo != null) {
                            intent = new Intent(mContext, BluetoothLockSettingActivity.class);
                            intent.putExtra("object2", leDevice);
                            intent.putExtra("deviceName", familyDevice.getDeviceName());
                            intent.putExtra("mac_address", macAddress);
                            intent.putExtra("devicePwd", lockInfo.getPassword());
                            intent.putExtra("lock_gatway_id", lockInfo.getGatewayMac());
                            intent.putExtra("object3", familyDevice);

                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(getString(R.string.getting_lock_info));
                            loadLockInfo();
                        }
                        break;
                    default:
                        if (familyDevice != null) {
                            CommonSettingsActivity.start2(mContext, familyDevice);
                        }
                        break;
                }
                break;
            case R.id.ll_shorttime:
                // Type 53 needs a bound gateway before the remote screen opens, type 38 only gets
                // a toast, and types 41, 1390 and 829 open user management. Any other type does
                // nothing.
                if (deviceType == 53) {
                    if (checkGatewayBound()) {
                        intent = new Intent(mContext, BluetoothLockRemoteActivity.class);
                        intent.putExtra("deviceId", familyDevice.getDeviceId());
                        intent.putExtra("operateType", 3);
                        startActivity(intent);
                    }
                } else if (deviceType == 38) {
                    ToastUtils.showToast(getString(R.string.just_use_remote_lock));
                } else if (deviceType == 41
                        || deviceType == 1390
                        || deviceType == 829) {
                    BluetoothLockUserManageActivity.start(mContext, familyDevice.getDeviceId());
                }
                break;
            case R.id.ll_authorisation:
                // lockInfo is read below only after hasAuthPermission returned true, which needs
                // it to be non-null.
                if (hasAuthPermission()) {
                    intent = new Intent(mContext, BluetoothLockAuthorisationActivity.class);
                    intent.putExtra("deviceId", familyDevice.getDeviceId());
                    intent.putExtra("deviceType", familyDevice.getDeviceType());
                    intent.putExtra("pwdAuth", lockInfo.getPasswordAuthPermission());
                    intent.putExtra("operateType", 99);
                    startActivity(intent);
                }
                break;
            case R.id.ll_opendoor:
                intent = new Intent(mContext, BluetoothLockOpenDoorHistoryActivity.class);
                intent.putExtra("deviceId", familyDevice.getDeviceId());
                intent.putExtra("deviceType", familyDevice.getDeviceType());
                // These three types open the history right away. isDeviceReady then passes any
                // other non-Bluetooth type and a found lock, adding leDevice. Only when it fails
                // does type 53 still open without the device, while type 38 gets the scanning
                // toast and a rescan.
                if (deviceType == 41
                        || deviceType == 1390
                        || deviceType == 829) {
                    startActivity(intent);
                } else if (isDeviceReady()) {
                    intent.putExtra("object", leDevice);
                    startActivity(intent);
                } else if (deviceType == 53) {
                    startActivity(intent);
                }
                break;
            case R.id.ll_sendpass:
                if (lockInfo == null) {
                    ToastUtils.showToast(getString(R.string.getting_lock_info));
                    loadLockInfo();
                    break;
                }
                intent = new Intent(mContext, BluetoothLockSendPwdActivity.class);
                intent.putExtra("object", familyDevice);
                intent.putExtra("object2", leDevice);
                // lockInfo has loaded at this point.
                intent.putExtra("pwdAuth", lockInfo.getPasswordAuthPermission());
                startActivity(intent);
                break;
            case R.id.iv_lock_center:
                // The local unlock is used only for a Bluetooth type whose lock was found.
                // Otherwise, for example a type 53 lock not found yet, isDeviceReady starts a
                // rescan and the open command (1) goes through the server, which can stop at the
                // gateway check.
                if ((deviceType == 53
                        || deviceType == 38) && isDeviceReady()) {
                    showLockingState();
                    sendBluetoothUnlock();
                } else {
                    sendLockCommand(1);
                }
                break;
            case R.id.iv_unlock_center:
                // isDeviceReady is called here for its toast and rescan on a missing lock; both
                // branches return to the locked panel in the idle state.
                if (isDeviceReady()) {
                    mLockLayout.setVisibility(View.VISIBLE);
                    mUnLockLayout.setVisibility(View.GONE);
                    showIdleState();
                } else {
                    mLockLayout.setVisibility(View.VISIBLE);
                    mUnLockLayout.setVisibility(View.GONE);
                    showIdleState();
                }
                break;
            case R.id.ll_alarm:
                BluetoothLockAlarmHistoryActivity.startActivity(mContext);
                break;
            case R.id.ll_card:
                // Card, fingerprint and key screens are refused with a toast for types 41, 1390
                // and 829.
                if (isFeatureDisabled()) {
                    break;
                }
                if (lockInfo == null) {
                    ToastUtils.showToast(getString(R.string.getting_lock_info));
                    loadLockInfo();
                    break;
                }
                // A permission string equal to "0000000" blocks the card screen without a message.
                // lockInfo has loaded at this point.
                if (lockInfo.getPasswordAuthPermission().equals("0000000")) {
                    break;
                }
                intent = new Intent(mContext, BluetoothLockCardAuthActivity.class);
                intent.putExtra("deviceId", familyDevice.getDeviceId());
                intent.putExtra("operateType", 3);
                intent.putExtra("pwdAuth", lockInfo.getPasswordAuthPermission());
                startActivity(intent);
                break;
            case R.id.ll_fingerprint:
                if (isFeatureDisabled()) {
                    break;
                }
                intent = new Intent(mContext, BluetoothLockFingerprintAuthActivity.class);
                intent.putExtra("deviceId", familyDevice.getDeviceId());
                intent.putExtra("operateType", 1);
                intent.putExtra("deviceType", familyDevice.getDeviceType());
                startActivity(intent);
                break;
            case R.id.ll_key:
                if (isFeatureDisabled()) {
                    break;
                }
                intent = new Intent(mContext, BluetoothLockKeyManagerActivity.class);
                intent.putExtra("deviceId", familyDevice.getDeviceId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true and shows the disabled-feature toast for types 41, 1390 and 829; callers stop
     * on true.
     */
    private boolean isFeatureDisabled() {
        if (deviceType == 41
                || deviceType == 1390
                || deviceType == 829) {
            ToastUtils.showToast(getString(R.string.feature_disenable));
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_main);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // The rest of the screen depends on this device, so a missing extra ends the activity
        // before any other setup.
        familyDevice = getIntent().getParcelableExtra("object");
        if (familyDevice == null) {
            finish();
            return;
        }
        deviceType = familyDevice.getDeviceType();

        setTitleView(R.id.title_bluetooth_locak_main, familyDevice.getDeviceName(), false, 0);
        mImmersionBar.statusBarView(R.id.top_view).fullScreen(true).init();

        imgRight.setVisibility(View.VISIBLE);

        // The lock info request starts before init, so a Bluetooth scan and the server request run
        // at the same time, and buttons pressed before the reply meet the lockInfo null checks.
        loadLockInfo();

        init();
    }

    @Override
    protected void onPause() {
        // Leaving the screen resets the lock images and the animation, and detaches the callback
        // so that scan results stop arriving while paused.
        if (deviceType == 38
                || deviceType == 53) {
            showIdleState();
            bleScanner.unregisterCallback(scanCallback);
            // A scan end is not heard while paused, so isDeviceReady may start a scan again.
            scanning = false;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (deviceType == 38
                || deviceType == 53) {
            // Attaches the callback built in init; this depends on init having run in onCreate for
            // these types.
            bleScanner.registerCallback(scanCallback);
        }
        super.onResume();
    }

    /**
     * Sends the lock command to the server: 0 closes and any other value opens, which sets the
     * action name used in the progress text and toasts. The gateway check runs first and can stop
     * the command without a request.
     */
    protected void sendLockCommand(final int cmd) {
        if (!checkGatewayBound()) {
            return;
        }
        String actionName = null;
        if (cmd == 0) {
            actionName = getString(R.string.close_lock);
        } else {
            actionName = getString(R.string.open_lock);
        }

        showProgressDialog(getString(R.string.ing_action) + actionName + "...");
        final String actionName2 = actionName;
        // Reads the current user from the app instance rather than the field, so this path works
        // for every device type.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("language", MyApp.getInstance().getLanguage());
        params.put("deviceId", familyDevice.getDeviceId());
        params.put("command", cmd);
        HttpUtil.postMapTyped(UrlConfig.smartLockControlUrl, params, BaseResultBean.class, new Callback2<BaseResultBean>
                () {
            @Override
            public void onFailure(String response) {
                hideProgressDialog();
                ToastUtils.showToast(actionName2 + getString(R.string.failed));
            }

            @Override
            public void onSuccess(BaseResultBean entity) {
                hideProgressDialog();
                // Only retCode "0" flips the panels, to locked for 0 and unlocked otherwise; any
                // other code shows the server's message and leaves the view as it is.
                if ("0".equals(entity.getRetCode())) {
                    ToastUtils.showToast(actionName2 + getString(R.string.successfully));
                    if (cmd == 0) {
                        mLockLayout.setVisibility(View.VISIBLE);
                        mUnLockLayout.setVisibility(View.GONE);
                    } else {
                        mLockLayout.setVisibility(View.GONE);
                        mUnLockLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(entity.getRetMsg());
                }
            }

            // This callback is handled the same way as onFailure: the dialog closes and the action
            // is reported as failed.
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                ToastUtils.showToast(actionName2 + getString(R.string.failed));
            }
        });
    }

    /**
     * True for non-BLE types or once the lock was found. Otherwise it toasts for type 38 only and
     * starts a new 20 s scan unless one flagged by scanning is running, including the first scan
     * from init.
     */
    public boolean isDeviceReady() {
        if (deviceType != 38 && deviceType != 53
                || leDevice != null) {
            return true;
        }
        if (deviceType == 38) {
            ToastUtils.showToast(getString(R.string.device_scaning));
        }
        // 未找到设备时重新扫描
        if (!scanning) {
            scanning = true;
            bleScanner.startScan(SCAN_TIMEOUT_MS);
        }
        return false;
    }

    /**
     * Requests lock details for the device and its hardware id behind a progress dialog. Only a
     * reply with retCode "0" replaces lockInfo; other codes show the server message, and failures
     * show the load-error toast, leaving any earlier value in place.
     */
    private void loadLockInfo() {
        showProgressDialog(getString(R.string.common_loading), false);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", familyDevice.getDeviceId());
        params.put("hardwareId", familyDevice.getHardwareId());
        HttpUtil.postMapTyped(UrlConfig.querySmartLockInfoUrl, params, SmartBlueLockInfo.class, new Callback2<SmartBlueLockInfo>() {
            @Override
            public void onFailure(String response) {
                ToastUtils.showToast(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }

            @Override
            public void onSuccess(SmartBlueLockInfo entity) {
                hideProgressDialog();
                if ("0".equals(entity.getRetCode())) {
                    lockInfo = entity;
                } else {
                    ToastUtils.showMessage(entity.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showToast(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }
        });
    }

    /**
     * Switches to the busy images and spins the icon, creating the animator on first use and
     * restarting it later only if it is stopped, so repeated taps do not stack animations.
     */
    private void showLockingState() {
        mUnLocking.setVisibility(View.VISIBLE);
        mLockImageview.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_locking);
        mLockPower.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_powering);

        if (unlockAnimator == null) {
            startUnlockingAnimation();
        } else if (!unlockAnimator.isRunning()) {
            unlockAnimator.start();
        }
    }

    /**
     * Restores the idle images and cancels a running spin; it is safe to call before any animator
     * exists.
     */
    private void showIdleState() {
        mUnLocking.setVisibility(View.GONE);
        mLockImageview.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_lock);
        mLockPower.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_power);
        if (unlockAnimator != null && unlockAnimator.isRunning()) {
            unlockAnimator.cancel();
        }
    }

    private void startUnlockingAnimation() {
        // Sweeps 0 to 360 degrees linearly every 2000 ms and repeats without end, so the icon
        // turns once every two seconds until showIdleState cancels it.
        unlockAnimator = ValueAnimator.ofFloat(0f, 360f);
        unlockAnimator.setInterpolator(new LinearInterpolator());
        unlockAnimator.setRepeatCount(ValueAnimator.INFINITE);
        unlockAnimator.setDuration(2000);
        unlockAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame sets the rotation straight from the animated value, for example 180
                // at the halfway point of a turn.
                mUnLocking.setRotation((float) valueAnimator.getAnimatedValue());
            }
        });
        unlockAnimator.start();
    }
}
