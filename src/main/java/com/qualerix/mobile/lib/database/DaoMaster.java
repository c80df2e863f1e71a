/*
 * Defines schema version 1 of the SDK database, which has the user, card-info and select-device
 * tables. The constructor registers each DAO class. Sessions then build their DAOs from the
 * resulting configs. The abstract OpenHelper creates all tables on a new database, and subclasses
 * decide what happens on upgrade.
 */
package com.qualerix.mobile.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the SDK database and its sessions (greenDAO).
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the master and the open helper; raising it makes SQLite run the helper's
     * onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the tables in a fixed order, using each DAO's own CREATE statement.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDao.createTable(db, ifNotExists);
        CardInfoDao.createTable(db, ifNotExists);
        SelectDeviceDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        CardInfoDao.dropTable(db, ifExists);
        SelectDeviceDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. DaoSession looks these up by class,
        // so a DAO that is not registered here makes session creation fail.
        registerDaoClass(UserDao.class);
        registerDaoClass(CardInfoDao.class);
        registerDaoClass(SelectDeviceDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session has a session-wide identity scope, so loading the same key twice
        // gives back the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables when the database is created.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only on a brand-new database file, so the plain CREATE (without IF NOT EXISTS)
            // cannot meet existing tables.
            createAllTables(db, false);
        }
    }
}
