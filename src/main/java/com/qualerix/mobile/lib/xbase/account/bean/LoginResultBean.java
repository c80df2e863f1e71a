package com.qualerix.mobile.lib.xbase.account.bean;

import android.text.TextUtils;

import lombok.Getter;
import lombok.Setter;

/**
 * The account service's token answer; expires_in is in seconds.
 */
@Getter
@Setter
public class LoginResultBean {
    private String user_id;
    private String access_token;
    private String refresh_token;
    private long expires_in;

    public boolean isValid() {
        return !TextUtils.isEmpty(user_id) && !TextUtils.isEmpty(access_token);
    }
}
