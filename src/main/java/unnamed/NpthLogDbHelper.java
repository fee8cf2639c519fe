/*
 * Opens the SQLite database "npth_log.db" at schema version 1 through a wrapped context, and
 * creates its tables with LogTableCreator when the database is first made.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.plugin.k_2;

public class NpthLogDbHelper extends SQLiteOpenHelper {
    public NpthLogDbHelper(@Nullable Context context) {
        super(new k_2(context), "npth_log.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new LogTableCreator().createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
