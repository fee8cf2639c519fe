// Stands in for Getui push's internal config store: numbered values kept in one table of the
// SDK's database.
package com.igexin.push.core.tasks;

import android.database.sqlite.SQLiteDatabase;

public class ConfigStore {

    /** The stand-in keeps nothing in memory, so there is nothing to set up before a write. */
    public static void prepare() {
    }

    public static void saveValue(SQLiteDatabase db, int key, String value) {
        if (db == null) {
            return;
        }
        createTable(db);
        db.execSQL("INSERT OR REPLACE INTO config (id, value) VALUES (?, ?)", new Object[]{key, value});
    }

    public static void clearValues(SQLiteDatabase db) {
        if (db == null) {
            return;
        }
        createTable(db);
        db.execSQL("DELETE FROM config");
    }

    private static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (id INTEGER PRIMARY KEY, value TEXT)");
    }
}
