/*
 * Login screen that signs the user in with an account and password or through a social platform,
 * then routes to a home screen. Both paths post a LoginBean to the login URL. On success,
 * saveLoginInfo copies the result into the shared UserInfo and preferences. A password login then
 * goes straight to navigateToHome. A social login first runs queryBindPhone, which either opens
 * the mobile-binding screen or saves the phone number and then navigates. In the React Native
 * build, navigation finishes when an EventBus event reaches onRNPreloadFinished.
 */
package com.melteren.watermeter.user.activity;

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

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseRequestBean;
import com.melteren.watermeter.bean.LoginBean;
import com.melteren.watermeter.bean.LoginResult;
import com.melteren.watermeter.bean.QueryBindPhoneResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.RNPreloadFinishedEvent;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.family.device.activity.react_native.preloadreact.PreLoadViewCache;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.share.AuthListener;
import com.melteren.watermeter.share.SocialLoginHelper;
import com.melteren.watermeter.util.AppUtils2;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Set only by loginWithPassword and later read by saveLoginInfo as the phone number; after a
     * social login it still holds whatever the last password attempt set, or null if there was
     * none.
     */
    private String userAccount;
    @BindView(R.id.img_user)
    ImageView imgUser;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.img_pwd)
    ImageView imgPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.tv_twitter)
    TextView tvTwitter;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forgetPwd)
    TextView tvForgetPwd;

    /**
     * The EventBus registration below lasts for the activity's whole life, because
     * onRNPreloadFinished must receive the preload event that navigateToHome waits for.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        // A white status bar is used only when dark status-bar text is supported; otherwise a gray
        // bar is set and the text colour is left unchanged.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).init();
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.gray3).init();
        }

        // The isRegistered check keeps the subscriber from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching an activity that has been destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Swaps the icon and underline colour of whichever field gains or loses focus: v1 goes with
     * the account field and v2 with the password field.
     */
    @OnFocusChange({R.id.et_pwd, R.id.et_user})
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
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
     * Delivered on the main thread. This completes the React Native branch of navigateToHome: it
     * hides the dialog shown there, opens the React screen and closes login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNPreloadFinished(RNPreloadFinishedEvent event) {
        hideProgressDialog();
        MyReactActivityTwo.startActivity(mContext);
        finish();
    }

    @OnClick({R.id.tv_weChat, R.id.btn_login, R.id.tv_twitter, R.id.tv_qq, R.id.tv_register, R.id.tv_forgetPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_weChat:
                loginByThirdParty(Wechat.NAME);
                break;
            case R.id.btn_login:
                loginWithPassword();
                break;
            case R.id.tv_twitter:
                loginByThirdParty(SinaWeibo.NAME);
                break;
            case R.id.tv_qq:
                loginByThirdParty(QQ.NAME);
                break;
            // Register and forgot-password open the same RegisterActivity, which tells the two
            // apart only by the operateType extra.
            case R.id.tv_register:
                Intent toRegister = new Intent(mContext, RegisterActivity.class);
                toRegister.putExtra("operateType", RegisterActivity.OPERATE_REGISTER);
                startActivity(toRegister);
                break;
            case R.id.tv_forgetPwd:
                Intent toForgetPassword = new Intent(mContext, RegisterActivity.class);
                toForgetPassword.putExtra("operateType", RegisterActivity.OPERATE_FORGOT_PASSWORD);
                startActivity(toForgetPassword);
                break;
        }
    }

    /**
     * Maps a platform name to the numeric user source sent to the server, e.g. "QQ" gives 4.
     * Password login uses 1 directly, and an unrecognised name gives -1.
     */
    private int getUserSourceCode(String platformName) {
        int userSource;
        if ("SinaWeibo".equals(platformName)) {
            userSource = 5;
        } else if ("QQ".equals(platformName)) {
            userSource = 4;
        } else if ("Wechat".equals(platformName)) {
            userSource = 3;
        } else {
            userSource = -1;
        }

        return userSource;
    }

    /**
     * 第三方登录
     */
    private void loginByThirdParty(final String platformName) {
        // The dialog stays up until onError, onCancel or one of the requestLogin callbacks hides
        // it.
        showProgressDialog(getString(R.string.loading));
        LogUtils.logInfo("onclick ->" + platformName);
        // Authorisation is started from a new thread, not from the UI thread that handled the
        // click.
        new Thread() {
            @Override
            public void run() {
                SocialLoginHelper socialLoginHelper = new SocialLoginHelper();
                socialLoginHelper.setPlatformName(platformName);
                socialLoginHelper.setCallback(new AuthListener() {

                    @Override
                    public boolean onComplete(Platform platform, HashMap<String, Object> stringObjectHashMap) {
                        LogUtils.logInfo("platform =" + platform);
                        PlatformDb platformDb = platform.getDb();
                        LoginBean loginBean = new LoginBean();
                        loginBean.setLoginName(platformDb.getUserId());
                        loginBean.setUserSource(getUserSourceCode(platform.getName()));
                        loginBean.setNickname(platformDb.getUserName());
                        loginBean.setHeadImgURL(platformDb.getUserIcon());
                        loginBean.setAppPackageName(AppUtils2.getPackageName(mContext));

                        String requestStr = loginBean.toJsonString();
                        LogUtils.logInfo("第三方登录-》requestStr:" + requestStr);
                        requestLogin(requestStr);
                        return false;
                    }

                    @Override
                    public void onError(String s) {
                        LogUtils.logInfo("授权 错误");
                        hideProgressDialog();
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.logInfo("授权 取消");
                        hideProgressDialog();
                    }
                });
                socialLoginHelper.authorize(LoginActivity.this);
            }
        }.start();
    }

    /**
     * Sends the social-login request. On retCode "0" it saves the result as a third-party login,
     * so token and phone are not yet written to preferences, and then checks the phone binding.
     * The dialog is hidden on every callback path.
     */
    private void requestLogin(String requestStr) {
        HttpUtil.postJsonTyped(UrlConfig.loginUrl, requestStr, LoginResult.class, new Callback2<LoginResult>() {

            @Override
            public void onSuccess(LoginResult resultBean) {
                String retCode = resultBean.getRetCode();
                if ("0".equals(retCode)) {
                    saveLoginInfo(resultBean, true);
                    queryBindPhone();
                } else {
                    ToastUtils.show(resultBean.getRetMsg());
                }
                hideProgressDialog();
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Reads the UserInfo that saveLoginInfo has just filled, so it must run only after a
     * successful save.
     */
    private void queryBindPhone() {
        final UserInfo userInfo = MyApp.getInstance().getUserInfo();

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.setToken(userInfo.getToken());
        requestBean.setUserId(userInfo.getUserId());

        HttpUtil.postJsonTyped(UrlConfig.queryIfBindUrl, requestBean.toJsonString(), QueryBindPhoneResult.class, new Callback2<QueryBindPhoneResult>() {
            @Override
            public void onSuccess(QueryBindPhoneResult result) {
                String retCode = result.getRetCode();
                if ("0".equals(retCode)) {
                    int reResult = result.getReResult();
                    // A reResult of 1 opens the mobile-binding screen and leaves this activity
                    // open; any other value means a number is already bound.
                    if (reResult == 1) {
                        Intent toRegister = new Intent(mContext, RegisterActivity.class);
                        toRegister.putExtra("operateType", RegisterActivity.OPERATE_BIND_MOBILE);
                        startActivity(toRegister);
                    } else {
                        // The server's mobile replaces whatever saveLoginInfo took from
                        // userAccount. The token is persisted here because saveLoginInfo skips it
                        // for social logins.
                        MyApp.getInstance().getUserInfo().setPhoneNumber(result.getMobile());
                        PrefsUtils.putString(mContext, "phoneNumber", result.getMobile());
                        PrefsUtils.putString(mContext, "token", userInfo.getToken());

                        navigateToHome();
                    }
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                // Shows the raw response text, not a parsed message.
                ToastUtils.show(response);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Password login: an empty account or password shows a toast and returns before any dialog or
     * request.
     */
    private void loginWithPassword() {
        userAccount = etUser.getText().toString();
        String password = etPwd.getText().toString();
        if (TextUtils.isEmpty(userAccount)) {
            ToastUtils.show(getString(R.string.pleaseInputPhoneNumber));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.pleaseInputPassword));
            return;
        }

        LoginBean loginBean = new LoginBean();
        loginBean.setLoginName(userAccount);
        // The password is sent only after EncryptUtil.encrypt; the plain text is never put into
        // the request.
        loginBean.setPassword(EncryptUtil.encrypt(password));
        loginBean.setUserSource(1);
        loginBean.setAppPackageName(AppUtils2.getPackageName(mContext));

        String requestStr = loginBean.toJsonString();

        showProgressDialog(getString(R.string.LogIn));
        HttpUtil.postJsonTyped(UrlConfig.loginUrl, requestStr, LoginResult.class, new Callback2<LoginResult>() {

            @Override
            public void onSuccess(LoginResult resultBean) {
                // Hiding the dialog first means both the success and error branches leave it
                // hidden.
                hideProgressDialog();

                String retCode = resultBean.getRetCode();
                if ("0".equals(retCode)) {
                    saveLoginInfo(resultBean, false);
                    navigateToHome();
                } else {
                    ToastUtils.show(resultBean.getRetMsg());
                }
            }

            @Override
            public void onResponse(String response) {
                hideProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Picks the home screen from build resources. is_controller is checked before use_rn, so when
     * both are true the controller screen wins.
     */
    private void navigateToHome() {
        if (getResources().getBoolean(R.bool.is_controller)) {
            Intent intent = new Intent(mContext, ControllerMainActivity.class);

            startActivity(intent);
            finish();
        } else if (getResources().getBoolean(R.bool.use_rn)) {
            // This branch does not finish the activity; the dialog stays up until the preload
            // event reaches onRNPreloadFinished, and the onLoaded callback does nothing.
            showProgressDialog(getResources().getString(R.string.loading_datas));
            String componentName = "mirunRN";
            // the screen is opened from onRNPreloadFinished once preloading is done
            PreLoadViewCache.preload(this, componentName, new PreLoadViewCache.LoadCallback() {
                @Override
                public void onLoaded() {
                }
            });
        } else {
            Intent intent = new Intent(mContext, MainActivity.class);

            startActivity(intent);
            finish();
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as a service or the
     * application context, start this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Copies the login result into the shared UserInfo and preferences. The token and phone number
     * are persisted only when isThirdPartyLogin is false; every other field is written for both
     * kinds of login.
     */
    private void saveLoginInfo(LoginResult resultBean, boolean isThirdPartyLogin) {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();

        int userId = resultBean.getUserId();
        String token = resultBean.getToken();
        String nickname = resultBean.getNickname();
        String headImgURL = resultBean.getHeadImgURL();
        String loginName = resultBean.getLoginName();
        // The server's reResult field is stored as the home id.
        int homeId = resultBean.getReResult();
        LogUtils.logError("homeID = " + homeId);
        userInfo.setUserId(userId);
        userInfo.setToken(token);
        userInfo.setNickname(nickname);
        userInfo.setHeadImgURL(headImgURL);
        userInfo.setLoginName(loginName);
        userInfo.setHomeId(homeId);
        // For a social login this stores the leftover userAccount; queryBindPhone later replaces
        // it with the server's mobile.
        userInfo.setPhoneNumber(userAccount);
        userInfo.setTuyaUserId(resultBean.getTuyaUserId());

        if (!isThirdPartyLogin) {
            PrefsUtils.putString(mContext, "token", resultBean.getToken());
            PrefsUtils.putString(mContext, "phoneNumber", userAccount);
        }

        PrefsUtils.putInt(mContext, "userId", userId);
        PrefsUtils.putInt(mContext, "homeId", homeId);
        PrefsUtils.putString(mContext, "nickName", nickname);
        // Records which base URL these credentials belong to.
        PrefsUtils.putString(mContext, "serviceName", UrlConfig.baseUrl);
        PrefsUtils.putString(mContext, "tuya_userId", resultBean.getTuyaUserId());

        int userRole = resultBean.getUserRole();
        // Only role 3 sets the manager flag; for other roles nothing is written, so an earlier
        // stored value is left as it is.
        if (userRole == 3) {
            PrefsUtils.putBoolean(mContext, "userRole", true);
            userInfo.setManager(true);
        }

        // The Qualerix login uses the user id, turned into a string, as its token.
        QualerixSdkManager.getInstance(mContext).loginWithToken("" + userId);
    }
}
