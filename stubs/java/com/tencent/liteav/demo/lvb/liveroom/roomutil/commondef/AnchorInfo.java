// Stand-in for the LiteAV live-room demo module (...liveroom.roomutil.commondef): a user pushing
// video in a room.
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

public class AnchorInfo {
    public String userID;
    public String userName;
}
