/*
 * Collects the Wi-Fi name and password and uses them to start Tuya EZ network pairing, prefilling
 * them from the device manager's current network and from values saved in preferences. onCreate
 * fills the fields and asks the server for an sdkToken and a page token. The Next button starts
 * pairing only once onSuccess has stored a non-empty sdkToken, then opens TYMyDeviceActivity with
 * the page token. Pairing keeps running after that page opens. It stops in onDestroy, which a
 * FinishTYPageEvent on the main thread also leads to.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.GetTYDeviceTokenRequestBean;
import com.melteren.watermeter.bean.GetTYDeviceTokenResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.FinishTYPageEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixDeviceManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.tuya.smart.config.TuyaConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TYNetworkSettingActivity extends BaseActivity {
    // 输入ssid密码（Input SSID and password）
    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    // 存储的ssid（Stored SSID）
    private static final String KEY_WIFI_SSID = "wifi_ssid";
    private static final String KEY_WIFI_PASS = "wifi_pass";
    /**
     * Null until the token request succeeds with retCode "0"; startsmartAdd refuses to pair while
     * it is empty.
     */
    private String sdkToken;//绑定设备token（Binding device token）
    private String token;//要跳转的界面需要用到的token（Token required for the page to redirect to）

    /**
     * Read once in onCreate from QualerixDeviceManager; when null, onCreate fills neither field,
     * not even from saved preferences.
     */
    private WifiBean wifiInfo;

    /**
     * Bound to the Next button through the ViewBinding class. Validates the input, saves it, then
     * starts pairing only if a token is held.
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        // 从界面获取用户输入的SSID和密码（Get the SSID and password entered by the user from the interface）
        String ssid = mSSIDView.getText().toString();
        String pwd = mPASSView.getText().toString();
        // 检查SSID和密码是否为空（Check for empty SSID and password）
        if (TextUtils.isEmpty(ssid)) {
            // An empty SSID stops here, before anything is saved, so the previously stored values
            // are kept.
            ToastUtils.showMessage(getString(R.string.please_input_wifi_name));
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            pwd = "";
        }
        // 存储ssid和密码到SharedPreferences（Store SSID and password to SharedPreferences）
        PrefsUtils.putString(mContext, KEY_WIFI_SSID, ssid);
        PrefsUtils.putString(mContext, KEY_WIFI_PASS, pwd);

        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String userId = "";
        if (userInfo != null) {
            userId = "" + userInfo.getUserId();
        }
        String wifiMacAddress = "";
        if (wifiInfo != null) {
            wifiMacAddress = wifiInfo.getBssid();
        }

        // 判断token是否为空，如果为空则提示用户重新获取token（If the token is empty, prompt the user to retrieve it again）
        if (!TextUtils.isEmpty(sdkToken)) {
            // 设置设备网络配置参数（Set device network configuration parameters）
            ToastUtils.showMessage(getString(R.string.sending_network_datas));
            // Starts EZ broadcasting of the credentials with the sdkToken. The broadcast is only
            // cancelled by stopConfig in onDestroy, and this page is not finished here.
            TuyaConfig.getEZInstance().startConfig(ssid, pwd, sdkToken);
            // The device type comes from the launch extra; a caller that omitted it gets 1350.
            TYMyDeviceActivity.startActivity(mContext, token, getIntent().getIntExtra("deviceType", 1350));
        } else {
            ToastUtils.showMessage(getString(R.string.network_set_token_get_failed));
        }
    }

    /**
     * Puts the type under the same "deviceType" key that startsmartAdd reads back.
     */
    public static void startActivity(Context context, int deviceType) {
        context.startActivity(
                new Intent(context, TYNetworkSettingActivity.class).putExtra("deviceType", deviceType)
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移窗口（Pan the window when the soft keyboard is shown）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_ty);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);

        String networkSSID = PrefsUtils.getString(mContext, KEY_WIFI_SSID);
        String networkPass = PrefsUtils.getString(mContext, KEY_WIFI_PASS);

        wifiInfo = QualerixDeviceManager.getInstance().getWifiInfo();
        // Prefill rules: with an unknown current SSID, the saved pair is used. If the current SSID
        // equals the saved one, both "HomeNet" for example, the saved password is filled too. If
        // the current is "Office" and the saved one is "HomeNet", only "Office" is filled and the
        // password is left for the user.
        if (wifiInfo != null) {
            String ssid = wifiInfo.getSsid();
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
        }
        // Started on every create; the tokens stay null until the reply arrives, so an early Next
        // tap shows the token-failure message.
        requestDeviceToken();

        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消发送
        TuyaConfig.getEZInstance().stopConfig();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread; finishing leads to onDestroy, which stops pairing and
     * unregisters this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinish(FinishTYPageEvent event) {
        finish();
    }

    /**
     * 获取sdkToken
     */
    private void requestDeviceToken() {
        // The user's fields are read without a null check, so MyApp must already hold a user when
        // this runs.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        // 使用 GetTYDeviceTokenRequestBean 类来构造请求实体对象（Use the GetTYDeviceTokenRequestBean class to construct the request entity object）
        GetTYDeviceTokenRequestBean requestBean = new GetTYDeviceTokenRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());
        requestBean.setTuyaUserId(userInfo.getTuyaUserId());
        requestBean.setLatitude("");
        requestBean.setLongitude("");
        // Pairing type EZ matches the getEZInstance config used in startsmartAdd; latitude and
        // longitude go as empty strings.
        requestBean.setParingType("EZ");
        HttpUtil.postJsonTyped(UrlConfig.getDeviceTokenUrl, requestBean.toJsonString(), GetTYDeviceTokenResultBean.class, new Callback2<GetTYDeviceTokenResultBean>() {
            @Override
            public void onFailure(String errorMsg) {
                // 回调异常信息（Return error message）
                ToastUtils.showMessage(getString(R.string.get_token_failed));
            }

            @Override
            public void onSuccess(GetTYDeviceTokenResultBean result) {
                // Only retCode "0" stores the tokens; any other code shows the server's message
                // and leaves them unchanged.
                if ("0".equals(result.getRetCode())) {
                    sdkToken = result.getSdkToken();
                    token = result.getToken();
                } else {
                    ToastUtils.showMessage(result.getRetMsg());
                }

            }

            @Override
            public void onResponse(String response) {
                // This callback also shows the token-failure message and stores nothing.
                ToastUtils.showMessage(getString(R.string.get_token_failed));
                return;
            }
        });
    }
}
