package com.app.jianguyu.jiangxidangjianOld.nim;

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Signs the user out: leaves the IM server and forgets the stored login.
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        UserSessionManager.getInstance().clearLoginState();
    }
}
