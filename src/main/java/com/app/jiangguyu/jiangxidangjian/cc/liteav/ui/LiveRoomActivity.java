package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.R;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.fragment.LiveRoomListFragment;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.evverio.component.base.BaseActivity;
import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * The live classroom: the room list first; a room opens as the anchor's or the audience's screen.
 * Opened through LiteAvPlugin "LiveRoom" (extra "id": a room to show, "cc_extra_call_id": the call
 * answered once the screen is up).
 */
public class LiveRoomActivity extends BaseActivity implements LiveRoomHost {
    /** Whether the user entered the current room as its anchor. */
    public static boolean isAnchor;

    @Override
    public int setLayoutID() {
        return R.layout.activity_live_room;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(LiveRoomListFragment.newInstance(getIntent().getStringExtra("id")), false, false);
        }
        String callId = getIntent().getStringExtra("cc_extra_call_id");
        if (callId != null) CC.sendCCResult(callId, CCResult.success());
    }

    @Override
    public MLVBLiveRoom getLiveRoom() {
        return MLVBLiveRoom.sharedInstance(getApplicationContext());
    }

    @Override
    public String getLiveUserId() {
        return UserSession.getInstance().getUserId();
    }
}
