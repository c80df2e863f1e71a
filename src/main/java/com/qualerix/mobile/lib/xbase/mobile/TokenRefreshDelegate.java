/*
 * Wraps an IRefreshTokenCallback and forwards both outcomes to it unchanged.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.device.DeviceManager2;

final class TokenRefreshDelegate implements IRefreshTokenCallback {
   final AccountTokenManager outer;
   final IRefreshTokenCallback callback;

   TokenRefreshDelegate(AccountTokenManager outer, IRefreshTokenCallback callback) {
      this.outer = outer;
      this.callback = callback;
   }

   @Override
   public final void onRefreshTokenFailed(String errorCode, String errorMessage) {
      this.callback.onRefreshTokenFailed(errorCode, errorMessage);
   }

   @Override
   public final void onRefreshTokenSucceed() {
      this.callback.onRefreshTokenSucceed();
      // Runs only after the wrapped callback has been told of success, so the caller is notified
      // before DeviceManager2 refreshes its cached device list.
      DeviceManager2.getInstance().updateCacheDeviceList();
   }
}
