package com.app.jianguyu.jiangxidangjianOld.settings;

/**
 * Debug switches of the older version. The screens read the same switch under several names.
 */
public class AppConfig {
    /** Release build: debug logging and test shortcuts off. */
    public static final boolean DEBUG = false;
    public static boolean debug = DEBUG;
    public static boolean isDebug = DEBUG;
    public static boolean IS_DEBUG = DEBUG;
    public static boolean DEBUG_MODE = DEBUG;
    public static boolean debugMode = DEBUG;
    public static boolean debugEnabled = DEBUG;
    public static boolean toastEnabled = DEBUG;

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public static AppConfig init() {
        return instance;
    }

    public static AppConfig load() {
        return instance;
    }

    public static AppConfig loadConfig() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isLogEnabled() {
        return debug;
    }
}
