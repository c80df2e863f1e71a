/*
 * Runs the sign-in screen. ButterKnife binds the layout's views, initViews wires the focus and
 * text listeners, and initData creates the LoginPresenterImpl that checks the input and performs
 * the login. The presenter reports back through the ILoginView methods, which toggle the
 * country-code block, move the error banner and handle the login outcome. One CountryCode field is
 * shared by the presenter's notification, the country picker's result and the phone-code label. On
 * a SUCCESS result the screen opens MainActivity and closes itself; any other result is shown as
 * error text.
 */
package com.velravik.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.video.account.presenter.LoginPresenterImpl;
import com.velravik.video.account.view.ILoginView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.util.DensityUtil;
import com.example.administrator.danaleplusdemo.R;

public class LoginActivity extends BaseActivity implements ILoginView {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.activity_login)
    RelativeLayout loginLayout;
    @BindView(R.id.edt_layout)
    RelativeLayout edtLayout;
    @BindView(R.id.edt_enter_account)
    AutoCompleteTextView edtAcc;
    @BindView(R.id.edt_enter_pwd)
    AutoCompleteTextView edtPwd;
    @BindView(R.id.ilegal_layout)
    RelativeLayout illegalLayout;
    @BindView(R.id.country_layout)
    RelativeLayout countryLayout;
    @BindView(R.id.tv_country_code)
    TextView tvphoneCode;
    @BindView(R.id.img_country_flag)
    ImageView imgCountryFlag;
    @BindView(R.id.commit)
    Button btnCommit;
    @BindView(R.id.tv_forgotpwd)
    Button tvForgotPwd;
    @BindView(R.id.create_newacc)
    Button createAccLayout;
    @BindView(R.id.tv_illegal)
    TextView tvIllegal;
    /**
     * Created in initData, after the text watchers are attached. The watchers call it, so it must
     * exist before any text is set on the fields.
     */
    private LoginPresenterImpl loginPre;
    /**
     * Starts empty and is replaced by the presenter's current code or by the picker's result.
     * showCountryCode prints its phone code only once a region code is set.
     */
    private CountryCode countryCode = new CountryCode();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Must run before initViews, because the listeners set there read the bound fields.
        ButterKnife.bind(this);

        initViews();

        initData();

    }

    private void initViews() {
        // activity_login also holds the app's login form (README): this screen shows its own block.
        ((ViewAnimator) loginLayout.getParent()).setDisplayedChild(1);
        btnCommit.setText(R.string.login);
        // When the account field gains focus and is not empty, the error banner is removed with
        // GONE. hideIllegalLayout only makes it INVISIBLE.
        edtAcc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b && !TextUtils.isEmpty(edtAcc.getText().toString())) {
                    illegalLayout.setVisibility(View.GONE);
                }
            }
        });

        addUsernameTextWatcher();

    }

    private void initData() {
        loginPre = new LoginPresenterImpl(this);
        loginPre.getCurrentCountryCode();
        // Prefills the account from the extra set by toLoginActivityregist. This comes after
        // loginPre is assigned because setText fires the account watcher, which calls the
        // presenter.
        if (getIntent() != null && getIntent().getStringExtra("username") != null)
            edtAcc.setText(getIntent().getStringExtra("username"));
    }

    public static void toLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);

    }

    /**
     * Starts the login screen with the given user name filled in.
     */
    public static void toLoginActivityregist(Context context, String username) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    @OnClick(R.id.create_newacc)
    void onClickCreateAcc() {
        // This screen is not finished here, so closing the registration screen lands back on it.
        RegistActivity.toRegistActivity(this);

    }

    @OnClick(R.id.commit)
    void commit() {
        // Hands both raw field texts to the presenter; nothing is checked locally first.
        loginPre.login(edtAcc.getText().toString(), edtPwd.getText().toString());
    }

    private void addUsernameTextWatcher() {
        edtAcc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes the whole account text to the presenter for re-checking,
                // not just the changed characters.
                loginPre.verifyAccountType(edtAcc.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hideIllegalLayout();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showCountryFlag() {
        countryLayout.setVisibility(View.VISIBLE);
        // Sets the error banner's right margin to -190 dp while the country block is shown;
        // hideCountry sets -300 dp instead. The params object is edited in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dptopx(this, -190);
    }

    @Override
    public void showCountryCode() {
        countryLayout.setVisibility(View.VISIBLE);
        if (countryCode.getRegionCode() != null) {
            // For example, a phone code of 86 is shown as +86.
            tvphoneCode.setText("+" + countryCode.getPhoneCode());
        }
    }

    @Override
    public void hideCountry() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) illegalLayout.getLayoutParams();
        layoutParams.rightMargin = DensityUtil.dptopx(this, -300);
        countryLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideIllegalLayout() {
        illegalLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_forgotpwd)
    void onClickForgotPwd() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Carries the typed account over to the reset screen.
        intent.putExtra("username", edtAcc.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.country_layout)
    void selectCountry() {
        Intent intent = new Intent(this, SelectCountryActivity.class);
        intent.putExtra("COUNTRYCODE", countryCode);
        // The current code is sent under the same COUNTRYCODE key that onActivityResult reads
        // back. Request code 1 is the only one this screen uses.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replaces the code and the label; any other result keeps the old ones. The
        // request code is not checked.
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
    public void notifyloginResult(String result, int errorid) {
        // The account is saved on the application before the result is checked, so failed attempts
        // record it too.
        VelravikApplication.getInstance().setAccount(edtAcc.getText().toString());
        // Expects a non-null result. Anything other than the exact string SUCCESS, including other
        // casing, is treated as an error message.
        if (result.equals("SUCCESS")) {
            MainActivity.toMainActivity(this);
            finish();
        } else {
            illegalLayout.setVisibility(View.VISIBLE);
            // The result string itself becomes the error text; errorid is not used.
            tvIllegal.setText(result);
        }
    }

    @Override
    public void showloading() {
        // Delegates to the loading helpers inherited from BaseActivity.
        loading();
    }

    @Override
    public void hideloading() {
        cancelLoading();
    }
}
