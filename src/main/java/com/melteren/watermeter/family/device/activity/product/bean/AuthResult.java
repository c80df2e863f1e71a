/*
 * Extends the shared result bean with a single string field, the authorization key, read and
 * written through a plain getter and setter.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

public class AuthResult extends BaseResultBean{
    //授权码
    private String authorizationKey;

    public String getAuthorizationKey() {
        return authorizationKey;
    }

    public void setAuthorizationKey(String authorizationKey) {
        this.authorizationKey = authorizationKey;
    }
}
