/*
 * Wraps a caller's token-refresh callback so the account layer acts before the caller hears the
 * result. On failure it wipes the stored credentials and releases the base library; on success it
 * reloads the cached user. It then forwards the same result to the caller.
 */
package com.qualerix.mobile.lib.xbase.account;

import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

/**
 * 用户刷新Token的回调
 *
 */

final class AccountRefreshTokenCallback implements IRefreshTokenCallback {

    final RKAccountManager manager;
    final IRefreshTokenCallback callback;

    AccountRefreshTokenCallback(RKAccountManager manager, IRefreshTokenCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onRefreshTokenFailed(String code, String message) {
        // Credentials are cleared and the library released before the caller is told, so the
        // caller's failure handler runs after logout.
        LocalDataManager.getInstance().clearUserCredentials();
        XBase.release();
        callback.onRefreshTokenFailed(code, message);
    }

    @Override
    public final void onRefreshTokenSucceed() {
        manager.refreshCachedUser();
        callback.onRefreshTokenSucceed();
    }

}
