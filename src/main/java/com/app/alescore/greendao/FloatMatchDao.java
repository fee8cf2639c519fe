/*
 * Maps FloatMatch beans to rows of a six-column table and back for greenDAO. The Properties
 * ordinals set one column order that createTable, both bindValues overloads and both readEntity
 * methods share. A column's bind index is its ordinal plus one, and its cursor position is offset
 * plus its ordinal. SQLite assigns _id on insert, and updateKeyAfterInsert copies it into the
 * bean, so hasKey turns true after an insert.
 */
package com.app.alescore.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.app.alescore.bean.FloatMatch;

import unnamed.DaoSession;

/**
 * DAO for table "FLOAT_MATCH", as greenDAO's generator writes it for the bean's persisted fields.
 */
public class FloatMatchDao extends AbstractDao<FloatMatch, Long> {

    public static final String TABLENAME = "FLOAT_MATCH";

    /**
     * Properties of entity FloatMatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UserId, ordinal 5, is bound at index 6 and read at offset + 5; every other property
         * follows the same rule.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property MatchId = new Property(1, Long.class, "matchId", false, "MATCH_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property SortIndex = new Property(3, Long.class, "sortIndex", false, "SORT_INDEX");
        public final static Property FloatTime = new Property(4, Long.class, "floatTime", false, "FLOAT_TIME");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
    }

    public FloatMatchDao(DaoConfig config) {
        super(config);
    }

    public FloatMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT is the row id, and SQLite does not reuse it for
        // a later row.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOAT_MATCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MATCH_ID\" INTEGER," + // 1: matchId
                "\"TYPE\" INTEGER," + // 2: type
                "\"SORT_INDEX\" INTEGER," + // 3: sortIndex
                "\"FLOAT_TIME\" INTEGER," + // 4: floatTime
                "\"USER_ID\" INTEGER);"); // 5: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, the DROP fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOAT_MATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatMatch entity) {
        // Bindings are cleared first, so each skipped null field is stored as NULL rather than as
        // a value left from the last entity bound to this statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }

        Integer type = entity.getType();
        if (type != null) {
            // type, an Integer, is bound as a long and read back with getInt.
            stmt.bindLong(3, type);
        }

        Long sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(4, sortIndex);
        }

        Long floatTime = entity.getFloatTime();
        if (floatTime != null) {
            stmt.bindLong(5, floatTime);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    /**
     * The Android SQLiteStatement form of the method above; both must bind the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatMatch entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Long matchId = entity.getMatchId();
        if (matchId != null) {
            stmt.bindLong(2, matchId);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Long sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(4, sortIndex);
        }

        Long floatTime = entity.getFloatTime();
        if (floatTime != null) {
            stmt.bindLong(5, floatTime);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(6, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id sits at offset + 0, and SQL NULL maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FloatMatch readEntity(Cursor cursor, int offset) {
        // The constructor arguments run in column order, and a NULL column becomes null rather
        // than 0.
        FloatMatch entity = new FloatMatch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // matchId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sortIndex
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // floatTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // userId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FloatMatch entity, int offset) {
        // Overwrites every field of an existing bean from the cursor, using the same offsets as
        // the constructor form.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMatchId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSortIndex(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFloatTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(FloatMatch entity, long rowId) {
        // rowId equals the new _id because the key column is the table's row id.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatMatch entity) {
        // Accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloatMatch entity) {
        // Needs a non-null entity; true when the bean's _id has been set.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
