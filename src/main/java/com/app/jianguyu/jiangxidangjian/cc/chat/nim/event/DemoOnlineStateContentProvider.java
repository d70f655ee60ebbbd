package com.app.jianguyu.jiangxidangjian.cc.chat.nim.event;

import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state texts of contacts; the app shows none.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {
}
