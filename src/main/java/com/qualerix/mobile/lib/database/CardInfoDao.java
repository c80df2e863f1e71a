/*
 * Maps CardInfo objects to rows of the CARD_INFO table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads copy an entity's fields into an insert or update
 * statement, and the readEntity methods rebuild an entity from a cursor row. All of these share
 * one column order: _id, MASTER_ID, CARD_JSON and DATE sit at cursor positions 0 to 3 and are
 * bound as statement parameters 1 to 4.
 */
package com.qualerix.mobile.lib.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.qualerix.mobile.lib.database.entity.CardInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CARD_INFO" (greenDAO).
 */
public class CardInfoDao extends AbstractDao<CardInfo, Long> {

    public static final String TABLENAME = "CARD_INFO";

    /**
     * Properties of entity CardInfo.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position. It must match the CREATE TABLE
         * order, the bind index minus one and the cursor offset used below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MasterId = new Property(1, String.class, "masterId", false, "MASTER_ID");
        public final static Property CardJson = new Property(2, String.class, "cardJson", false, "CARD_JSON");
        public final static Property Date = new Property(3, Long.class, "date", false, "DATE");
    }

    public CardInfoDao(DaoConfig config) {
        super(config);
    }

    public CardInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table does nothing. With false,
        // the statement fails if the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CARD_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"MASTER_ID\" TEXT," +
                "\"CARD_JSON\" TEXT," +
                "\"DATE\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CARD_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CardInfo entity) {
        // Bindings are cleared first because a null field is simply left unbound, and SQLite reads
        // an unbound parameter as NULL. Without the clear, a reused statement would keep the
        // previous entity's value for that parameter.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(2, masterId);
        }
        String cardJson = entity.getCardJson();
        if (cardJson != null) {
            stmt.bindString(3, cardJson);
        }
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; the two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CardInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String masterId = entity.getMasterId();
        if (masterId != null) {
            stmt.bindString(2, masterId);
        }
        String cardJson = entity.getCardJson();
        if (cardJson != null) {
            stmt.bindString(3, cardJson);
        }
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(4, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, and the key is its first column.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CardInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their position, so this entity's columns may start after
        // other columns in the same row. A NULL column becomes a null field.
        return new CardInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /**
     * Refills an existing object in place instead of creating a new one, using the same column
     * positions.
     */
    @Override
    public void readEntity(Cursor cursor, CardInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMasterId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(CardInfo entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the SQLite row id is the _id value itself. For example,
        // an insert that returns row 7 sets the entity's id to 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CardInfo entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CardInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the new row id back into the entity after an insert,
        // through updateKeyAfterInsert.
        return true;
    }
}
