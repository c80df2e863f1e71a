/*
 * Calls the account service about the user agreement and reports each outcome to the bound view on
 * the main thread. checkUserAgreementState asks whether the user must confirm and caches the
 * returned info. requestAgreementUrl fetches the agreement info, and acceptAgreement sends the
 * user's choice. Every callback skips a null view, so bind must run before a result arrives for
 * the view to hear it.
 */
package com.velravik.video.agreement.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.video.agreement.AgreementCache;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.mvp.IBasePresenter;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;

public class AgreementPresenter implements IBasePresenter {

    private IAgreementView iview;
    private Context context;

    public AgreementPresenter(Context context) {
        this.context = context;
    }

    /**
     * A success reports acceptance and any error reports rejection, whatever acceptAgreementInfo
     * was sent.
     */
    public void acceptAgreement(String lan, boolean acceptAgreementInfo) {
        // observeOn delivers the callbacks on the main thread, so the view can update its widgets
        // directly.
        Velravik.get().getAccountServiceV5().acceptUserAgreement(1, lan, acceptAgreementInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AcceptUserAgreementResult>() {
                    @Override
                    public void call(AcceptUserAgreementResult acceptUserAgreementResult) {
                        if (iview != null) {
                            iview.onAcceptAgreement();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null) {
                            iview.onRejectAgreement();
                        }
                    }
                });
    }

    public void bind(IAgreementView iview) {
        this.iview = iview;
    }

    /**
     * Sends the current system language. If the server says the agreement is already accepted, the
     * view is told that no confirmation is needed. Otherwise it gets true together with the info
     * to display.
     */
    public void checkUserAgreementState() {
        Velravik.get().getAccountServiceV5().userAgreementCheck(1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserAgreementCheckResult>() {
                    @Override
                    public void call(UserAgreementCheckResult result) {
                        // The info is cached before the view is told, so AgreementCache is current
                        // by the time the view reacts.
                        AgreementCache.getInstance().setAgreementInfo(result.getAgreementInfo());
                        if (result.getAcceptAgreement()) {
                            if (iview != null) {
                                iview.onNeedConfirmAgreement(false, null);
                            }
                        } else {
                            if (iview != null) {
                                iview.onNeedConfirmAgreement(true, result.getAgreementInfo());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error is handled like an accepted agreement, so a failed check never
                        // shows the confirmation.
                        if (iview != null) {
                            iview.onNeedConfirmAgreement(false, null);
                        }
                    }
                });
    }

    /**
     * Requests the info in the current system language. Unlike the check, the result goes only to
     * the view and is not cached.
     */
    public void requestAgreementUrl() {
        Velravik.get().getAccountServiceV5().getUserAgreement(
                1, LanguageUtil.getCurrentSystemLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUserAgreementResult>() {
                    @Override
                    public void call(GetUserAgreementResult getUserAgreementResult) {
                        if (iview != null) {
                            iview.onGetAgreementInfoSuccess(getUserAgreementResult.getAgreementInfo());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (iview != null) {
                            iview.onGetAgreementInfoFailed();
                        }
                    }
                });
    }

}
