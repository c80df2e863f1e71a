/*
 * Static access point to singleton managers of this package. Only getMobileManager is public; the
 * account-token, launch-ad and update-info accessors are private, and each one returns its class's
 * getInstance result.
 */
package com.qualerix.mobile.lib.xbase.mobile;

public final class MobileManagers {

    private MobileManagers() {
    }

    public static AppConfigManager getMobileManager() {
        return AppConfigManager.getInstance();
    }

    private static AccountTokenManager getCacheManager() {
        return AccountTokenManager.getInstance();
    }

    private static LaunchAdManager getLaunchAdManager() {
        return LaunchAdManager.getInstance();
    }

    private static UpdateInfoManager getPushManager() {
        return UpdateInfoManager.getInstance();
    }
}
