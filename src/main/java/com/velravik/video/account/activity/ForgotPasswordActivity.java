/*
 * Lets a user who forgot the password enter an account, checks it through a verify-account
 * presenter and asks that presenter to send a verification code. The presenter calls back through
 * the IAccountView methods. These show or hide the country-code row, show error text, toggle a
 * progress dialog and report the send result. The selected CountryCode is shared state. The
 * presenter or the country picker can replace it, and it goes with the account both to the send
 * call and to InputVerifycodeActivity on success.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.IVerifyAccountPresenter;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

import com.bumptech.glide.Glide;

public class ForgotPasswordActivity extends BaseActivity implements IAccountView {
    /**
     * Sent as the "verifytype" extra; InputVerifycodeActivity.commit compares against it to pick
     * VerifyType.USER_FIND_PWD_VERIFY.
     */
    public static int USER_FIND_PWD_VERIFY = 2;
    @BindView(R.id.activity_forgotpwd)
    RelativeLayout forgotPwdLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_forgot_account)
    AutoCompleteTextView edtForgotAcc;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    private IVerifyAccountPresenter verifyAccPre;
    private String mUsername = "";
    /**
     * Starts as a fresh object so it is never null before the presenter or the country picker
     * replaces it.
     */
    private CountryCode countryCode = new CountryCode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Binding has to come before initViews, which attaches a listener to the bound account
        // field.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so filling the field fires the text watcher and the prefilled name
        // is checked at once.
        resumeData();
    }

    private void resumeData() {
        if (getIntent() != null) {
            mUsername = getIntent().getStringExtra("username");
        }
        // isEmpty also covers a missing extra, where getStringExtra gives null; the cursor is then
        // put at the end of the name.
        if (!TextUtils.isEmpty(mUsername)) {
            edtForgotAcc.setText(mUsername);
            edtForgotAcc.setSelection(mUsername.length());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, is read as a country choice under the same
        // "COUNTRYCODE" key that selectCountry sends; e.g. phone code 86 shows as "+86".
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        verifyAccPre = new VerifyAccountPresenterImpl(this);
        verifyAccPre.getCurrentCountryCode();
        addUsernameTextWatcher();
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout, null);
        // The dialog only holds a progress bar; the show and hide callbacks below rely on it being
        // built here.
        dialog = new AlertDialog.Builder(this).setView(view).create();
    }

    @OnClick(R.id.commit)
    void commit() {
        // Sends the raw field text together with the current country code and the core code read
        // from app metadata.
        verifyAccPre.verifyAccountLegal(edtForgotAcc.getText().toString(),
                VerifyAccountPresenterImpl.FORGOT_SEND_CODE, countryCode, MetaDataUtil.getCoreCode(this));
    }

    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        finish();
    }

    AlertDialog dialog;

    private void addUsernameTextWatcher() {
        edtForgotAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit, including the setText in resumeData, reruns the presenter's type
                // check on the full field text.
                verifyAccPre.verifyAccountType(edtForgotAcc.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        if (countryCode.getRegionCode() != null) {
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
            if (!countryCode.getFlagUrl().isEmpty()) {
                Glide.with(this).load(countryCode.getFlagUrl()).into(imgCountryFlag);
            } else {
                imgCountryFlag.setVisibility(View.GONE);
            }
        }
        // 设置非法提示框的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        // Converts a negative dp offset to pixels to shift the error tip; -190dp applies while the
        // country row is shown, and hideCountry uses -300dp.
        params.rightMargin = DensityUtil.dptopx(this, -190);

    }

    @Override
    public void hideCountry() {
        countryLayout.setVisibility(View.GONE);
        // 设置非法提示框的位置
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        params.rightMargin = DensityUtil.dptopx(this, -300);
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        // The same acc_illegal text is shown whatever illegalType is passed.
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }

    @Override
    public void hideIllegalLayout() {
        // INVISIBLE rather than GONE keeps the tip's space in the layout.
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void sendVerifycodeResult(String state, int time) {
        // Only the exact string "SUCCESS" moves on, with extras keyed as
        // InputVerifycodeActivity.initViews reads them; any other state is shown verbatim in the
        // error tip.
        if (state.equals("SUCCESS")) {
            Intent intent = new Intent(this, InputVerifycodeActivity.class);
            intent.putExtra("account", edtForgotAcc.getText().toString());
            intent.putExtra("verifytype", USER_FIND_PWD_VERIFY);
            intent.putExtra("phonecode", countryCode);
            startActivity(intent);
        }else{
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(state);
        }
    }


    @Override
    public void showSendVerifycodeProgressBar() {
        dialog.show();
    }

    @Override
    public void hideSendVerifycodeProgressBar() {
        dialog.dismiss();
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countrycode) {
        // Replaces the shared country code without touching the views; the visible code changes
        // only in showCountryCode or onActivityResult.
        this.countryCode = countrycode;

    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        startActivityForResult(intent, 1);
    }

}
