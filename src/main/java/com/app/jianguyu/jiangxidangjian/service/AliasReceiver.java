/*
 * After the base receiver handles a JPush alias operation result, this logs the alias and its
 * sequence number, so each request can be matched to its result.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.evverio.component.utils.AppLogger;

public class AliasReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        AppLogger.logDebug("JXDJ","alias=="+jPushMessage.getAlias()+"------sequence === "+jPushMessage.getSequence());
    }
}
