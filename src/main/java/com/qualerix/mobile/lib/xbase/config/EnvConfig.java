/*
 * Holds the app's current environment name in one static field and derives every service address
 * from it. Each getter reads the name under the class lock, picks the development or release
 * address and logs it. Account-service and rapi addresses are joined from a service base, an
 * optional environment prefix and port, the shared domain and a path. Channel and media addresses
 * are whole constants. Because the name is read on every call, setAppEnv affects all later
 * lookups.
 */
package com.qualerix.mobile.lib.xbase.config;

import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 应用的环境配置
 */

public class EnvConfig {

    /**
     * Created lazily by getInstance; volatile makes the fully constructed object visible to any
     * thread that reads it as non-null.
     */
    private static volatile EnvConfig instance;
    ///////////////////////////////////////// 账号服务 /////////////////////////////////////////
    private static final String ACCOUNT_SERVICE_BASE = "https://account.service.";
    /**
     * These ports are added only to the daily and sandbox hosts; release addresses carry no port.
     */
    private static final String ACCOUNT_DAILY_PORT = ":30001";
    private static final String ACCOUNT_SANDBOX_PORT = ":30001";
    private static final String DAILY_PREFIX = "daily.";
    private static final String SANDBOX_PREFIX = "sandbox.";

    ////////////////////////////////////////// 账号服务地址 //////////////////////////////////////////
    private static final String ACCOUNT_SANDBOX_URL = "https://account-dev.vendor.example";
    private static final String ACCOUNT_RELEASE_URL = "https://account.vendor.example";
    //////////////////////////////////////// 注册接口信息 ////////////////////////////////////////
    private static final String REGISTER_PATH = "/register.do";
    // 验证码接口
    private static final String SCODE_PATH = "/scode.do";
    // 重置密码接口
    private static final String RESETPW_PATH = "/resetpw.do";

    ////////////////////////////////////////// rapi服务 //////////////////////////////////////////
    private static final String RAPI_SERVICE_BASE = "https://rapi.service.";
    private static final String RAPI_PATH = "/rapi.do";
    private static final String RAPI_DAILY_PORT = ":30001";
    private static final String RAPI_SANDBOX_PORT = ":30001";

    //////////////////////////////////////// channel相关 ////////////////////////////////////////
    private static final String WORMHOLE_REGISTRY_URL = "https://wormhole-registry.vendor.example/api/registryByToken";

    private static final String MQTT_DEV_REGISTRY_URL = "https://mqtt-dev-registry.vendor.example/api/registryByToken";

    private static final String WORMHOLE_SSL_URL = "ssl://wormhole.vendor.example:8885";

    private static final String MQTT_DEV_TCP_URL = "tcp://mqtt-dev.vendor.example:1883";

    //////////////////////////////////////////// media ////////////////////////////////////////////
    private static final String MEDIA_FAVORITE_URL = "https://s.vendor-cdn.example/mobile-app/h5/media/index.html#/favorite?miniBar=show&style=default&appId=";
    /**
     * Differs from MEDIA_FAVORITE_URL only in its dev path segment, and both end in appId= with no
     * value.
     */
    private static final String MEDIA_FAVORITE_DEV_URL = "https://s.vendor-cdn.example/mobile-app/h5/media/dev/index.html#/favorite?miniBar=show&style=default&appId=";

    /**
     * The switch statements match these names case-sensitively, so "sandBox" needs its capital B.
     * Any other string falls through to the release addresses in every getter.
     */
    private static final String DAILY = "daily";
    private static final String SANDBOX = "sandBox";
    private static final String RELEASE = "release";

    // domain
    private static final String SERVICE_DOMAIN = "vendor.example";

    //AppEnv可选："sandBox"，"daily"，"release"
    private static String appEnv = RELEASE;

    private EnvConfig() {
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock keeps two threads that both saw null from each creating one.
     */
    static EnvConfig getInstance() {
        if (instance == null) {
            synchronized (EnvConfig.class) {
                if (instance == null) {
                    instance = new EnvConfig();
                }
            }
        }
        return instance;
    }

    public static String getAppEnv() {
        // It uses the same class lock that setAppEnv writes under, so a value set on one thread is
        // seen by later reads on another.
        synchronized (EnvConfig.class) {
            Logger.d("get current AppEnv: " + appEnv);
            return appEnv;
        }
    }

    /**
     * The name is not validated, so an unknown name selects release addresses. A null name makes
     * every URL getter throw NullPointerException, because a switch on a null String does.
     */
    public static void setAppEnv(String appEnv) {
        synchronized (EnvConfig.class) {
            EnvConfig.appEnv = appEnv;
            Logger.d("set current AppEnv: " + EnvConfig.appEnv);

        }
    }

    ////////////////////////////////////////// 账号服务地址 /////////////////////////////////////
    public static String getAccountServiceUrl() {
        String url = ACCOUNT_RELEASE_URL;
        // daily and sandBox share the development account address; the initial value already
        // covers release and unknown names.
        switch (getAppEnv()) {
            case DAILY:
            case SANDBOX:
                url = ACCOUNT_SANDBOX_URL;
                break;
            case RELEASE:
                url = ACCOUNT_RELEASE_URL;
                break;
        }
        Logger.d("get the account service url: " + url);
        return url;
    }

    ///////////////////////////////////////// 注册地址 /////////////////////////////////////
    public static String getRegisterUrl() {
        // Starts as the release form, with no prefix or port. Only daily and sandBox rebuild it,
        // putting their prefix before the domain and their port before the path.
        String url = ACCOUNT_SERVICE_BASE + SERVICE_DOMAIN + REGISTER_PATH;
        switch (getAppEnv()) {
            case DAILY:
                url = ACCOUNT_SERVICE_BASE + DAILY_PREFIX + SERVICE_DOMAIN + ACCOUNT_DAILY_PORT + REGISTER_PATH;
                break;
            case SANDBOX:
                // This last case has no break, so any case added after it would also need one
                // here.
                url = ACCOUNT_SERVICE_BASE + SANDBOX_PREFIX + SERVICE_DOMAIN + ACCOUNT_SANDBOX_PORT + REGISTER_PATH;
        }
        Logger.d("get current register request url: " + url);
        return url;
    }

    //////////////////////////////////////// 获取短信验证码地址 ///////////////////////////////////
    public static String getScodeUrl() {
        // Built the same way as getRegisterUrl, with only the path different; getResetPasswordUrl
        // follows the same pattern.
        String url = ACCOUNT_SERVICE_BASE + SERVICE_DOMAIN + SCODE_PATH;
        switch (getAppEnv()) {
            case DAILY:
                url = ACCOUNT_SERVICE_BASE + DAILY_PREFIX + SERVICE_DOMAIN + ACCOUNT_DAILY_PORT + SCODE_PATH;
                break;
            case SANDBOX:
                url = ACCOUNT_SERVICE_BASE + SANDBOX_PREFIX + SERVICE_DOMAIN + ACCOUNT_SANDBOX_PORT + SCODE_PATH;
        }
        Logger.d("get current SMS request url: " + url);
        return url;
    }

    ////////////////////////////////////// rapi请求地址 //////////////////////////////////
    public static String getRapiUrl() {
        // Follows the account pattern, but on the rapi service base with its own ports.
        String url = RAPI_SERVICE_BASE + SERVICE_DOMAIN + RAPI_PATH;
        switch (getAppEnv()) {
            case DAILY:
                url = RAPI_SERVICE_BASE + DAILY_PREFIX + SERVICE_DOMAIN + RAPI_DAILY_PORT + RAPI_PATH;
                break;
            case SANDBOX:
                url = RAPI_SERVICE_BASE + SANDBOX_PREFIX + SERVICE_DOMAIN + RAPI_SANDBOX_PORT + RAPI_PATH;
        }
        Logger.d("get current rapi request url: " + url);
        return url;
    }

    private static String getResetPasswordUrl() {
        String url = ACCOUNT_SERVICE_BASE + SERVICE_DOMAIN + RESETPW_PATH;
        switch (getAppEnv()) {
            case DAILY:
                url = ACCOUNT_SERVICE_BASE + DAILY_PREFIX + SERVICE_DOMAIN + ACCOUNT_DAILY_PORT + RESETPW_PATH;
                break;
            case SANDBOX:
                url = ACCOUNT_SERVICE_BASE + SANDBOX_PREFIX + SERVICE_DOMAIN + ACCOUNT_SANDBOX_PORT + RESETPW_PATH;
        }
        Logger.d("get current reset password request url: " + url);
        return url;
    }

    private static String getChannelRegisterUrl() {
        String url;
        // Unlike the account getters, this chooses a whole constant, and its explicit default
        // matches release.
        switch (getAppEnv()) {
            case SANDBOX:
            case DAILY:
                url = MQTT_DEV_REGISTRY_URL;
                break;
            case RELEASE:
                url = WORMHOLE_REGISTRY_URL;
                break;
            default:
                url = WORMHOLE_REGISTRY_URL;
                break;
        }

        Logger.d("get current channel register url: " + url);
        return url;
    }

    private static String getChannelSocketUrl() {
        String url;
        switch (getAppEnv()) {
            case SANDBOX:
            case DAILY:
                url = MQTT_DEV_TCP_URL;
                break;
            case RELEASE:
                url = WORMHOLE_SSL_URL;
                break;
            default:
                url = WORMHOLE_SSL_URL;
                break;
        }

        Logger.d("get current channel register url: " + url);
        return url;
    }

    private static String getMediaFavoriteUrl() {
        String url;
        // Makes the same choice as the channel getters: the dev page for sandBox and daily, and
        // the release page otherwise.
        switch (getAppEnv()) {
            case SANDBOX:
            case DAILY:
                url = MEDIA_FAVORITE_DEV_URL;
                break;
            case RELEASE:
                url = MEDIA_FAVORITE_URL;
                break;
            default:
                url = MEDIA_FAVORITE_URL;
                break;
        }
        Logger.d("get media favorite url: " + url);
        return url;
    }
}
