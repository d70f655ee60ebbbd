// Stand-in for the LiteAV live-room demo module (...liveroom.roomutil.commondef): a room, its id
// and the address that plays its mixed stream.
package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

public class RoomInfo {
    public String roomID;
    public String mixedPlayURL;
}
