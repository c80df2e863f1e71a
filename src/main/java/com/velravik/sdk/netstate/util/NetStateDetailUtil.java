/*
 * Reads the current Wi-Fi connection from the system Wi-Fi service through the SDK's context. It
 * returns the network name, without quotes, and the BSSID.
 */
package com.velravik.sdk.netstate.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.velravik.sdk.Velravik;

/** Details of the phone's network. */
public class NetStateDetailUtil {

    /** Null when the phone is not on a Wi-Fi network. */
    public static WifiDetailInfo getCurrentWifiInfo() {
        WifiManager wifiManager = (WifiManager) Velravik.get().getBuilder().getContext()
                .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // A network id of -1 means the phone is not associated with any configured network.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String ssid = info.getSSID();
        // Android wraps a UTF-8 SSID in double quotes, so "Home" becomes Home. The length check
        // leaves a lone quote character untouched; without it, substring(1, 0) would throw.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return new WifiDetailInfo(ssid, info.getBSSID());
    }
}
