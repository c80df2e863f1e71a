/*
 * Keeps the logged-in account in the UserCache and sends the account's logout and user-agreement
 * calls to the platform. saveAccount writes the current user and logout clears it, so logout
 * expects a user to be there. The agreement calls each send the requestId and a language and map
 * the platform's answer into a result. A single instance is kept for getService.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.User;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserAgreementCheckRequest;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;
import com.velravik.sdk.platform.result.v5.userinfo.AcceptUserAgreementResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserAgreementCheckResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.result.v5.userreg.GetUserAgreementResult;

import rx.Observable;

/** The account: who is logged in, logout, and the user agreement. */
public class AccountService extends BaseService {
    /**
     * Created when the class loads; getService always returns this same instance.
     */
    private static final AccountService service = new AccountService();

    public static AccountService getService() {
        return service;
    }

    /** Makes the given account the SDK's current one; a logged-in account is remembered as the last login. */
    public static void saveAccount(String token, String accountName, String password, String userId,
                                   boolean isLogin, int isPerfect) {
        UserCache.getCache().setUser(new User(token, accountName, password, userId, isLogin, isPerfect));
    }

    /** The current account is dropped once the platform has taken the logout. */
    public Observable<UserLogoutResult> logout(int requestId) {
        // Read when logout is called, before the request is sent, because the map below clears the
        // cached user and the result still has to name the account.
        final String accountName = UserCache.getCache().getUser().getAccountName();
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .logout(new UserLogoutRequest(requestId)))
                .map(response -> {
                    // Runs only on a response the checked call emits; if it emits an error
                    // instead, the user stays cached.
                    UserCache.getCache().setUser(null);
                    return new UserLogoutResult(accountName);
                });
    }

    public Observable<AcceptUserAgreementResult> acceptUserAgreement(int requestId, String lang, boolean accept) {
        // The result echoes the accept argument, not the response.
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .acceptUserAgreement(new AcceptUserAgreementRequest(requestId, lang, accept)))
                .map(response -> new AcceptUserAgreementResult(accept));
    }

    public Observable<UserAgreementCheckResult> userAgreementCheck(int requestId, String lang) {
        // Both values come from the platform's response as sent.
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .userAgreementCheck(new UserAgreementCheckRequest(requestId, lang)))
                .map(response -> new UserAgreementCheckResult(response.isAcceptAgreement(), response.getAgreementInfo()));
    }

    public Observable<GetUserAgreementResult> getUserAgreement(int requestId, String lang) {
        return checked(RetrofitFactory.create(AccountServiceInterface.class)
                .getUserAgreement(new GetUserAgreementRequest(requestId, lang)))
                .map(response -> new GetUserAgreementResult(response.getAgreementInfo()));
    }
}
