/*
 * Last step of creating an account or resetting a password. It takes the account, verification
 * code, verify type and country code from the starting intent, collects the new password and
 * passes them all to the presenter. The presenter answers through notifyCreateAccountResult.
 * "SUCCESS" opens login; any other text is shown as the error message, and typing hides it again.
 * onCreate must run initViews before initData, because initData reads the verify type that
 * initViews stores.
 */
package com.velravik.video.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.SetPasswordPresenterImpl;
import com.velravik.video.account.view.ISetPasswordView;
import com.velravik.video.base.context.BaseActivity;
import com.example.administrator.danaleplusdemo.R;

public class SetPasswordActivity extends BaseActivity implements ISetPasswordView {

    @BindView(R.id.activity_setpwd)
    RelativeLayout setPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_set_pwd)
    AutoCompleteTextView edtSetpwd;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    private SetPasswordPresenterImpl setPwdPre;
    private CountryCode countryCode = new CountryCode();
    /**
     * These three fields are static, so they belong to the class; each launch overwrites them in
     * initViews.
     */
    private static String username;
    private static String verifycode;
    private static int VERIFY_TYPE = -1;

    private void initData() {

        // Only the forgot-password type gets the reset title; every other value, including the
        // default -1, gets the set-password title.
        if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY) {
            tvTitle.setText(R.string.resetpwd);
        } else {
            tvTitle.setText(R.string.set_pwd);
        }
    }

    private void initViews() {
        username = getCurrentIntent().getStringExtra("account");
        verifycode = getCurrentIntent().getStringExtra("verifycode");
        // Stays -1 when the extra is missing.
        VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", -1);
        countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
        setPwdPre = new SetPasswordPresenterImpl(this);
        // Hides the error on every text change so an old message does not stay while the user
        // edits.
        edtSetpwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                hideIllegalLayout();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick(R.id.commit)
    void commit() {
        // The typed text is passed without any check in this class.
        setPwdPre.createAccount(username, edtSetpwd.getText().toString(),
                verifycode, countryCode, VERIFY_TYPE);
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyCreateAccountResult(String result, int type) {
        // An exact, case-sensitive match; any other string counts as a failure.
        if (result.equals("SUCCESS")) {
            LoginActivity.toLoginActivityregist(this, username);
            Toast.makeText(getApplicationContext(), getString(R.string.success), Toast.LENGTH_SHORT).show();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Starts a new login screen and closes this one instead of only going back.
     */
    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
