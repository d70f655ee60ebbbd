// Stand-in for the LiteAV live-room demo module (...liveroom.roomutil.commondef): a viewer of a room.
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

public class AudienceInfo {
    public String userID;
}
