package com.qualerix.mobile.webview.lib.bean;

/**
 * The phone's Wi-Fi as a page sees it.
 */
public class WifiInfo {
    private String SSID;
    private String BSSID;
    private String PASSWORD;

    public void setSSID(String ssid) {
        this.SSID = ssid;
    }

    public void setBSSID(String bssid) {
        this.BSSID = bssid;
    }

    public void setPASSWORD(String password) {
        this.PASSWORD = password;
    }
}
