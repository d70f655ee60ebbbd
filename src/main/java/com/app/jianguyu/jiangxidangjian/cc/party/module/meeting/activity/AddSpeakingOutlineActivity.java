/*
 * Registers a router path for a speaking outline screen that only inflates its layout. initView is
 * empty, so no data is loaded and no handlers are attached beyond what the layout itself defines.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;

@Route(path = "/party/AddSpeakingOutline")
public class AddSpeakingOutlineActivity extends BaseActivity {

    @Override
    public int setLayoutID() {
        return R.layout.activity_add_speaking_outline;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

    }
}
