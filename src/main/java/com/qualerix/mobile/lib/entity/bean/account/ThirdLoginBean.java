/*
 * Holds the data for a third-party login and signs it. The builder's setters write straight into
 * one bean. sign() records the current time and computes sign from the client id and that time,
 * using the client secret. Only client_id and time feed the signature, so token, companyUserId and
 * accessKey can be set before or after signing without changing it.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * description ： 三方登录信息实体类
 * <p/>
 */
public class ThirdLoginBean extends BaseBean {

    private String companyUserId;
    private String token;
    /**
     * Milliseconds since the epoch, taken at the last sign() call; it stays 0 until sign() runs.
     */
    private long timestamp;
    private String sign;
    private String accessKey;

    public String getAccessKey() {
        return accessKey;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    /**
     * True when companyUserId is null or empty; token, accessKey and sign are not checked, so a
     * bean with no token still counts as valid.
     */
    public boolean invalid() {
        return TextUtils.isEmpty(companyUserId);
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 签名
     */
    public void sign(@NonNull String clientId, @NonNull String clientSecret) {
        // The time is read once and reused for the time parameter, so getTimestamp() returns
        // exactly the value that was signed; for example, a timestamp of 1234 is signed as "1234".
        timestamp = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("client_id", clientId);
        params.put("time", String.valueOf(timestamp));
        // Each call replaces both timestamp and sign, so signing again gives a new time and
        // signature.
        sign = MD5Utils.sign(params, clientSecret);
    }

    public ThirdLoginBean() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Every setter writes into this single instance, and build() returns it without copying,
         * so calls made after build() also change the bean already returned.
         */
        private ThirdLoginBean mLoginBean;

        public Builder() {
            this.mLoginBean = new ThirdLoginBean();
        }

        public Builder accessKey(String accessKey) {
            mLoginBean.accessKey = accessKey;
            return this;
        }

        public Builder companyUserId(String companyUserId) {
            mLoginBean.companyUserId = companyUserId;
            return this;
        }

        public Builder sign(@NonNull String clientId, @NonNull String clientSecret) {
            mLoginBean.sign(clientId, clientSecret);
            return this;
        }

        public Builder token(String token) {
            mLoginBean.token = token;
            return this;
        }

        /**
         * Nothing checks the fields here; if sign() was never called, sign stays null and
         * timestamp stays 0.
         */
        public ThirdLoginBean build() {
            return mLoginBean;
        }
    }


}
