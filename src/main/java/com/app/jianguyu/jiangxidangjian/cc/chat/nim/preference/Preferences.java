/*
 * Stores the IM account and token as strings in the private "nim_chat" preferences file, read back
 * as null when absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;

/**
 * The IM account and token, kept across starts.
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";

    public static void saveUserAccount(String account) {
        saveString(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return getString(KEY_USER_ACCOUNT);
    }

    public static void saveUserToken(String token) {
        saveString(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return getString(KEY_USER_TOKEN);
    }

    private static void saveString(String key, String value) {
        // apply writes in the background. A null value removes the key, so saving null makes the
        // getter return null.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    private static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    static SharedPreferences getSharedPreferences() {
        // DemoCache.setContext must have run first, since its context is used here without a null
        // check.
        return DemoCache.getContext().getSharedPreferences("nim_chat", Context.MODE_PRIVATE);
    }
}
