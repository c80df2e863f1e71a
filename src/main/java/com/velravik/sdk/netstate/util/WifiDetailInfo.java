/*
 * Immutable pair of the network name, without surrounding quotes, and the BSSID, as
 * NetStateDetailUtil builds it from the current Wi-Fi connection.
 */
package com.velravik.sdk.netstate.util;

/** The Wi-Fi network the phone is on. */
public class WifiDetailInfo {
    private final String ssid;
    private final String bssid;

    public WifiDetailInfo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }
}
