/*
 * Maps SelectDevice entities to the SELECT_DEVICE table for greenDAO. The table has an
 * auto-increment _id key and the text columns USER, DEVICE_ID, QUALERIX_NICK and TYPE. The
 * property ordinals, the CREATE column order, the bind indexes (ordinal + 1) and the cursor
 * offsets (offset + ordinal) must stay in step. If they do not, values are written to or read from
 * the wrong column. greenDAO binds values to insert and update, reads new or existing entities
 * from cursors, and writes the row id back after an insert.
 */
package com.qualerix.mobile.lib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.qualerix.mobile.lib.database.entity.SelectDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SELECT_DEVICE" (greenDAO).
 */
public class SelectDeviceDao extends AbstractDao<SelectDevice, Long> {

    public static final String TABLENAME = "SELECT_DEVICE";

    /**
     * Properties of entity SelectDevice.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. It maps to the "_id" column, which Android cursor adapters
         * also expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The User, DeviceId, QualerixNick and Type properties take ordinals 1 to 4, in the same
         * order as the columns in createTable.
         */
        public final static Property User = new Property(1, String.class, "user", false, "USER");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property QualerixNick = new Property(3, String.class, "qualerixNick", false, "QUALERIX_NICK");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
    }

    public SelectDeviceDao(DaoConfig config) {
        super(config);
    }

    public SelectDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists throws.
        // DaoMaster.OpenHelper passes false only for a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SELECT_DEVICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"USER\" TEXT," +
                "\"DEVICE_ID\" TEXT," +
                "\"QUALERIX_NICK\" TEXT," +
                "\"TYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is a no-op, which the upgrade
        // path relies on.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SELECT_DEVICE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SelectDevice entity) {
        // Clearing first means a null field is left unbound and stored as SQL NULL. It cannot
        // carry over a value bound for an earlier entity in a batch.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the next auto-increment value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Text fields bind at their ordinal plus one: user at 2, deviceId at 3, qualerixNick at 4
        // and type at 5.
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        String qualerixNick = entity.getQualerixNick();
        if (qualerixNick != null) {
            stmt.bindString(4, qualerixNick);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SelectDevice entity) {
        // Same bindings as the DatabaseStatement version, for the raw Android SQLiteStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(2, user);
        }
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }
        String qualerixNick = entity.getQualerixNick();
        if (qualerixNick != null) {
            stmt.bindString(4, qualerixNick);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which greenDAO uses to check its identity scope before
        // building an entity.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SelectDevice readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five consecutive columns. For example, with offset 2 the id is
        // read from column 2 and type from column 6, and each NULL column becomes a null field.
        return new SelectDevice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, SelectDevice entity, int offset) {
        // Refills an existing entity in place from the same five columns, so a cached object can
        // be refreshed without being replaced.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setQualerixNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(SelectDevice entity, long rowId) {
        // The row id that SQLite assigned becomes the entity's id, so later updates and deletes
        // address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SelectDevice entity) {
        // Returns null for a null entity rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SelectDevice entity) {
        // An entity whose id is still null has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO to update stored rows from changed entities.
        return true;
    }
}
