/*
 * Collects a Wi-Fi SSID and password and asks GatewayWifiManager.connectToSsid to connect with
 * them. It opens DoorViewerSearchActivity with the same credentials on success, or once the phone
 * is found on a network whose SSID contains the prefix set in onCreate. The next button runs
 * startsmartAdd, which saves the entries, connects and branches on the result. A connect_failed
 * result hands off to the ConnectRetryRunnable chain, which reads deviceType, mContext and
 * mRootView from this activity. The activity is also its own permission and location-settings
 * callback.
 */
package com.melteren.watermeter.family.device.activity.product.door_viewer;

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

public class DoorViewerNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    /**
     * Read by ConnectFailedRunnable as the anchor for its failure snackbar.
     */
    @BindView(R.id.rootView)
    FrameLayout mRootView;

    /**
     * Preference keys for the last entered SSID and password; onCreate reads them to prefill the
     * form, and startsmartAdd writes them on each press that passes the empty-SSID check.
     */
    private static final String SSID_KEY = "wifi_ssid";
    private static final String PASS_KEY = "wifi_pass";
    /**
     * Intent extra key written by launch and read in onCreate.
     */
    private static final String DEVICE_TYPE_KEY = "device_type";

    /**
     * Stays -1 only when the launch intent lacks the extra, in which case onCreate finishes; the
     * retry runnables read it when they open the search screen.
     */
    int deviceType = -1;

    /**
     * Reads no preference: it returns the SSID the phone is currently connected to, as reported by
     * WifiHelper.
     */
    private String getSavedSsid() {
        WifiHelper wifiHelper = new WifiHelper(mContext);
        String ssid = wifiHelper.getConnectedSsid();
        return ssid;
    }

    /**
     * 判断手机是否连接在YBELLXXXX上了
     */
    final boolean isConnectedToTargetWifi() {
        final String currentSsid = GatewayWifiManager.getInstance(mContext).getCurrentSsid();
        if (TextUtils.isEmpty(currentSsid)) {
            return false;
        }
        // A substring match anywhere in the SSID, not only at its start; an empty current SSID
        // already returned false above. The retry runnables call this on the UI thread to decide
        // whether to move on.
        return currentSsid.contains(GatewayWifiManager.getInstance(mContext).getSsidPrefix());
    }

    /**
     * A denied permission only produces a toast pointing to settings; any exception from showing
     * it is ignored.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissions) {
        try {
            ToastUtils.showToast(getString(R.string.goto_setting_open_location_permission));
        }catch (Exception e){

        }
    }

    /**
     * After a grant, nothing more happens when either location provider is already on.
     */
    @Override
    public void RequestPermissionSuccess() {
        //如果定位未开启，去开启
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    /**
     * True when at least one of the GPS and network providers is enabled; false only when both are
     * off.
     */
    public boolean isLocationEnabled() {
        //true：开启位置服务  false：未开启位置服务
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gps || network) {
            isOpen = true;
        }
        return isOpen;
    }

    public void openLocationSettings() {
        ToastUtils.showToast(getString(R.string.please_open_location));
        // Sets the inherited gpsCallBack field to this activity before opening settings; request
        // code 1000 must stay in step with the check in onGpsActivityResult.
        gpsCallBack = this;
        Intent settingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(settingIntent, 1000);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it, keeping the focused field visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        // ButterKnife fills the bound fields and wires btn_next to startsmartAdd; the returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);

        // A missing device type closes the screen before any prefill or prefix setup.
        if (deviceType == -1) {
            ToastUtils.showToast(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Either value may be empty if nothing was saved yet; the branches below only write
        // non-empty values into the fields.
        String cacheSsid = PrefsUtils.getString(mContext, SSID_KEY);
        String cachePass = PrefsUtils.getString(mContext, PASS_KEY);

        // Prefill rule: with no current Wi-Fi, or when the current SSID equals the cached one, use
        // the cached pair. On any other network, show the current SSID and leave the password
        // blank. Example: connected to HomeA with HomeB cached gives SSID HomeA and an empty
        // password.
        String savedSsid = getSavedSsid();

        if (TextUtils.isEmpty(savedSsid)) {
            if (!TextUtils.isEmpty(cacheSsid)) {
                mSSIDView.setText(cacheSsid);
            }
            if (!TextUtils.isEmpty(cachePass)) {
                mPASSView.setText(cachePass);
            }
        }else {
            if (savedSsid.equals(cacheSsid)) {
                if (!TextUtils.isEmpty(cacheSsid)) {
                    mSSIDView.setText(cacheSsid);
                }
                if (!TextUtils.isEmpty(cachePass)) {
                    mPASSView.setText(cachePass);
                }
            }else {
                mSSIDView.setText(savedSsid);
            }
        }

        // Set on the shared GatewayWifiManager instance and read by isConnectedToTargetWifi, both
        // dialog messages and ConnectFailedRunnable, so it is in place before the next button can
        // run.
        GatewayWifiManager.getInstance(mContext).setSsidPrefix("YBELL");
    }

    /**
     * Hides the progress dialog that startsmartAdd shows, because the success paths call finish()
     * without hiding it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }


    /**
     * Bound to the next button by the view binding. An empty SSID stops here with a message, but
     * the password may be empty. Both values are saved before connecting, so they are prefilled
     * next time even if the attempt fails.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showMessage(getString(R.string.please_input_wifi_name));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }

        // On connect_failed the dialog stays up through the whole retry chain; it is hidden by the
        // error branches below, by ConnectFailedRunnable, or in onDestroy.
        showProgressDialog(getString(R.string.sending_network_datas));

        PrefsUtils.putString(mContext, SSID_KEY, ssid);
        PrefsUtils.putString(mContext, PASS_KEY, pass);
        // The call runs synchronously on the UI thread. Success moves on; getSSIDFailed and
        // wifiConnectError show the explaining dialog; search_failed shows a toast; connect_failed
        // starts the delayed retry chain.
        GatewayWifiManager.ConnectResult connectResult = GatewayWifiManager.getInstance(mContext).connectToSsid(ssid, pass);
        if (connectResult == GatewayWifiManager.ConnectResult.success) {
            DoorViewerSearchActivity.launch(mContext, deviceType, ssid, pass);
            finish();
        }else if (connectResult == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            hideProgressDialog();
            showConnectFailedDialog(connectResult, ssid, pass);
        }else if (connectResult == GatewayWifiManager.ConnectResult.wifiConnectError) {
            hideProgressDialog();
            showConnectFailedDialog(connectResult, ssid, pass);
        }else if (connectResult == GatewayWifiManager.ConnectResult.search_failed) {
            hideProgressDialog();
            ToastUtils.showMessage(getString(R.string.search_failed_two));
        }else if (connectResult == GatewayWifiManager.ConnectResult.connect_failed) {
            // Runs ConnectRetryRunnable on a new thread: a 2 s wait, a recheck plus a second
            // attempt on the UI thread, then another 2 s wait and a final check.
            new Thread(new ConnectRetryRunnable(this, ssid, pass)).start();
        }
    }

    /**
     * Starts this screen for the given device type; passing -1 makes onCreate finish straight
     * away.
     */
    public static void launch(Context context, int deviceType) {
        Intent intent = new Intent(context, DoorViewerNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    /**
     * Shows a cancelable InputDialog2 and sets its texts after show(). For wifiConnectError its
     * one action opens system Wi-Fi settings and the screen stays open. For getSSIDFailed, Yes
     * opens Wi-Fi settings, while No goes on to the search screen with the entered credentials and
     * finishes this one. Any other result gets only the title.
     */
    public void showConnectFailedDialog(GatewayWifiManager.ConnectResult connectResult, final String ssid, final String pass) {
        final InputDialog2 dialog = new InputDialog2(this, true);
        dialog.show();
        dialog.setMessageGravity(Gravity.LEFT);
        dialog.setTitleText(getString(R.string.tips_title));
        dialog.setCancelable(true);

        if (connectResult == GatewayWifiManager.ConnectResult.wifiConnectError) {
            dialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_one), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            dialog.setButtonTexts("", getString(R.string.go_to_connect));
            dialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
        }else if (connectResult == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            dialog.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            dialog.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            dialog.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            dialog.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View v) {
                    DoorViewerSearchActivity.launch(mContext, deviceType, ssid, pass);
                    finish();
                }
            });
        }
    }

    /**
     * Handles the return from the settings screen opened by openLocationSettings. Only request
     * code 1000 is handled, and a toast is the only response when location is still off.
     */
    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.showToast(getString(R.string.goto_setting_open_location_permission));
                }catch (Exception e){

                }
            }
        }
    }
}
