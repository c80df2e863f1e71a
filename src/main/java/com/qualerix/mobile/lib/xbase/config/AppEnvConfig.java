package com.qualerix.mobile.lib.xbase.config;

/**
 * Sets the app env ("sandBox", "daily", "release") that EnvConfig's URLs follow.
 */
public final class AppEnvConfig {

    private AppEnvConfig() {
    }

    public static void setAppEnv(String appEnv) {
        EnvConfig.setAppEnv(appEnv);
    }
}
