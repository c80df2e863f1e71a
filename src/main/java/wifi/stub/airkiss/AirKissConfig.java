package wifi.stub.airkiss;

/**
 * The credentials an AirKiss run sends, with the random byte the device echoes when it joined.
 */
public final class AirKissConfig {

    private final String ssid;
    private final String password;
    private final char random;

    public AirKissConfig(String ssid, String password, char random) {
        this.ssid = ssid;
        this.password = password;
        this.random = random;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public char getRandom() {
        return random;
    }
}
