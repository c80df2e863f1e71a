/*
 * Holds a WiFi binding payload. The Builder maps userId to U, wifiSsid to S, wifiPwd to P and
 * wifiBssid to B, and stamps D when build runs. TYPE and FILD start as "WIFI" and "SYS". Every
 * field also has a plain getter and setter, so values can be replaced after building.
 */
package com.qualerix.mobile.lib.entity.bean.bluetooth;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.Date;

public class DeviceBinderData extends BaseBean {

    /**
     * The Builder never touches TYPE or FILD; only the setters can change these defaults.
     */
    private String TYPE = "WIFI";
    private String FILD = "SYS";
    // U: user id, S: wifi ssid, P: wifi password, B: wifi bssid, D: build date
    private String U;
    private String S;
    private String P;
    private String B;
    private String D;


    public String getB() {
        return B;
    }

    public String getD() {
        return D;
    }

    public String getFILD() {
        return FILD;
    }

    public String getP() {
        return P;
    }

    public String getS() {
        return S;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getU() {
        return U;
    }

    public void setB(String B) {
        this.B = B;
    }

    public void setD(String D) {
        this.D = D;
    }

    public void setFILD(String FILD) {
        this.FILD = FILD;
    }

    public void setP(String P) {
        this.P = P;
    }

    public void setS(String S) {
        this.S = S;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setU(String U) {
        this.U = U;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    public static class Builder {

        /**
         * Builder methods write into this single instance, and build returns it without a copy.
         */
        private DeviceBinderData data;

        public Builder() {
            this.data = new DeviceBinderData();
        }

        public Builder userId(String userId) {
            data.U = userId;
            return this;
        }

        public Builder wifiBssid(String bssid) {
            data.B = bssid;
            return this;
        }

        public Builder wifiPwd(String pwd) {
            data.P = pwd;
            return this;
        }

        public Builder wifiSsid(String ssid) {
            data.S = ssid;
            return this;
        }

        public DeviceBinderData build() {
            // D is overwritten on every build call with the current time in Date.toString form, in
            // the default time zone. Calling build twice on one builder re-stamps the same object.
            data.D = new Date().toString();
            return data;
        }
    }
}
