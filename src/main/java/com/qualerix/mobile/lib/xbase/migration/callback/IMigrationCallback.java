/*
 * Signals through onComplete that a migration has finished, carrying no data.
 */
package com.qualerix.mobile.lib.xbase.migration.callback;

public interface IMigrationCallback {
    void onComplete();
}
