package com.velravik.video.cloud.model;

/** State of a device's cloud service. */
public enum CloudDetailState {
    NOT_SUPPORT, NOT_OPEN, OPENED_NORMAL, NEAR_EXPIRE, HAS_EXPIRED;

    /** The platform numbers them 0..4 in this order; other numbers are NOT_SUPPORT. */
    public static CloudDetailState fromPlatform(int state) {
        return state >= 0 && state < values().length ? values()[state] : NOT_SUPPORT;
    }
}
