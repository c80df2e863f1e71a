package com.velravik.sdk.device.airlink;

/**
 * Sends Wi-Fi credentials to a new device over the air (the native Airlink sender). No native
 * sender ships here, so this is a plain stand-in: it keeps its state and sends nothing.
 */
public class Airlink {
    private static final Airlink instance = new Airlink();

    private boolean prepared;
    private int interval;
    private String sending;

    public static Airlink getInstance() {
        return instance;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
    }

    /** Milliseconds between two packets. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    /** Starts sending the serialised Wi-Fi data the platform made for this network. */
    public void start(String serialWifiInfo) {
        sending = serialWifiInfo;
    }

    public void stop() {
        sending = null;
    }
}
