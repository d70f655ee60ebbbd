package com.app.jianguyu.jiangxidangjian.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Keeps the last JSON result of a request (url + key, e.g. the request body or a user id) so a
 * screen can show it before the network answers.
 */
public class CacheStore {

    private static final String WHERE = "URL=? AND CACHE_KEY=?";
    private final JeekSQLiteHelper helper;

    private CacheStore(Context context) {
        helper = new JeekSQLiteHelper(context.getApplicationContext());
    }

    public static CacheStore create(Context context) {
        return new CacheStore(context);
    }

    /** Stores (or replaces) the JSON of url + key. */
    public synchronized void saveCache(String url, String key, String json) {
        ContentValues cv = new ContentValues();
        cv.put("URL", url);
        cv.put("CACHE_KEY", key == null ? "" : key);
        cv.put("JSON", json);
        cv.put("UPDATE_TIME", System.currentTimeMillis());
        SQLiteDatabase db = helper.getWritableDatabase();
        String[] args = {url, key == null ? "" : key};
        if (db.update("Cache_Tab", cv, WHERE, args) == 0) {
            db.insert("Cache_Tab", null, cv);
        }
        db.close();
    }

    /** Stores an object as the JSON of url + key. */
    public void updateJson(String url, String key, Object value, Type type) {
        saveCache(url, key, new Gson().toJson(value, type));
    }

    /** The stored JSON of url + key, or null. */
    public synchronized String readCache(String url, String key) {
        SQLiteDatabase db = helper.getReadableDatabase();
        String json = null;
        try (Cursor cursor = db.query("Cache_Tab", new String[]{"JSON"}, WHERE,
                new String[]{url, key == null ? "" : key}, null, null, null)) {
            if (cursor.moveToFirst()) {
                json = cursor.getString(0);
            }
        }
        db.close();
        return json;
    }

    /** The stored result of url + key read as type, or null when nothing (readable) is stored. */
    public static <T> T getFromCache(Context context, String url, String key, Type type) {
        String json = create(context).readCache(url, key);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T getCache(Context context, String url, String key, Type type) {
        return getFromCache(context, url, key, type);
    }
}
