package com.app.jianguyu.jiangxidangjian.cc.chat.nim.session;

import com.netease.nim.uikit.api.model.location.LocationProvider;

/**
 * Location messages of the chat; the app sends none.
 */
public class NimDemoLocationProvider implements LocationProvider {
}
