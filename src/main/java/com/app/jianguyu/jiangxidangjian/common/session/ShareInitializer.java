package com.app.jianguyu.jiangxidangjian.common.session;

import android.content.Context;

import cn.jiguang.share.android.api.JShareInterface;

/**
 * Sets up JShare (WeChat, QQ, Weibo sharing) at start.
 */
public final class ShareInitializer {

    private ShareInitializer() {
    }

    public static void initialize(Context context) {
        JShareInterface.init(context);
    }
}
