package com.app.jianguyu.jiangxidangjianOld.common;

/**
 * The WeChat app secret that goes with the app id when the photo browser asks WeChat for an
 * access token. The secret is not part of these sources: it comes from the setting
 * "app.wxSecret" and is empty when that is unset (WeChat then refuses the token).
 */
public class AppKeyProvider {

    public static String getAppKey() {
        return System.getProperty("app.wxSecret", "");
    }
}
