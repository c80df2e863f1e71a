/*
 * Verifies a typed code with the platform and asks for a new code, then counts down until another
 * may be asked for. Results of checkVerifyCode and a failed send reach the view on the main
 * thread. The countdown is a separate subscription held in countDown: countDownResend starts it,
 * and countDownStop cancels it, which a failed send also does. A successful send tells the view
 * nothing, so the caller starts the countdown itself.
 */
package com.velravik.video.account.presenter;

import app.VelravikApplication;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.constant.user.UserType;
import com.velravik.sdk.platform.constant.user.VerifyType;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.account.model.ForgotModelImpl;
import com.velravik.video.account.model.SendVerifycodeModelImpl;
import com.velravik.video.account.view.IInputVerifycodeView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The code-entry step: checks the typed code with the platform, sends a new code, and counts down
 * the seconds until a new code may be asked for.
 */
public class InputVerifycodePresenterImpl extends BaseService {
    /** The countdown's last tick: a new code may be asked for. */
    public static final int RESEND_CODE = 0;
    /** Seconds between two codes. */
    public static final int RESEND_SECONDS = 60;

    private IInputVerifycodeView view;
    /**
     * The one running countdown, or null before the first; kept so that a restart or a failed send
     * can cancel it.
     */
    private Subscription countDown;

    public InputVerifycodePresenterImpl(IInputVerifycodeView view) {
        this.view = view;
    }

    public void checkVerifyCode(String account, String phoneCode, VerifyType verifyType, String code) {
        // The view gets "SUCCESS" with code 0, or the platform's description and error code for a
        // PlatformApiError, or the network error text with LoginPresenterImpl.ERROR_NETWORK for
        // any other failure.
        checked(RetrofitFactory.create(AccountServiceInterface.class)
                .checkVerifyCode(new VerifyUserNameRequest(1, account, phoneCode, verifyType, code)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view != null) {
                        view.notifyCheckVerifyCodeResult("SUCCESS", 0);
                    }
                }, throwable -> {
                    if (throwable instanceof PlatformApiError && view != null) {
                        view.notifyCheckVerifyCodeResult(((PlatformApiError) throwable).getErrorDescription(),
                                ((PlatformApiError) throwable).getPlatformErrorCode());
                    } else if (view != null) {
                        view.notifyCheckVerifyCodeResult(VelravikApplication.getContext().getString(R.string.network_error_camera),
                                LoginPresenterImpl.ERROR_NETWORK);
                    }
                });
    }

    /** Sends a new code; type is RegistActivity.USER_REGIST_VERIFY (1) or the find-password type (2). */
    public void sendVerifycode(String account, UserType userType, CountryCode countryCode, int type, String name) {
        Observable<?> send;
        // Only the two send types go out; any other type returns without a request and without
        // telling the view.
        if (type == VerifyAccountPresenterImpl.REGIST_SEND_CODE) {
            send = new SendVerifycodeModelImpl().sendVerifyCode(account, countryCode.getPhoneCode(),
                    countryCode.getRegionCode(), name);
        } else if (type == VerifyAccountPresenterImpl.FORGOT_SEND_CODE) {
            send = new ForgotModelImpl().sendForgotPwdCode(account, userType, countryCode.getPhoneCode());
        } else {
            return;
        }
        send.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    // A successful send reports nothing; the countdown runs only if
                    // countDownResend is called.
                    @Override
                    public void call(Object result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed send ends the countdown so the user may ask again at once.
                        countDownStop();
                        if (view != null) {
                            view.notifyResendVerifyCodeState(RESEND_CODE);
                        }
                    }
                });
    }

    /** Ticks RESEND_SECONDS down to RESEND_CODE, one a second, on the main thread. */
    public void countDownResend() {
        // Cancels any earlier countdown first, so two never tick into the view at once.
        countDownStop();
        // Tick n, from 0 to 59, maps to 59 - n. The first value, 59, arrives after one second, and
        // the last, 0 (RESEND_CODE), after sixty, where take ends the stream. Errors are dropped.
        countDown = Observable.interval(1, TimeUnit.SECONDS)
                .take(RESEND_SECONDS)
                .map(tick -> (int) (RESEND_SECONDS - 1 - tick))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(left -> {
                    if (view != null) {
                        view.notifyResendVerifyCodeState(left);
                    }
                }, throwable -> {
                });
    }

    public void countDownStop() {
        // Does nothing when no countdown was started or when it has already ended.
        if (countDown != null && !countDown.isUnsubscribed()) {
            countDown.unsubscribe();
        }
    }
}
