/*
 * Plain serializable bean with two constructors. The empty one leaves the strings null and every
 * flag false, and the other sets all eight fields. Each field has a getter and a setter, and
 * toString() prints every field.
 */
package com.velravik.push;

import java.io.Serializable;

/**
 * Serializable record of a device's identity with one flag per push platform. There are flags for
 * Tencent, XiaoMi, Ali, Baidu and Huawei, but none for Velravik or FCM.
 */
public class Terminal implements Serializable {

    /**
     * Package-private, so code in com.velravik.push can set these fields without going through the
     * setters.
     */
    String device_imei;
    String country_code;
    String device_name;
    /**
     * The flags are independent: nothing here keeps them consistent with each other or with
     * PushPlatform.
     */
    boolean pd_tencent;
    boolean pd_xiaomi;
    boolean pd_ali;
    boolean pd_baidu;
    boolean pd_huawei;


    public Terminal() {
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDevice_imei() {
        return device_imei;
    }

    public String getDevice_name() {
        return device_name;
    }

    public boolean isPd_ali() {
        return pd_ali;
    }

    public boolean isPd_baidu() {
        return pd_baidu;
    }

    public boolean isPd_huawei() {
        return pd_huawei;
    }

    public boolean isPd_tencent() {
        return pd_tencent;
    }

    public boolean isPd_xiaomi() {
        return pd_xiaomi;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDevice_imei(String device_imei) {
        this.device_imei = device_imei;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setPd_ali(boolean pd_ali) {
        this.pd_ali = pd_ali;
    }

    public void setPd_baidu(boolean pd_baidu) {
        this.pd_baidu = pd_baidu;
    }

    public void setPd_huawei(boolean pd_huawei) {
        this.pd_huawei = pd_huawei;
    }

    public void setPd_tencent(boolean pd_tencent) {
        this.pd_tencent = pd_tencent;
    }

    public void setPd_xiaomi(boolean pd_xiaomi) {
        this.pd_xiaomi = pd_xiaomi;
    }

    @Override
    public String toString() {
        // The output includes device_imei and device_name as they are, so anything that logs a
        // Terminal logs them too.
        return "Terminal{" +
                "device_imei='" + device_imei + '\'' +
                ", country_code='" + country_code + '\'' +
                ", device_name='" + device_name + '\'' +
                ", pd_tencent=" + pd_tencent +
                ", pd_xiaomi=" + pd_xiaomi +
                ", pd_ali=" + pd_ali +
                ", pd_baidu=" + pd_baidu +
                ", pd_huawei=" + pd_huawei +
                '}';
    }

    /**
     * The five booleans are positional in the order tencent, xiaomi, ali, baidu, huawei, matching
     * the field order. Swapping two of them still compiles and sets the wrong flag.
     */
    public Terminal(String device_imei, String country_code, String device_name, boolean pd_tencent, boolean pd_xiaomi, boolean pd_ali, boolean pd_baidu, boolean pd_huawei) {
        this.device_imei = device_imei;
        this.country_code = country_code;
        this.device_name = device_name;
        this.pd_tencent = pd_tencent;
        this.pd_xiaomi = pd_xiaomi;
        this.pd_ali = pd_ali;
        this.pd_baidu = pd_baidu;
        this.pd_huawei = pd_huawei;
    }
}
