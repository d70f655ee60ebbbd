/*
 * Callback interface that reports a recall check's outcome as one boolean flag.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

public interface RecallCheckListener {
    /**
     * 检查撤回 结果
     */
    public void checkRecallSuc(boolean isAllRecall);
}
