/*
 * Drives a phone-number and SMS-code screen whose flow is chosen by the "operateType" intent
 * extra. Tapping the get-code view checks for 11 digits, disables the view, starts a
 * once-per-second countdown through the handler and posts the number to the send-SMS endpoint.
 * Tapping next posts the number and code to the check endpoint. A "0" return code posts
 * MSG_CODE_CHECKED, which routes by operateType: change-phone returns the number to the caller,
 * bind-mobile first asks the server whether the number is registered, and other types open
 * PwdSetActivity. onCreate binds views, requests the SMS permission and then calls init, which
 * creates the handler and userInfo that clicks and callbacks depend on.
 */
package com.melteren.watermeter.user.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.QueryPhoneRegister;
import com.melteren.watermeter.bean.QueryRegisterResult;
import com.melteren.watermeter.bean.ReParam;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class RegisterActivity extends BaseActivity implements BaseActivity.PermissionCallback{


    /**
     * ButterKnife fills these views in onCreate, so they are null until then.
     */
    @BindView(R.id.tvBaseTitle)
    TextView baseTitle;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_getVerifyCode)
    TextView tvGetVerifyCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;

    /**
     * Message codes read by the handler callback built in init.
     */
    private static final int MSG_COUNTDOWN = 0;
    private static final int MSG_SMS_SENT = 102;
    private static final int MSG_SPARE = 103;
    private static final int MSG_CODE_CHECKED = 104;
    private static final int MSG_CODE_ERROR = 105;

    /**
     * Values of the "operateType" extra. Any other value gets the register title in onCreate and
     * the PwdSetActivity branch after the code check.
     */
    public static final int OPERATE_REGISTER = 1;
    public static final int OPERATE_FORGOT_PASSWORD = 2;
    public static final int OPERATE_BIND_MOBILE = 3;
    public static final int OPERATE_CHANGE_PHONE = 4;

    /**
     * Passed to requestPermission in onCreate. A denial only shows a toast from
     * RequestPermissionFail.
     */
    public static String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_SMS};

    /**
     * Captured on the last next-tap. The handler and checkPhoneRegistered read these after the
     * server replies, not the current field contents.
     */
    private String smsCode;
    private String phoneNumber;

    //倒计时秒数
    private int countdownSeconds = 60;
    /**
     * Created in init. It also drives the countdown by re-posting MSG_COUNTDOWN to itself.
     */
    private Handler handler;
    private int operateType;
    private UserInfo userInfo;


    /**
     * userInfo is read once here, so submitCode and sendVerifyCode keep sending this token and
     * userId even if MyApp later holds a different user.
     */
    private void init(){
        userInfo = MyApp.getInstance().getUserInfo();
        handler= new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_COUNTDOWN:
                        // Each message shows the current count, decrements it and reposts after
                        // 1000 ms. Starting at 60, the text shows 60 down to 1; the 61st message
                        // finds 0, resets the count to 60 and re-enables the view about 60 s after
                        // the tap.
                        if(countdownSeconds==0){ //倒计时结束
                            countdownSeconds = 60; //倒计时计数恢复

                            //置按钮可点击
                            tvGetVerifyCode.setEnabled(true);
                            tvGetVerifyCode.setTextColor(getResources().getColor(R.color.text_normal));
                            //更改按钮文字描述
                            tvGetVerifyCode.setText(getString(R.string.getVerifyCode));

                        }else{
                            // The resendCode string is a format pattern that receives the
                            // remaining seconds as text.
                            tvGetVerifyCode.setText(String.format(getString(R.string.resendCode),String.valueOf(countdownSeconds)));
                            countdownSeconds--;
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        }
                        break;
                    case MSG_SMS_SENT:
                        ToastUtils.showSuccess(getString(R.string.SMSSendSuccess));
                        break;
                    case MSG_CODE_CHECKED:
                        // The new number goes back in the "content" extra with result code 200,
                        // and this screen closes.
                        if (operateType ==OPERATE_CHANGE_PHONE) {
                            Intent intent = new Intent();
                            intent.putExtra("content", phoneNumber);
                            setResult(200, intent);
                            finish();
                        }else if (operateType ==OPERATE_BIND_MOBILE) {
                            // Binding continues only if the server reports the number as
                            // unregistered.
                            checkPhoneRegistered();
                        } else {
                            // Register, forgot-password and any unrecognised type carry the
                            // checked number and code on to PwdSetActivity.
                            Intent intent = new Intent(mContext, PwdSetActivity.class);
                            intent.putExtra("phoneNum", phoneNumber);
                            intent.putExtra("smsCode", smsCode);
                            intent.putExtra("operateType", operateType);
                            startActivity(intent);
                        }
                        break;
                    case MSG_CODE_ERROR:
                        ToastUtils.showError(getString(R.string.VerificationCodeError));
                        break;
                    default:
                }
                // Returning false lets the Handler fall through to its own handleMessage after the
                // callback.
                return false;
            }
        });

    }

    @Override
    public void RequestPermissionSuccess() {

    }

    @Override
    public void RequestPermissionFail(int requestCode, List<String> permissionList) {
        ToastUtils.showError(getString(R.string.get_permission_failed));
    }

    @OnClick({R.id.btn_next, R.id.tv_getVerifyCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                // Fields are read untrimmed and only checked for emptiness; length and digits are
                // not checked on this path.
                smsCode = etCode.getText().toString();
                phoneNumber = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showError(getString(R.string.pleaseInputPhoneNumber));
                    return;
                }else if(TextUtils.isEmpty(smsCode)) {
                    ToastUtils.showError(getString(R.string.pleaseInputVerifyCode));
                    return;
                }
                LogUtils.logInfo("phoneNum = " + phoneNumber);

                submitCode(phoneNumber,smsCode);

                break;
            case R.id.tv_getVerifyCode:

                // Trimmed, then isElevenDigits requires length 11 and a successful Long.parseLong.
                // "13800138000" passes, "1380013800a" fails, and so does a 10-digit entry.
                String phone = etPhone.getText().toString().trim();
                if (isElevenDigits(phone)==true) {
                    //锁定刷新按钮
                    tvGetVerifyCode.setEnabled(false);
                    tvGetVerifyCode.setTextColor(getResources().getColor(R.color.grayC));
                    //启动倒计时
                    handler.sendEmptyMessage(MSG_COUNTDOWN);
                    //发送短信
                    sendVerifyCode(phone);
                } else {
                    Toast.makeText(this, R.string.numberIsIllegal,
                            Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        unbinder = ButterKnife.bind(this);
        // A missing extra falls back to register.
        operateType = getIntent().getIntExtra("operateType", OPERATE_REGISTER);
        String title = "";
        switch (operateType) {
            case OPERATE_REGISTER:
            // The default label shares the register branch, so unknown types get the register
            // title.
            default:
                title = getString(R.string.register);
                break;
            case OPERATE_FORGOT_PASSWORD:
                title = getString(R.string.forgetPassword);
                break;
            case OPERATE_BIND_MOBILE:
                title = getString(R.string.bind_mobile);
                break;
            case OPERATE_CHANGE_PHONE:
                title = getString(R.string.phoneNumber);
                // Only the change-phone flow relabels the next button, because it finishes here
                // instead of moving on.
                btnNext.setText(R.string.complete);
                break;
        }
        setNormalTitleView(R.id.title_register, title);

        // The permission is requested before init runs, so the handler does not exist yet when the
        // request starts.
        requestSmsPermission();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown messages so they stop updating views after destroy. Network
        // callbacks started here are not cancelled.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows a progress dialog that each of the three callbacks hides.
     */
    private void submitCode(String phoneNum,String code){
        showProgressDialog();
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", userInfo.getToken());
        parameter.put("userId", userInfo.getUserId());
        // A fixed version string is sent with every request from this screen.
        parameter.put("version", "1.0.0");

        ReParam reParam = new ReParam(phoneNum,code);
        parameter.put("reParam",reParam);

        HttpUtil.postMap(UrlConfig.checkSMSCodeUrl, parameter, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                // A "0" return code means the code was accepted. Any other code shows the server's
                // retMsg, and the user stays on this screen.
                if ("0".equals(result.getRetCode())) { //校验成功
                    handler.sendEmptyMessage(MSG_CODE_CHECKED);
                } else {
                    ToastUtils.showError(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                // onResponse and onFailure show the same prefix, with the callback's message in
                // parentheses.
                ToastUtils.showError(getString(R.string.code_check_failed) + "(" + message + ")");
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showError(getString(R.string.code_check_failed) + "(" + message + ")");
            }
        });
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNumber(String number) throws PatternSyntaxException {
        // Matches 11 digits: a 3-digit prefix from the listed groups, e.g. 13x, 15x except 154,
        // 147, followed by exactly 8 digits. The pattern is compiled on every call.
        String num =
                "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(num);
        Matcher m = p.matcher(number);
        return m.matches();

    }
    /**
     * 验证手机格式
     */
    public static boolean isHongKongNumber(String number) throws PatternSyntaxException {
        /* 总结起来就是第一位必定为5或6或8或9
        * */
        String num =
                "^(5|6|8|9)\\d{7}$";
        // Matches 8 digits whose first digit is 5, 6, 8 or 9, e.g. "91234567".
        Pattern p = Pattern.compile(num);
        Matcher m = p.matcher(number);
        return m.matches();
    }

    /**
     * 判断是否为正确的11位手机号
     */
    public static boolean isMobileNumberSimple(String mobileNumber) {
        // Null or empty returns false before any regex is tried.
        if (TextUtils.isEmpty(mobileNumber)) {
            return false;
        } else {
            // "1", then 3, 4, 5 or 8, then 9 more digits: 11 characters in total.
            return mobileNumber.matches("[1][3458]\\d{9}");
        }

    }

    public static boolean isElevenDigits(String mobileNumber) throws PatternSyntaxException {
        // A null argument throws NullPointerException here. Only length and parseability are
        // checked, not a prefix.
        if (mobileNumber.length() == 11) {
            try {
                // Parsed only to test validity; the value is discarded. parseLong also accepts a
                // leading sign, so "+1380013800" counts as 11 digits.
                Long.parseLong(mobileNumber);
                return true;
            } catch (Exception e) {
                return false;
            }

        } else {
            return false;
        }

    }

    /**
     * No progress dialog is shown here. onResponse and onFailure show the error message, and the
     * countdown keeps running.
     */
    private void sendVerifyCode(String phoneNum) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", userInfo.getToken());
        parameter.put("userId", userInfo.getUserId());
        parameter.put("version", "1.0.0");

        // Unlike submitCode, only the phone number goes into ReParam.
        ReParam reParam = new ReParam(phoneNum);
        parameter.put("reParam",reParam);

        HttpUtil.postMap(UrlConfig.sendSMSCodeUrl, parameter, new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                // A "0" return code shows the sent toast. Other codes show the server's message,
                // and the countdown keeps running.
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.showSuccess(getString(R.string.SMSSendSuccess));
                }else{
                    ToastUtils.showError(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.showError(message);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showError(message);
            }
        });

    }

    /**
     * Reached only from MSG_CODE_CHECKED in the bind-mobile flow. It rereads the user from MyApp
     * instead of using the field.
     */
    private void checkPhoneRegistered() {
        showProgressDialog();
        QueryPhoneRegister queryPhoneRegister = new QueryPhoneRegister();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        queryPhoneRegister.setToken(userInfo.getToken());
        queryPhoneRegister.setUserId(userInfo.getUserId());
        // The bindId is the number captured on the last next-tap, the one the server just checked.
        queryPhoneRegister.setBindId(phoneNumber);


        HttpUtil.postJsonTyped(UrlConfig.queryPhoneRegisterUrl, queryPhoneRegister.toJsonString(), QueryRegisterResult.class, new Callback2<QueryRegisterResult>() {
            @Override
            public void onSuccess(QueryRegisterResult result) {
                hideProgressDialog();
                // 0 means already registered and 1 means unregistered. Any other value only hides
                // the dialog and does nothing else.
                if (result.getRegisterResult() == 0) {
                    // 该手机号已注册
                    ToastUtils.showError(getString(R.string.hasRegistered));

                } else if (result.getRegisterResult() == 1) {
                    // 未注册，到新页面完成绑定
                    Intent intent = new Intent(mContext, PwdSetActivity.class);
                    // Same extras as the handler's default branch, so PwdSetActivity receives the
                    // same data in both flows.
                    intent.putExtra("phoneNum", phoneNumber);
                    intent.putExtra("smsCode", smsCode);
                    intent.putExtra("operateType", operateType);
                    startActivity(intent);
                }
            }

            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.showError(message);
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.showError(message);
            }
        });
    }

    /**
     * Called from onCreate. This activity is passed as the callback for the permission result.
     */
    private void requestSmsPermission() {
        // 申请读取短信权限
        requestPermission(getString(R.string.openPermissionrequest), this, REQUIRED_PERMISSIONS);
    }
}
