/*
 * Opens the app's greenDAO database on the first getInstance call and keeps one DAO for ads and
 * one for H5 modules over a single shared session. A new database gets both tables from the DAOs'
 * Properties, and an upgrade drops and recreates them.
 */
package com.app.jianguyu.jiangxidangjian.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evverio.component.base.Component;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO database of the app (ads shown, H5 modules) and its DAOs.
 */
public class DbManager {

    private static final String DB_NAME = "dangjian-db";
    private static final int VERSION = 1;
    private static DbManager instance;
    private final AdInfoBeanDao adInfoBeanDao;
    private final Html5ModuleDao html5ModuleDao;

    private DbManager() {
        // Component.getContext must be set before the first getInstance, since the helper is built
        // from it.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(Component.getContext(), DB_NAME, null, VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(new StandardDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Raising VERSION therefore empties both tables: stored ads and H5 modules are
                // dropped, not migrated.
                db.execSQL("DROP TABLE IF EXISTS \"" + AdInfoBeanDao.TABLENAME + "\"");
                db.execSQL("DROP TABLE IF EXISTS \"" + Html5ModuleDao.TABLENAME + "\"");
                onCreate(db);
            }
        };
        // getWritableDatabase creates or upgrades the file here, on the thread that makes the
        // first getInstance call.
        Database db = new StandardDatabase(helper.getWritableDatabase());
        AbstractDaoSession session = new AbstractDaoSession(db);
        adInfoBeanDao = new AdInfoBeanDao(new DaoConfig(db, AdInfoBeanDao.class), session);
        html5ModuleDao = new Html5ModuleDao(new DaoConfig(db, Html5ModuleDao.class), session);
    }

    private static void createTables(Database db) {
        // DaoConfig reads each DAO's Properties, so the columns follow those declarations.
        JsonDao.createTable(db, AdInfoBeanDao.TABLENAME, new DaoConfig(db, AdInfoBeanDao.class).properties);
        JsonDao.createTable(db, Html5ModuleDao.TABLENAME, new DaoConfig(db, Html5ModuleDao.class).properties);
    }

    /**
     * Synchronized so concurrent first calls still open only one database.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public AdInfoBeanDao getAdInfoBeanDao() {
        return adInfoBeanDao;
    }

    public Html5ModuleDao getHtml5ModuleDao() {
        return html5ModuleDao;
    }
}
