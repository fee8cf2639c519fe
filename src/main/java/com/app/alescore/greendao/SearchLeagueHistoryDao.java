/*
 * Stores SearchLeagueHistory beans in the SEARCH_LEAGUE_HISTORY table through greenDAO's
 * AbstractDao, with the Long _id as primary key. Each field keeps one position in four places: its
 * Properties index, its column in createTable, its bind position minus one and its cursor offset.
 * A new or moved field therefore has to be changed in all of them. Rows go in through bindValues
 * and come out through readEntity. updateKeyAfterInsert writes the new row id back to the bean.
 */
package com.app.alescore.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.app.alescore.bean.SearchLeagueHistory;

import unnamed.DaoSession;

/**
 * DAO for table "SEARCH_LEAGUE_HISTORY", as greenDAO's generator writes it for the bean's persisted fields.
 */
public class SearchLeagueHistoryDao extends AbstractDao<SearchLeagueHistory, Long> {

    public static final String TABLENAME = "SEARCH_LEAGUE_HISTORY";

    /**
     * Properties of entity SearchLeagueHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, Integer.class, "type", false, "TYPE");
        /**
         * The key is the second column (index 1), so readKey and the _id bindings use offset + 1
         * and position 2.
         */
        public final static Property _id = new Property(1, Long.class, "_id", true, "_id");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property SearchTime = new Property(4, Long.class, "searchTime", false, "SEARCH_TIME");
    }

    public SearchLeagueHistoryDao(DaoConfig config) {
        super(config);
    }

    public SearchLeagueHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties indexes. _id, as INTEGER PRIMARY KEY
        // AUTOINCREMENT, is the rowid, and SQLite fills it in when no _id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_LEAGUE_HISTORY\" (" + //
                "\"TYPE\" INTEGER," + // 0: type
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 1: _id
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"CONTENT\" TEXT," + // 3: content
                "\"SEARCH_TIME\" INTEGER);"); // 4: searchTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_LEAGUE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchLeagueHistory entity) {
        // Clearing first matters because the statement is reused. A null field is left unbound and
        // so written as NULL, not as a value bound for an earlier entity.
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

        String content = entity.getContent();
        if (content != null) {
            // content has index 3, so it binds at position 4; searchTime (index 4) binds at 5.
            stmt.bindString(4, content);
        }

        Long searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(5, searchTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchLeagueHistory entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement; a change to one must
        // be made in the other.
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

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        Long searchTime = entity.getSearchTime();
        if (searchTime != null) {
            stmt.bindLong(5, searchTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 1; a NULL there yields null.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    public SearchLeagueHistory readEntity(Cursor cursor, int offset) {
        // NULL columns map to null fields, since getInt and getLong would give 0 for them.
        SearchLeagueHistory entity = new SearchLeagueHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // _id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // searchTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchLeagueHistory entity, int offset) {
        // Overwrites every field of the given bean from the row, with the same offsets as the
        // constructor-based readEntity.
        entity.setType(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.set_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearchTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(SearchLeagueHistory entity, long rowId) {
        // After the insert the bean takes the SQLite row id as its _id, so later update or delete
        // calls on the same bean target its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchLeagueHistory entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchLeagueHistory entity) {
        // A bean counts as stored only once its _id is set.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates of existing rows and in-place refresh of beans.
        return true;
    }

}
