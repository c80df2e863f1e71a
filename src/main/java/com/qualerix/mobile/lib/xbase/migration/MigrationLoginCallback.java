/*
 * Finishes an account migration whatever the login result: it tells the migration callback it is
 * complete, then deletes the migration_account flag, so later needsMigration checks return false
 * until the flag is stored again.
 */
package com.qualerix.mobile.lib.xbase.migration;

import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.migration.callback.IMigrationCallback;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

final class MigrationLoginCallback implements ILoginResultCallback {

    final AccountMigrator owner;
    final IMigrationCallback callback;

    MigrationLoginCallback(AccountMigrator owner, IMigrationCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onLoginFailed(String errorCode, String errorMsg) {
        // errorCode and errorMsg are not passed on. The callback runs before the key is removed,
        // so it still sees the flag set.
        this.callback.onComplete();
        LocalDataManager.getInstance().removeKey("migration_account");
    }

    @Override
    public final void onLoginSucceed() {
        this.callback.onComplete();
        LocalDataManager.getInstance().removeKey("migration_account");
    }
}
