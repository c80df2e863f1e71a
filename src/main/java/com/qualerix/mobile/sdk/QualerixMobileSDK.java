/*
 * Global entry point of the SDK. init stores the app key, secret and scope id in static fields and
 * rejects an empty key or secret through the callback. It then sets up XBase with a fixed config
 * and the credentials, creates the five feature managers, constructs an SDKEventRelay and notifies
 * SDKUTCenter before reporting success. debug separately switches the app and server environments,
 * registers the HTTP interceptors and enables debug mode.
 */
package com.qualerix.mobile.sdk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.XBaseConfig;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

public class QualerixMobileSDK {

  /**
   * These manager fields are assigned only in init after both argument checks pass, so they stay
   * null after a failed init.
   */
  public static SDKAccountManager account;
  public static SDKDeviceManager device;
  public static SDKBinderManager binder;
  public static SDKVuiManager vui;
  public static SDKSkillManager skill;
  /**
   * Set at the very start of init, before validation, so they hold the passed values even when
   * init fails.
   */
  static String mAppKey;
  static String mAppSecret;
  static String mAccessKey;
  private static QualerixMobileSDK mInstance = null;

  private QualerixMobileSDK() {

  }

  // Switches the SDK to the development environments.
  public static void debug() {
    ConfigLocator.prepare();

    // App Env
    EnvConfig.setAppEnv("daily");

    ConfigLocator.apply();

    // Server Env
    EnvConfig2.setCurrentEnv("dev");

    XBase.registerHttpInterceptors();

    AppConfig.enableDebug();
  }

  public static String getAppKey() {
    return mAppKey;
  }

  public static String getAppSecret() {
    return mAppSecret;
  }

  public static String getAccessKey() {
    return mAccessKey;
  }

  /**
   * Initialize SDK.
   *
   * @param app      Application
   * @param appKey   Application AppKey
   * @param appSecret Application AppSecret
   * @param scopeId  Application AccessKey
   */
  public static void init(
      @NonNull Application app, @NonNull String appKey, @NonNull String appSecret, @NonNull String scopeId,
      @NonNull SDKInitCompletedCallback callback) {
    mAppKey = appKey;
    mAppSecret = appSecret;
    mAccessKey = scopeId;

    // Only appKey and appSecret are checked; an empty scopeId still goes to XBase as the access
    // key.
    if (TextUtils.isEmpty(mAppKey)) {
      Logger.e("QualerixMobileSDK init failed appKey is empty");
      // The format `%1$1s` has width 1, so the name prints unpadded, giving "miss argument：
      // appKey".
      callback.onInitFailed("miss_arguments",
          String.format("miss argument： %1$1s", "appKey"));
      return;
    }

    if (TextUtils.isEmpty(mAppSecret)) {
      callback.onInitFailed("miss_arguments", String.format("miss argument： %1$1s", "appSecret"));
      return;
    }

    // XBase is initialised before any manager is created.
    initXBaseLibrary(app);

    Logger.d("QualerixMobileSDK init success ");

    Logger.d("QualerixMobileSDK account init success ");
    account = new SDKAccountManager();
    Logger.d("QualerixMobileSDK device init success ");
    device = new SDKDeviceManager();
    Logger.d("QualerixMobileSDK binder init success ");
    binder = new SDKBinderManager();
    Logger.d("QualerixMobileSDK vui init success ");
    vui = new SDKVuiManager();
    Logger.d("QualerixMobileSDK skill init success ");
    skill = new SDKSkillManager();

    // Register SDKEventRelay.
    new SDKEventRelay();

    SDKUTCenter.sdkInit();

    // XBase and the managers are set up, so the caller can use them inside onInitSuccess.
    callback.onInitSuccess();
  }

  private static void initXBaseLibrary(Application application) {

    XBaseConfig xBaseConfig = new XBaseConfig.Builder()
        .applicationId("com.qualerix.mobile.sdk")
        .flavor("")
        .buildType("release")
        .versionCode(180710002)
        .versionName("1.2.1")
        .build();

    XBase.init(application, xBaseConfig);
    // XBase receives the app key and the scope id; the secret is not passed here.
    XBase.setAppCredentials(mAppKey, mAccessKey);
  }

  /**
   * Creates the instance at most once under the class lock, and the outer null check skips locking
   * once it exists.
   */
  QualerixMobileSDK getInstance() {
    if (mInstance == null) {
      synchronized (QualerixMobileSDK.class) {
        if (mInstance == null) {
          mInstance = new QualerixMobileSDK();
        }
      }
    }
    return mInstance;
  }

}
