/*
 * Plain subclass of the JPush message receiver; no callback is overridden, so library defaults
 * apply.
 */
package com.app.jianguyu.jiangxidangjian.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
}
