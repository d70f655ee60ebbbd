/*
 * Opens jeek.db with a plain SQLiteOpenHelper, creating the enum and cache tables on first open
 * and rebuilding them on a version change.
 */
package com.app.jianguyu.jiangxidangjian.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's own SQLite database: the enum codes (Enum_Tab) and the cached request results
 * (Cache_Tab).
 */
public class JeekSQLiteHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "jeek.db";
    /**
     * Raising this runs onUpgrade, which drops both tables and their rows before creating them
     * again.
     */
    private static final int VERSION = 1;

    public JeekSQLiteHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Enum_Tab (ID INTEGER PRIMARY KEY AUTOINCREMENT, ENUM_ID TEXT, CODE TEXT,"
                + " NAME TEXT, PARENT_ID TEXT, ENUM_DESC TEXT)");
        db.execSQL("CREATE TABLE Cache_Tab (ID INTEGER PRIMARY KEY AUTOINCREMENT, URL TEXT, CACHE_KEY TEXT,"
                + " JSON TEXT, UPDATE_TIME INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated, so cached JSON and enum rows are lost on any upgrade.
        db.execSQL("DROP TABLE IF EXISTS Enum_Tab");
        db.execSQL("DROP TABLE IF EXISTS Cache_Tab");
        onCreate(db);
    }
}
