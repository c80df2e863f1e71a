package com.qualerix.mobile.lib.xbase.binder.bluetooth;

/**
 * What the connected device told about itself: its binding protocol version (1: bind data as a
 * JSON string, 2: as a request envelope) and its serial number.
 */
public final class BTStateManager {

    private static final BTStateManager instance = new BTStateManager();

    private volatile int version = 1;
    private volatile String sn;

    private BTStateManager() {
    }

    public static BTStateManager getInstance() {
        return instance;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
