package wifi.stub.esptouch;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Reads the Wi-Fi the phone is connected to.
 */
public final class WifiSsidReader {

    private final Context context;

    public WifiSsidReader(Context context) {
        this.context = context;
    }

    private WifiInfo connectionInfo() {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    /**
     * The connected network's name without quotes, or null when not on Wi-Fi.
     */
    public String getSsid() {
        WifiInfo info = connectionInfo();
        if (info == null || info.getSSID() == null || "<unknown ssid>".equals(info.getSSID())) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The access point's BSSID when the phone is connected to the network named ssid, else null.
     */
    public String getBssid(String ssid) {
        WifiInfo info = connectionInfo();
        if (info == null || ssid == null || !ssid.equals(getSsid())) {
            return null;
        }
        return info.getBSSID();
    }
}
