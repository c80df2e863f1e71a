package com.velravik.sdk.platform.base;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * What every platform service does with an answer: a code other than 0 becomes a PlatformApiError;
 * a session the platform no longer knows also sends the force-logout broadcast, as a device does.
 */
public class BaseService {
    /** The platform's codes of an expired session and token. */
    public static final int CODE_SESSION_EXPIRED = 80020;
    public static final int CODE_TOKEN_EXPIRED = 80021;

    protected static <R extends BaseResponse> Observable<R> checked(Observable<R> answer) {
        return answer.subscribeOn(Schedulers.io()).flatMap(response -> {
            if (response == null) {
                return Observable.error(new PlatformApiError(-1, "empty answer"));
            }
            if (response.getCode() == CODE_SESSION_EXPIRED || response.getCode() == CODE_TOKEN_EXPIRED) {
                LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext())
                        .sendBroadcast(new Intent("com.velravik.video.force_logout"));
            }
            if (response.getCode() != 0) {
                return Observable.error(new PlatformApiError(response.getCode(), response.getMsg()));
            }
            return Observable.just(response);
        });
    }
}
