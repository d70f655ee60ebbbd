package com.app.jianguyu.jiangxidangjian.common.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;

import org.greenrobot.eventbus.EventBus;

public class LinkRouter {
    public static void openLink(String webLink) {
        handleLink(webLink, null);
    }

    public static void openLinkAfterMain(Context context, String webLink, ActivityShareBean shareBean) {
        // The link is handled in onArrival, so if the main screen navigation never arrives the
        // link is not opened.
        ARouter.getInstance().build("/base/main").navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                LinkRouter.handleLink(webLink, shareBean);
            }
        });
    }

    public static void handleLink(String webLink, ActivityShareBean shareBean) {
        // Null or empty links do nothing.
        if (!TextUtils.isEmpty(webLink)) {
            if (webLink.startsWith("dangjian://")) {
                Uri webLink2 = Uri.parse(webLink);
                if ("qa_index".equals(webLink2.getHost())) {
                    // The Q&A page address is built from the HTTP base URL plus "app/qa/".
                    String url = HttpRetrofit.getInstance().getBaseUrl() + "app/qa/";
                    ARouter.getInstance().build("/base/answerWeb")
                            .withBoolean("autoAddInfo", true)
                            .withString("url", url)
                            .withString("title", "")
                            .navigation();
                } else if ("news".equals(webLink2.getHost())) {
                    // The category is passed on through an EventBus TargetEvent; it is null when
                    // the query parameter is absent.
                    String categoryName = webLink2.getQueryParameter("categoryName");
                    ArrayMap<String, String> extras = new ArrayMap<>();
                    extras.put("categoryName", categoryName);
                    EventBus.getDefault().post(new TargetEvent("news", extras));
                } else if ("doc".equals(webLink2.getHost())) {
                    String itemId = webLink2.getQueryParameter("tagId");
                    String itemTitle = webLink2.getQueryParameter("title");
                    if (!TextUtils.isEmpty(itemId)) {
                    }
                } else if ("newsDetail".equals(webLink2.getHost()) || "news_detail".equals(webLink2.getHost())) {
                    // The lowercase contentid parameter is tried first and camel-case contentId is
                    // the fallback. The screen title comes from the share bean, or null without
                    // one.
                    String contentId = webLink2.getQueryParameter("contentid");
                    if (TextUtils.isEmpty(contentId)) {
                        contentId = webLink2.getQueryParameter("contentId");
                    }
                    ARouter.getInstance().build("/base/newsWeb")
                            .withString("title", shareBean == null ? null : shareBean.getTitle())
                            .withString("contentId", contentId)
                            .navigation();
                }
            } else {
                ARouter.getInstance().build("/party/DevelopmentWeb")
                        .withString("url", webLink)
                        .withParcelable("share", shareBean)
                        .navigation();
            }
        }
    }

}
