/*
 * Reachability states, each tied to a fixed platform number from 1 to 4 that getNum returns.
 */
package com.velravik.sdk.platform.constant.device;

/** Whether a device is reachable. */
public enum OnlineType {
    ONLINE(1), OFFLINE(2), OTHER(3), SUSPEND(4);

    private final int num;

    OnlineType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
