package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import com.alibaba.android.arouter.launcher.ARouter;

import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.news.RsNews;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

public class DeepLinkRouter {


    /**
     * 启动主页-并且路由至指定页面
     */
    public static void startMainAndRoute(Context context, String targetUri) {
        // Routing starts right after the launch request, and neither step waits for the other.
        context.startActivity(new Intent(context, MainActivity.class));
        routeUrl(targetUri);

    }

    /**
     * 根据url 决定跳转至哪里
     * 1- 跳转至app内的落地页- 使用dangjian://形式
     * 2- 跳转至活动、资讯等其他app内页面 - 使用包含app的url标记
     * 3- 跳转到外部的web - 除此外的其他url
     */
    public static void routeUrl(String targetUri) {
        if (TextUtils.isEmpty(targetUri)) return;
        // Hosts under this scheme that match no branch do nothing and still return, so they never
        // reach the web branches below.
        if (targetUri.startsWith("dangjian://")) {
            Uri uri = Uri.parse(targetUri);
            if ("qa_index".equals(uri.getHost())) {
                String url = RetrofitClient.baseUrl + "qa/index";
                ARouter.getInstance().build("/old/answerWeb").withBoolean("autoAddInfo", true)
                        .withString("url", url).withString("title", "问答社区").navigation();
            } else if ("news".equals(uri.getHost())) {
                // No page is opened here; whichever subscriber receives the TargetEvent decides
                // what to do. categoryName is null when the parameter is missing.
                String categoryName = uri.getQueryParameter("categoryName");
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("categoryName", categoryName);
                TargetEvent event = new TargetEvent("news", map);
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            } else if ("doc".equals(uri.getHost())) {
                String tagid = uri.getQueryParameter("tagId");
                String title = uri.getQueryParameter("title");
                // Without a tagId nothing happens, and the title may be null.
                if (!TextUtils.isEmpty(tagid)) {
                    String url = RetrofitClient.baseUrl + "doc/docs_of_tag/?"
                            + "userId=" + UserSessionManager.getInstance().getUserId()
                            + "&uuid=" + UserSessionManager.getInstance().getToken()
                            + "&userPhonenumber=" + UserSessionManager.getInstance().getUserPhone()
                            + "&passport=" + UserSessionManager.getInstance().getEncodedPassport()
                            + "&tagid=" + tagid;
                    ARouter.getInstance().build("/old/libraryWeb")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                }
            } else if ("news_detail".equals(uri.getHost())) {
                String contentId = uri.getQueryParameter("contentId");
                if (TextUtils.isEmpty(contentId)) {
                    // Both the contentId and contentid spellings are accepted.
                    contentId = uri.getQueryParameter("contentid");
                }
                if (contentId != null && !TextUtils.isEmpty(contentId)) {
                    int iContentId;
                    try {
                        // Example: contentid=" 42 " parses to 42 after trimming, while a
                        // non-numeric value ends routing silently.
                        iContentId = Integer.parseInt(contentId.trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    RsNews rsNews = new RsNews();
                    rsNews.setId(iContentId);
                    ARouter.getInstance().build("/old/newsWeb").withInt("contentId", iContentId).withParcelable("rsNews", rsNews).navigation();
                }
            }

            return;
        }
        // This is a plain substring test, so any URL whose text contains these three letters
        // anywhere takes this branch.
        if (targetUri.contains("app")) {
            // Example: a URL on the base host with no query first gets "?passport=…" and then
            // "&isapp=1". A URL on any other host gets only the isapp flag.
            if (!targetUri.contains("passport") && isServerHost(targetUri)) {
                /*
                指向本应用服务器且未带passport时拼接当前用户的passport
                 */
                targetUri += (targetUri.contains("?") ? "&" : "?") + "passport=" + UserSessionManager.getInstance().getPassport();
            }
            // This is also a substring test, so any existing text "isapp" stops the flag from
            // being added.
            if (!targetUri.contains("isapp")) {
                targetUri += (targetUri.contains("?") ? "&" : "?") + "isapp=1";
            }
            ARouter.getInstance().build("/old/topicWeb")
                    .withString("url", targetUri)
                    .navigation();
            return;
        }
        /*其他需要直接打开的url*/
        ARouter.getInstance().build("/old/simpleWeb")
                .withString("url", targetUri)
                .navigation();
    }

    private static boolean isServerHost(String url) {
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(RetrofitClient.baseUrl).getHost();
        // The host comparison ignores case, and it is false if either string has no host that can
        // be parsed.
        return host != null && serverHost != null && host.equalsIgnoreCase(serverHost);
    }
}
