/*
 * Holds the selected server env in a static field guarded by the class lock and picks each service
 * base URL from it. Only the exact string "release" selects the production URLs. Any other value,
 * including an unknown name or null, selects the dev URLs. A change affects later URL lookups
 * only, because no URL is cached.
 */
package com.qualerix.mobile.lib.xbase.config;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 服务端环境配置: the server env ("dev", "test", "pre", "release") and the service URLs it selects.
 */
public final class EnvConfig2 {

    private static final EnvConfig2 instance = new EnvConfig2();

    private static final String APP_SERVICE_URL = "https://app-service.vendor.example";
    private static final String APP_SERVICE_DEV_URL = "https://app-service-dev.vendor.example";
    private static final String HOME_SUGGEST_URL = "https://cloud-service.vendor.example/cloud/api";
    private static final String HOME_SUGGEST_DEV_URL = "https://cloud-service-dev.vendor.example/cloud/api";
    private static final String CAS_URL = "https://cas.vendor.example/cas/api";
    private static final String CAS_DEV_URL = "https://cas-dev.vendor.example/cas/api";
    private static final String ROBOT_URL = "https://robot.vendor.example";
    private static final String ROBOT_DEV_URL = "https://robot-dev.vendor.example";

    /**
     * Starts as release, so the production URLs are used until setCurrentEnv is called.
     */
    private static String currentEnv = "release";

    private EnvConfig2() {
    }

    /**
     * Package-private, so code outside this package reaches it through ConfigLocator.getEnvConfig.
     */
    static EnvConfig2 getInstance() {
        return instance;
    }

    public static synchronized String getCurrentEnv() {
        return currentEnv;
    }

    /**
     * Synchronized on the same class lock as getCurrentEnv, so readers on other threads see the
     * new value.
     */
    public static synchronized void setCurrentEnv(String env) {
        currentEnv = env;
        Logger.d("set current server env: " + env);
    }

    /**
     * Every env other than release uses the dev services.
     */
    private static boolean isRelease() {
        // Comparing from the literal side keeps a null env from throwing. For example, "pre" and
        // null both give false.
        return "release".equals(getCurrentEnv());
    }

    public static String getAppServiceUrl() {
        return isRelease() ? APP_SERVICE_URL : APP_SERVICE_DEV_URL;
    }

    public static String getHomeSuggestUrl() {
        return isRelease() ? HOME_SUGGEST_URL : HOME_SUGGEST_DEV_URL;
    }

    public static String getCasUrl() {
        return isRelease() ? CAS_URL : CAS_DEV_URL;
    }

    public static String getRobotUrl() {
        return isRelease() ? ROBOT_URL : ROBOT_DEV_URL;
    }
}
