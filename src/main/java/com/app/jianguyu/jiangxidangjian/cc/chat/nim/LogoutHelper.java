package com.app.jianguyu.jiangxidangjian.cc.chat.nim;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Leaves the IM server and forgets the stored IM login.
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        DemoCache.setAccount(null);
        if (DemoCache.getContext() != null) Preferences.saveUserToken(null);
    }
}
