package com.app.jianguyu.jiangxidangjianOld.config;

/**
 * Debug switch read by the client, the start screen and the user centre.
 */
public class AppConfig {
    public static boolean debug = com.app.jianguyu.jiangxidangjianOld.settings.AppConfig.DEBUG;
    public static boolean isDebug = debug;
    public static boolean toastEnabled = debug;

    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public static AppConfig loadConfig() {
        return instance;
    }

    public boolean isDebug() {
        return debug;
    }

}
