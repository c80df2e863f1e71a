/*
 * Configures a camera's network link: the user types a Wi-Fi name and password, and a config
 * object (smartConfig) is started with them plus the serial number and captcha that the launcher
 * put in the intent. The activity listens to that object. It shows a dot animation while working
 * and, on success, opens AddSmartDeviceActivity, then moves the phone back to the typed Wi-Fi on a
 * background thread. Location permission and location services are checked through BaseActivity
 * callbacks, and the last Wi-Fi name and password are kept in preferences to prefill the form next
 * time.
 */
package com.melteren.watermeter.family.device.activity.product.camera_yingshi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.List;

/**
 * Implements BaseActivity's permission and location-settings callbacks and the config listener, so
 * all results come back to this single instance.
 */
public class YingshiNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback, EzvizConfig.EzvizConfigListener {

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.ll_connecting)
    LinearLayout mConnectLayout;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    /**
     * Stays -1 when the launch intent lacks DEVICE_TYPE_KEY, and onCreate closes the screen in
     * that case.
     */
    private int deviceType = -1;

    private String deviceTypeLogo = "";

    private String serialNumber = "";

    /**
     * Created in onCreate; startConfig and releaseConfig do nothing while it is null.
     */
    private EzvizConfigImpl smartConfig;

    private String captcha = "";

    /**
     * Copied from the form in startsmartAdd before startConfig runs, and read again in
     * onConnectedToWifi to rejoin the network.
     */
    private String wifiSsid = "";

    private String wifiPassword = "";

    /**
     * These keys are shared by start() when writing extras and onCreate when reading them; the
     * Wi-Fi keys also name the saved preferences.
     */
    private static final String SERIAL_NUMBER_KEY = "serial_number";

    private static final String CAPTCHA_KEY = "captcha";

    private static final String WIFI_SSID_KEY = "wifi_ssid";

    private static final String WIFI_PASS_KEY = "wifi_pass";

    private static final String DEVICE_TYPE_KEY = "device_type";

    private static final String DEVICE_TYPE_LOGO_KEY = "device_type_logo";

    /**
     * Six frames indexed by the animator value modulo the frame count.
     */
    private String[] dotFrames = new String[]{" . ", " . . ", " . . .", " . . . .", " . . . . .", " . . . . . ."};

    @BindView(R.id.tv_dotView)
    TextView dotView;

    private ValueAnimator dotAnimator;

    private String LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION";

    /**
     * Returns whatever WifiHelper reports; onCreate treats an empty result as not connected.
     */
    private String getCurrentWifiSsid() {
        String connectedSsid = new WifiHelper( this.mContext).getConnectedSsid();
        return connectedSsid;
    }

    //当前连接wifi是否是连接新设备的热点
    private boolean isConnectedToDeviceWifi(){
        // True only for a non-empty SSID that contains the prefix set in onCreate; with a prefix
        // "P_", the SSID "P_123" matches and "Home" does not.
        String SSID = GatewayWifiManager.getInstance(mContext).getCurrentSsid();
        return !TextUtils.isEmpty(SSID) && SSID.contains(GatewayWifiManager.getInstance(mContext).getSsidPrefix());
    }

    /**
     * The listener is attached before start so that every result reaches this activity. The extras
     * go onto this activity's own launch intent, so it also carries the serial, captcha and device
     * type that start() put there. The hotspot name is the fixed prefix, an underscore and the
     * serial; for serial "A1" that is the prefix followed by "_A1".
     */
    private void startConfig() {
        if (smartConfig != null) {
            mConnectLayout.setVisibility(View.VISIBLE);
            startDotAnimation();
            smartConfig.setConfigListener(this);
            Intent intent = getIntent();
            intent.putExtra("wifi_ssid", wifiSsid);
            intent.putExtra("wifi_password", wifiPassword);
            intent.putExtra("SerialNo", serialNumber);
            intent.putExtra("very_code", captcha);
            intent.putExtra("device_hotspot_ssid",  "EZVIZ" + "_" + serialNumber);
            intent.putExtra("device_hotspot_password", "EZVIZ_" + captcha);
            intent.putExtra("USE_MANUAL_AP_CONFIG", false);
            smartConfig.start(getApplication(), intent);

        }
    }

    /**
     * The animator is built once and restarted on later calls. ofInt(0, 6) yields 0 to 6, and 6 %
     * 6 = 0 wraps back to the first frame, so each 2-second cycle runs through the frames and
     * repeats until it is cancelled.
     */
    private void startDotAnimation() {
        if (dotAnimator == null) {
            dotAnimator = ValueAnimator.ofInt(0, 6).setDuration(2000);
            dotAnimator.setRepeatCount(ValueAnimator.INFINITE);
            dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    try {
                        if (dotView != null) {
                            int animatedValue = (int) valueAnimator.getAnimatedValue();
                            dotView.setText(dotFrames[animatedValue % dotFrames.length]);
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
     * The listener is cleared before release so that no callback reaches an activity being
     * destroyed.
     */
    private void releaseConfig() {
        if (smartConfig != null) {
            hideProgressDialog();
            smartConfig.setConfigListener(null);
            smartConfig.release();
        }
    }

    /**
     * Expects dotAnimator to exist; the error and timeout callbacks that call this follow
     * startConfig, which creates it.
     */
    private void cancelDotAnimation() {
        dotAnimator.cancel();
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> failedPermissions) {
        try {
            // Any exception from showing the toast is swallowed.
            ToastUtils.show(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {
        }
    }

    @Override
    public void RequestPermissionSuccess() {
        // The permission alone is not enough; if neither location provider is on, the user is sent
        // to the system settings.
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    @Override
    public void onConnectedToPlatform() {
        LogUtils.logDebug("onConnectedToPlatform======================");

    }


    /**
     * Either the GPS provider or the network provider counts as enabled.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkLocationEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gpsLocationEnabled || networkLocationEnabled;
    }

    public void openLocationSettings() {
        ToastUtils.show(getString(R.string.please_open_location));
        // Registering this as gpsCallBack makes BaseActivity send the settings result to
        // onGpsActivityResult. Request code 1000 must match the check there.
        this.gpsCallBack = this;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused input field visible when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_yingshi_network_setting);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        deviceTypeLogo = getIntent().getStringExtra(DEVICE_TYPE_LOGO_KEY);

        if (deviceType == -1) {
            ToastUtils.show(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Saved values from the last successful start, used for prefilling below.
        String wifiSSID = PrefsUtils.getString(mContext, WIFI_SSID_KEY);
        String wifiPSWD = PrefsUtils.getString(mContext, WIFI_PASS_KEY);


        String currentSSID = getCurrentWifiSsid();

        // Prefill rules: with no current network, both saved values are used. If the current SSID
        // equals the saved one, both are used. Otherwise only the current SSID is filled and the
        // password stays blank. For example, with "Home" saved and the phone on "Office", the
        // field shows "Office" and no password.
        if (TextUtils.isEmpty(currentSSID)) {
            if (!TextUtils.isEmpty(wifiSSID)) {
                mSSIDView.setText(wifiSSID);
            }
            if (!TextUtils.isEmpty(wifiPSWD)) {
                mPASSView.setText(wifiPSWD);
            }
        } else {
            if (currentSSID.equals(wifiSSID)) {
                if (!TextUtils.isEmpty(wifiSSID)) {
                    mSSIDView.setText(wifiSSID);
                }
                if (!TextUtils.isEmpty(wifiPSWD)) {
                    mPASSView.setText(wifiPSWD);
                }
            } else {
                mSSIDView.setText(currentSSID);
            }
        }

        // GatewayWifiManager is a singleton, so this prefix is shared state that
        // isConnectedToDeviceWifi and the showConnectError messages read later.
        GatewayWifiManager.getInstance(mContext).setSsidPrefix("EZVIZ" + "_");

        smartConfig = new EzvizConfigImpl();

        serialNumber = getIntent().getStringExtra(SERIAL_NUMBER_KEY);
        captcha = getIntent().getStringExtra(CAPTCHA_KEY);//验证码

        LogUtils.logDebug("mSerialnumber======" + serialNumber);
        // The captcha is masked in the log; only whether it is present shows.
        LogUtils.logDebug("mCaptcha======" + (TextUtils.isEmpty(captcha) ? "" : "******"));


        // The extra tip appears only for device types 1250 and 1251.
        if (deviceType == 1250 || deviceType == 1251) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(R.string.tips_ys_camera);
        } else {
            tv_tips.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        // Detaches and releases the config object; the animator is null-checked because it exists
        // only once configuration has started.
        releaseConfig();
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    //点击下一步开始配网
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        try {
            String wifiSSID = mSSIDView.getText().toString();
            String wifiPSWD = mPASSView.getText().toString();
            // The SSID is required, while an empty password is sent as an empty string.
            if (TextUtils.isEmpty(wifiSSID)) {
                ToastUtils.showError(getString(R.string.please_input_wifi_name));
                return;
            }
            if (TextUtils.isEmpty(wifiPSWD)) {
                wifiPSWD = "";
            }
            // Saved before starting so that the next visit can prefill them even if configuration
            // fails.
            PrefsUtils.putString(mContext, WIFI_SSID_KEY, wifiSSID);
            PrefsUtils.putString(mContext, WIFI_PASS_KEY, wifiPSWD);
            this.wifiSsid = wifiSSID;
            this.wifiPassword = wifiPSWD;
            startConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the screen with the extras that onCreate and startConfig read.
     */
    public static void start(Context context, int deviceType, String serial, String captcha, String deviceTypeLogo) {
        Intent intent = new Intent(context, YingshiNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        intent.putExtra(DEVICE_TYPE_LOGO_KEY, deviceTypeLogo);
        intent.putExtra(SERIAL_NUMBER_KEY, serial);
        intent.putExtra(CAPTCHA_KEY, captcha);
        context.startActivity(intent);
    }

    @Override
    public void onConfigInfo(int info) {
        LogUtils.logDebug("onConfigInfo======================" + info);

    }

    @Override
    public void onConnectedToWifi() {
        LogUtils.logDebug("onConnectedToWifi======================");
        hideProgressDialog();
        // The next step gets the serial as hardwareId together with the captcha, type and logo.
        Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
        intent.putExtra("hardwareId", serialNumber);
        intent.putExtra("captcha", captcha);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("device_logo", deviceTypeLogo);
        intent.putExtra("deviceName", "");
        startActivity(intent);
        // The reconnect runs on its own thread using the application context because this activity
        // finishes right after.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GatewayWifiManager.getInstance(mContext.getApplicationContext()).connectWifi(wifiSsid,wifiPassword);
            }
        }).start();
        finish();
    }

    @Override
    public void onConfigError(int i, String response) {
        LogUtils.logDebug("onConfigError======================" + response);
        hideProgressDialog();
        ToastUtils.showError(response);
        mConnectLayout.setVisibility(View.GONE);
        cancelDotAnimation();

    }

    @Override
    public void onConfigTimeout() {
        // Unlike the error path, this does not call hideProgressDialog.
        ToastUtils.showError(getString(R.string.network_config_timeout));
        mConnectLayout.setVisibility(View.GONE);
        cancelDotAnimation();
    }

    /**
     * Only wifiConnectError and getSSIDFailed set a message and buttons; any other result shows a
     * dialog with just the title. Both messages format in the current SSID prefix.
     */
    public void showConnectError(GatewayWifiManager.ConnectResult result, String deviceTypeLogo, String captcha) {
        InputDialog2 inputDialog = new InputDialog2(this, true);
        inputDialog.show();
        inputDialog.setMessageGravity(Gravity.LEFT);
        inputDialog.setTitleText(getString(R.string.tips_title));
        inputDialog.setCancelable(true);
        if (result == GatewayWifiManager.ConnectResult.wifiConnectError) {
            inputDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_one), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            // The empty first text leaves only the button that opens Wi-Fi settings.
            inputDialog.setButtonTexts("", getString(R.string.go_to_connect));
            inputDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else if (result == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            inputDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            inputDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            inputDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            // The cancel button retries the network configuration
            inputDialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View view) {
                    startConfig();
                }
            });
        }

    }

    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the request code used in openLocationSettings, and warns if location is
        // still off after returning.
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.show(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {
                }
            }
        }
    }
}
