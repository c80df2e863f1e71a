package com.qualerix.mobile.lib.xbase.mobile;

/**
 * Holder of the mobile module's account token refresh (see TokenRefreshDelegate).
 */
final class AccountTokenManager {

    private static final AccountTokenManager instance = new AccountTokenManager();

    private AccountTokenManager() {
    }

    static AccountTokenManager getInstance() {
        return instance;
    }
}
