/*
 * Validates the account a user types on the register or forgot-password screen and requests a
 * verification code for it, reporting each step to an IAccountView. verifyAccountLegal sorts the
 * input as empty, email, number or illegal, and for email or number it calls sendVerifycode, which
 * picks the register or forgot-password model by the type flag. Each model returns an Rx
 * observable whose results are moved to the Android main thread before the view is touched.
 * getCurrentCountryCode and verifyAccountType drive the country picker: the first fetches the list
 * and reports the default entry, the second shows or hides the country controls as the input
 * changes.
 */
package com.velravik.video.account.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;

import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.result.countrycode.CountryCodeResult;
import com.velravik.sdk.platform.result.v5.userreg.UserForgetPwdResult;
import com.velravik.sdk.platform.result.v5.userreg.UserRegResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.IForgotModel;
import com.velravik.video.account.model.ISendVerifyCodeModel;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IAccountView;
import com.velravik.video.util.PatternMatchUtil;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class VerifyAccountPresenterImpl implements IVerifyAccountPresenter {
    /**
     * Reasons passed to notifyIllegalAccount; verifyAccountLegal raises ACC_NULL for empty input
     * and ACC_ILLEGAL for input that is neither an email address nor a number.
     */
    public enum IllegalType {ACC_NULL, ACC_EXIST, ACC_ILLEGAL}

    /**
     * Values for the type argument of sendVerifycode and verifyAccountLegal: REGIST_SEND_CODE
     * selects the register model and FORGOT_SEND_CODE the forgot-password model.
     */
    static public int REGIST_SEND_CODE = 1;
    static public int FORGOT_SEND_CODE = 2;

    private IAccountView                iAccountView;
    private ISendVerifyCodeModel        sendVerifyCodeModel;
    private IForgotModel                iForgotModel;
    private ObtainCountryModelImpl      obtainCountryModel;

    /**
     * Builds one instance of each model per presenter; the view is kept as given, and most
     * callbacks check it for null before using it.
     */
    public VerifyAccountPresenterImpl(IAccountView iAccountView) {
        this.iAccountView = iAccountView;
        sendVerifyCodeModel = new SendVerifycodeModelImpl();
        iForgotModel = new ForgotModelImpl();
        obtainCountryModel = new ObtainCountryModelImpl();
    }

    @Override
    public void getCurrentCountryCode(){
        obtainCountryModel.obtainCountryCodelist()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CountryCodeResult>() {
                    @Override
                    public void call(CountryCodeResult countryCodeResult) {
                        // Every entry flagged as default is reported, so the view is notified once
                        // per default entry; if no entry is flagged, it hears nothing.
                        for (int i = 0; i < countryCodeResult.getCountryCodes().size(); i++) {
                            if (countryCodeResult.getCountryCodes().get(i).isDefault() && iAccountView != null) {
                                iAccountView.noyifyCurrentCountryCode(countryCodeResult.getCountryCodes().get(i));
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    @Override
    public void sendVerifycode(String account, UserType userType, final CountryCode countryCode, int type, String name) {
        // The progress bar is shown before the request and is hidden in both the success and the
        // failure callbacks.
        if(iAccountView != null)
            iAccountView.showSendVerifycodeProgressBar();
        if (type == REGIST_SEND_CODE) {
            sendVerifyCodeModel.sendVerifyCode(account, countryCode.getPhoneCode(), countryCode.getRegionCode(), name)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserRegResult>() {
                        @Override
                        public void call(UserRegResult result) {
                            if(iAccountView != null) {
                                // Success is reported as the fixed text SUCCESS with code 0,
                                // whatever the result object holds.
                                iAccountView.sendVerifycodeResult("SUCCESS", 0);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only PlatformApiError carries a description and platform code. Other
                            // throwables are reported as a network error.
                            sendVerifycodeFailed(throwable);
                        }
                    });
        }
        else if (type == FORGOT_SEND_CODE) {
            iForgotModel.sendForgotPwdCode(account, userType, countryCode.getPhoneCode())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserForgetPwdResult>() {
                        @Override
                        public void call(UserForgetPwdResult result) {
                            if(iAccountView != null) {
                                iAccountView.sendVerifycodeResult("SUCCESS", 0);
                                iAccountView.hideSendVerifycodeProgressBar();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            sendVerifycodeFailed(throwable);
                        }
                    });
        }
    }


    /** Ends a code request that failed: the platform's reason, or the network error for any other failure. */
    private void sendVerifycodeFailed(Throwable throwable) {
        if (iAccountView != null) {
            if (throwable instanceof PlatformApiError) {
                iAccountView.sendVerifycodeResult(((PlatformApiError) throwable).getErrorDescription(),
                        ((PlatformApiError) throwable).getPlatformErrorCode());
            } else {
                iAccountView.sendVerifycodeResult(VelravikApplication.getContext().getString(R.string.network_error_camera),
                        LoginPresenterImpl.ERROR_NETWORK);
            }
            iAccountView.hideSendVerifycodeProgressBar();
        }
    }

    @Override
    public void verifyAccountLegal(String username, int type, CountryCode countryCode, String name) {
        if (TextUtils.isEmpty(username))
            iAccountView.notifyIllegalAccount(IllegalType.ACC_NULL);
        else if (PatternMatchUtil.isEmailAddress(username))
            sendVerifycode(username, UserType.EMAIL, countryCode, type, name);
        else if (PatternMatchUtil.isNumber(username))
            sendVerifycode(username, UserType.PHONE, countryCode, type, name);
        else
            iAccountView.notifyIllegalAccount(IllegalType.ACC_ILLEGAL);
    }

    @Override
    public void verifyAccountType(String username) {
        // The illegal-account message is cleared on every call before the country controls are
        // set, so an earlier verdict does not stay on screen while the user edits.
        iAccountView.hideIllegalLayout();
        if (TextUtils.isEmpty(username))
            iAccountView.hideCountry();
        else if (PatternMatchUtil.isNumber(username)) {
            iAccountView.showCountryCode();
            iAccountView.showCountryFlag();
        }
        else
            iAccountView.hideCountry();
    }
}
