/*
 * Runs the sign-up screen in two strands, both started in onCreate. One strand fetches the service
 * agreement through AgreementPresenter: failure closes the screen, success shows a dialog the user
 * must answer, and a refusal also closes the screen. The other strand uses
 * VerifyAccountPresenterImpl: each edit of the account text is re-checked, and the commit button
 * asks for a registration code. On SUCCESS, InputVerifycodeActivity opens with the account, the
 * verify type and the country code. Progress, error text and the country block are driven through
 * the IAccountView callbacks.
 */
package com.velravik.video.account.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.video.account.presenter.VerifyAccountPresenterImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.agreement.AgreementCache;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

public class RegistActivity extends BaseActivity implements IAccountView, IAgreementView {
    @BindView(R.id.activity_regist)
    RelativeLayout registLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_create_account)
    AutoCompleteTextView edtCreateAcc;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.return_tologin)
    Button returnLoginLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    private VerifyAccountPresenterImpl mVerifyAccPre;
    /**
     * Progress dialog built once in initViews from progressbar_layout. The send-code callbacks
     * show and dismiss it.
     */
    AlertDialog dialog;
    private CountryCode countryCode = new CountryCode();

    private AgreementPresenter mAgreementPresenter;
    private AgreementInfo mAgreementInfo;

    /**
     * Sent as the verifytype extra to InputVerifycodeActivity to mark a registration check.
     */
    public static final int USER_REGIST_VERIFY = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        initViews();

        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
        mAgreementPresenter.requestAgreementUrl();
    }

    private void initViews() {
        // Created before the text watcher is added, because the watcher calls it on every edit.
        mVerifyAccPre = new VerifyAccountPresenterImpl(this);
        mVerifyAccPre.getCurrentCountryCode();

        addUsernameTextWatcher();

        // Inflated without a parent because it becomes the dialog's content, not part of this
        // layout.
        View view = LayoutInflater.from(this).inflate(R.layout.progressbar_layout,null);
        dialog = new AlertDialog.Builder(this).setView(view).create();
    }

    //change to the this activity
    public static void toRegistActivity(Context context) {
        Intent intent = new Intent(context,RegistActivity.class);
        context.startActivity(intent);
    }

    private void addUsernameTextWatcher() {
        edtCreateAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mVerifyAccPre.verifyAccountType(edtCreateAcc.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCountry() {
        // INVISIBLE keeps the country block's space in the layout, unlike LoginActivity, which
        // uses GONE. The error banner's right margin moves to -300 dp.
        countryLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dptopx(this,-300);
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE",countryCode);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            countryCode = (CountryCode) data.getSerializableExtra("COUNTRYCODE");
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void noyifyCurrentCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }


    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        if (countryCode.getRegionCode() != null) {
            // The code is printed only once a region code is known; for example, a phone code of 1
            // shows as +1. The banner margin then becomes -190 dp.
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dptopx(this,-190);
    }

    @OnClick(R.id.commit)
    void commit() {
        // Sends the account text with the REGIST_SEND_CODE purpose, the currently chosen country
        // code and the core code from MetaDataUtil.
        mVerifyAccPre.verifyAccountLegal(edtCreateAcc.getText().toString(),VerifyAccountPresenterImpl.REGIST_SEND_CODE,countryCode,  MetaDataUtil.getCoreCode(this));
    }

    @Override
    public void notifyIllegalAccount(VerifyAccountPresenterImpl.IllegalType illegalType) {
        // The illegalType argument is not read, so every kind of rejection shows the same
        // acc_illegal message.
        illegalLayout.setVisibility(View.VISIBLE);
        tvIllegal.setText(R.string.acc_illegal);
    }


    @OnClick(R.id.return_tologin)
    void returnToLogin() {
        // finish returns to the screen below, such as LoginActivity, which stays open when it
        // starts this one.
        finish();
    }

    @Override
    public void sendVerifycodeResult(String result, int errorid) {
        // Expects a non-null result. On SUCCESS this screen stays open beneath the code-entry
        // screen. Otherwise the result string becomes the error text and errorid is not used.
        if (result.equals("SUCCESS")) {
            Intent intent = new Intent(this,InputVerifycodeActivity.class);
            intent.putExtra("account",edtCreateAcc.getText().toString());
            intent.putExtra("verifytype",USER_REGIST_VERIFY);
            intent.putExtra("phonecode",countryCode);
            startActivity(intent);
        }else {
            illegalLayout.setVisibility(View.VISIBLE);
            tvIllegal.setText(result);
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
    public void onGetAgreementInfoFailed() {
        finish();
    }

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {
        mAgreementInfo = info;
        // A new local AgreementDialog, separate from the progress dialog field of the same name.
        AgreementDialog dialog = new AgreementDialog(this);
        // With null info the dialog still opens, just without any URLs set.
        if (mAgreementInfo != null) {
            dialog.setUrl(mAgreementInfo.getAgreementUrl());
            dialog.setPrivacyUrl(mAgreementInfo.getAgreementPrivacyUrl());
            dialog.setAgreementUrl(mAgreementInfo.getAgreementTermUrl());
        }
        // Neither back nor an outside tap dismisses the dialog; the listener below decides what
        // happens next.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
            @Override
            public void onAgreement() {
                // Acceptance stores the fetched info in the shared AgreementCache and leaves the
                // screen open for registration.
                AgreementCache.getInstance().setAgreementInfo(mAgreementInfo);
                AgreementCache.getInstance().setAcceptAgreementInfo(true);
            }

            @Override
            public void onDisAgreement() {
                // The refusal is recorded in the cache before the screen closes.
                AgreementCache.getInstance().setAcceptAgreementInfo(false);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * These agreement callbacks do nothing on this screen; only the fetch success and failure are
     * handled.
     */
    @Override
    public void onNeedConfirmAgreement(boolean isAccept, AgreementInfo info) {

    }

    @Override
    public void onAcceptAgreement() {

    }

    @Override
    public void onRejectAgreement() {

    }
}
