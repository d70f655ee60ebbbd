/*
 * Supplies a View through getBottomView to callers that need one.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;

public interface ViewProvider {
    public View getBottomView();
}
