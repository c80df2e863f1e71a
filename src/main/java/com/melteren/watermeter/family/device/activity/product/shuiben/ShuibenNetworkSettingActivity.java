/*
 * Collects the Wi-Fi name and password for a device of a given type and hands them to
 * ShuibengSearchActivity. On creation it fills the fields from stored preferences or from the
 * network the phone is connected to, then requests location permission. Once permission is
 * granted, it reads the connected SSID again and, if location services are off, opens the system
 * location settings with request code 1000. Confirming saves the entered values under fixed
 * preference keys so the next visit can fill them in, and the screen finishes after launching the
 * search.
 */
package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.Manifest;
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
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.List;

/**
 * <p>
 * 描述：水本网络配置界面
 * </p>
 */
public class ShuibenNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    @BindView(R.id.rootView)
    FrameLayout mRootView;

    /**
     * -1 means no type was passed, and onCreate closes the screen in that case, so later code only
     * sees a real type.
     */
    private int deviceType = -1;
    /**
     * Preference keys that onCreate reads, RequestPermissionSuccess compares against and
     * startsmartAdd writes.
     */
    private static final String WIFI_SSID_KEY = "wifi_ssid";
    private static final String WIFI_PASS_KEY = "wifi_pass";
    /**
     * Extra name that start writes and onCreate reads; both must use this constant.
     */
    private static final String DEVICE_TYPE_KEY = "device_type";
    private String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * The caller must pass a device type other than -1, or the screen closes at once.
     */
    public static void start(Context context, int deviceType) {
        Intent next = new Intent(context, ShuibenNetworkSettingActivity.class);
        next.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(next);
    }

    /**
     * Despite its name, this returns the connected network from WifiHelper, not the stored value;
     * callers compare it with the stored SSID.
     */
    private String getSavedSsid() {
        WifiHelper wifiHelper = new WifiHelper(mContext);
        return wifiHelper.getConnectedSsid();
    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> deniedList) {
        try {
            //权限请求失败
            ToastUtils.showMessage(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {

        }
    }

    @Override
    public void RequestPermissionSuccess() {
        // The connected SSID can only be read once the permission is granted.
        String connectedSsid = getSavedSsid();
        // The fields change only when a connected network is found and differs from the stored
        // one. The password is cleared because the stored one belongs to the other network.
        // Example: stored "Home" and connected "Office" give SSID "Office" and an empty password.
        if (!TextUtils.isEmpty(connectedSsid) && !connectedSsid.equals(PrefsUtils.getString(mContext, WIFI_SSID_KEY))) {
            mSSIDView.setText(connectedSsid);
            mPASSView.setText("");
        }
        //位置服务是否打开
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    /**
     * Either the GPS provider or the network provider being on is enough.
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) mContext
                .getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gps_enabled || network_enabled;
    }

    public void openLocationSettings() {
        ToastUtils.showMessage(getString(R.string.please_open_location));

        // Registers this activity as the GPS result callback before the settings screen is
        // launched with code 1000, the same code onGpsActivityResult checks.
        gpsCallBack = this;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);

        // Stops before reading preferences or asking for permission when no device type was given.
        if (deviceType == -1) {
            ToastUtils.showMessage(getString(R.string.device_type_error));
            finish();
            return;
        }

        String savedSsid = PrefsUtils.getString(mContext, WIFI_SSID_KEY);
        String savedPass = PrefsUtils.getString(mContext, WIFI_PASS_KEY);
        String connectedSsid = getSavedSsid();
        // There are three cases. No connected network uses the stored values. A connected network
        // equal to the stored SSID also uses the stored values, password included. A different
        // connected network fills only the SSID and leaves the password blank.
        if (TextUtils.isEmpty(connectedSsid)) {
            if (!TextUtils.isEmpty(savedSsid)) {
                mSSIDView.setText(savedSsid);
            }
            if (!TextUtils.isEmpty(savedPass)) {
                mPASSView.setText(savedPass);
            }
        } else if (connectedSsid.equals(savedSsid)) {
            if (!TextUtils.isEmpty(savedSsid)) {
                mSSIDView.setText(savedSsid);
            }
            if (!TextUtils.isEmpty(savedPass)) {
                mPASSView.setText(savedPass);
            }
        } else {
            mSSIDView.setText(connectedSsid);
        }

        // Asks for fine and coarse location with this activity as the callback, so the outcome
        // lands in RequestPermissionSuccess or RequestPermissionFail.
        requestPermission(getString(R.string.request_location_permission), this, locationPermission, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_next})
    void startsmartAdd() {
        try {
            String sst = mSSIDView.getText().toString();
            String password = mPASSView.getText().toString();
            // An empty SSID stops here, but an empty password is accepted.
            if (TextUtils.isEmpty(sst)) {
                ToastUtils.showHint(getString(R.string.please_input_wifi_name));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                password = "";
            }

            // Both values are saved before leaving so the next visit to this screen can fill them
            // in.
            PrefsUtils.putString(mContext, WIFI_SSID_KEY, sst);
            PrefsUtils.putString(mContext, WIFI_PASS_KEY, password);

            ShuibengSearchActivity.start(mContext, deviceType, sst, password);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to the settings request started by openLocationSettings; if location is
        // still off on return, the user is told again to enable it.
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                //定位服务未开启
                try {
                    ToastUtils.showMessage(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {

                }
            }
        }
    }
}
