/*
 * Keeps access and refresh tokens in step between the native session and the web page. The page
 * can push its tokens, which replace the session's when they differ; the session's tokens and user
 * info are then sent back as an "h5.token.refresh" event. The page can also report its token
 * invalid, which raises a 401 error report. Network responses carrying both token headers also
 * update the session and notify the page.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.content.Intent;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.response.ErrorHandler;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseListener;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.evverio.component.storage.SharedStorage;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenHandler extends BaseHandler implements ResponseListener {

    public TokenHandler() {
        // Registers with the HTTP client singleton on construction; onDestroy must run to
        // unregister it.
        HttpRetrofit.getInstance().addResponseListener(this);
    }

    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {
        boolean handled = false;
        if("app.token.refresh".equals(action)) {
            try {
                // Only a response holding both tokens is compared; otherwise the session stays as
                // is.
                if (message.response != null && message.response.has("access_token") && message.response.has("refresh_token")) {
                    String localAccessToken = UserSession.getInstance().getAccessToken();
                    String localRefreshToken = UserSession.getInstance().getRefreshToken();
                    String nativeAccessToken = message.response.getString("access_token");
                    String nativeRefreshToken = message.response.getString("refresh_token");
                    // A change in either token saves both, keeping the stored token type.
                    if (!localAccessToken.equals(nativeAccessToken) || !localRefreshToken.equals(nativeRefreshToken)) {
                        String type = SharedStorage.getInstance().getString("token_type");
                        UserSession.getInstance().saveTokens(type, nativeAccessToken, nativeRefreshToken);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even when nothing changed or parsing failed, so the page always gets the
            // session's current tokens.
            pushTokenToH5();
            handled = true;

        } else if("app.token.invalid".equals(action)) {
            ErrorHandler.getInstance().reportError(401, false);
            handled = true;
        }

        return handled;
    }

    public void pushTokenToH5() {
        Logger.d("h5.token.refresh");
        Map<String, Object> map = new HashMap<>();
        map.put("userInfo", UserSession.getInstance().getUserInfo());
        map.put("access_token", UserSession.getInstance().getAccessToken());
        map.put("refresh_token", UserSession.getInstance().getRefreshToken());
        agent.emitEvent("h5.token.refresh", map);
    }

    @Override
    public void onDestroy() {
        // Unregistering before clearing agent keeps a later response from reaching pushTokenToH5
        // with no bridge.
        HttpRetrofit.getInstance().removeResponseListener(this);
        agent = null;
    }

    @Override
    public void notify(Response response) {
        String newAccessToken = response.header("access_token");
        String newRefreshToken = response.header("refresh_token");

        // Both headers must be non-empty; a response with one or neither leaves the session
        // unchanged.
        if(!TextUtils.isEmpty(newAccessToken) && !TextUtils.isEmpty(newRefreshToken)) {
            String type = SharedStorage.getInstance().getString("token_type");
            UserSession.getInstance().saveTokens(type, newAccessToken, newRefreshToken);
            pushTokenToH5();
        }
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }
}
