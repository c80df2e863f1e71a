package com.velravik.video.share.presenter;

import android.text.TextUtils;

import com.velravik.sdk.http.retrofit.RetrofitFactory;
import com.velravik.sdk.platform.api.v5.DeviceInfoInterface;
import com.velravik.sdk.platform.base.BaseService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.request.v5.deviceinfo.UserDeviceShareRequest;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.share.view.AddSharerViewInterface;
import com.velravik.video.util.PatternMatchUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Shares a device with another account. An account that is neither an email address nor a phone
 * number cannot exist; the platform refuses accounts it does not know.
 */
public class AddSharerPresenterImpl extends BaseService implements AddSharePresenter {
    private AddSharerViewInterface view;

    public AddSharerPresenterImpl(AddSharerViewInterface view) {
        this.view = view;
    }

    @Override
    public void checkUser(String account, List<String> oldSharers) {
        if (TextUtils.isEmpty(account)
                || !(PatternMatchUtil.isEmailAddress(account) || PatternMatchUtil.isNumber(account))) {
            view.onShowUserNotExisted(account);
        } else if (account.equals(UserCache.getCache().getUser().getAccountName())) {
            view.onShowUserIsYourself(account);
        } else if (oldSharers != null && oldSharers.contains(account)) {
            view.onUserIsYourSharer(account);
        } else {
            view.onUserIsNewSharer(account);
        }
    }

    /** Once shared, the account is one of the device's sharers. */
    @Override
    public void shareDevice(String deviceId, final String account) {
        checked(RetrofitFactory.create(DeviceInfoInterface.class)
                .shareDevice2User(new UserDeviceShareRequest(1, deviceId, account)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> view.onUserIsYourSharer(account),
                        throwable -> view.onShareDevFailed(throwable instanceof PlatformApiError
                                ? ((PlatformApiError) throwable).getErrorDescription()
                                : String.valueOf(throwable.getMessage())));
    }
}
