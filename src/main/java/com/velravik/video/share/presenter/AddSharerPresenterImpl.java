/*
 * Checks an account before a device is shared with it, then performs the share. checkUser turns
 * down three cases without any request: an empty account, the signed-in user's own account, and an
 * account already in the given sharer list. For any other account it asks the platform's user-info
 * endpoint, and tells the view whether that account came back. shareDevice sends the share request
 * and reports either success or a failure text. Both network paths go through the inherited
 * checked call and observe on the Android main thread, so the view callbacks run there.
 */
package com.velravik.video.share.presenter;

import android.text.TextUtils;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.AccountServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfosResponse;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.share.view.AddSharerViewInterface;

import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shares a device with another account: the platform is asked whether the account exists, and
 * refuses a share with an account it does not know.
 */
public class AddSharerPresenterImpl extends BaseService implements AddSharePresenter {
    /**
     * Receives every outcome. It is set once in the constructor and called from the subscribe
     * callbacks.
     */
    private AddSharerViewInterface view;

    public AddSharerPresenterImpl(AddSharerViewInterface view) {
        this.view = view;
    }

    @Override
    public void checkUser(String account, List<String> oldSharers) {
        // TextUtils.isEmpty also covers null, so a null account is reported as not existing and no
        // request is made.
        if (TextUtils.isEmpty(account)) {
            view.onShowUserNotExisted(account);
        } else if (account.equals(UserCache.getCache().getUser().getAccountName())) {
            view.onShowUserIsYourself(account);
        } else if (oldSharers != null && oldSharers.contains(account)) {
            view.onUserIsYourSharer(account);
        } else {
            // One request is made for this single account. Only the server's answer decides
            // between new sharer and not existing.
            checked(RetrofitFactory.create(AccountServiceInterface.class)
                    .getUserInfos(new UserInfosRequest(1, Collections.singletonList(account))))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (known(response, account)) {
                            view.onUserIsNewSharer(account);
                        } else {
                            view.onShowUserNotExisted(account);
                        }
                    }, throwable -> view.onShareDevFailed(throwable instanceof PlatformApiError
                            ? ((PlatformApiError) throwable).getErrorDescription()
                            : String.valueOf(throwable.getMessage())));
        }
    }

    /**
     * Returns true only when some entry's userName equals the account exactly, case included. A
     * null list, or entries such as "Bob" when "bob" was asked, count as unknown.
     */
    private static boolean known(UserInfosResponse response, String account) {
        if (response.userInfos != null) {
            for (UserInfosResponse.UserInfo info : response.userInfos) {
                if (account.equals(info.userName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A share done is told to the view as done. */
    @Override
    public void shareDevice(String deviceId, final String account) {
        // On failure the view gets the platform's error description when the throwable is a
        // PlatformApiError. Otherwise it gets the message, and a null message is shown as the text
        // "null" through String.valueOf.
        checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .shareDevice2User(new UserDeviceShareRequest(1, deviceId, account)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onShareDevSuccess(account),
                        throwable -> view.onShareDevFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription()
                                : String.valueOf(throwable.getMessage())));
    }
}
