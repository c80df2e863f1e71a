/*
 * Shows where a verification code was sent, takes the code the user types and has
 * InputVerifycodePresenterImpl check it for either registration or password recovery, as chosen by
 * the "verifytype" extra. The presenter drives a resend countdown through
 * notifyResendVerifyCodeState and reports the check through notifyCheckVerifyCodeResult. On
 * success the same incoming intent opens SetPasswordActivity, with the verification code and
 * country code added. The countdown is started in onCreate and stopped in onDestroy.
 */
package com.velravik.video.account.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.InputVerifycodePresenterImpl;
import com.velravik.video.account.view.IInputVerifycodeView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.PatternMatchUtil;
import com.example.administrator.danaleplusdemo.R;

public class InputVerifycodeActivity extends BaseActivity implements IInputVerifycodeView {
    @BindView(R.id.activity_inputcode)
    RelativeLayout inputcodeLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.tv_sent_acc)
    TextView tvAcc;
    @BindView(R.id.edt_enter_code)
    AutoCompleteTextView edtVerifycode;
    @BindView(R.id.btn_resend)
    Button btnResend;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;

    private String username;

    /**
     * Holds the "verifytype" extra, 0 if absent; commit only acts when it equals the registration
     * or find-password constant.
     */
    private int VERIFY_TYPE;

    private InputVerifycodePresenterImpl inputVcPre;

    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_verifycode);
        ButterKnife.bind(this);

        initViews();
        // Runs after initViews so the presenter exists; the resend button stays blank until a
        // state is reported.
        inputVcPre.countDownResend();
    }

    private void initViews() {
        if (getCurrentIntent() == null) {
            this.finish();
        } else {
            // Keys match the extras that ForgotPasswordActivity.sendVerifycodeResult writes.
            username = getCurrentIntent().getStringExtra("account");
            VERIFY_TYPE = getCurrentIntent().getIntExtra("verifytype", 0);
            countryCode = (CountryCode) getCurrentIntent().getSerializableExtra("phonecode");
            inputVcPre = new InputVerifycodePresenterImpl(this);
            btnResend.setText("");
            // Phone numbers get the country prefix, e.g. phone code 1 and 5550100 show "+1
            // 5550100"; anything else, such as an email, is shown as typed.
            if (PatternMatchUtil.isNumber(username)) {
                tvAcc.setText("+" + countryCode.getPhoneCode() + " " + username);
            } else {
                tvAcc.setText(username);
            }

            edtVerifycode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any edit clears an old error so it does not sit beside new input.
                    hideIllegalLayout();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown started in onCreate and on each resend.
        inputVcPre.countDownStop();
    }

    @OnClick(R.id.commit)
    void commit() {
        // Both branches call the same check and differ only in the VerifyType passed; a type
        // matching neither leaves the tap without effect.
        if (VERIFY_TYPE == RegistActivity.USER_REGIST_VERIFY)
            inputVcPre.checkVerifyCode(username, countryCode.getPhoneCode(),VerifyType.USER_REGIST_VERIFY, edtVerifycode.getText().toString());
        else if (VERIFY_TYPE == ForgotPasswordActivity.USER_FIND_PWD_VERIFY)
            inputVcPre.checkVerifyCode(username, countryCode.getPhoneCode(),VerifyType.USER_FIND_PWD_VERIFY, edtVerifycode.getText().toString());
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // Opens the login screen and closes this one instead of just going back.
        LoginActivity.toLoginActivity(this);
        finish();
    }


    @Override
    public void notifyCheckVerifyCodeResult(String status,int time) {
        if (status.equals("SUCCESS")) {
            // Retargeting the received intent keeps its "account" and "verifytype" extras for
            // SetPasswordActivity; finishing removes this screen from the back stack.
            getCurrentIntent().setClass(this, SetPasswordActivity.class);
            getCurrentIntent().putExtra("verifycode", edtVerifycode.getText().toString());
            getCurrentIntent().putExtra("phonecode", countryCode);
            startActivity(getCurrentIntent());
            this.finish();
        }else{
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(status);
        }
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void notifyResendVerifyCodeState(int stateCode) {
        // RESEND_CODE enables resending; any other value is taken as seconds left, e.g. 42 shows
        // "42s" in grey with the click listener removed.
        if (stateCode == InputVerifycodePresenterImpl.RESEND_CODE) {
            btnResend.setText(R.string.resend);
            btnResend.setTextColor(getResources().getColor(R.color.login_text));
            btnResend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restarts the countdown first, then sends by email or by phone; a name
                    // matching neither pattern only restarts the countdown.
                    inputVcPre.countDownResend();
                    if (PatternMatchUtil.isEmailAddress(username))
                        inputVcPre.sendVerifycode(username, UserType.EMAIL, countryCode, VERIFY_TYPE, MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                    else if (PatternMatchUtil.isNumber(username))
                        inputVcPre.sendVerifycode(username, UserType.PHONE, countryCode, VERIFY_TYPE, MetaDataUtil.getCoreCode(InputVerifycodeActivity.this));
                }
            });
        } else {
            btnResend.setText(stateCode + "s");
            btnResend.setTextColor(getResources().getColor(R.color.grey_999999));
            btnResend.setOnClickListener(null);
        }
    }

    /**
     * 如果按的是后退键，则关闭当前界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
