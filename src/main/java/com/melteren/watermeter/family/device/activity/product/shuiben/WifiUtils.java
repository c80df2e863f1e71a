package com.melteren.watermeter.family.device.activity.product.shuiben;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * Wi-Fi checks of the device network set-up screens: is the phone on Wi-Fi, which network, is it
 * a 5 GHz one (the devices join 2.4 GHz only), and the network name's raw bytes for the
 * provisioning packets.
 */
public class WifiUtils {

    private WifiUtils() {
    }

    public static boolean isWifiEnabled(WifiManager wifiManager) {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * Wi-Fi is on and the phone is joined to a network.
     */
    public static boolean isWifiConnected(WifiManager wifiManager) {
        if (!isWifiEnabled(wifiManager)) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1;
    }

    /**
     * The connected network's name without the quotes Android puts around it; null without one.
     */
    public static String getSsid(WifiInfo wifiInfo) {
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * A channel in the 5 GHz band (4.9 to 5.9 GHz).
     */
    public static boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }

    public static boolean is5GHzFrequency(int frequency) {
        return is5GHz(frequency);
    }

    /**
     * The network name's bytes as the access point sends them (they differ from the text for
     * names that are not UTF-8); orElse when the system does not give them.
     */
    public static byte[] getRawSsidBytes(WifiInfo wifiInfo, byte[] orElse) {
        try {
            Method getWifiSsid = wifiInfo.getClass().getMethod("getWifiSsid");
            Object wifiSsid = getWifiSsid.invoke(wifiInfo);
            if (wifiSsid != null) {
                Method getOctets = wifiSsid.getClass().getMethod("getOctets");
                byte[] octets = (byte[]) getOctets.invoke(wifiSsid);
                if (octets != null && octets.length > 0) {
                    return octets;
                }
            }
        } catch (Exception e) {
            // not available on this system
        }
        return orElse;
    }

    public static byte[] buildSsidPayload(WifiInfo wifiInfo, byte[] orElse) {
        return getRawSsidBytes(wifiInfo, orElse);
    }

    public static byte[] getSsidBytes(WifiInfo wifiInfo, byte[] orElse) {
        return getRawSsidBytes(wifiInfo, orElse);
    }
}
