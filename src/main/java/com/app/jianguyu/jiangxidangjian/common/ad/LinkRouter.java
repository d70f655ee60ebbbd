package com.app.jianguyu.jiangxidangjian.common.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.facade.a_2;
import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjian.bean.share.ActivityShareBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;

import org.greenrobot.eventbus.c;

public class LinkRouter {
    public static void openLink(String webLink) {
        handleLink(webLink, null);
    }

    public static void openLinkAfterMain(Context context, String webLink, ActivityShareBean shareBean) {
        com.alibaba.android.arouter.a.a.a().a("/base/main").a(context, new com.alibaba.android.arouter.facade.a.b() {
            @Override
            public void d(a_2 postcard) {
                LinkRouter.handleLink(webLink, shareBean);
            }
        });
    }

    public static void handleLink(String webLink, ActivityShareBean shareBean) {
        if (!TextUtils.isEmpty(webLink)) {
            if (webLink.startsWith("dangjian://")) {
                Uri webLink2 = Uri.parse(webLink);
                if ("qa_index".equals(webLink2.getHost())) {
                    String url = HttpRetrofit.getInstance().getBaseUrl() + "app/qa/";
                    com.alibaba.android.arouter.a.a.a().a("/base/answerWeb")
                            .a("autoAddInfo", true)
                            .a("url", url)
                            .a("title", "")
                            .j();
                } else if ("news".equals(webLink2.getHost())) {
                    String categoryName = webLink2.getQueryParameter("categoryName");
                    ArrayMap<String, String> extras = new ArrayMap<>();
                    extras.put("categoryName", categoryName);
                    c.a().c(new TargetEvent("news", extras));
                } else if ("doc".equals(webLink2.getHost())) {
                    String itemId = webLink2.getQueryParameter("tagId");
                    String itemTitle = webLink2.getQueryParameter("title");
                    if (!TextUtils.isEmpty(itemId)) {
                    }
                } else if ("newsDetail".equals(webLink2.getHost()) || "news_detail".equals(webLink2.getHost())) {
                    String contentId = webLink2.getQueryParameter("contentid");
                    if (TextUtils.isEmpty(contentId)) {
                        contentId = webLink2.getQueryParameter("contentId");
                    }
                    com.alibaba.android.arouter.a.a.a().a("/base/newsWeb")
                            .a("title", shareBean == null ? null : shareBean.getTitle())
                            .a("contentId", contentId)
                            .j();
                }
            } else {
                com.alibaba.android.arouter.a.a.a().a("/party/DevelopmentWeb")
                        .a("url", webLink)
                        .a("share", shareBean)
                        .j();
            }
        }
    }

}
