/*
 * Single-method callback that hands a TextView to the implementer to act on.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.widget.TextView;

public interface TextViewCallback {
    void accept(TextView view);
}
