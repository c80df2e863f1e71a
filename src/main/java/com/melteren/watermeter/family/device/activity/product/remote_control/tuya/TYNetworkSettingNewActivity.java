/*
 * Runs the Wi-Fi pairing screen for a Tuya-based device, using EZ pairing mode. onCreate reads the
 * device type from the launching intent, fills the Wi-Fi form from the stored values or the
 * phone's current connection, and requests pairing tokens from the backend. The Next button saves
 * the form, checks that a token has arrived and that the phone is on the same 2.4 GHz network,
 * then starts the SDK broadcast. It also starts a one-second handler countdown that polls the
 * backend device list every fifth tick. The first device returned opens AddSmartDeviceActivity; if
 * the countdown runs out, pairing is stopped and a failure toast is shown.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.GetTYDeviceListRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceListResult;
import com.melteren.watermeter.bean.GetTYDeviceTokenRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceTokenResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.shuiben.WifiUtils;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.melteren.watermeter.util.WifiHelper;
import com.tuya.smart.config.TuyaConfig;

import java.util.ArrayList;
import java.util.List;

public class TYNetworkSettingNewActivity extends BaseActivity implements BaseActivity.PermissionCallback, BaseActivity.GpsActivityResultCallback {
    // 输入ssid密码（Input SSID and password）
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;

    @BindView(R.id.edt_pass)
    EditText mPASSView;

    @BindView(R.id.ll_connecting)
    LinearLayout mConnectLayout;

    @BindView(R.id.tv_dotView)
    TextView dotView;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    // 存储的ssid（Stored SSID）
    private static final String KEY_WIFI_SSID = "wifi_ssid";
    /**
     * Preference key for the last entered password; it is written together with the SSID on each
     * Next press and read back in onCreate.
     */
    private static final String KEY_WIFI_PASS = "wifi_pass";

    private static final String KEY_DEVICE_TYPE = "device_type";
    private static final String KEY_DEVICE_TYPE_LOGO = "device_type_logo";
    private static final String KEY_BAR_CODE = "bar_code";
    /**
     * Stays -1 when the intent carries no type, which makes onCreate finish at once; 1350 and 1360
     * select different tip texts, and 1360 also skips the EZ broadcast.
     */
    private int deviceType = -1;
    private String deviceLogo = "";
    private String ssid = "";
    private String password = "";
    /**
     * Set asynchronously by requestDeviceToken when retCode is "0"; it is null until then, is sent
     * with every device-list poll, and Next refuses to start while it is empty.
     */
    private String tuyaToken;
    /**
     * The pairing token that startTuyaConfig hands to the EZ broadcast together with the SSID and
     * password.
     */
    private String sdkToken;
    /**
     * Filled by checkWifiReady from the current connection together with bssid; neither is read
     * elsewhere in this class.
     */
    public byte[] ssidPayload = null;
    private String bssid = "";
    private WifiManager wifiManager;
    private ValueAnimator dotAnimator;
    private List<GatewayPushResult> deviceList = new ArrayList<>();
    private String locationPermission = Manifest.permission.ACCESS_COARSE_LOCATION;

    private String getCurrentSsid() {
        return new WifiHelper(mContext).getConnectedSsid();
    }

    /**
     * Asks the backend for pairing tokens for the logged-in user's home, with pairing type "EZ"
     * and empty coordinates. A successful reply stores both tokens; any other reply only shows a
     * toast, so Next stays blocked.
     */
    private void requestDeviceToken() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // 使用 GetTYDeviceTokenRequestBean 类来构造请求实体对象（Use the GetTYDeviceTokenRequestBean class to construct the request entity object）
        GetTYDeviceTokenRequestBean requestBean = new GetTYDeviceTokenRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaUserId(userInfo.getTuyaUserId());
        requestBean.setHomeId(String.valueOf(userInfo.getHomeId()));
        requestBean.setLatitude("");
        requestBean.setLongitude("");
        requestBean.setParingType("EZ");
        HttpUtil.postJsonTyped(UrlConfig.getDeviceTokenUrl, requestBean.toJsonString(), GetTYDeviceTokenResultBean.class, new Callback2<GetTYDeviceTokenResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // 回调异常信息（Return error message）
                ToastUtils.showMessage(getString(R.string.get_token_failed));
            }

            @Override
            public void onSuccess(GetTYDeviceTokenResultBean result) {
                // Putting the constant "0" first keeps the comparison false, rather than throwing,
                // when retCode is null.
                if ("0".equals(result.getRetCode())) {
                    sdkToken = result.getSdkToken();
                    tuyaToken = result.getToken();
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {
                // This override shows the same failure toast as onFailure.
                ToastUtils.showMessage(getString(R.string.get_token_failed));
                return;
            }
        });
    }

    /**
     * Six frames, chosen by the dot animator's value modulo the array length.
     */
    private String[] dotFrames = {" . ", " . . ", " . . .", " . . . .", " . . . . .", " . . . . . ."};
    /**
     * Ticks of about one second left before pairing is declared failed; startsmartAdd resets it to
     * 100 on each press.
     */
    private int countdown = 100;
    /**
     * Created at field initialisation, so it posts to the thread that built the activity. Trace
     * from 100: a poll fires at 100, 95, … 5, which is 20 polls. At 0 the config is stopped and no
     * further message is posted, after about 100 seconds.
     */
    private Handler timeoutHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (countdown > 0) {
                    //每五秒检查一遍设备
                    if (countdown % 5 == 0) {
                        requestDeviceList();
                    }
                    // Re-posting message 1 is what keeps the loop alive; removing message 1
                    // anywhere stops it.
                    timeoutHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    ToastUtils.showMessage(getString(R.string.network_set_failed));
                    TuyaConfig.getEZInstance().stopConfig();
                    stopConnecting();
                }
                // The decrement runs after both branches, so after a failure the count goes to -1
                // with nothing left queued.
                countdown--;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Polls the user's device list using tuyaToken, and treats the first entry as the device that
     * was just paired. The local list below shadows the field of the same name, which this method
     * leaves untouched.
     */
    private void requestDeviceList() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        GetTYDeviceListRequestBean requestBean = new GetTYDeviceListRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaToken(tuyaToken);
        HttpUtil.postJsonTyped(UrlConfig.getTuyaDeviceListUrl, requestBean.toJsonString(), GetTYDeviceListResult.class, new Callback2<GetTYDeviceListResult>() {
            @Override
            public void onFailure(String errorMsg) {
                // 回调异常信息（Return error message）
                ToastUtils.showMessage(getString(R.string.get_device_list_failed));
            }

            @Override
            public void onSuccess(GetTYDeviceListResult result) {
                if ("0".equals(result.getRetCode())) {
                    if (result != null) {
                        List<GetTYDeviceListResult.DeviceListBean> deviceList = result.getDeviceList();
                        if (deviceList != null && deviceList.size() > 0) {
                            // Dropping the pending tick before navigating stops the countdown, so
                            // no failure toast or stopConfig fires after a device is found.
                            timeoutHandler.removeMessages(1);
                            navigateToAddDevice(deviceList.get(0));
                        }
                    }
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                ToastUtils.showMessage(getString(R.string.get_device_list_failed));
            }
        });
    }

    /**
     * For type 1360 nothing is broadcast, only logged. The countdown that startConnecting starts
     * still runs, so detection relies only on the device-list polls.
     */
    private void startTuyaConfig() {
        if (deviceType == 1360) {
            LogUtils.logError("sendDataToGatway 有线网关=======");
        } else {
            TuyaConfig.getEZInstance().startConfig(ssid, password, sdkToken);
        }
    }

    /**
     * Passes only if Wi-Fi is on, the connected SSID exactly equals the entered one, and the
     * frequency is not 5 GHz; otherwise it shows the reason and returns false. For example,
     * entering "Home" while connected to "Home_5G" fails with a toast that ends in "Home". It
     * relies on this.ssid being assigned first, as startsmartAdd does.
     */
    private boolean checkWifiReady() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        if (!WifiUtils.isWifiEnabled(wifiManager)) {
            ToastUtils.showToast(getString(R.string.connect_wifi_first));
            return false;
        }
        String wifiSsid = WifiUtils.getSsid(wifiInfo);
        if (!ssid.equals(wifiSsid)) {
            ToastUtils.showToast(getString(R.string.connect_wifi_first) + ssid);
            return false;
        }
        if (WifiUtils.is5GHz(wifiInfo.getFrequency())) {
            ToastUtils.showToast(getString(R.string.wifi_connected_5g));
            return false;
        }

        ssidPayload = WifiUtils.buildSsidPayload(wifiInfo, wifiSsid.getBytes());
        bssid = wifiInfo.getBSSID();

        return true;
    }

    /**
     * Removing message 1 before posting it means repeated Next presses restart a single countdown
     * instead of running two loops that tick twice a second.
     */
    private void startConnecting() {
        mConnectLayout.setVisibility(View.VISIBLE);
        startDotAnimation();
        startTuyaConfig();

        timeoutHandler.removeMessages(1);
        timeoutHandler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * The animator is built once and reused. It counts 0 to 6 over 2000 ms and repeats forever;
     * the value 6 wraps to frame 0 through the modulo.
     */
    private void startDotAnimation() {
        if (dotAnimator == null) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 6);
            dotAnimator = valueAnimator;
            valueAnimator.setDuration(2000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    try {
                        if (dotView != null) {
                            int phase = (Integer) animation.getAnimatedValue();
                            int entryIndex = phase % dotFrames.length;
                            dotView.setText(dotFrames[entryIndex]);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
        dotAnimator.start();
    }

    /**
     * Called from both the timeout path and onDestroy, so the layout is null-checked; it also
     * hides any progress dialog from the base class.
     */
    private void stopConnecting() {
        if (mConnectLayout != null) {
            mConnectLayout.setVisibility(View.GONE);
        }
        cancelDotAnimation();
        hideProgressDialog();
    }

    /**
     * Only cancels, so startDotAnimation can restart the same instance later.
     */
    private void cancelDotAnimation() {
        if (dotAnimator != null) {
            dotAnimator.cancel();
        }
    }

    /**
     * Launch entry point; the type must be supplied, since onCreate rejects -1.
     */
    public static void startActivity(Context context, int deviceType, String deviceLogo) {
        Intent it = new Intent(context, TYNetworkSettingNewActivity.class);
        it.putExtra(KEY_DEVICE_TYPE, deviceType);
        it.putExtra(KEY_DEVICE_TYPE_LOGO, deviceLogo);
        context.startActivity(it);
    }

    /**
     * Any exception from the toast is swallowed so the permission callback cannot crash the
     * screen.
     */
    @Override
    public void RequestPermissionFail(int requestCode, List<String> perms) {
        try {
            ToastUtils.showToast(getString(R.string.goto_setting_open_location_permission));
        } catch (Exception ex) {
        }
    }

    /**
     * Once the permission is granted, the location settings screen opens only if neither the GPS
     * provider nor the network provider is on.
     */
    @Override
    public void RequestPermissionSuccess() {
        if (!isLocationEnabled()) {
            openLocationSettings();
        }
    }

    /**
     * Returns true when at least one of the GPS or network location providers is enabled.
     */
    public boolean isLocationEnabled() {
        LocationManager mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean mGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean mNetEnabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return mGpsEnabled || mNetEnabled;
    }

    /**
     * Request code 1000 matches openLocationSettings; the providers are checked again when the
     * user comes back, and a toast is shown if both are still off.
     */
    @Override
    public void onGpsActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (!isLocationEnabled()) {
                try {
                    ToastUtils.showToast(getString(R.string.goto_setting_open_location_permission));
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Registers this activity as the base class's gpsCallBack before opening the system location
     * settings with request code 1000.
     */
    public void openLocationSettings() {
        ToastUtils.showToast(getString(R.string.please_open_location));
        gpsCallBack = this;
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移窗口（Pan the window when the soft keyboard is shown）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_yingshi_network_setting);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        // A missing type defaults to -1; the early return skips the rest of the setup after
        // finish().
        deviceType = getIntent().getIntExtra(KEY_DEVICE_TYPE, -1);
        deviceLogo = getIntent().getStringExtra(KEY_DEVICE_TYPE_LOGO);
        if (deviceType == -1) {
            ToastUtils.showToast(getString(R.string.device_type_error));
            finish();
            return;
        }

        String networkSSID = PrefsUtils.getString(mContext, KEY_WIFI_SSID);
        String networkPass = PrefsUtils.getString(mContext, KEY_WIFI_PASS);



        // This local ssid shadows the field. If the stored SSID matches the current one, both
        // stored values are used; if they differ, only the current SSID is filled. For example,
        // with "Office"/"pw1" stored while connected to "Home", the form shows "Home" and an empty
        // password.
        String ssid = getCurrentSsid();
        //获取不到当前ssid 根据配置来
        if (TextUtils.isEmpty(ssid)) {
            if (!TextUtils.isEmpty(networkSSID)) {
                mSSIDView.setText(networkSSID);
            }
            if (!TextUtils.isEmpty(networkPass)) {
                mPASSView.setText(networkPass);
            }
        } else {//判断获取到的ssid是否与配置ssid相等
            if (ssid.equals(networkSSID)) {//相等可以用保存的
                if (!TextUtils.isEmpty(networkSSID)) {
                    mSSIDView.setText(networkSSID);
                }
                if (!TextUtils.isEmpty(networkPass)) {
                    mPASSView.setText(networkPass);
                }
            } else {
                mSSIDView.setText(ssid);
            }
        }

        // Taken from the application context; checkWifiReady needs it, so it must be set before
        // Next can be used.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (deviceType == 1350) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(R.string.tips_ty_wifi_plug_config);
        } else if (deviceType == 1360) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(R.string.tips_ty_gatway_reset);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        // The request runs asynchronously, so a Next press before its reply is rejected with the
        // token failure toast.
        requestDeviceToken();
    }

    /**
     * Stops the overlay and the SDK broadcast, and drops the pending tick so the handler does not
     * run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopConnecting();
        //取消发送
        TuyaConfig.getEZInstance().stopConfig();
        if (timeoutHandler != null) {
            timeoutHandler.removeMessages(1);
        }
    }

    /**
     * An empty password is accepted and stored as empty. The form is saved before the token check,
     * so the input survives a rejected attempt. Any exception is printed and the press is ignored.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        try {
            countdown = 100;
            // 从界面获取用户输入的SSID和密码（Get the SSID and password entered by the user from the interface）
            String ssid = mSSIDView.getText().toString();
            String pwd = mPASSView.getText().toString();
            // 检查SSID和密码是否为空（Check for empty SSID and password）
            if (TextUtils.isEmpty(ssid)) {
                ToastUtils.showMessage(getString(R.string.please_input_wifi_name));
                return;
            } else if (TextUtils.isEmpty(pwd)) {
                pwd = "";
            }
            // 存储ssid和密码到SharedPreferences（Store SSID and password to SharedPreferences）
            PrefsUtils.putString(mContext, KEY_WIFI_SSID, ssid);
            PrefsUtils.putString(mContext, KEY_WIFI_PASS, pwd);

            this.ssid = ssid;
            this.password = pwd;

            // A null or empty token means requestDeviceToken has not succeeded yet, and pairing
            // cannot start without it.
            if (TextUtils.isEmpty(tuyaToken)) {
                ToastUtils.showMessage(getString(R.string.get_token_failed));
                return;
            }

            if (checkWifiReady()) {
                startConnecting();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the device id as hardwareId, empty gateway MAC and name, and this screen's type and
     * logo. finish() then triggers onDestroy, which stops the broadcast.
     */
    private void navigateToAddDevice(GetTYDeviceListResult.DeviceListBean device) {
        if (device != null) {
            Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
            intent.putExtra("hardwareId", device.getDevice_id());
            intent.putExtra("gatewayMac", "");
            intent.putExtra("deviceType", deviceType);
            intent.putExtra("device_logo", deviceLogo);
            intent.putExtra("deviceName", "");
            startActivity(intent);
            finish();
        }
    }

}
