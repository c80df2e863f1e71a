/*
 * Sets the app environment and the current environment, registers HTTP interceptors, and only
 * after those steps calls AppConfig.init.
 */
package com.qualerix.mobile.sdk;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.config.AppEnvConfig;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;

/**
 * 切换到 daily / dev 环境的配置
 */
final class EnvironmentInitializer {

    private static void initEnvironment() {
        // The values the getters return are discarded; each getter runs just before its matching
        // setter.
        ConfigLocator.getAppConfig();
        AppEnvConfig.setAppEnv("daily");
        ConfigLocator.getEnvConfig();
        EnvConfig2.setCurrentEnv("dev");
        XBase.registerHttpInterceptors();

        AppConfig.init();
    }
}
