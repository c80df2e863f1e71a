/*
 * Result bean holding a list of authorization entries, each pairing a name with an int value. The
 * nested PwdAuth is static and declares only a two-argument constructor, so code that builds an
 * entry must give both name and value, though setters can change them later.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseResultBean;

import java.util.List;

public class PwdAuthList extends BaseResultBean {

    private List<PwdAuth> pwdAuthList;

    public List<PwdAuth> getPwdAuthList() {
        return pwdAuthList;
    }

    public void setPwdAuthList(List<PwdAuth> pwdAuthList) {
        this.pwdAuthList = pwdAuthList;
    }

    /**
     * One entry: authName is the display name and authValue is the int code paired with it.
     */
    public static class PwdAuth{
        //名称
        private String authName;
       private int authValue;

        public PwdAuth(String authName,
            int authValue) {
            this.authName = authName;
            this.authValue = authValue;
        }

        public String getAuthName() {
            return authName;
        }

        public int getAuthValue() {
            return authValue;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public void setAuthValue(int authValue) {
            this.authValue = authValue;
        }
    }
}
