/*
 * Collects the Wi-Fi name and password that a gateway device should join, and sends them on
 * through GatewayWifiManager. onCreate checks the device type passed in the intent, prefills the
 * fields from saved preferences or the phone's current network, sets the SSID prefix on the shared
 * GatewayWifiManager singleton, and requests location permission. The permission and
 * location-settings callbacks only prompt the user when location is still off. Pressing Next saves
 * the credentials and tries to connect. On success it moves to the search screen; on some failures
 * it shows a dialog, and on connect_failed it hands the retry to a background WifiConnectTask.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.List;

public class MultifuncationGatwayNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {
    private static final String SSID_KEY = "wifi_ssid";

    private static final String PASS_KEY = "wifi_pass";

    private static final String DEVICE_TYPE_KEY = "device_type";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.rootView)
    FrameLayout mRootView;
    // 待激活的设备类型
    int deviceType = -1;

    /**
     * Requested together with the coarse location permission in onCreate. The outcome arrives in
     * RequestPermissionSuccess or RequestPermissionFail.
     */
    private String locationPermission = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * Reads the SSID through WifiHelper. isWifiConnected reads it through GatewayWifiManager
     * instead.
     */
    private String getCurrentSsid() {
        WifiHelper wifiHelper = new WifiHelper(mContext);
        return wifiHelper.getConnectedSsid();
    }

    /**
     * True only when the current SSID is non-empty and contains the prefix set in onCreate for
     * this device type.
     */
    final boolean isWifiConnected() {
        String currentSsid = GatewayWifiManager.getInstance(mContext).getCurrentSsid();
        return !TextUtils.isEmpty(currentSsid)
                && currentSsid.contains(GatewayWifiManager.getInstance(mContext).getSsidPrefix());
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> deniedPermissions) {
        // An exception from showing the toast is swallowed, so a denied permission cannot crash
        // the screen.
        try {
            ToastUtils.show(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {
        }
    }

    @Override
    public void RequestPermissionSuccess() {
        // Permission alone is not enough here; if location services are off, the user is sent to
        // the settings page.
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    /**
     * 判断定位服务是否开启
     *
     * @return true:已开启
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider counts. Location is reported as off only when both GPS and network
        // providers are disabled.
        return gps || network;
    }

    /**
     * 打开定位系统设置页面
     */
    public void openLocationSettings() {
        ToastUtils.show(getString(R.string.please_open_location));
        // Registers this activity so the base class can route the settings result to
        // onGpsActivityResult. Request code 1000 must match the check there.
        gpsCallBack = this;
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the focused input field stays visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        Intent intent = getIntent();
        deviceType = intent.getIntExtra(DEVICE_TYPE_KEY, -1);
        // -1 is the default when the extra is missing. The screen closes, and the return keeps the
        // rest of setup from running.
        if (deviceType == -1) {
            ToastUtils.show(getString(R.string.device_type_error));
            finish();
            return;
        }
        String ssid = PrefsUtils.getString(mContext, SSID_KEY);
        String pass = PrefsUtils.getString(mContext, PASS_KEY);
        // Prefill rules: with no current network, both saved values are restored. If the current
        // network equals the saved one, both are restored. Otherwise only the current name is
        // shown and the password stays blank. Example: saved "HomeA"/"pw" while on "HomeB" gives
        // SSID "HomeB" and an empty password.
        String currentSsid = getCurrentSsid();
        if (TextUtils.isEmpty(currentSsid)) {
            if (!TextUtils.isEmpty(ssid)) {
                mSSIDView.setText(ssid);
            }
            if (!TextUtils.isEmpty(pass)) {
                mPASSView.setText(pass);
            }
        } else {
            if (currentSsid.equals(ssid)) {
                if (!TextUtils.isEmpty(ssid)) {
                    mSSIDView.setText(ssid);
                }
                if (!TextUtils.isEmpty(pass)) {
                    mPASSView.setText(pass);
                }
            } else {
                mSSIDView.setText(currentSsid);
            }
        }
        // 根据激活设备的类型，设置对应的ssid前缀
        if (deviceType == 122) {
            GatewayWifiManager.getInstance(mContext).setSsidPrefix("newland");
        } else if (deviceType == 21) {
            GatewayWifiManager.getInstance(mContext).setSsidPrefix("_miap");
        }
        // The result comes back through the PermissionCallback methods above.
        requestPermission(getString(R.string.request_location_permission), this, locationPermission, "android.permission.ACCESS_COARSE_LOCATION");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a progress dialog that startsmartAdd may have left showing.
        hideProgressDialog();
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showWarning(getString(R.string.please_input_wifi_name));
            return;
        }
        // An empty password is allowed and stored as an empty string.
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }
        showProgressDialog(getString(R.string.sending_network_datas));
        // Credentials are saved before the connect attempt, so the fields are prefilled next time
        // even if connecting fails.
        PrefsUtils.putString(mContext, SSID_KEY, ssid);
        PrefsUtils.putString(mContext, PASS_KEY, pass);
        GatewayWifiManager.ConnectResult res = GatewayWifiManager.getInstance(mContext)
                .connectToSsid(ssid, pass);
        if (res == GatewayWifiManager.ConnectResult.success) {
            // The device type is passed on to the search screen, and this screen closes.
            MultifuncationGatwaySearchActivity.start(mContext, deviceType);
            finish();
        } else if (res == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            hideProgressDialog();
            showConnectError(res);
        } else if (res == GatewayWifiManager.ConnectResult.wifiConnectError) {
            hideProgressDialog();
            showConnectError(res);
        } else if (res == GatewayWifiManager.ConnectResult.search_failed) {
            // search_failed only hides the progress dialog and shows no message.
            hideProgressDialog();
        } else if (res == GatewayWifiManager.ConnectResult.connect_failed) {
            // The progress dialog is left showing while WifiConnectTask retries on a new thread
            // with this activity and the same credentials.
            Thread thread = new Thread(new WifiConnectTask(this, ssid, pass));
            thread.start();
        }
    }

    /**
     * Callers must pass a device type. Without it, onCreate shows an error and finishes.
     */
    public static void launch(Context context, int deviceType) {
        Intent intent = new Intent(context, MultifuncationGatwayNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    /**
     * The dialog text is set only for wifiConnectError and getSSIDFailed. Any other result would
     * show just the title. Both messages insert the current SSID prefix.
     */
    public void showConnectError(GatewayWifiManager.ConnectResult res) {
        InputDialog2 inputDialog = new InputDialog2(this, true);
        inputDialog.show();
        inputDialog.setMessageGravity(3);
        inputDialog.setTitleText(getString(R.string.tips_title));
        inputDialog.setCancelable(true);
        if (res == GatewayWifiManager.ConnectResult.wifiConnectError) {
            inputDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_one), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            // The cancel text is empty, so the dialog offers a single button that opens Wi-Fi
            // settings.
            inputDialog.setButtonTexts("", getString(R.string.go_to_connect));
            inputDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View sure) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else if (res == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            inputDialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            inputDialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            inputDialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View sure) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            // Choosing "no" still goes on to the search screen and closes this one.
            inputDialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View cancel) {
                    MultifuncationGatwaySearchActivity.start(mContext, deviceType);
                    finish();
                }
            });
        }
    }

    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the request started by openLocationSettings. If location is still off, a
        // toast is shown and nothing is retried.
        if (requestCode == 1000 && !this.isLocationEnabled()) {
            try {
                ToastUtils.show(getString(R.string.goto_setting_open_location_permission));
            } catch (Exception e) {
            }
        }
    }
}
