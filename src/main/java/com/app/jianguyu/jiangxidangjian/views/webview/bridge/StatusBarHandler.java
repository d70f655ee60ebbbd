/*
 * Switches the status bar style at the page's request: the light action turns the dark mode flag
 * off, the dark action turns it on, and other actions are declined.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.evverio.component.status.StatusBarUtils;

import org.json.JSONObject;

public class StatusBarHandler extends BaseHandler {
    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {
        if("app.setLightStatusBar".equals(action)) {
            StatusBarUtils.setDarkMode(activity, false);
            return true;
        }
        if("app.setDarkStatusBar".equals(action)) {
            StatusBarUtils.setDarkMode(activity, true);
            return true;
        }
        return false;
    }
}
