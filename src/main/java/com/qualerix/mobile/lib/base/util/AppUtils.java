/*
 * Finds the Application object. It first uses the one held by AppConfig, and if that is null it
 * falls back to asking the framework by reflection.
 */
package com.qualerix.mobile.lib.base.util;

import android.app.Application;

import com.qualerix.mobile.lib.base.AppConfig;

public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The Application given to AppConfig.init, or else the running process's Application.
     */
    public static Application getApplicationContext() {
        Application application = AppConfig.getInstance().getApplication();
        if (application != null) {
            return application;
        }
        try {
            // Calls ActivityThread.currentApplication() through reflection. Any failure there is
            // logged and gives null.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Logger.e("Get the application failed: ", e);
            return null;
        }
    }
}
