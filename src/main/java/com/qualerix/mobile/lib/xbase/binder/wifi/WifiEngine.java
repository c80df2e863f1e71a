/*
 * Describes the Wi-Fi network the phone is connected to as a WifiBean. The SSID and BSSID come
 * from the system WifiManager, and the password comes from local storage under a key built from
 * the SSID. Nothing is cached, so each call queries the system again.
 */
package com.qualerix.mobile.lib.xbase.binder.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

/**
 * The Wi-Fi the phone is connected to, with the password saved for it.
 */
public final class WifiEngine {

    private static final WifiEngine instance = new WifiEngine();

    private WifiEngine() {
    }

    public static WifiEngine getInstance() {
        return instance;
    }

    /**
     * Null when the phone is not on Wi-Fi.
     */
    public WifiBean getConnectedWifi() {
        WifiManager manager = (WifiManager) XBase.getInstance().getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // The system reports "<unknown ssid>" when the SSID cannot be read, and that is treated
        // the same as having no connection.
        if (info == null || TextUtils.isEmpty(info.getSSID()) || "<unknown ssid>".equals(info.getSSID())) {
            return null;
        }
        // Strips the double quotes the system puts around the name. For example, "\"Home\""
        // becomes Home, so the storage key reads qualerixWifi:Home.
        String ssid = info.getSSID().replaceAll("^\"|\"$", "");
        // The default makes the password an empty string when nothing is stored for this SSID.
        WifiBean wifi = new WifiBean(ssid, LocalDataManager.getStringOrDefault("qualerixWifi:" + ssid, ""));
        wifi.setBssid(info.getBSSID());
        return wifi;
    }

    public WifiBean currentWifi() {
        return getConnectedWifi();
    }
}
