package wifi.stub.esptouch;

import java.net.InetAddress;

/**
 * A device that joined the Wi-Fi through Esptouch: its BSSID and address.
 */
public final class EsptouchResult {

    private final String bssid;
    private final InetAddress inetAddress;

    public EsptouchResult(String bssid, InetAddress inetAddress) {
        this.bssid = bssid;
        this.inetAddress = inetAddress;
    }

    public String getBssid() {
        return bssid;
    }

    public InetAddress getInetAddress() {
        return inetAddress;
    }
}
