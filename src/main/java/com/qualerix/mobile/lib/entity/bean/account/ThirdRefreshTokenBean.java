/*
 * Carries the client id, company user id and token used to refresh a third-party login token. The
 * fields can be set through setters or through the builder. isvalid() reports whether all three
 * are non-empty. The builder writes into one bean and returns that same bean from build(), so
 * calls made on the builder after build() still change it.
 */
package com.qualerix.mobile.lib.entity.bean.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * description ： 刷新token实体类
 * <p>
 */
public class ThirdRefreshTokenBean extends BaseBean {

    private String clientId;
    private String companyUserId;
    private String token;

    public ThirdRefreshTokenBean() {
    }

    public String getClientId() {
        return clientId;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public String getToken() {
        return token;
    }

    /**
     * True only when companyUserId, clientId and token are all non-null and non-empty; one missing
     * value makes it false, for example a null clientId.
     */
    public boolean isvalid() {
        return !(TextUtils.isEmpty(companyUserId)
                || TextUtils.isEmpty(clientId)
                || TextUtils.isEmpty(token));
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private ThirdRefreshTokenBean mThirdRefreshToken;

        public Builder() {
            this.mThirdRefreshToken = new ThirdRefreshTokenBean();
        }

        public Builder clientId(String clientId) {
            mThirdRefreshToken.clientId = clientId;
            return this;
        }

        public Builder companyUserId(String companyUserId) {
            mThirdRefreshToken.companyUserId = companyUserId;
            return this;
        }

        public Builder token(String token) {
            mThirdRefreshToken.token = token;
            return this;
        }

        /**
         * Returns the builder's own instance without checking it; call isvalid() to find out
         * whether any field is missing.
         */
        public ThirdRefreshTokenBean build() {
            return mThirdRefreshToken;
        }
    }
}
