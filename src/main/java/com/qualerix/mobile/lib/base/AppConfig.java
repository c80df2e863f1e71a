/*
 * Holds a process-wide debug flag and the Application the base library uses. The single instance
 * exists from class load, but its Application stays null until init runs.
 */
package com.qualerix.mobile.lib.base;

import android.app.Application;
import android.content.Context;

import com.qualerix.mobile.lib.base.util.AppUtils;

/**
 * 基础库配置: the debug switch and the Application the base library works with.
 */
public final class AppConfig {

    private static final AppConfig instance = new AppConfig();
    /**
     * Volatile so that a flag set on one thread is seen by the others.
     */
    private static volatile boolean debug;

    private Application application;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public static void enableDebug() {
        debug = true;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void init(Application application) {
        instance.application = application;
    }

    /**
     * Takes the running process's Application.
     */
    public static void init() {
        // Only fills an empty slot, so an Application given earlier through init(Application) is
        // kept.
        if (instance.application == null) {
            init(AppUtils.getApplicationContext());
        }
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
