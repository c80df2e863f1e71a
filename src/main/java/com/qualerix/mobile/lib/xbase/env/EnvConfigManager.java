package com.qualerix.mobile.lib.xbase.env;

/**
 * Holder of the env configuration; the envs themselves are kept by EnvConfig and EnvConfig2.
 */
public final class EnvConfigManager {

    private static final EnvConfigManager instance = new EnvConfigManager();

    private EnvConfigManager() {
    }

    public static EnvConfigManager getInstance() {
        return instance;
    }
}
