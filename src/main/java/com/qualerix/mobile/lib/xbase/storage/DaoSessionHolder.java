/*
 * Opens the app's greenDAO database once, with a file name carrying the environment suffix, and
 * keeps its DaoSession in a static field. The session exists only after getInstance() has run the
 * private constructor, so callers reach it as getInstance().getSession(). Calling either static
 * getter before that returns null.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.qualerix.mobile.lib.base.AppConfig;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoMaster;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.MigrationHelper;

/**
 * Describe: the db session.
 */
class DaoSessionHolder {

    private static final String DB_NAME_FORMAT = "qualerix%s.db";

    private static DaoSession session;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, so
     * initDefaultDatabase runs at most once.
     */
    private static volatile DaoSessionHolder instance;

    private DaoSessionHolder() {
        Logger.d("Init the DBHelper");
        DaoSessionHolder.initDefaultDatabase();
    }

    public static DaoSessionHolder getInstance() {
        if (null == instance) {
            synchronized (DaoSessionHolder.class) {
                if (null == instance) {
                    instance = new DaoSessionHolder();
                }
            }
        }
        return instance;
    }

    public static DaoSession getSession() {
        return session;
    }

    /**
     * Returns the same static field as getSession().
     */
    public static DaoSession getDaoSession() {
        return session;
    }

    private static void initDefaultDatabase() {
        Logger.d("Init the default database.");
        Logger.d("The is MigrationHelper ");
        Application context = AppConfig.getInstance().getApplication();
        String dbName = String.format(DB_NAME_FORMAT, LocalDataManager.getInstance().getEnvironmentSuffix());

        // getWritableDatabase opens the file, or creates it, on the calling thread; the session
        // below is bound to that database.
        MigrationHelper openHelper = new MigrationHelper(context, dbName, null);
        SQLiteDatabase readableDatabase = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(readableDatabase);
        session = daoMaster.newSession();
    }
}
