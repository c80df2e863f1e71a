package com.melteren.watermeter.bean;

/**
 * Answer of the camera cloud token query: the access token, null if none.
 */
public class GetYSCameraTokenResultBean extends BaseResultBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
