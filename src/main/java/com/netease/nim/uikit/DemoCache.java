package com.netease.nim.uikit;

/**
 * The logged-in user's IM account and session token, kept for the chat screens.
 */
public class DemoCache {

    private static String account;

    private static String uuid;

    public static void setAccount(String account) {
        DemoCache.account = account;
    }

    public static void setUuid(String uuid) {
        DemoCache.uuid = uuid;
    }
}
