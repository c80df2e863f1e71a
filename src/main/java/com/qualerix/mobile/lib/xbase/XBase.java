/*
 * Sets up the shared mobile base library once per process. `init` stores the `Application` and
 * `XBaseConfig` in the singleton, enables debug mode when asked, and initialises `AppConfig`. It
 * then resets the HTTP layer and registers its interceptor and response adapters, adds the class
 * names to hide from logging, and saves the ROM type. The version, flavor and application-id
 * getters read the stored config, so they must run after `init`. `release` shuts down the channel,
 * push, account, device, media and scene managers in turn.
 */
package com.qualerix.mobile.lib.xbase;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.adapter.HttpRequestAdapter;
import com.qualerix.mobile.lib.base.util.AppUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.request.RawBytesRequest;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;
import com.qualerix.mobile.lib.xbase.getway.adapter.GetwayRequestAdapter;
import com.qualerix.mobile.lib.xbase.home.suggest.SuggestRequest;
import com.qualerix.mobile.lib.xbase.media.MediaManager;
import com.qualerix.mobile.lib.xbase.mobile.MobileResponseAdapter;
import com.qualerix.mobile.lib.xbase.push.PushChannel;
import com.qualerix.mobile.lib.xbase.rapi.parser.RapiResponseParser;
import com.qualerix.mobile.lib.xbase.robot.http.RobotResponseAdapter;
import com.qualerix.mobile.lib.xbase.scene.SceneManager;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;
import com.qualerix.mobile.lib.xbase.ut.UtLoggingInterceptor;
import com.qualerix.mobile.lib.xbase.ut_umen.UTUmenDelegate;
import com.qualerix.mobile.lib.xbase.ut_umen.UmengReporter;

import java.lang.ref.WeakReference;

/**
 * Description:  XBase入口类
 */

public class XBase {

    /**
     * A weak reference, so this singleton does not keep the `Application` reachable on its own;
     * `getApplication` rebuilds it when it has been cleared.
     */
    private WeakReference<Application> applicationRef;

    /**
     * Static and separate from the instance, so credentials can be set before or after `init`;
     * both stay null until `setAppCredentials` runs.
     */
    private static String appKey;
    private static String appSecret;

    /**
     * Assigned only in `init`; every config-based getter reads it directly, so calling one before
     * `init` dereferences null.
     */
    private XBaseConfig config;

    /**
     * Volatile so that the double-checked locking in `getInstance` publishes a fully constructed
     * object to other threads.
     */
    private static volatile XBase instance;

    public static XBase getInstance() {
        if (null == instance) {
            synchronized (XBase.class) {
                if (null == instance) {
                    instance = new XBase();
                }
            }
        }
        return instance;
    }

    /**
     * Registers six response adapters with `HttpRequest`; `initHttp` calls this after its reset,
     * and callers may also invoke it directly.
     */
    public static void registerHttpInterceptors() {
        HttpRequest.registerAdapter(new MobileResponseAdapter());
        HttpRequest.registerAdapter(new RawBytesRequest());
        HttpRequest.registerAdapter(new RobotResponseAdapter());
        HttpRequest.registerAdapter(new SuggestRequest());
        HttpRequest.registerAdapter(new RapiResponseParser());
        HttpRequest.registerAdapter(new GetwayRequestAdapter());
    }

    /**
     * Stops the channel service and unregisters push first, then releases the account, device and
     * scene managers. The media manager is not released; its current app id is cleared to an empty
     * string instead. Static state such as credentials is left untouched.
     */
    public static void release() {
        Logger.d("Start to release XBase resource.");
        ChannelManager.getInstance().stopService();
        PushChannel.getInstance().unregister();
        RKAccountManager.getInstance().release();
        DeviceManager2.getInstance().release();
        MediaManager mediaManager = MediaManager.getInstance();
        Logger.i("Start to release the media manager.");
        mediaManager.setCurrentAppId("");
        SceneManager.getInstance().release();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getAppSecret() {
        return appSecret;
    }

    /**
     * 初始化Http请求信息
     */
    private static void initHttp() {
        Logger.d("Start to init the Http lib.");
        // Interceptors and adapters registered before this call are kept.
        HttpRequest.init();
        // Added right after the reset and before the adapters, so it is part of every configured
        // request chain.
        HttpRequest.addInterceptor(new UtLoggingInterceptor());
        registerHttpInterceptors();
    }

    /**
     * 注册打印所需要忽略的LogObj信息
     */
    private static void registerIgnoredLogClasses() {
        // Classes are given as name strings, which needs no compile-time dependency on the listed
        // modules.
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.ImageLoadBuilder");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.imageload.BitmapMemoryCacheSupplier");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.json.JSONHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.entity.BaseBean");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.base.util.TimeUtils");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.umen.RKUTCenter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.ConfigFileHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.storage.CardHelper");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.BaseRVAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.adapter.SectionList");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.recyclerview.item.BaseHead");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.mvp.BaseStatusView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.IconTextView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.TitleBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.BottomBar");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.SwitchDeviceView");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.manager.RKActivityManagerCallbacks");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.updater.UpdaterService");
        Logger.addIgnoreClazz("com.qualerix.mobile.appbase.widget.banner.CommonBannerAdapter");
        Logger.addIgnoreClazz("com.qualerix.mobile.lib.xbase.media.v3.activity.MediaPlayV3Activity");
    }

    private static void refresh() {
        Logger.d("Start to refresh XBase.");
    }

    private boolean isDebug() {
        return config.isDebug();
    }

    private int getVersionCode() {
        // A config value is used only when positive; for example, 0 or -1 falls back to
        // `BuildConfig.VERSION_CODE`.
        return config.getVersionCode() > 0 ? config.getVersionCode() : BuildConfig.VERSION_CODE;
    }

    private String getVersionName() {
        // A null or empty config name falls back to the library's `BuildConfig` value.
        return !TextUtils.isEmpty(config.getVersionName()) ? config.getVersionName()
                : BuildConfig.VERSION_NAME;
    }

    private String getFlavor() {
        return config.getFlavor();
    }

    private String getBuildType() {
        return config.getBuildType();
    }

    /**
     * 获取ApplicationId
     *
     * @return ApplicationId
     */
    public final String getApplicationId() {
        return !TextUtils.isEmpty(config.getApplicationId()) ? config.getApplicationId()
                : BuildConfig.APPLICATION_ID;
    }

    /**
     * 获取versionName-versionCode
     *
     * @return versionName-versionCode
     */
    public final String getVersion() {
        // Applies the same fallbacks as the private getters. Example: config name "2.1.0" with
        // code 0 gives "2.1.0-" followed by `BuildConfig.VERSION_CODE`; an empty name with code 7
        // gives `BuildConfig.VERSION_NAME` + "-7".
        return (!TextUtils.isEmpty(config.getVersionName()) ? config.getVersionName()
                : BuildConfig.VERSION_NAME) + "-" +
                (config.getVersionCode() > 0 ? config.getVersionCode() : BuildConfig.VERSION_CODE);
    }

    /**
     * 获取Application对象
     *
     * @return Application对象
     */
    public final Application getApplication() {
        // Covers both a reference never set (`init` not called) and one cleared by garbage
        // collection, by re-wrapping the context from `AppUtils`.
        if (null == applicationRef || null == applicationRef.get()) {
            applicationRef = new WeakReference<Application>(AppUtils.getApplicationContext());
        }
        return applicationRef.get();

    }

    /**
     * 初始化
     *
     * @param application Application
     * @param config      XBaseConfig
     */
    public static void init(Application application, XBaseConfig config) {

        Logger.d("Start to init the XBase lib.");

        // 保存Application与配置
        getInstance().applicationRef = new WeakReference<>(application);
        // Config must be non-null, because the next line dereferences it immediately.
        getInstance().config = config;

        // Debug is switched on before `AppConfig.init` runs, so that initialisation already sees
        // the flag.
        if (getInstance().config.isDebug()) {
            AppConfig.enableDebug();
        }

        AppConfig.init(application);

        // 初始化Http信息
        initHttp();

        // 注册需要忽略的Log信息
        registerIgnoredLogClasses();

        // 设置当前rom
        LocalDataManager.getInstance().saveString("systemRoomTypeName", SystemUtils.getRomType() + "");
    }

    /**
     * 设置应用注册时申请的appkey,appsecret.
     *
     * @param key    appkey
     * @param secret appsecret.
     */
    public static void setAppCredentials(@NonNull String key, @NonNull String secret) {
        // Both values are overwritten on each call; no validation is done here beyond the non-null
        // annotations.
        appKey = key;
        appSecret = secret;
    }

    /**
     * 添加Http请求适配器
     *
     * @param httpRequestAdapter HttpRequestAdapter
     */
    public static void addHttpInterceptor(@NonNull HttpRequestAdapter httpRequestAdapter) {
        // Adds a single adapter without resetting `HttpRequest`, unlike `initHttp`.
        HttpRequest.registerAdapter(httpRequestAdapter);
    }

    /**
     * 初始化umen
     *
     * @param delegate 自定义代理
     */
    private static void initUmen(UTUmenDelegate delegate) {
        // Hands the delegate to `UmengReporter`, which holds it statically.
        UmengReporter.setDelegate(delegate);
    }

}
