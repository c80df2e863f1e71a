package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.melteren.watermeter.MyApp;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;

/**
 * The Wi-Fi the phone is on, as the hub SDK's WifiBean, for the network set-up screens that
 * prefill the network name.
 */
public class QualerixDeviceManager {

    private static final QualerixDeviceManager INSTANCE = new QualerixDeviceManager();

    private QualerixDeviceManager() {
    }

    public static QualerixDeviceManager getInstance() {
        return INSTANCE;
    }

    /**
     * The connected network (name without quotes, BSSID, frequency, signal level); null when Wi-Fi
     * is off or cannot be read. The name is empty when the system does not tell it.
     */
    public WifiBean getWifiInfo() {
        WifiManager wifiManager = (WifiManager) MyApp.getInstance().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return null;
        }
        WifiBean bean = new WifiBean();
        String ssid = info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            ssid = "";
        } else if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        bean.setSsid(ssid);
        bean.setBssid(info.getBSSID());
        bean.setFrequency(info.getFrequency());
        bean.setLevel(info.getRssi());
        return bean;
    }

    /**
     * Same as getWifiInfo.
     */
    public WifiBean getWifiBean() {
        return getWifiInfo();
    }
}
