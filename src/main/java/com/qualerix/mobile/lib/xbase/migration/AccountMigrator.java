/*
 * Checks whether a stored account needs migrating and, if so, logs in again with the cached user
 * name and password. needsMigration requires the migration_account flag and non-empty cached
 * credentials. migrateAccount passes those same credentials to loginWithPasswordFlag with a
 * MigrationLoginCallback, which clears the flag once the login ends either way.
 */
package com.qualerix.mobile.lib.xbase.migration;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.migration.callback.IMigrationCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

public class AccountMigrator {
    /**
     * Must match the literal that MigrationLoginCallback removes, or the flag would survive a
     * finished migration.
     */
    private static final String MIGRATION_ACCOUNT_KEY = "migration_account";
    private static volatile AccountMigrator instance;

    private AccountMigrator() {

    }

    private static AccountMigrator getInstance() {
        if (null == instance) {
            synchronized (AccountMigrator.class) {
                if (null == instance) {
                    instance = new AccountMigrator();
                }
            }
        }
        return instance;
    }

    /**
     * True only when the stored flag is set and both the cached user name and password are present.
     */
    private static boolean needsMigration() {
        // The && short-circuits, so the cached user is read only when the flag is true; a null or
        // empty name or password makes the result false.
        boolean value = LocalDataManager.getInstance().getBooleanValue(MIGRATION_ACCOUNT_KEY) &&
                !TextUtils.isEmpty(RKAccountManager.getInstance().getCachedUser().getUserName()) &&
                !TextUtils.isEmpty(RKAccountManager.getInstance().getCachedUser().getPassWord());
        Logger.d("The account is need migration: " + value);
        return value;
    }

    private void migrateAccount(@NonNull IMigrationCallback callback) {
        Logger.d("Start to migration the account.");
        // The credentials are read from the cache again at call time rather than taken from an
        // earlier needsMigration check.
        RKAccountManager.getInstance().loginWithPasswordFlag(
                RKAccountManager.getInstance().getCachedUser().getUserName(),
                RKAccountManager.getInstance().getCachedUser().getPassWord(), true,
                new MigrationLoginCallback(this, callback));
    }
}
