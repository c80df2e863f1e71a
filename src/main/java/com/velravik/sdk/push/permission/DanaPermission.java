package com.velravik.sdk.push.permission;

/** How this app registers as a Velravik push terminal: as a phone app, on the v5 platform API. */
public class DanaPermission {
    public static final int APP_TYPE_PHONE = 1;
    public static final int API_TYPE_V5 = 5;
    private static final DanaPermission instance = new DanaPermission();

    public static DanaPermission getInstance() {
        return instance;
    }

    public int getAppType() {
        return APP_TYPE_PHONE;
    }

    public int getApiType() {
        return API_TYPE_V5;
    }
}
