package com.qualerix.mobile.lib.xbase.config;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * Gives the app env config (EnvConfig: account, register, scode and rapi URLs) and the server env
 * config (EnvConfig2). prepare/apply bracket an env switch.
 */
public final class ConfigLocator {

    private static final ConfigLocator instance = new ConfigLocator();

    private ConfigLocator() {
    }

    public static ConfigLocator getInstance() {
        return instance;
    }

    public static EnvConfig getAppConfig() {
        return EnvConfig.getInstance();
    }

    public static EnvConfig2 getEnvConfig() {
        return EnvConfig2.getInstance();
    }

    public static void prepare() {
        Logger.d("Prepare to switch the env, current app env: " + EnvConfig.getAppEnv());
    }

    public static void apply() {
        Logger.d("The app env is applied: " + EnvConfig.getAppEnv());
    }
}
