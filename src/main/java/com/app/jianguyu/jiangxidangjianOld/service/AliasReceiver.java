/*
 * Handles JPush alias operation results by passing each result to the base receiver and then
 * logging the alias together with the operation's sequence number.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;

public class AliasReceiver extends JPushMessageReceiver{
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The sequence number is what links this result back to the alias call that caused it.
        LogUtil.log("JXDJ","alias=="+jPushMessage.getAlias()+"------sequence === "+jPushMessage.getSequence());
    }
}
