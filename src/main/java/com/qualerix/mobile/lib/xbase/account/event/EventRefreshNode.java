/*
 * Pairs a refresh token string with an IRefreshTokenCallback in one mutable BaseBean. The
 * constructor marks both as non-null, while the setters let either be replaced afterwards and
 * carry no such annotation.
 */
package com.qualerix.mobile.lib.xbase.account.event;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.BaseBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;

public class EventRefreshNode extends BaseBean {

    private String refreshToken;
    private IRefreshTokenCallback callback;

    public EventRefreshNode(@NonNull String refreshToken, @NonNull IRefreshTokenCallback callback) {
        this.refreshToken = refreshToken;
        this.callback = callback;
    }

    @NonNull
    public IRefreshTokenCallback getCallback() {
        return callback;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setCallback(IRefreshTokenCallback callback) {
        this.callback = callback;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
