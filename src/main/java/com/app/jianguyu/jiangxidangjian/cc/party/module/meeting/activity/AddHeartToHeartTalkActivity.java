/*
 * Registers a router path for a heart-to-heart talk screen that only inflates its layout. initView
 * is empty, so the screen shows whatever the layout contains, with no data loaded and no handlers
 * wired.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;

@Route(path = "/party/AddHeartToHeartTalk")
public class AddHeartToHeartTalkActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_heart_to_heart_talk;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }
}
