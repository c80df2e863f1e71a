package com.velravik.sdk.platform.base;

import com.velravik.sdk.throwable.PlatformApiError;

import rx.Observable;
import rx.schedulers.Schedulers;

/** What every platform service does with an answer: a code other than 0 becomes a PlatformApiError. */
public class BaseService {

    protected static <R extends BaseResponse> Observable<R> checked(Observable<R> answer) {
        return answer.subscribeOn(Schedulers.io()).flatMap(response -> {
            if (response == null) {
                return Observable.error(new PlatformApiError(-1, "empty answer"));
            }
            if (response.getCode() != 0) {
                return Observable.error(new PlatformApiError(response.getCode(), response.getMsg()));
            }
            return Observable.just(response);
        });
    }
}
