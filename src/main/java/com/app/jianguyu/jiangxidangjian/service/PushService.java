/*
 * Plain subclass of the JPush JCommonService with no members, so the library's behaviour is used
 * unchanged.
 */
package com.app.jianguyu.jiangxidangjian.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
