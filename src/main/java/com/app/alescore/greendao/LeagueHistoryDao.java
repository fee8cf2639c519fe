/*
 * Maps LeagueHistory beans to rows of the LEAGUE_HISTORY SQLite table for greenDAO's AbstractDao,
 * keyed by the nullable Long _id. Properties fixes each field's column index. The same order runs
 * through createTable, the bind positions (index plus one) and the cursor offsets in readEntity,
 * so all four must change together. Writes go through bindValues and reads through readKey and
 * readEntity. After an insert, updateKeyAfterInsert copies the new row id back into the bean, and
 * getKey and hasKey then report it.
 */
package com.app.alescore.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.app.alescore.bean.LeagueHistory;

import unnamed.DaoSession;

/**
 * DAO for table "LEAGUE_HISTORY", as greenDAO's generator writes it for the bean's persisted fields.
 */
public class LeagueHistoryDao extends AbstractDao<LeagueHistory, Long> {

    /**
     * Table name used by the session and by queries; it must match the name inside the SQL of
     * createTable and dropTable.
     */
    public static final String TABLENAME = "LEAGUE_HISTORY";

    /**
     * Properties of entity LeagueHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, Integer.class, "type", false, "TYPE");
        /**
         * _id is the only property marked as primary key (true). It sits at index 1, not 0, which
         * is why readKey reads offset + 1 and the binders use position 2.
         */
        public final static Property _id = new Property(1, Long.class, "_id", true, "_id");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property LeagueId = new Property(3, Long.class, "leagueId", false, "LEAGUE_ID");
        public final static Property LeagueName = new Property(4, String.class, "leagueName", false, "LEAGUE_NAME");
        public final static Property LeagueLogo = new Property(5, String.class, "leagueLogo", false, "LEAGUE_LOGO");
        public final static Property ViewTime = new Property(6, Long.class, "viewTime", false, "VIEW_TIME");
    }

    public LeagueHistoryDao(DaoConfig config) {
        super(config);
    }

    public LeagueHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is SQLite's rowid: an insert with no _id
        // bound gets a new id that is not reused after deletes. No column is NOT NULL, so any
        // field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LEAGUE_HISTORY\" (" + //
                "\"TYPE\" INTEGER," + // 0: type
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: _id
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"LEAGUE_ID\" INTEGER," + // 3: leagueId
                "\"LEAGUE_NAME\" TEXT," + // 4: leagueName
                "\"LEAGUE_LOGO\" TEXT," + // 5: leagueLogo
                "\"VIEW_TIME\" INTEGER);"); // 6: viewTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEAGUE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LeagueHistory entity) {
        // Statements are compiled once and reused, so old values are cleared first. A null field
        // is then simply left unbound, which SQLite stores as NULL rather than a value bound for
        // an earlier entity.
        stmt.clearBindings();

        Integer type = entity.getType();
        if (type != null) {
            // Bind positions are the property index plus one, e.g. type (index 0) binds at 1 and
            // leagueId (index 3) at 4.
            stmt.bindLong(1, type);
        }

        Long _id = entity.get_id();
        // A null _id leaves position 2 NULL, so on insert SQLite assigns the id; an _id that is
        // already set is written as it is.
        if (_id != null) {
            stmt.bindLong(2, _id);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(4, leagueId);
        }

        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(5, leagueName);
        }

        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(6, leagueLogo);
        }

        Long viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindLong(7, viewTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LeagueHistory entity) {
        // Same bindings as the DatabaseStatement overload, for a raw Android statement; the two
        // overloads must stay in step.
        stmt.clearBindings();

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(1, type);
        }

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(2, _id);
        }

        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }

        Long leagueId = entity.getLeagueId();
        if (leagueId != null) {
            stmt.bindLong(4, leagueId);
        }

        String leagueName = entity.getLeagueName();
        if (leagueName != null) {
            stmt.bindString(5, leagueName);
        }

        String leagueLogo = entity.getLeagueLogo();
        if (leagueLogo != null) {
            stmt.bindString(6, leagueLogo);
        }

        Long viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindLong(7, viewTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, which is non-zero when
        // other columns come first. The key is the second of these columns, and a NULL key gives
        // null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public LeagueHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order type, _id, language, leagueId, leagueName,
        // leagueLogo, viewTime. Each NULL column becomes null instead of the 0 that getInt or
        // getLong would return.
        LeagueHistory entity = new LeagueHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // leagueId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // leagueName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // leagueLogo
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // viewTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LeagueHistory entity, int offset) {
        // Fills an existing bean in place, for example when refreshing it, using the same column
        // offsets as the constructing readEntity.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLeagueId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLeagueName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLeagueLogo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setViewTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }

    @Override
    protected final Long updateKeyAfterInsert(LeagueHistory entity, long rowId) {
        // The row id SQLite returns becomes the bean's _id, so a later update or delete of the
        // same object finds its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LeagueHistory entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LeagueHistory entity) {
        // Only a set _id counts as having a key; a fresh bean has none until it is inserted.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class update existing rows and refresh beans in place through
        // readEntity(cursor, entity, offset).
        return true;
    }

}
