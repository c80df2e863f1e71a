/*
 * Static helpers read the phone's Wi-Fi state from WifiManager and convert IPv4 addresses between
 * dotted text and numbers.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiUtils {
    public static long ipToLong(String addrStr) {
        String[] strArr = addrStr.split("\\.");
        long ip = Long.valueOf(strArr[0]) << 24 | Long.valueOf(strArr[1]) << 16 | Long.valueOf(strArr[2]) << 8 | Long.valueOf(strArr[3]);
        return ip;
    }

    /**
     * 获取连接的wifi设备标识
     */
    public static String getConnectedBssid(Context context) {
        String connectedBssid = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            List<ScanResult> scanResultList = wifiManager.getScanResults();
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (scanResultList != null && connectionInfo != null) {
                for (int i = 0; i < scanResultList.size(); i++) {
                    ScanResult scanResult = scanResultList.get(i);
                    if (TextUtils.equals(connectionInfo.getBSSID(), scanResult.BSSID))
                        connectedBssid = scanResult.BSSID;
                }
            }
        }
        return connectedBssid;
    }

    /**
     * 获取IP
     */
    public static String getIpAddress(Context context) {
        WifiInfo wifiinfo = getWifiInfo(context);
        return wifiinfo != null ? longToIp(wifiinfo.getIpAddress()) : null;
    }

    /**
     * 获取MAC地址
     */
    public static String getMacAddress(Context context) {
        WifiInfo wifiinfo = getWifiInfo(context);
        return wifiinfo != null ? wifiinfo.getMacAddress() : null;
    }

    /**
     * 获取网关路由器
     */
    public static String getGatewayAddress(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The DhcpInfo gateway field uses the same low-byte-first order as WifiInfo.
        return longToIp(wifimanager.getDhcpInfo().gateway);
    }

    public static WifiInfo getWifiInfo(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifimanager != null ? wifimanager.getConnectionInfo() : null;
    }

    /**
     * Reads the low byte first, the opposite order to ipToLong: 0x0101A8C0 gives 192.168.1.1.
     * Masking with 0xff keeps each octet correct even when a negative int was sign-extended.
     */
    public static String longToIp(long longIp) {
        StringBuffer sb = new StringBuffer("");
        sb.append(String.valueOf((longIp) & 0xff));
        sb.append(".");
        sb.append(String.valueOf((longIp >> 8) & 0xff));
        sb.append(".");
        sb.append(String.valueOf((longIp >> 16) & 0xff));
        sb.append(".");
        sb.append(String.valueOf((longIp >> 24) & 0xff));
        return sb.toString();
    }
    /**
     * 获取WIFI扫描结果
     */
    public static List<?> getScanResults(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifimanager != null ? wifimanager.getScanResults() : null;
    }
}
