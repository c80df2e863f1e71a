package com.velravik.cloud.pay.braintree;

/** State of a cloud subscription as the cloud numbers it (0..5). */
public enum SubscribeType {
    NO_SUBSCRIBE(0), ACTIVE(1), PENDING(2), PAST_DUE(3), CANCELED(4), EXPIRED(5);

    private final int value;

    SubscribeType(int value) {
        this.value = value;
    }

    /** NO_SUBSCRIBE for a number the cloud does not use. */
    public static SubscribeType type(int value) {
        for (SubscribeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return NO_SUBSCRIBE;
    }
}
