package com.qualerix.mobile.lib.xbase.channel;

import android.text.TextUtils;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The channel registry's answer: the MQTT user name and its token (the password).
 */
@Getter
@Setter
@ToString
public class ChannelRegisterResult {
    private String username;
    private String token;

    public boolean isInvalid() {
        return TextUtils.isEmpty(username) || TextUtils.isEmpty(token);
    }
}
