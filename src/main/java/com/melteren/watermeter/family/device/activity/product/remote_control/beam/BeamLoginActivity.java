/*
 * Handles login for the Beam remote-control screens, either with account and password or through a
 * ShareSDK platform (WeChat, QQ, Sina Weibo), then opens BeamMyDeviceActivity. The password path
 * goes loginWithPassword, then loginUrl, then saveLoginResult(false), then finishes. The platform
 * path authorizes on a worker thread, posts the platform profile to the same loginUrl through
 * loginWithThirdParty, saves with saveLoginResult(true), and then runs checkBindPhone. That call
 * either sends the user to RegisterActivity to bind a phone or stores the phone and token and
 * finishes. Both paths share the app-wide UserInfo from MyApp, the preferences and the userAccount
 * field.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.LoginBean;
import com.melteren.watermeter.bean.LoginResult;
import com.melteren.watermeter.bean.QueryBindPhoneResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.share.AuthListener;
import com.melteren.watermeter.share.SocialLoginHelper;
import com.melteren.watermeter.user.activity.RegisterActivity;
import com.melteren.watermeter.util.AppUtils2;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

public class BeamLoginActivity extends BaseActivity {

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BeamLoginActivity.class));
    }

    /**
     * Register and forgot-password open the same BeamRegisterActivity and differ only in the
     * operateType extra, 1 or 2. The three social views each pass a ShareSDK platform name to
     * loginWithPlatform.
     */
    @OnClick({R.id.tv_register, R.id.btn_login, R.id.tv_forgetPwd, R.id.tv_qq, R.id.tv_weChat, R.id.tv_twitter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                Intent intent = new Intent(mContext, BeamRegisterActivity.class);
                intent.putExtra("operateType", 1);
                startActivity(intent);
                break;
            case R.id.btn_login:
                loginWithPassword();
                break;
            case R.id.tv_forgetPwd:
                Intent intent2 = new Intent(mContext, BeamRegisterActivity.class);
                intent2.putExtra("operateType", 2);
                startActivity(intent2);
                break;
            case R.id.tv_weChat:
                loginWithPlatform(Wechat.NAME);
                break;
            case R.id.tv_qq:
                loginWithPlatform(QQ.NAME);
                break;
            // The view named tv_twitter starts the Sina Weibo platform, not a Twitter login.
            case R.id.tv_twitter:
                loginWithPlatform(SinaWeibo.NAME);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_login);
        // Binding must follow setContentView because ButterKnife looks the views up in the
        // inflated layout. The returned unbinder is kept in the field BaseActivity declares.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Swaps each input's icon and the underline view below it between the selected and normal look
     * as focus enters or leaves that field.
     */
    @OnFocusChange({R.id.et_user, R.id.et_pwd})
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_user:
                if (hasFocus) {
                    imgUser.setImageResource(R.mipmap.login_icon_id_selected);
                    v1.setBackgroundColor(getResources().getColor(R.color.text_normal));
                } else {
                    imgUser.setImageResource(R.mipmap.login_icon_id_normal);
                    v1.setBackgroundColor(getResources().getColor(R.color.grayE1));
                }
                break;
            case R.id.et_pwd:
                if (hasFocus) {
                    imgPwd.setImageResource(R.mipmap.login_icon_password_selected);
                    v2.setBackgroundColor(getResources().getColor(R.color.text_normal));
                } else {
                    imgPwd.setImageResource(R.mipmap.login_icon_password_normal);
                    v2.setBackgroundColor(getResources().getColor(R.color.grayE1));
                }
                break;
        }
    }

    /**
     * Turns a platform name into the numeric userSource sent to the login API: "SinaWeibo" gives
     * 5, "QQ" gives 4, "Wechat" gives 3, and any other name gives -1. Password login uses 2. It
     * compares against literal strings, so a platform whose getName() differs from these maps to
     * -1.
     */
    private int mapPlatformToUserSource(String name) {
        int source = -1;
        if ("SinaWeibo".equals(name)) {
            source = 5;
        } else if ("QQ".equals(name)) {
            source = 4;
        } else if ("Wechat".equals(name)) {
            source = 3;
        } else {
            source = -1;
        }
        return source;
    }

    /**
     * The progress dialog is shown on the calling thread before the worker thread starts. After
     * that it is hidden by onCancel, by onError, or by the callbacks of loginWithThirdParty once
     * onComplete hands off.
     */
    private void loginWithPlatform(final String platformName) {
        showProgressDialog(getString(R.string.loading));
        LogUtils.logInfo("onclick ->" + platformName);
        new Thread() {
            public void run() {
                SocialLoginHelper helper = new SocialLoginHelper();
                helper.setPlatformName(platformName);
                helper.setCallback(new AuthListener() {
                    @Override
                    public boolean onComplete(Platform platform, HashMap<String, Object> hashMap) {
                        LogUtils.logInfo("platform =" + platform);

                        // After authorization the PlatformDb holds the platform's user id, name
                        // and icon. The user id becomes loginName, so a social account is keyed by
                        // the platform's id rather than a phone number.
                        PlatformDb db = platform.getDb();
                        LoginBean bean = new LoginBean();
                        bean.setLoginName(db.getUserId());
                        bean.setUserSource(mapPlatformToUserSource(platform.getName()));
                        bean.setNickname(db.getUserName());
                        bean.setHeadImgURL(db.getUserIcon());
                        bean.setAppPackageName(AppUtils2.getAppPackageName(mContext));
                        // Unlike the password request, this JSON has no password and carries the
                        // nickname and avatar URL.
                        String request = bean.toJsonString();
                        LogUtils.logInfo("第三方登录-》requestStr:" + request);

                        loginWithThirdParty(request);
                        // The request is already sent when this returns.
                        return false;
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logInfo("授权 取消");
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(String message) {
                        LogUtils.logInfo("授权 错误");
                        hideProgressDialog();
                    }
                });
                helper.authorize(BeamLoginActivity.this);
            }
        }.start();

    }

    /**
     * Posts the platform login. On retCode "0" it saves the session with the third-party flag, so
     * the token and phone are not yet written to preferences, and then checks the phone binding.
     * Any other code shows the server's retMsg. Every callback hides the dialog.
     */
    private void loginWithThirdParty(String request) {
        HttpUtil.postJsonTyped(UrlConfig.loginUrl, request, LoginResult.class, new Callback2<LoginResult>() {
            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LoginResult result) {
                if ("0".equals(result.getRetCode())) {
                    saveLoginResult(result, true);
                    checkBindPhone();
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
                hideProgressDialog();
            }

            @Override
            public void onResponse(String responseStr) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Reads the token and userId that saveLoginResult has just put into the shared UserInfo, so it
     * must run after that call. A failure or a non-"0" retCode does nothing and shows no message.
     */
    private void checkBindPhone() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();


        BaseRequestBean request = new BaseRequestBean();
        request.setToken(userInfo.getToken());
        request.setUserId(userInfo.getUserId());

        HttpUtil.postJsonTyped(UrlConfig.queryIfBindUrl, request.toJsonString(), QueryBindPhoneResult.class, new Callback2<QueryBindPhoneResult>() {

            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(QueryBindPhoneResult result) {
                if ("0".equals(result.getRetCode())) {
                    // A reResult of 1 opens RegisterActivity with operateType 3 and leaves this
                    // screen open, with no token stored in preferences.
                    if (result.getReResult() == 1) {
                        //跳转到RegisterActivity
                        Intent intent = new Intent(mContext, RegisterActivity.class);
                        intent.putExtra("operateType", 3);
                        startActivity(intent);
                    } else {
                        MyApp.getInstance().getUserInfo().setPhoneNumber(result.getMobile());
                        PrefsUtils.putString(mContext, "phoneNumber", result.getMobile());
                        // Stores the token that saveLoginResult skipped for third-party logins, so
                        // preferences get a token only once a bound phone is reported.
                        PrefsUtils.putString(mContext, "token", userInfo.getToken());
                        // The screen is finished before the device list starts, so back does not
                        // return to the login form.
                        finish();
                        BeamMyDeviceActivity.startActivity(BeamLoginActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Written by loginWithPassword. Also read as the phone number by saveLoginResult; checkBindPhone
     * stores the phone the bind query answers instead.
     */
    private String userAccount;

    /**
     * userAccount is assigned before the empty checks, so it changes even when validation stops
     * the login. Empty account is checked before empty password, and each returns before the
     * dialog appears.
     */
    private void loginWithPassword() {

        userAccount = etUser.getText().toString();
        String userPwd = etPwd.getText().toString();

        if (TextUtils.isEmpty(userAccount)) {
            ToastUtils.show("Please Enter phone number");
            return;
        }
        if (TextUtils.isEmpty(userPwd)) {
            ToastUtils.show("Please Enter password ");
            return;
        }
        LoginBean loginBean = new LoginBean();
        loginBean.setLoginName(userAccount);
        // Only the EncryptUtil result of the password goes into the request, never the raw text.
        loginBean.setPassword(EncryptUtil.encrypt(userPwd));
        // userSource 2 marks a password login; the social sources are 3 to 5.
        loginBean.setUserSource(2);
        loginBean.setAppPackageName(AppUtils2.getAppPackageName(mContext));
        String jsonRequest = loginBean.toJsonString();
        showProgressDialog("login...");

        // 请求登录接口
        HttpUtil.postJsonTyped(UrlConfig.loginUrl, jsonRequest, LoginResult.class, new Callback2<LoginResult>() {
            @Override
            public void onFailure(String error) {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The dialog is hidden before branching, so both the success path and the error
                // toast run with it closed.
                hideProgressDialog();
                if ("0".equals(loginResult.getRetCode())) {
                    // With the flag false, saveLoginResult also writes the token and phone number
                    // to preferences before the screen is left.
                    saveLoginResult(loginResult, false);
                    finish();
                    BeamMyDeviceActivity.startActivity(BeamLoginActivity.this);
                } else {
                    ToastUtils.show(loginResult.getRetMsg());
                }
            }

            @Override
            public void onResponse(String arg0) {
                hideProgressDialog();
            }
        });
    }

    /**
     * @param loginWithThirdParty 是有通过第三方登录的
     */
    private void saveLoginResult(LoginResult loginResult, boolean loginWithThirdParty) {
        // Copies the login result into the shared UserInfo and preferences that later screens
        // read. It sets phoneNumber from userAccount on both paths.
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        int userId = loginResult.getUserId();
        String token = loginResult.getToken();
        String nickname = loginResult.getNickname();
        String headImgURL = loginResult.getHeadImgURL();
        String loginName = loginResult.getLoginName();
        // The home id is taken from the result's reResult field, not from a dedicated field.
        int homeId = loginResult.getReResult();

        LogUtils.logError("homeID = " + homeId);
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        userInfo.setNickname(nickname);
        userInfo.setHeadImgURL(headImgURL);
        userInfo.setLoginName(loginName);
        userInfo.setHomeId(homeId);
        userInfo.setPhoneNumber(userAccount);
        userInfo.setTuyaUserId(loginResult.getTuyaUserId());
        // Third-party logins skip these two keys here; checkBindPhone writes the token and the
        // phone from its own reply.
        if (!loginWithThirdParty) {
            PrefsUtils.putString(mContext, "token", loginResult.getToken());
            PrefsUtils.putString(mContext, "phoneNumber", userAccount);
        }
        PrefsUtils.putInt(mContext, "userId", userId);
        PrefsUtils.putInt(mContext, "homeId", homeId);
        PrefsUtils.putString(mContext, "nickName", nickname);
        // Saves which server base URL this session was issued by.
        PrefsUtils.putString(mContext, "serviceName", UrlConfig.baseUrl);
        PrefsUtils.putString(mContext, "tuya_userId", loginResult.getTuyaUserId());

        // Only role 3 writes userRole true and sets the manager flag. Other roles leave both
        // untouched, so values stored earlier are not cleared here.
        if (loginResult.getUserRole() == 3) {
            PrefsUtils.putBoolean(mContext, "userRole", true);
            userInfo.setManager(true);
        }

        // Qualerix Login
        QualerixSdkManager pandoraSdkManager = QualerixSdkManager.getInstance(mContext);
        // Logs into the Qualerix SDK with the user id as a decimal string; for example, userId 42
        // is passed as "42".
        pandoraSdkManager.loginWithToken("" + userId);
    }
}
