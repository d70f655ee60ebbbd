package com.app.jiangguyu.jiangxidangjian.cc.liteav.ui;

import com.tencent.liteav.demo.lvb.liveroom.MLVBLiveRoom;

/**
 * The screen that holds the live-room fragments: the room service and the current user.
 */
public interface LiveRoomHost {

    MLVBLiveRoom getLiveRoom();

    /**
     * The user in the rooms. Named apart from Context.getUserId(), which the android-all jar that
     * the build compiles against exposes, so that an activity can implement this.
     */
    String getLiveUserId();
}
