/*
 * Wraps the Android WifiManager and ConnectivityManager to switch Wi-Fi on and off, scan, build
 * and save network configurations, connect, and read the current SSID. Configurations are built
 * with the SSID and key wrapped in double quotes. connectWifi reuses a saved configuration with
 * the same quoted SSID, while connectAndVerify replaces it. Both then enable the network and judge
 * success by comparing the connected SSID with the requested name. SSID reading branches on the
 * SDK level, and getConnectedSsid falls back to getCurrentSsid when its first source is empty.
 * requestWifiNetwork binds the process to a Wi-Fi network, and unbindProcessNetwork clears that
 * binding.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.RequiresApi;

import java.util.List;

public class WifiHelper {
    /**
     * Obtained once from the constructor's context and used by most methods. getWifiSsid and
     * getGatewayIp instead look up their own manager from the context they are passed.
     */
    private final WifiManager wifiManager;
    /**
     * Kept so getConnectedSsid can look up the ConnectivityManager.
     */
    private Context context;

    public WifiHelper(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 加密类型
     */
    public enum SecurityType {
        // 无密码
        TYPE_PASSWORD_NONE,

        //WPA
        TYPE_PASSWORD_WPA
    }

    /**
     * Scans every saved configuration and keeps the last one whose SSID equals the quoted name,
     * because saved SSIDs carry surrounding double quotes. Returns null when nothing matches.
     */
    private WifiConfiguration getConfiguredNetwork(String ssid) {
        List<WifiConfiguration> wifiConfiguredList = wifiManager.getConfiguredNetworks();
        ssid = "\"" + ssid + "\"";
        WifiConfiguration conf = null;
        //Doing a quick check with existing saved ssid list
        for (WifiConfiguration wifiConfiguration : wifiConfiguredList) {
            if (ssid.equals(wifiConfiguration.SSID))
                //Get the network configuration of the wifi
                conf = wifiConfiguration;
        }
        return conf;
    }

    /**
     * Unlike getConfiguredNetwork, this stops at the first quoted-name match. It returns null when
     * the manager is missing.
     */
    private WifiConfiguration findConfiguredNetwork(String ssid) {
        if (wifiManager == null) {
            return null;
        }

        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        for (WifiConfiguration config : configs) {
            if (config.SSID.equals("\"" + ssid + "\"")) {
                return config;
            }
        }

        return null;
    }

    /**
     * Clears all five bitsets before filling them. An open network gets key management NONE. WPA
     * gets the quoted key, hiddenSSID set, both TKIP and CCMP ciphers and status ENABLED. Any
     * other security type leaves only the quoted SSID.
     */
    @SuppressWarnings("deprecation")
    private WifiConfiguration buildWifiConfig(String ssid, String password, SecurityType securityType) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.allowedAuthAlgorithms.clear();
        wifiConfig.allowedGroupCiphers.clear();
        wifiConfig.allowedKeyManagement.clear();
        wifiConfig.allowedPairwiseCiphers.clear();
        wifiConfig.allowedProtocols.clear();

        wifiConfig.SSID = "\"" + ssid + "\"";

        if (securityType == SecurityType.TYPE_PASSWORD_NONE) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (securityType == SecurityType.TYPE_PASSWORD_WPA) {
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
        }

        return wifiConfig;

    }

    /**
     * Parses the Build.VERSION.SDK string and returns 0 when it is not a number. A result of 0
     * makes the '> 13' quote-stripping checks false.
     */
    private int getSdkVersion() {
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    /**
     * Returns true without calling setWifiEnabled when the radio is already off; otherwise it
     * returns whatever setWifiEnabled reports.
     */
    public boolean disableWifi() {
        if (wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(false);
        }

        return true;
    }

    public List<ScanResult> getScanResults() {
        // The scan results are queried twice, once for the log line and once for the return value.
        LogUtils.logDebug((Object) ("getsearchWifiData====="+wifiManager.getScanResults()));
        return wifiManager.getScanResults();
    }

    public boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * Mirrors disableWifi: returns true at once when Wi-Fi is already on.
     */
    public boolean enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            return wifiManager.setWifiEnabled(true);
        }

        return true;
    }

    public void startScan() {
        wifiManager.startScan();
    }

    /**
     * Delegates to WifiManager.calculateSignalLevel, which buckets an RSSI into 0..numLevel-1.
     */
    public int getSignalLevel(int rssi, int numLevel) {
        return WifiManager.calculateSignalLevel(rssi, numLevel);
    }

    /**
     * Uses a plain substring test on the capabilities text. For example, "[WPA2-PSK-CCMP][ESS]"
     * counts as secure, while an empty capabilities string does not.
     */
    public static boolean isSecureNetwork(ScanResult scanResult) {
        String capabilities = scanResult.capabilities;
        return capabilities.contains("WPA") || capabilities.contains("WEP");
    }


    /**
     * Unlike buildWifiConfig, this clears only allowedAuthAlgorithms before setting bits, and for
     * WPA it also sets protocol RSN.
     */
    @SuppressWarnings("deprecation")
    private WifiConfiguration makeWifiConfig(String ssid, String password, SecurityType securityType) {
        WifiConfiguration wifiConfig = new WifiConfiguration();

        wifiConfig.SSID = "\"" + ssid + "\"";
        if (securityType == SecurityType.TYPE_PASSWORD_NONE) {
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        else if (securityType == SecurityType.TYPE_PASSWORD_WPA) {
            wifiConfig.preSharedKey = "\"" + password + "\"";
            wifiConfig.hiddenSSID = true;
            wifiConfig.status = WifiConfiguration.Status.ENABLED;
            wifiConfig.allowedAuthAlgorithms.clear();
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        }

        return wifiConfig;

    }


    /**
     * Returns true whenever a saved configuration matches, regardless of what enableNetwork
     * reports. It returns false only when no saved configuration matches.
     */
    public boolean enableSavedNetwork(String wifiSSID) {
        //Getting list of configured networks
        WifiConfiguration netConfig = getConfiguredNetwork(wifiSSID);
        if (netConfig != null)
            wifiManager.enableNetwork(netConfig.networkId, true);
        else
            return false;
        return true;
    }

    /**
     * Disconnects first, then enables the saved configuration if one matches the name; otherwise
     * it adds the freshly built configuration and enables that. Passing true to enableNetwork asks
     * the system to disable the other networks. Success is judged by reading the connected SSID
     * once, immediately afterwards, so a connection still in progress reports false. Any exception
     * is logged and yields false.
     */
    public boolean connectWifi(String wifiName , String wifiPwd , SecurityType securityType){

        try {
            WifiConfiguration config = makeWifiConfig(wifiName, wifiPwd, securityType);
            wifiManager.disconnect();
            WifiConfiguration configTemp = findConfiguredNetwork(wifiName) ;

            if(configTemp != null)
            {
                boolean enabled = wifiManager.enableNetwork(configTemp.networkId, true);
                LogUtils.logDebug((Object) ("enableNetwork status enable="+enabled));
            }
            else
            {

                int netId = wifiManager.addNetwork(config);
                LogUtils.logDebug((Object) ("connetWifi===============networkid："+netId));
                boolean enabled = wifiManager.enableNetwork(netId, true);
                LogUtils.logDebug((Object) ("addNetwork status enable="+enabled));

            }

            String currentSSID = getConnectedSsid();
            LogUtils.logDebug((Object) ("connetWifi===============ssid==="+currentSSID+"，id===="+wifiName));
            if(currentSSID.equals(wifiName))
                return true ;
        }catch (Exception e){
            LogUtils.logError("connetWifi出异常了："+e.getMessage());
        }
        return false ;
    }

    /**
     * Always replaces a saved entry of the same name: the old entry is removed, the new one is
     * added and enabled, and reconnect() is called, so the new key and cipher settings are what
     * get used. The result compares the quote-stripped SSID, read right after reconnect(), with
     * the requested name.
     */
    public boolean connectAndVerify(String mSSID, String mPasswd, SecurityType securityType) {
        WifiConfiguration wifiConfig = buildWifiConfig(mSSID, mPasswd, securityType);
        if(wifiConfig == null){
            return false ;
        }

        WifiConfiguration configTemp = findConfiguredNetwork(mSSID) ;
        if (configTemp != null) {
            wifiManager.removeNetwork(configTemp.networkId);
        }

        int netId = wifiManager.addNetwork(wifiConfig);
        boolean enabled = wifiManager.enableNetwork(netId, true);
        boolean connected = wifiManager.reconnect();
        LogUtils.logDebug((Object) ("connetWifi===============enabled==="+enabled+"，connected===="+connected));

        String currentSSID = wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");
        LogUtils.logDebug((Object) ("connetWifi===============ssid==="+currentSSID+"，id===="+mSSID));
        if(currentSSID.equals(mSSID))
        {
            return true ;
        }

        return false;
    }

    /**
     * Requests any network with Wi-Fi transport. On the first onAvailable, the caller is notified,
     * then the whole process is bound to that network, and the callback unregisters itself so
     * later networks are ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void requestWifiNetwork(Context context,NetworkBindCallback callback) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        connectivityManager.requestNetwork(builder.build(), new ConnectivityManager.NetworkCallback() {


            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                callback.onNetworkAvailable(network);
                // bindProcessToNetwork exists from API 23 (M); older releases use the static
                // setProcessDefaultNetwork instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(network);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(network);
                }
                connectivityManager.unregisterNetworkCallback(this);
            }
        });
    }

    /**
     * 断开当前连接的网络
     *
     */
    public String disconnectWifi() {
        //然后是否连接networkId,没有返回-1
        int networkId = wifiManager.getConnectionInfo().getNetworkId();
        // getNetworkId returns -1 when no network is connected. Otherwise disableNetwork is called
        // on the current network, and one of two fixed messages reports whether it succeeded.
        if(networkId == -1){
            return "当前没有连接WiFi";
        }
        boolean ifSuccess = wifiManager.disableNetwork(networkId);
        if (ifSuccess) {
            return "关闭连接成功";
        }else{
            return "关闭连接失败";
        }
    }

    /**
     * Returns an empty string only when the manager is null; otherwise it returns the reported
     * SSID with its quotes removed.
     */
    public String getCurrentSsid(){
        String mCurrentSSID = "";
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            mCurrentSSID = info.getSSID().replaceAll("\"", "");
        }
        return mCurrentSSID;
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void unbindProcessNetwork(Context context) {
        final ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // remove the binding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Passing null clears the binding made by requestWifiNetwork, so the process goes back
            // to the system default network.
            connMgr.bindProcessToNetwork(null);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * 获取wifi名称
     */
    public String getWifiSsid(final Context mContext) {
        String mWifiSSID = "";

        // WifiInfo is read only for SDK levels up to O and for exactly P. O_MR1 reads the active
        // network's extra info instead, and any level above P gets an empty string. Below KitKat
        // the SSID is returned as reported; otherwise its quotes are stripped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mWifiSSID = connectionInfo.getSSID();
            } else {
                mWifiSSID = connectionInfo.getSSID().replace("\"", "");
            }
        } else if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1){
            // Android 8.1 上从当前网络的附加信息中读取 SSID
            ConnectivityManager conMan = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = conMan.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.getExtraInfo() != null) {
                    mWifiSSID = netInfo.getExtraInfo().replace("\"", "");
                }
            }
        }
        return mWifiSSID;
    }
    /**
     * DhcpInfo.gateway holds the gateway address as an int, which Formatter.formatIpAddress turns
     * into dotted-decimal text.
     */
    public String getGatewayIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(context.WIFI_SERVICE);

        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(dhcpInfo.gateway);
    }

    /**
     * Above O, this takes the extra info of the active network when that network is a connected
     * Wi-Fi network; otherwise it reads WifiInfo. Quotes are stripped only when the parsed SDK
     * number exceeds 13. A null or empty result falls back to getCurrentSsid, so connectWifi still
     * gets the WifiInfo name when the first path finds nothing.
     */
    public String getConnectedSsid() {
        String ssid = "";
        WifiInfo wifiInfo ;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()
                    && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                ssid = networkInfo.getExtraInfo();
                if (getSdkVersion() > 13) {
                    if (ssid != null) {
                        ssid = ssid.replaceAll("\"", "");
                    }
                }
                LogUtils.logDebug((Object) ("WiFi SSID: " + ssid));
            }
        } else {
            wifiInfo = wifiManager.getConnectionInfo();
            String wifiInfoString  = wifiInfo.toString();
            ssid = wifiInfo.getSSID();
            if (getSdkVersion() > 13) {
                if (ssid != null) {
                    ssid = ssid.replaceAll("\"", "");
                }
            }
        }

        if(TextUtils.isEmpty(ssid)){
            return getCurrentSsid();
        }else{
            return ssid;
        }
    }

    /**
     * Lets requestWifiNetwork hand the first available Wi-Fi network to the caller just before the
     * process is bound to it.
     */
    public interface NetworkBindCallback{
        void onNetworkAvailable(Network network);
    }
}
