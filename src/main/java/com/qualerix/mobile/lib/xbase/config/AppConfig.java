package com.qualerix.mobile.lib.xbase.config;

/**
 * App-level view of the account service configuration.
 */
public final class AppConfig {

    private AppConfig() {
    }

    public static String getAccountServiceUrl() {
        return EnvConfig.getAccountServiceUrl();
    }
}
