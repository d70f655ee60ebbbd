/*
 * Answers cross-component calls addressed to "ComponentAPP". "logOut" chains chat logout, the user
 * component's logout screen and local cleanup. "downloadApk" starts DownloadApkService with the
 * URL and version code taken from the call's parameters. Every call gets exactly one CCResult:
 * unsupported action names get an error, the two known actions get success as soon as their work
 * is started.
 */
package com.app.jianguyu.jiangxidangjian.cc.app;

import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.service.DownloadApkService;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.evverio.component.base.AppManager;

/**
 * The app's own component, reached as "ComponentAPP": ends the session (logOut) and downloads a
 * newer APK (downloadApk).
 */
public class AppComponent implements IComponent {

    @Override
    public String getName() {
        return "ComponentAPP";
    }

    @Override
    public boolean onCall(CC cc) {
        // Each path sends its result before returning false, so the caller is never left waiting
        // for a later answer.
        switch (cc.getActionName()) {
            case "logOut":
                logOut(cc.getContext());
                break;
            case "downloadApk": {
                Intent intent = new Intent(cc.getContext(), DownloadApkService.class);
                intent.putExtra("downUrl", (String) cc.getParamItem("url"));
                // A missing "code" parameter becomes version 0.
                intent.putExtra("newVersionCode", (int) cc.getParamItem("code", 0));
                intent.putExtra("isInstallAPk", true);
                cc.getContext().startService(intent);
                break;
            }
            default:
                CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
                return false;
        }
        // Success is reported when the service or logout is started, not when it finishes.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }

    /**
     * Same way out as the settings screen: IM and the server session end, push stops, every screen
     * closes and the login screen opens.
     */
    private void logOut(Context context) {
        // Chat logout is called first and its outcome is not awaited or checked.
        CC.obtainBuilder("ComponentChat").setActionName("logoutNim").build().call();
        CC.obtainBuilder("ComponentUser")
                .setContext(context)
                .setActionName("showActivityLogout")
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    JPushHelper.logout();
                    AppManager.getInstance().finishAllActivity();
                    UserSession.getInstance().navigateToLogin(context);
                });
    }
}
