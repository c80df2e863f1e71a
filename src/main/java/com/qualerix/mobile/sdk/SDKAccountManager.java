/*
 * Wraps RKAccountManager for SDK callers. Both login paths wrap the caller's callback in a result
 * adapter bound to this manager. Logout is reported to SDKUTCenter. Construction restarts the
 * channel service when a saved token exists and registers app credentials with XBase, so it needs
 * XBase to be initialized already.
 */
package com.qualerix.mobile.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.channel.ChannelManager;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

/**
 * Account facade over RKAccountManager. It is constructed by QualerixMobileSDK.init.
 */
public final class SDKAccountManager {

  SDKAccountManager() {
    // Auto start channel service when a token exists
    if (!TextUtils.isEmpty(getToken())) {
      // A saved token means a session survived from earlier, so the channel connection is resumed
      // without a new login.
      ChannelManager.getInstance().startService();
    }
    // The second argument here is the app secret, which replaces the access key set earlier in
    // QualerixMobileSDK.initXBaseLibrary.
    XBase.setAppCredentials(QualerixMobileSDK.mAppKey, QualerixMobileSDK.mAppSecret);
  }

  /**
   * Password Login
   *
   * @deprecated Deprecated
   */
  @Deprecated
  public final void login(@NonNull String account, @NonNull String password, @NonNull ILoginResultCallback callback) {
    // The adapter gets this manager as well as the caller's callback.
    RKAccountManager.getInstance().login(account, password,
        new AccountLoginResultCallback(this, callback));
  }

  /**
   * Token Login
   */
  public final void tokenLogin(
      @NonNull String bindId, @NonNull String token, @NonNull ILoginResultCallback callback) {

    // The access key and signature come from the credentials that init stored, so calling this
    // before init builds them from null values.
    ThirdLoginBean thirdLoginBean = ThirdLoginBean.newBuilder()
        .accessKey(QualerixMobileSDK.getAccessKey())
        .companyUserId(bindId)
        .token(token)
        .sign(QualerixMobileSDK.getAppKey(), QualerixMobileSDK.getAppSecret())
        .build();

    RKAccountManager.getInstance().thirdPartyLogin(thirdLoginBean,
        new TokenLoginResultCallback(this, callback));
  }

  /**
   * Logout
   */
  public final void logout(@NonNull ILogoutResultCallback callback) {
    RKAccountManager.getInstance().logout(callback);
    // The user id is read after logout starts, so what is reported depends on whether
    // RKAccountManager has cleared it by then.
    SDKUTCenter.accountLogout(RKAccountManager.getInstance().getUserId());
  }

  /**
   * Get UserId
   */
  public final String getUserId() {
    return RKAccountManager.getInstance().getUserId();
  }

  /**
   * Get Account Token
   */
  public final String getToken() {
    // An empty token here is what keeps the constructor from starting the channel service.
    return RKAccountManager.getInstance().getAccessToken();
  }

}
