/*
 * Final step of a phone-number flow: takes the phone number, SMS code and operate type from intent
 * extras, asks for a password, and then either binds the phone to the logged-in account or sends a
 * registration or reset request. On success it updates the shared UserInfo held by MyApp and saves
 * ids and the token through PrefsUtils. It then restarts into MainActivity or the React Native
 * screen, chosen by the use_rn boolean resource. After a new registration with use_rn set,
 * navigation waits for an RNPreloadFinishedEvent, so the activity is registered with EventBus from
 * onCreate until onDestroy.
 */
package com.melteren.watermeter.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.BindPhone;
import com.melteren.watermeter.bean.RegisterBean;
import com.melteren.watermeter.bean.RegisterResultBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.RNPreloadFinishedEvent;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.family.device.activity.react_native.preloadreact.PreLoadViewCache;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.AppUtils2;
import com.melteren.watermeter.util.EncryptUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PwdSetActivity extends BaseActivity {

    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @SuppressWarnings("unused")
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @SuppressWarnings("unused")
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.et_pwdSet)
    EditText etPwdSet;
    @BindView(R.id.cb_control)
    CheckBox cbControl;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Both phoneNum and smsCode are required: onCreate closes the screen when either extra is
     * missing or empty.
     */
    private String phoneNum;
    private String smsCode;
    //（2:忘记密码 3:已有账号绑定手机号 其他:手机注册）
    private int operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_set);
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_setPwd, getString(R.string.setPassword));
        Intent intent = getIntent();
        phoneNum = intent.getStringExtra("phoneNum");
        smsCode = intent.getStringExtra("smsCode");
        // A missing extra gives 0, which onClick routes to registerAccount as a plain
        // registration.
        operateType = intent.getIntExtra("operateType", 0);
        LogUtils.logDebug((Object) ("PwdSetActivity phoneNum====" + phoneNum));
        LogUtils.logDebug((Object) ("PwdSetActivity operateType====" + operateType));
        // finish() only schedules closing, so the EventBus registration below still runs, and
        // onDestroy later removes it.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(smsCode)) {
            finish();
        }
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pairs with the preload started in registerAccount, whose callback is empty. This handler
     * closes the loading dialog shown there, opens the React Native screen and finishes this
     * activity, so it runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRNPreloadFinished(RNPreloadFinishedEvent event) {
        hideProgressDialog();
        MyReactActivityTwo.startActivity(mContext);
        finish();
    }

    @OnClick({R.id.btn_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete:
                // Only an empty field is rejected. The text is not trimmed, so a password of
                // spaces is sent.
                String pwdNumber = etPwdSet.getText().toString();
                if (TextUtils.isEmpty(pwdNumber)) {   //判断密码是否为空
                    ToastUtils.showToast(getString(R.string.pleaseInputPassword));
                    return;
                }
                // Only OPERATE_BIND_MOBILE binds. Every other value, including forgot-password and
                // the default 0, goes to registerAccount, which passes operateType on to the
                // server.
                if (operateType == RegisterActivity.OPERATE_BIND_MOBILE) {
                    bindPhoneNumber(pwdNumber);
                } else {
                    registerAccount(pwdNumber);
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_control})
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Changing the transformation method changes how the text is displayed, so
            // setSelection puts the cursor back at the end of the text.
            etPwdSet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        } else {
            etPwdSet.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etPwdSet.setSelection(etPwdSet.getText().toString().length());
        }
    }

    /**
     * 绑定手机号码
     */
    private void bindPhoneNumber(String pwdNumber) {
        LogUtils.logInfo("--------------> bindPhoneNumber");
        // Reads the token, user id and nickname of the user already held by MyApp, so a logged-in
        // UserInfo must exist before this call.
        UserInfo mUserInfo = MyApp.getInstance().getUserInfo();
        BindPhone bind = new BindPhone();
        bind.setToken(mUserInfo.getToken());
        bind.setUserId(mUserInfo.getUserId());
        bind.setBindId(phoneNum);
        bind.setCaptcha(smsCode);
        // The password is encrypted with EncryptUtil before it goes into the request body; the
        // bind type, platform and operate fields are fixed values.
        bind.setPassword(EncryptUtil.encrypt(pwdNumber));
        bind.setBindType("1");
        bind.setPlatform(1);
        bind.setOperate(1);
        bind.setBindNickname(mUserInfo.getNickname());
        showProgressDialog();
        // Both onFailure and onResponse treat the call as a server error. Only onSuccess looks at
        // the result.
        HttpUtil.postJsonTyped(UrlConfig.bindUrl, bind.toJsonString(), BaseResultBean.class, new Callback2<BaseResultBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getResources().getString(R.string.server_error));
                hideProgressDialog();
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // A retCode of "0" counts as success; any other code shows the server's retMsg and
                // leaves the user on this screen.
                if ("0".equals(result.getRetCode())) {
                    UserInfo mUserInfo = MyApp.getInstance().getUserInfo();
                    mUserInfo.setPhoneNumber(phoneNum);
                    // Saves the existing token and the new phone number under the keys that
                    // registerAccount also writes.
                    PrefsUtils.putString(mContext, "token", mUserInfo.getToken());
                    PrefsUtils.putString(mContext, "phoneNumber", phoneNum);
                    ToastUtils.showToast(getString(R.string.bindPhoneSuccess));
                    if (getResources().getBoolean(R.bool.use_rn)) {
                        Intent intent = new Intent(mContext, MyReactActivityTwo.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so this activity and
                        // the screens before it are removed without an explicit finish().
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                ToastUtils.showToast(getResources().getString(R.string.server_error));
                hideProgressDialog();
            }
        });
    }

    /**
     * 注册用户
     */
    private void registerAccount(String pwdNumber) {
        RegisterBean body = new RegisterBean();
        body.setLoginName(phoneNum);
        body.setCaptcha(smsCode);
        body.setPassword(EncryptUtil.encrypt(pwdNumber));
        // operateType is sent unchanged, so one endpoint handles both new registrations and
        // forgot-password resets.
        body.setOperateType(operateType);
        body.setAppPackageName(AppUtils2.getAppPackageName(mContext));
        String params = body.toJsonString();
        showProgressDialog();
        HttpUtil.postJsonTyped(UrlConfig.registUrl, params, RegisterResultBean.class, new Callback2<RegisterResultBean>() {

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(getResources().getString(R.string.server_error));
                hideProgressDialog();
            }

            @Override
            public void onSuccess(RegisterResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // A reset stores no user data. It returns to LoginActivity with a cleared task
                    // so the user signs in with the new password.
                    if (operateType == RegisterActivity.OPERATE_FORGOT_PASSWORD) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        ToastUtils.showToast(getString(R.string.PwsModifySuccess));
                    } else {
                        // Copies the account fields from the response into the shared in-memory
                        // UserInfo; the phone number comes from the intent, not the response.
                        UserInfo mUserInfo = MyApp.getInstance().getUserInfo();
                        mUserInfo.setLoginName(result.getLoginName());
                        mUserInfo.setHeadImgURL(result.getHeadImgURL());
                        mUserInfo.setNickname(result.getNickname());
                        mUserInfo.setToken(result.getToken());
                        mUserInfo.setPhoneNumber(phoneNum);
                        mUserInfo.setUserId(result.getUserId());
                        mUserInfo.setHomeId(result.getHomeId());
                        ToastUtils.showToast(getString(R.string.PwsSetSuccess));

                        // With use_rn set, this only shows a loading dialog and starts the
                        // preload. The move to the React Native screen happens in
                        // onRNPreloadFinished, which is why this activity stays open here.
                        if (getResources().getBoolean(R.bool.use_rn)) {
                            // RN预加载
                            showProgressDialog(getResources().getString(R.string.loading_datas));
                            PreLoadViewCache.preload(PwdSetActivity.this, "mirunRN",
                                    new PreLoadViewCache.LoadCallback() {
                                        @Override
                                        public void onLoaded() {

                                        }
                                    });
                        } else {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }

                        // These values are saved in both branches, so the stored login no longer
                        // depends on the in-memory UserInfo; serviceName records the base URL in
                        // use.
                        PrefsUtils.putInt(mContext, "userId", result.getUserId());
                        PrefsUtils.putString(mContext, "token", result.getToken());
                        PrefsUtils.putInt(mContext, "homeId", result.getHomeId());
                        PrefsUtils.putString(mContext, "phoneNumber", phoneNum);
                        PrefsUtils.putString(mContext, "nickName", result.getNickname());
                        PrefsUtils.putString(mContext, "serviceName", UrlConfig.baseUrl);
                        // Logs in to the Qualerix SDK with the new user id converted to a string.
                        QualerixSdkManager.getInstance(mContext).loginWithToken("" + result.getUserId());
                        // Without React Native the activity closes here; with it,
                        // onRNPreloadFinished closes it once the preload event arrives.
                        if (!getResources().getBoolean(R.bool.use_rn)) {
                            finish();
                        }
                    }
                } else {
                    ToastUtils.showToast(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String result) {
                // Handled the same as onFailure: a generic server-error toast and the dialog
                // hidden.
                ToastUtils.showToast(getResources().getString(R.string.server_error));
                hideProgressDialog();
            }
        });
    }
}
