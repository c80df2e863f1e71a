/*
 * Reads the operation type and wires the back, get-code and next buttons. Each button checks its
 * fields before any request. Both requests share the parameter map from baseParameters. Only a
 * retCode of "0" counts as success: for the check step it opens the password screen, and otherwise
 * the server's retMsg is shown. The check step shows a progress dialog that every callback hides.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.beam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.api.UrlConfig;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.ReParam;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.http.Callback2;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.ToastUtils;

import java.util.HashMap;

/**
 * Phone number and SMS code step of the Beam app's registration ("operateType" 1) and password
 * reset (2), as the app's own register screen does it: the code is sent with /smsController/
 * sendSMSCode and checked with /smsController/checkSMSCode; a checked code goes on to
 * BeamPwdSetActivity with "phoneNum", "smsCode" and "operateType".
 */
public class BeamRegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private int operateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beam_register);
        // A missing extra means registration. Any value other than 2 gets the "Register" title,
        // but the value is forwarded to the next screen unchanged.
        operateType = getIntent().getIntExtra("operateType", 1);
        ((TextView) findViewById(R.id.tvBaseTitle)).setText(operateType == 2 ? "Forgot password" : "Register");
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        findViewById(R.id.imgLeft).setOnClickListener(this);
        findViewById(R.id.tv_getVerifyCode).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgLeft) {
            finish();
        } else if (id == R.id.tv_getVerifyCode) {
            String phone = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("Please Enter phone number");
                return;
            }
            sendVerifyCode(phone);
        } else if (id == R.id.btn_next) {
            String phone = etPhone.getText().toString().trim();
            String code = etCode.getText().toString().trim();
            // The phone is checked first, so with both fields empty only the phone message
            // appears.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("Please Enter phone number");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show("Please Enter verification code");
                return;
            }
            checkVerifyCode(phone, code);
        }
    }

    /**
     * The token and userId are added only when a user is logged in, which is usually not the case
     * while registering or resetting a password. The ReParam carries the phone number, plus the
     * code for the check step.
     */
    private HashMap<String, Object> baseParameters(ReParam reParam) {
        HashMap<String, Object> parameter = new HashMap<>();
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        if (userInfo != null) {
            parameter.put("token", userInfo.getToken());
            parameter.put("userId", userInfo.getUserId());
        }
        parameter.put("version", "1.0.0");
        parameter.put("reParam", reParam);
        return parameter;
    }

    private void sendVerifyCode(String phone) {
        // No progress dialog is shown here. The outcome is reported only by a toast.
        HttpUtil.postMap(UrlConfig.sendSMSCodeUrl, baseParameters(new ReParam(phone)), new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if ("0".equals(result.getRetCode())) {
                    ToastUtils.show("Verification code sent");
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            @Override
            public void onResponse(String message) {
                ToastUtils.show("Failed to send verification code (" + message + ")");
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show("Failed to send verification code (" + message + ")");
            }
        });
    }

    private void checkVerifyCode(final String phone, final String code) {
        // The dialog is hidden first in each of the three callbacks below, so it is closed on
        // every outcome.
        showProgressDialog();
        HttpUtil.postMap(UrlConfig.checkSMSCodeUrl, baseParameters(new ReParam(phone, code)), new Callback2<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                hideProgressDialog();
                if ("0".equals(result.getRetCode())) {
                    // The phone and code passed on are the values validated at tap time, not the
                    // fields' current text.
                    Intent intent = new Intent(mContext, BeamPwdSetActivity.class);
                    intent.putExtra("phoneNum", phone);
                    intent.putExtra("smsCode", code);
                    intent.putExtra("operateType", operateType);
                    startActivity(intent);
                } else {
                    ToastUtils.show(result.getRetMsg());
                }
            }

            // Both non-success callbacks show the same toast with the message they receive.
            @Override
            public void onResponse(String message) {
                hideProgressDialog();
                ToastUtils.show("Verification failed (" + message + ")");
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                ToastUtils.show("Verification failed (" + message + ")");
            }
        });
    }
}
