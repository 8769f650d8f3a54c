/*
 * Stand-in for org.litepal (not served): keeps the application context and opens the SQLite
 * database (litepal.db) that DataSupport stores the record models in. The App calls
 * initialize(context) at start.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {

    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Each model's table is made on first use, see DataSupport.
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
