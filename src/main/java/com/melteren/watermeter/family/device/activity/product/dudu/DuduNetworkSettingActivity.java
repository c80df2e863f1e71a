/*
 * Collects a Wi‑Fi name and password, checks that the phone is on that network, and broadcasts the
 * credentials to a nearby device through the EspTouch library so the device can join it. onCreate
 * reads the device type, logo and bar code from the intent that launch builds, prefills the fields
 * from saved preferences or the current network, and asks for location permission. The next button
 * saves the input, checks the live connection, then runs EspTouchTask in the background while an
 * animated dot line shows progress. When the task ends, a result whose BSSID equals the bar code
 * opens AddSmartDeviceActivity; anything else hides the progress and shows a failure toast.
 */
package com.melteren.watermeter.family.device.activity.product.dudu;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.shuiben.WifiUtils;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DuduNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {


    /**
     * Intent extra and preference keys: launch and onCreate must use the same strings for the
     * extras, and startsmartAdd and onCreate must use the same strings for the saved network.
     */
    private static final String WIFI_SSID_KEY = "wifi_ssid";
    private static final String WIFI_PASS_KEY = "wifi_pass";
    private static final String DEVICE_TYPE_KEY = "device_type";
    private static final String DEVICE_TYPE_LOGO_KEY = "device_type_logo";
    private static final String BAR_CODE_KEY = "bar_code";

    @BindView(R.id.tv_dotView)
    TextView dotView;

    @BindView(R.id.ll_connecting)
    LinearLayout mConnectLayout;

    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    private ValueAnimator dotAnimator;
    /**
     * -1 marks a missing extra, and onCreate closes the screen when the type is still -1 after
     * reading the intent.
     */
    private int deviceType = -1;
    private String deviceLogo = "";
    private String barCode = "";

    private WifiManager wifiManager;
    private EspTouchTask espTouchTask;

    private String ssid = "";
    private String password = "";
    /**
     * Raw SSID bytes taken from the live connection by checkWifiConnection; when set,
     * startEspTouch sends these instead of converting the typed name.
     */
    public byte[] ssidBytes = null;
    /**
     * BSSID of the connected access point, filled by checkWifiConnection and turned into bytes in
     * startEspTouch.
     */
    private String bssid = "";

    private List<GatewayPushResult> gatewayResults = new ArrayList<>();

    private String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;


    //dot frame animation
    private String[] dotFrames = {
            " . ",
            " . . ",
            " . . .",
            " . . . .",
            " . . . . .",
            " . . . . . ."
    };
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Passes the matched identifier to the add-device screen as both hardware id and gateway MAC,
     * along with the type and logo from the launch intent. It then finishes, so pressing back does
     * not return to configuration.
     */
    private void openAddDevice(String gatewaySn) {
        LogUtils.logDebug("hardwareId====================" + gatewaySn);
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", gatewaySn);
        intent.putExtra("gatewayMac", gatewaySn);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("device_logo", deviceLogo);
        intent.putExtra("deviceName", "");
        startActivity(intent);
        finish();
    }

    /**
     * 获取当前的无线名字
     */
    private String getCurrentSsid() {
        // onCreate treats an empty result from WifiHelper as having no current network.
        WifiHelper wifiHelper = new WifiHelper(mContext);
        String ssid = wifiHelper.getConnectedSsid();
        return ssid;
    }

    private void startEspTouch() {

        // Packs five byte arrays in the exact order doInBackground reads them: SSID, BSSID,
        // password, expected device count and broadcast flag.
        byte[] ssidBytes = this.ssidBytes;
        if (null == ssidBytes) {
            // Fallback for when checkWifiConnection has not stored raw bytes: the typed name is
            // converted with the library helper.
            ssidBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(ssid);
        }

        byte[] passwordBytes = com.espressif.iot.esptouch.util.ByteUtil.getBytesByString(this.password);
        byte[] bssidBytes = com.espressif.iot.esptouch.util.EspNetUtil.parseBssid2bytes(bssid);
        // The text "1" is parsed back to a count of 1 in doInBackground, and the single byte 1
        // turns broadcast mode on through setPackageBroadcast.
        byte[] deviceCountData = "1".getBytes();
        byte[] broadcastData = {(byte) 1};

        // Only one send runs at a time: a previous one is cancelled, and its progress view is
        // hidden, before the new task starts.
        if (null != this.espTouchTask) {
            this.espTouchTask.abort();
        }
        this.espTouchTask = new EspTouchTask(this);
        espTouchTask.execute(ssidBytes, bssidBytes, passwordBytes, deviceCountData, broadcastData);
    }

    /**
     * Returns false with a toast at the first failed check: Wi‑Fi off, a current network name
     * different from the typed one, or a frequency that WifiUtils.is5GHz flags. On success it
     * records the SSID bytes and BSSID that startEspTouch sends, so it must run before
     * showConnecting.
     */
    private boolean checkWifiConnection() {

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (!WifiUtils.isWifiEnabled(wifiManager)) {
            ToastUtils.show(getString(R.string.connect_wifi_first));
            return false;
        }
        String currentSSID = WifiUtils.getSsid(wifiInfo);
        // The comparison is exact: a typed "Home" against a connected "home" fails, and the toast
        // appends the typed name.
        if (!ssid.equals(currentSSID)) {
            ToastUtils.show(getString(R.string.connect_wifi_first) + ssid);
            return false;
        }
        int frequency = wifiInfo.getFrequency();
        if (WifiUtils.is5GHz(frequency)) {
            ToastUtils.show(getString(R.string.wifi_connected_5g));
            return false;
        }
        // getBytes uses the platform default charset; WifiUtils.getSsidBytes receives these bytes
        // together with the connection info.
        byte[] src = currentSSID.getBytes();
        this.ssidBytes = WifiUtils.getSsidBytes(wifiInfo, src);
        bssid = wifiInfo.getBSSID();
        return true;
    }

    private void showConnecting() {
        // The send goes first: it aborts a running one, which resets the connecting UI.
        startEspTouch();
        mConnectLayout.setVisibility(View.VISIBLE);
        //加载动画
        startDotAnimation();
    }

    /**
     * 连接动画
     */
    private void startDotAnimation() {
        // The animator is built once and then reused, so later calls only restart it.
        if (dotAnimator == null) {
            // Values run from 0 to 6 over two seconds. The index is taken modulo the six frames,
            // so the value 6 wraps to the one-dot frame instead of reading past the array.
            dotAnimator = ValueAnimator.ofInt(0, 6)
                    .setDuration(2000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        // A null check skips updates that arrive when the text view is not bound.
                        if (dotView != null) {
                            int index = (int) animation.getAnimatedValue();
                            dotView.setText(dotFrames[index % dotFrames.length]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        dotAnimator.start();
    }

    /**
     * Undoes showConnecting and also calls hideProgressDialog, so any dialog from the base class
     * is closed as well.
     */
    private void hideConnecting() {
        mConnectLayout.setVisibility(View.GONE);
        cancelDotAnimation();
        hideProgressDialog();
    }

    private void cancelDotAnimation() {
        dotAnimator.cancel();
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissionName) {
        // Denial only shows a toast pointing to settings, and the screen stays usable. Any
        // exception from the toast is swallowed.
        try {
            ToastUtils.show(getString(R.string.goto_setting_open_location_permission));

        } catch (Exception e) {
        }
    }

    @Override
    public void RequestPermissionSuccess() {
        // Granting permission is not enough on its own: location services must also be on,
        // otherwise the user is sent to the system settings.
        if (!isLocationEnabled()) {
            requestLocationSetting();
        }
    }

    /**
     * 判断是否开启了定位服务（gps 或网络定位）
     */
    public boolean isLocationEnabled() {
        // Either provider is enough; only when both GPS and network location are off does this
        // return false.
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;
    }

    /**
     * 通知用户打开gps
     */
    public void requestLocationSetting() {
        ToastUtils.show(getString(R.string.please_open_location));
        // Registers this activity to receive the settings result; the request code 1000 is the
        // value onGpsActivityResult checks for.
        gpsCallBack = this;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_yingshi_network_setting);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        deviceLogo = getIntent().getStringExtra(DEVICE_TYPE_LOGO_KEY);
        if (deviceType == -1) {
            ToastUtils.show(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Prefill rule. With no current network, the saved name and password are shown. When the
        // current network matches the saved name, the saved values are shown. Otherwise only the
        // current name is filled, leaving the password blank. Example: saved "Home" and "abc"
        // while connected to "Office" gives a name of "Office" and an empty password.
        String ssidValue = PrefsUtils.getString(mContext, WIFI_SSID_KEY);
        String passValue = PrefsUtils.getString(mContext, WIFI_PASS_KEY);
        String curSsid = getCurrentSsid();
        if (TextUtils.isEmpty(curSsid)) {
            if (!TextUtils.isEmpty(ssidValue)) {
                mSSIDView.setText(ssidValue);
            }
            if (!TextUtils.isEmpty(passValue)) {
                mPASSView.setText(passValue);
            }
        } else {
            if (curSsid.equals(ssidValue)) {
                if (!TextUtils.isEmpty(ssidValue)) {
                    mSSIDView.setText(ssidValue);
                }
                if (!TextUtils.isEmpty(passValue)) {
                    mPASSView.setText(passValue);
                }
            } else {
                mSSIDView.setText(curSsid);
            }

        }


        // 动态申请定位权限
        requestPermission(getString(R.string.request_location_permission), this, locationPermission, Manifest.permission.ACCESS_COARSE_LOCATION);

        barCode = getIntent().getStringExtra(BAR_CODE_KEY);
        LogUtils.logDebug("mSn======" + barCode);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        // Only device type 1300 shows the extra tip text; every other type hides the tip view.
        if (deviceType == 1300) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(R.string.tips_wificonfig_dudu_plug);
        } else {
            tv_tips.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // A send still running stops with the screen, before its views are unbound.
        if (espTouchTask != null) {
            espTouchTask.abort();
        }
        super.onDestroy();
        hideProgressDialog();
    }

    /**
     * 执行配网
     */

    @OnClick(R.id.btn_next)
    void startsmartAdd() {

        // Input is saved before the connection check, so even a failed attempt prefills the fields
        // next time. Exceptions are only printed.
        try {
            String ssidInput = mSSIDView.getText().toString();
            String passwordInput = mPASSView.getText().toString();

            if (TextUtils.isEmpty(ssidInput)) {
                ToastUtils.showLong(getString(R.string.please_input_wifi_name));
                return;
            }
            // An empty password is still accepted, and it is stored and sent as an empty string.
            if (TextUtils.isEmpty(passwordInput)) {
                passwordInput = "";
            }
            PrefsUtils.putString(mContext, WIFI_SSID_KEY, ssidInput);
            PrefsUtils.putString(mContext, WIFI_PASS_KEY, passwordInput);
            this.ssid = ssidInput;
            this.password = passwordInput;
            if (checkWifiConnection()) {
                showConnecting();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the intent that onCreate expects; a deviceType of -1 makes the new screen close right
     * away.
     */
    public static void launch(Context context, int deviceType, String barCode, String deviceLogo) {
        Intent intent = new Intent(context, DuduNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(DEVICE_TYPE_LOGO_KEY, deviceLogo);
        intent.putExtra(BAR_CODE_KEY, barCode);
        context.startActivity(intent);
    }

    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {

        // After the user returns from location settings, a location that is still off only
        // produces a toast; nothing is retried.
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.show(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Runs the blocking library send in doInBackground, logs each device reported during the send
     * through onProgressUpdate, and matches the final list against the bar code in onPostExecute.
     * The activity is held through a WeakReference.
     */
    private class EspTouchTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {

        /**
         * Guards the setup of touchTask inside doInBackground.
         */
        private final Object lock = new Object();

        private WeakReference<DuduNetworkSettingActivity> activityRef;

        private IEsptouchTask touchTask;

        EspTouchTask(DuduNetworkSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        /**
         * cancel(true) stops onPostExecute from being delivered; interrupt halts the library send
         * if it was already created. Then the connecting view is hidden.
         */
        void abort() {
            cancel(true);
            if (touchTask != null) {
                touchTask.interrupt();
            }
            hideConnecting();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            Context context = activityRef.get();
            if (context != null) {
                // The listener publishes one result per call, so only values[0] is read.
                IEsptouchResult result = values[0];
                LogUtils.logInfo("EspTouchResult: " + result);
                String message = result.getBssid() + " is connected to the wifi";
                LogUtils.logInfo("EspTouchResult: " + message);
            }
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            DuduNetworkSettingActivity activity = activityRef.get();
            int taskResultCount = -1;
            synchronized (lock) {
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // The count comes from the text in params[3]: "1" parses to 1, and an empty array
                // gives -1.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                touchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                touchTask.setPackageBroadcast(broadcastData[0] == 1);
                touchTask.setEsptouchListener(result -> publishProgress(result));
            }
            // Blocks this background thread until the library returns; the call runs outside the
            // lock.
            return touchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            DuduNetworkSettingActivity activity = activityRef.get();
            // Nothing is shown on a screen that is gone or closing.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Clearing the field marks that no send is running, so a later startEspTouch or
            // onDestroy does not abort this finished task.
            activity.espTouchTask = null;
            // A null list counts as failure, with the same toast and hidden progress as an empty
            // match.
            if (result == null) {
                ToastUtils.showLong(getString(R.string.esptouch1_configure_result_failed));
                hideConnecting();
                return;
            }
            String mac = null;
            try {
                for (IEsptouchResult resultInList : result) {
                    // Success means some reported BSSID equals the bar code, ignoring case: a bar
                    // code "A1B2" matches a BSSID "a1b2". The bar code itself, not the BSSID, is
                    // kept, so its case carries over from the launch intent.
                    boolean isSuccess = resultInList != null && resultInList.getBssid() != null && resultInList.getBssid().equalsIgnoreCase(barCode);
                    if (isSuccess) {
                        mac = barCode;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A match opens the add-device screen; otherwise the user stays here and can retry
            // with the next button.
            if (mac != null) {
                openAddDevice(mac);
            } else {
                ToastUtils.showLong(getString(R.string.esptouch1_configure_result_failed));
                hideConnecting();
            }

        }
    }


}
