/*
 * Holds one Wi-Fi network's BSSID, SSID, password, signal level, frequency and capabilities as a
 * Gson-mapped bean. Five fields use single-letter JSON keys and capabilities uses its field name,
 * while toString hides the password.
 */
package com.qualerix.mobile.lib.entity.bean.wifi;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

public class WifiBean extends BaseBean {
    /**
     * Gson maps these fields to one-letter keys, so a Java field can be renamed freely, but
     * changing a key breaks JSON written with the old one.
     */
    @SerializedName("B")
    private String bssid;
    @SerializedName("S")
    private String ssid;
    @SerializedName("P")
    private String pwd;
    @SerializedName("L")
    private int level;
    @SerializedName("F")
    private int frequency;  // 频率
    private String capabilities;    // [WPA2-PSK-CCMP][WPS][ESS]
    public WifiBean() {
    }

    /**
     * Only ssid and pwd are set; bssid and capabilities stay null and level and frequency stay 0
     * until their setters run.
     */
    public WifiBean(@NonNull String ssid, String pwd) {
        this.ssid = ssid;
        this.pwd = pwd;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLevel() {
        return level;
    }

    public String getPwd() {
        return pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String toString() {
        return "WifiBean{" +
                "bssid='" + bssid + '\'' +
                ", ssid='" + ssid + '\'' +
                ", pwd='" + (pwd == null ? null : "***") + '\'' +
                ", level=" + level +
                ", frequency=" + frequency +
                ", capabilities='" + capabilities + '\'' +
                '}';
    }
}
