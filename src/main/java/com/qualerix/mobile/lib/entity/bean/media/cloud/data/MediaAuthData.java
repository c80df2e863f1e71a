/*
 * Stores a login flag and an access token string, with accessors and a toString that prints both.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud.data;

import com.qualerix.mobile.lib.entity.BaseBean;

public class MediaAuthData extends BaseBean {

    /**
     * Defaults to false until setLogin is called; the getter isLogin and the setter setLogin
     * follow the JavaBean naming for boolean fields.
     */
    private boolean isLogin;
    private String accesssToken;

    public String getAccesssToken() {
        return accesssToken;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setAccesssToken(String accesssToken) {
        this.accesssToken = accesssToken;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public String toString() {
        return "MediaAuthData{" +
                "isLogin=" + isLogin +
                ", accesssToken='" + accesssToken + '\'' +
                '}';
    }
}
