package com.velravik.sdk.platform.constant.deviceinfo;

/** Who a device is added to. */
public enum AddedState {
    NOT_ADDED(1), SELF_ADDED(2), OTHER_ADDED(3);

    private final int num;

    AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
