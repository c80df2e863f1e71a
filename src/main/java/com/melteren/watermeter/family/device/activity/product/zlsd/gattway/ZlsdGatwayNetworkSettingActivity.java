/*
 * Collects the Wi-Fi name and password that a gateway should join, then passes them with the
 * device type to ZlsdGatwaySearchActivity. On creation it requires a device type extra, fills the
 * fields from saved preferences or the phone's current network, sets the gateway SSID prefix on
 * the shared GatewayWifiManager and asks for location permission. Once permission is granted it
 * checks that a location provider is on, and if none is, it opens the system location settings and
 * checks again when that screen returns with request code 1000. The next button saves the entered
 * credentials for the next visit before moving on.
 */
package com.melteren.watermeter.family.device.activity.product.zlsd.gattway;

import android.Manifest;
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

public class ZlsdGatwayNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.rootView)
    FrameLayout mRootView;
    /**
     * Stays -1 when the launching intent carries no device type, and onCreate closes the screen in
     * that case.
     */
    private int deviceType = -1;

    private static final String WIFI_SSID_KEY = "wifi_ssid";
    private static final String WIFI_PASS_KEY = "wifi_pass";
    private static final String DEVICE_TYPE_KEY = "device_type";
    private String LOCATION_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        // The same key that start() writes, so this screen must be opened with a device type.
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        if (deviceType == -1) {
            ToastUtils.showSuccess(getString(R.string.device_type_error));
            finish();
            return;
        }

        String ssid = PrefsUtils.getString(mContext, WIFI_SSID_KEY);
        String psw = PrefsUtils.getString(mContext, WIFI_PASS_KEY);


        // A saved password is only shown when it belongs to the network the phone is on now. Saved
        // "Home" with current "Home" fills both fields. Current "Office" fills only the SSID
        // "Office" and leaves the password empty. With no current SSID, whatever was saved is
        // used.
        String currentSsid = getCurrentSsid();
        if (TextUtils.isEmpty(currentSsid)) {
            if (!TextUtils.isEmpty(ssid)) {
                mSSIDView.setText(ssid);
            }
            if (!TextUtils.isEmpty(psw)) {
                mPASSView.setText(psw);
            }
        } else {
            if (currentSsid.equals(ssid)) {
                if (!TextUtils.isEmpty(ssid)) {
                    mSSIDView.setText(ssid);
                }
                if (!TextUtils.isEmpty(psw)) {
                    mPASSView.setText(psw);
                }
            } else {
                mSSIDView.setText(currentSsid);
            }
        }
        // showWifiError reads this prefix back and formats it into its messages.
        GatewayWifiManager.getInstance(mContext).setSsidPrefix("erazhilian_");
        //申请权限
        requestPermission(getString(R.string.request_location_permission), this, LOCATION_PERMISSION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private String getCurrentSsid() {
        String ssid = null;
        WifiHelper wifiHelper = new WifiHelper(mContext);
        ssid = wifiHelper.getConnectedSsid();
        return ssid;
    }

    private boolean isWifiConnected() {
        String ssid = GatewayWifiManager.getInstance(mContext).getCurrentSsid();
        if (TextUtils.isEmpty(ssid)) {
            return false;
        }
        if (ssid.contains(GatewayWifiManager.getInstance(mContext).getSsidPrefix())) {
            return true;
        }
        return false;
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> list) {
        try {
            ToastUtils.showSuccess(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {
        }
    }

    @Override
    public void RequestPermissionSuccess() {
        boolean isOpenLocation = isLocationEnabled();
        if (!isOpenLocation) {
            openLocationSettings();
        }
    }

    /**
     * Returns true when either the GPS or the network location provider is enabled.
     */
    public boolean isLocationEnabled() {
        LocationManager manager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean fusedProvider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return networkProvider || fusedProvider;
    }

    public void openLocationSettings() {
        ToastUtils.showSuccess(getString(R.string.please_open_location));
        // Registers this activity for the settings result before launching the screen. The 1000
        // request code is the one onGpsActivityResult matches.
        gpsCallBack = this;
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.startActivityForResult(locationIntent, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        hideProgressDialog();
    }

    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        // Checks once after returning from settings and only warns if location is still off, with
        // no second launch.
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.showSuccess(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {
                }
            }
        }
    }

    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        try {
            String ssid = mSSIDView.getText().toString();
            // An empty SSID blocks navigation with an error. The password may be empty and is then
            // stored as "".
            if (!TextUtils.isEmpty(ssid)) {
                String psw = mPASSView.getText().toString();

                if (TextUtils.isEmpty(psw)) {
                    psw = "";
                }

                // Saved before leaving so onCreate can fill these fields next time, subject to the
                // current-network match.
                PrefsUtils.putString(mContext, WIFI_SSID_KEY, ssid);
                PrefsUtils.putString(mContext, WIFI_PASS_KEY, psw);

                ZlsdGatwaySearchActivity.launch(mContext, deviceType, ssid, psw);
                // Finishing removes this screen, so going back from the search screen skips it.
                finish();
            } else {
                ToastUtils.showError(getString(R.string.please_input_wifi_name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point that supplies the required device type under the key onCreate reads.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, ZlsdGatwayNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);

    }

    public void showWifiError(GatewayWifiManager.ConnectResult result, final String ssid, final String password) {
        // The dialog is shown first, then configured for the given result. The ssid and password
        // are kept only for the getSSIDFailed cancel path.
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);
        if (result == GatewayWifiManager.ConnectResult.wifiConnectError) {
            dialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_one), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            // The empty first label leaves only the button that opens the system Wi-Fi settings,
            // so the user can join a network whose name starts with the prefix.
            dialog.setButtonTexts("", getString(R.string.go_to_connect));
            dialog.setSureListener(new InputDialog2.SureListener() {

                @Override
                public void onSure(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else if (result == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            dialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            // Yes opens Wi-Fi settings. No continues to the search screen with the given
            // credentials and closes this one.
            dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            dialog.setSureListener(new InputDialog2.SureListener() {

                @Override
                public void onSure(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            dialog.setCancelListener(new InputDialog2.CancelListener() {

                @Override
                public void onCancel(View v) {
                    ZlsdGatwaySearchActivity.launch(mContext, deviceType, ssid, password);
                    finish();
                }
            });
        }
    }

}
