/*
 * Rewrites or redirects ARouter navigations before they reach their target, at interceptor
 * priority 9. Any path containing "old" passes straight through. Otherwise, routes with extra flag
 * 2 get a news-info URL built from the base URL and session values, and routes with flag 3 get the
 * session token appended to base-host URLs. "/party/DevelopmentWeb" registers a share handler on
 * the JS bridge first, and "/base/signMember" may be sent to "/base/signManager" depending on
 * session roles. Every branch ends in exactly one call to onContinue or onInterrupt, which the
 * interceptor chain waits for.
 */
package com.app.jianguyu.jiangxidangjian.common.interceptor;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.util.UrlUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.ShareHandler;

@Interceptor(name = "网页拦截器", priority = 9)
public class RouterInterceptor implements IInterceptor {
    
    @Override
    public void init(Context context) {
    }
    
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // The check is a substring match, so a path with "old" anywhere in it skips all handling
        // below.
        if (!postcard.getPath().contains("old")) {
            if (postcard.getExtra() == 2) {
                Bundle bundle = postcard.getExtras();
                String channelId = bundle.getString("channelId");
                String contentId = bundle.getString("contentId");
                String url = bundle.getString("url");
                if (!UrlUtils.isUrl(url)) {
                    String urlprex = HttpRetrofit.getInstance().getBaseUrl() + "app/news/info?";
                    
                    url = urlprex
                            + "id=" + contentId
                            + "&token=" + BeiPingSession.getInstance().getAccessToken()
                            + "&userid=" + (BeiPingSession.getInstance().hasUnitList() ? BeiPingSession.getInstance()
                                                                                                       .getUserId() : "")
                            + "&catalogId=" + channelId;
                    
                }
                // Stores the url back under the same key, rebuilt or not, before navigation
                // continues.
                bundle.putString("url", url);
                callback.onContinue(postcard);
            } else if (postcard.getExtra() == 3) {
                Bundle bundle = postcard.getExtras();
                String url = bundle.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    // Credentials are added only when no token parameter is present and the host
                    // matches the base URL's host. This avoids a duplicate token and keeps it off
                    // other hosts.
                    if (TextUtils.isEmpty(uri.getQueryParameter("token")) && isBaseHost(uri)) {
                        bundle.putString("url", new StringBuilder().append(url)
                                                        .append(url.contains("?") ? "&" : "?")
                                                        .append("token=")
                                                        .append(BeiPingSession.getInstance().getAccessToken())
                                                        .append("&userid=")
                                                        .append(BeiPingSession.getInstance().getUserId())
                                                        .toString());
                    }
                }
                callback.onContinue(postcard);
            } else if ("/party/DevelopmentWeb".equals(postcard.getPath())) {
                // The handler is registered on every navigation to this route, before the page
                // opens.
                JsBridge.registerHandlers(new ShareHandler());
                callback.onContinue(postcard);
            } else if ("/base/signMember".equals(postcard.getPath())) {
                Bundle bundle = postcard.getExtras();
                boolean isOld = bundle.getBoolean("isOld");
                // Routes flagged isOld skip the role check and open as requested.
                if (isOld) {
                    callback.onContinue(postcard);return;
                }
                String title=bundle.getString("title");
                // Party workers and first secretaries are sent to the sign manager instead. The
                // title is forwarded only when non-empty. The original navigation is interrupted
                // on this path, so it does not continue.
                if (BeiPingSession.getInstance().isPartyWork() || BeiPingSession.getInstance().isFirstSecretary()) {
                    if(!TextUtils.isEmpty(title)){
                        ARouter.getInstance().build("/base/signManager").withString("title",title).navigation();
                    }else{
                        ARouter.getInstance().build("/base/signManager").navigation();
                    }
                    callback.onInterrupt(null);
                } else {
                    callback.onContinue(postcard);
                }
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
        
    }
    
    /**
     * The hosts are compared case-insensitively. A URI with no host, such as a relative path,
     * returns false, so nothing is appended to it.
     */
    private static boolean isBaseHost(Uri uri) {
        String host = uri.getHost();
        String baseHost = Uri.parse(String.valueOf(HttpRetrofit.getInstance().getBaseUrl())).getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }
}
