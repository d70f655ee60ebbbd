/*
 * Maps the HTML5_MODULE table onto Html5Module entities through JsonDao, which reads and writes
 * the bean's fields by the names listed in Properties.
 */
package com.app.jianguyu.jiangxidangjian.db;

import com.app.jianguyu.jiangxidangjian.bean.home.Html5Module;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The downloaded H5 modules (name, version, file), keyed by module name.
 */
public class Html5ModuleDao extends JsonDao<Html5Module> {

    public static final String TABLENAME = "HTML5_MODULE";

    /**
     * Each Property's ordinal is its column position, and its name must match the Html5Module
     * field that Gson reads, or that column is bound as null.
     */
    public static class Properties {
        public static final Property module = new Property(0, String.class, "module", true, "MODULE");
        public static final Property version = new Property(1, int.class, "version", false, "VERSION");
        public static final Property fileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public static final Property downLoadUrl = new Property(3, String.class, "downLoadUrl", false, "DOWN_LOAD_URL");
    }

    public Html5ModuleDao(DaoConfig config, AbstractDaoSession session) {
        super(config, session, Html5Module.class);
    }
}
