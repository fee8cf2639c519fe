/*
 * Maps DisableMessage beans to rows of a five-column table and back for greenDAO. Each Properties
 * ordinal is at once the column's place in createTable, its bind index minus one in bindValues and
 * its cursor offset in readEntity, so these places must change together. SQLite fills the _id key
 * on insert, and updateKeyAfterInsert writes it back to the bean.
 */
package com.app.alescore.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.app.alescore.bean.DisableMessage;

import unnamed.DaoSession;

/**
 * DAO for table "DISABLE_MESSAGE", as greenDAO's generator writes it for the bean's persisted fields.
 */
public class DisableMessageDao extends AbstractDao<DisableMessage, Long> {

    public static final String TABLENAME = "DISABLE_MESSAGE";

    /**
     * Properties of entity DisableMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. For DataId, ordinal 1 means bind index 2 and cursor column
         * offset + 1.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "DATA_ID");
        public final static Property Page = new Property(2, String.class, "page", false, "PAGE");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(4, Long.class, "createTime", false, "CREATE_TIME");
    }

    public DisableMessageDao(DaoConfig config) {
        super(config);
    }

    public DisableMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so the call does nothing when the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, and AUTOINCREMENT keeps SQLite from reusing
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DISABLE_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"DATA_ID\" TEXT," + // 1: dataId
                "\"PAGE\" TEXT," + // 2: page
                "\"TYPE\" INTEGER," + // 3: type
                "\"CREATE_TIME\" INTEGER);"); // 4: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DISABLE_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DisableMessage entity) {
        // Statements are reused, so they are cleared first. A null field is skipped below and must
        // reach the row as NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }

        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(3, page);
        }

        Integer type = entity.getType();
        if (type != null) {
            // The Integer type is widened to long for binding and read back with getInt.
            stmt.bindLong(4, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DisableMessage entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }

        String page = entity.getPage();
        if (page != null) {
            stmt.bindString(3, page);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(5, createTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DisableMessage readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order, and each SQL NULL becomes null.
        DisableMessage entity = new DisableMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // page
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DisableMessage entity, int offset) {
        // Refills an existing bean using the same offsets as the constructor form above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCreateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(DisableMessage entity, long rowId) {
        // The insert's row id is the new _id, since _id is the table's INTEGER PRIMARY KEY.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DisableMessage entity) {
        // A null entity gives a null key here, while hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DisableMessage entity) {
        // Becomes true once the bean carries an _id, whether it was set by hand, read from a row
        // or written back after an insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
