/*
 * Collects Wi-Fi credentials for a gateway, fetches a registration code and DMP URL from the
 * server, and tries to join a network whose SSID contains the prefix "CMCC_AM" before handing
 * everything to the search screen. onCreate requires a device-type extra, prefills the fields,
 * sets that prefix on the shared GatewayWifiManager and requests location permission, then checks
 * location services. Tapping start runs prepareAndConnect, which fetches regCode only once and
 * keeps it with dmpUrl in fields, then calls connectWifi. A connect_failed result starts a chain
 * of static Runnables: wait 2 s on a worker thread, recheck and retry on the UI thread, wait 2 s
 * more, then give up with a Snackbar. navigateToSearch proceeds only when both regCode and dmpUrl
 * are non-empty.
 */
package com.melteren.watermeter.family.device.activity.product.zhongyiwulian;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.ZYWLGetRegcodeResult;
import com.melteren.watermeter.customView.InputDialog2;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.GatewayWifiManager;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;

import java.util.HashMap;
import java.util.List;

public class ZYWLGatwayNetworkSettingActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.rootView)
    FrameLayout mRootView;

    @BindView(R.id.tv_reset_tips)
    TextView tv_reset_tips;

    private static final String WIFI_SSID_KEY = "wifi_ssid";
    private static final String WIFI_PASS_KEY = "wifi_pass";

    private static final String DEVICE_TYPE_KEY = "device_type";

    /**
     * -1 means the extra was absent; onCreate then shows an error and finishes before any view
     * setup that depends on it.
     */
    private int deviceType = -1;

    private String locationPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Both stay empty until the server replies; once regCode is non-empty, later taps skip the
     * request and reuse these values.
     */
    private String regCode = "";
    private String dmpUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_multi_gatway);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(this.getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        deviceType = getIntent().getIntExtra(DEVICE_TYPE_KEY, -1);
        if (deviceType == -1) {
            ToastUtils.showMessage(getString(R.string.device_type_error));
            finish();
            return;
        }

        // Saved values win only when they match the current network. With saved "Home" and current
        // "Office", the SSID shows "Office" and the password stays blank. With current "Home",
        // both saved values are filled in. With no current network, the saved values are used as
        // they are.
        String ssid = PrefsUtils.getString(mContext, WIFI_SSID_KEY);
        String pass = PrefsUtils.getString(mContext, WIFI_PASS_KEY);
        String curSsid = getCurrentSsid();
        if (TextUtils.isEmpty(curSsid)) {
            if (!TextUtils.isEmpty(ssid)) {
                mSSIDView.setText(ssid);
            }
            if (!TextUtils.isEmpty(pass)) {
                mPASSView.setText(pass);
            }
        } else {
            if (curSsid.equals(ssid)) {
                if (!TextUtils.isEmpty(ssid)) {
                    mSSIDView.setText(ssid);
                }
                if (!TextUtils.isEmpty(pass)) {
                    mPASSView.setText(pass);
                }
            } else {
                mSSIDView.setText(curSsid);
            }
        }
        // Set on the singleton before any connect attempt; isConnectedToTargetWifi and both
        // failure messages read the prefix back from it.
        GatewayWifiManager.getInstance(mContext).setSsidPrefix("CMCC_AM");
        // Grant leads to RequestPermissionSuccess and denial to RequestPermissionFail, both on
        // this class as its PermissionCallback.
        requestPermission(getString(R.string.request_location_permission), this, locationPermission, Manifest.permission.ACCESS_COARSE_LOCATION);
        tv_reset_tips.setText(getString(R.string.tips_for_zywl_gatway));
    }

    private String getCurrentSsid() {
        WifiHelper mWifiHelper = new WifiHelper(mContext);
        return mWifiHelper.getConnectedSsid();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
    }

    @OnClick(R.id.btn_smart_start)
    void startsmartAdd() {

        // Only an empty SSID stops the flow; an empty password is passed on as "".
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        // 校验信息

        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showToast(getString(R.string.please_input_wifi_name));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }
        prepareAndConnect(ssid, pass);
    }

    /**
     * Credentials are saved before connecting, so the next visit can prefill them even if the
     * attempt fails. success goes straight to search; getSSIDFailed and wifiConnectError open the
     * tips dialog; search_failed only hides progress; connect_failed starts the retry chain.
     */
    private void connectWifi(String ssid, String pass) {
        PrefsUtils.putString(mContext, WIFI_SSID_KEY, ssid);
        PrefsUtils.putString(mContext, WIFI_PASS_KEY, pass);
        GatewayWifiManager.ConnectResult _ret = GatewayWifiManager.getInstance(mContext).connectToSsid(ssid, pass);
        if (_ret == GatewayWifiManager.ConnectResult.success) {
            hideProgressDialog();
            navigateToSearch(ssid, pass);
        } else if (_ret == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            hideProgressDialog();
            showConnectFailedDialog(_ret, ssid, pass);
        } else if (_ret == GatewayWifiManager.ConnectResult.wifiConnectError) {
            hideProgressDialog();
            showConnectFailedDialog(_ret, ssid, pass);
        } else if (_ret == GatewayWifiManager.ConnectResult.search_failed) {
            hideProgressDialog();
        } else if (_ret == GatewayWifiManager.ConnectResult.connect_failed) {
            // Progress stays visible through the chain. The last step hides it on failure, and
            // onDestroy hides it after navigateToSearch finishes the activity.
            new Thread(new ConnectWifiTask(this, ssid, pass)).start();
        }
    }

    /**
     * Needs a signed-in user, since the token and user id are read from it without a null check.
     */
    private void prepareAndConnect(String ssid, String pass) {
        if (TextUtils.isEmpty(regCode)) {
            showProgressDialog();
            UserInfo user = MyApp.getInstance().getUserInfo();
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("token", user.getToken());
            paramMap.put("userId", user.getUserId());
            paramMap.put("version", "1.0.0");
            paramMap.put("language", MyApp.getInstance().getLanguage());
            paramMap.put("deviceType", deviceType + "");
            HttpUtil.postMapTyped(UrlConfig.getDeviceRegCodeUrl, paramMap, ZYWLGetRegcodeResult.class, new Callback2<ZYWLGetRegcodeResult>() {
                @Override
                public void onSuccess(ZYWLGetRegcodeResult model) {
                    // On success the progress dialog is left up, because connectWifi, or the retry
                    // chain it starts, is what dismisses it.
                    if ("0".equals(model.getRetCode())) {
                        regCode = model.getRegCode();
                        dmpUrl = model.getDmpUrl();
                        // Only regCode is checked here, while navigateToSearch additionally
                        // requires a non-empty dmpUrl.
                        if (!TextUtils.isEmpty(regCode)) {
                            connectWifi(ssid, pass);
                        } else {
                            hideProgressDialog();
                            ToastUtils.showMessage(getString(R.string.get_regcode_failed));
                        }
                    } else {
                        hideProgressDialog();
                        ToastUtils.showMessage(model.getRetMsg());
                    }
                }

                @Override
                public void onFailure(String info) {
                    hideProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    hideProgressDialog();
                }
            });
        } else {
            connectWifi(ssid, pass);
        }
    }

    /**
     * First link of the retry chain: sleeps 2000 ms off the UI thread, then posts CheckWifiTask to
     * the UI thread. If interrupted, the chain ends there and nothing more is posted. It keeps a
     * strong reference to the activity for the whole wait.
     */
    private static class ConnectWifiTask implements Runnable {
        private final String ssid;
        private final String pass;
        private final ZYWLGatwayNetworkSettingActivity activity;

        ConnectWifiTask(ZYWLGatwayNetworkSettingActivity activity, String ssid, String pass) {
            this.activity = activity;
            this.ssid = ssid;
            this.pass = pass;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                activity.runOnUiThread(new CheckWifiTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the UI thread. If the current SSID already matches the prefix it navigates;
     * otherwise it makes exactly one more connectToSsid attempt before the final wait.
     */
    private static class CheckWifiTask implements Runnable {
        private final ConnectWifiTask connectWifiTask;

        CheckWifiTask(ConnectWifiTask connectWifiTask) {
            super();
            this.connectWifiTask = connectWifiTask;
        }

        @Override
        public void run() {
            if (connectWifiTask.activity.isConnectedToTargetWifi()) {
                connectWifiTask.activity.navigateToSearch(connectWifiTask.ssid, connectWifiTask.pass);
            } else {
                GatewayWifiManager mgr = GatewayWifiManager.getInstance(connectWifiTask.activity.mContext);
                GatewayWifiManager.ConnectResult _ret = mgr.connectToSsid(connectWifiTask.ssid, connectWifiTask.pass);

                if (_ret == GatewayWifiManager.ConnectResult.success) {
                    connectWifiTask.activity.navigateToSearch(connectWifiTask.ssid, connectWifiTask.pass);
                } else {
                    // Any result other than success, including getSSIDFailed, goes to the second 2
                    // s wait rather than to the dialog used by connectWifi.
                    new Thread(new WaitForWifiTask(this)).start();
                }
            }
        }
    }

    /**
     * Second wait: sleeps 2000 ms on a new thread, then posts the final check to the UI thread. In
     * total, about 4 s pass between the first failure and the final verdict.
     */
    private static class WaitForWifiTask implements Runnable {

        private final CheckWifiTask checkWifiTask;

        WaitForWifiTask(CheckWifiTask checkWifiTask) {
            super();
            this.checkWifiTask = checkWifiTask;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(2000);
                checkWifiTask.connectWifiTask.activity.runOnUiThread(new WifiConnectFailedTask(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses contains, not a prefix match, so any SSID with "CMCC_AM" anywhere in it counts. An
     * empty or null current SSID returns false.
     */
    final boolean isConnectedToTargetWifi() {
        GatewayWifiManager mgr = GatewayWifiManager.getInstance(mContext);
        String ssid = mgr.getCurrentSsid();
        if (!TextUtils.isEmpty(ssid)) {
            String ssid_prefix = mgr.getSsidPrefix();
            if (ssid.contains(ssid_prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Last step of the chain. A matching SSID still navigates; otherwise progress is hidden and an
     * indefinite Snackbar offers the system Wi-Fi settings.
     */
    private static class WifiConnectFailedTask implements Runnable {

        private final WaitForWifiTask waitForWifiTask;

        WifiConnectFailedTask(WaitForWifiTask waitForWifiTask) {
            super();
            this.waitForWifiTask = waitForWifiTask;
        }

        @Override
        public void run() {
            if (waitForWifiTask.checkWifiTask.connectWifiTask.activity.isConnectedToTargetWifi()) {
                waitForWifiTask.checkWifiTask.connectWifiTask.activity.navigateToSearch(waitForWifiTask.checkWifiTask.connectWifiTask.ssid, waitForWifiTask.checkWifiTask.connectWifiTask.pass);
            } else {
                waitForWifiTask.checkWifiTask.connectWifiTask.activity.hideProgressDialog();

                // LENGTH_INDEFINITE keeps the message up until it is dismissed or its action is
                // used; the prefix is formatted into the text.
                Snackbar snackBar = Snackbar.make(waitForWifiTask.checkWifiTask.connectWifiTask.activity.mRootView, String.format(waitForWifiTask.checkWifiTask.connectWifiTask.activity.getString(R.string.wifi_connect_failed_tips_message), GatewayWifiManager.getInstance(waitForWifiTask.checkWifiTask.connectWifiTask.activity.mContext).getSsidPrefix()), Snackbar.LENGTH_INDEFINITE);
                snackBar.setAction(waitForWifiTask.checkWifiTask.connectWifiTask.activity.getString(R.string.common_setting), new OpenWifiSettingsListener(this));
                snackBar.show();
            }
        }
    }

    /**
     * Without both values nothing happens and the user stays here. finish removes this screen, so
     * going back from search does not return to it.
     */
    final void navigateToSearch(String ssid, String pass) {
        LogUtils.logDebug("mRegCode====" + regCode);
        LogUtils.logDebug("mDmpUrl====" + dmpUrl);
        if (!TextUtils.isEmpty(regCode) && !TextUtils.isEmpty(dmpUrl)) {
            ZYWLGatwaySearchActivity.launch(mContext, deviceType, ssid, pass, regCode, dmpUrl);
            finish();
        }
    }

    /**
     * Permission alone is not enough: if neither the GPS nor the network provider is on, the user
     * is sent to location settings.
     */
    @Override
    public void RequestPermissionSuccess() {
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    /**
     * True when either provider is enabled; a network-only setting is enough.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Stores this object as gpsCallBack before opening settings with request code 1000, the value
     * that onGpsActivityResult matches.
     */
    public void openLocationSettings() {
        ToastUtils.showMessage(getString(R.string.please_open_location));
        gpsCallBack = this;
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
    }

    /**
     * On return, a still-disabled location only produces a reminder toast; there is no second
     * redirect.
     */
    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.showMessage(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Any denial, whatever the request code or permission list, shows the same reminder, and the
     * screen stays usable.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissionList) {
        try {
            ToastUtils.showMessage(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception e) {

        }
    }

    /**
     * The device type extra set here is required; onCreate finishes immediately when it is
     * missing.
     */
    public static void start(Context context, int deviceType) {
        Intent intent = new Intent(context, ZYWLGatwayNetworkSettingActivity.class);
        intent.putExtra(DEVICE_TYPE_KEY, deviceType);
        context.startActivity(intent);
    }

    /**
     * Only wifiConnectError and getSSIDFailed get a message and buttons, and those are the only
     * two results connectWifi passes in. For getSSIDFailed, the "no" button still continues to
     * search with the entered credentials, while "yes" opens Wi-Fi settings. For wifiConnectError,
     * only the settings button gets text.
     */
    public void showConnectFailedDialog(GatewayWifiManager.ConnectResult connectResult, String ssid, String pass) {
        final InputDialog2 smartTipsDialog2 = new InputDialog2(this, true);
        smartTipsDialog2.show();
        smartTipsDialog2.setMessageGravity(Gravity.LEFT);
        smartTipsDialog2.setTitleText(getString(R.string.tips_title));
        smartTipsDialog2.setCancelable(true);
        if (connectResult == GatewayWifiManager.ConnectResult.wifiConnectError) {
            smartTipsDialog2.setMessageText(String.format(getString(R.string.connect_wifi_tips_one), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            smartTipsDialog2.setButtonTexts("", getString(R.string.go_to_connect));
            smartTipsDialog2.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
        } else if (connectResult == GatewayWifiManager.ConnectResult.getSSIDFailed) {
            smartTipsDialog2.setMessageText(String.format(getString(R.string.connect_wifi_tips_two), GatewayWifiManager.getInstance(mContext).getSsidPrefix()));
            smartTipsDialog2.setButtonTexts(getString(R.string.no), getString(R.string.yes));
            smartTipsDialog2.setSureListener(new InputDialog2.SureListener() {
                @Override
                public void onSure(View view) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            });
            smartTipsDialog2.setCancelListener(new InputDialog2.CancelListener() {
                @Override
                public void onCancel(View view) {
                    navigateToSearch(ssid, pass);
                }
            });
        }
    }

    /**
     * Reaches the activity through the chain of task references, so the Snackbar action needs no
     * outer-class access.
     */
    private static class OpenWifiSettingsListener implements View.OnClickListener {

        private final WifiConnectFailedTask wifiConnectFailedTask;

        OpenWifiSettingsListener(WifiConnectFailedTask wifiConnectFailedTask) {
            super();
            this.wifiConnectFailedTask = wifiConnectFailedTask;
        }

        @Override
        public void onClick(View v) {
            wifiConnectFailedTask.waitForWifiTask.checkWifiTask.connectWifiTask.activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
