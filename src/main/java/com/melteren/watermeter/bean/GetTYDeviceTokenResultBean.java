/*
 * Holds a token result with three String values, token, sdkToken and secret, on top of the
 * inherited result fields. Each value is null when it is not set.
 */
package com.melteren.watermeter.bean;

public class GetTYDeviceTokenResultBean extends BaseResultBean {

    private String token;
    private String sdkToken;
    private String secret;

    public String getSdkToken() {
        return sdkToken;
    }

    public String getSecret() {
        return secret;
    }

    public String getToken() {
        return token;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
