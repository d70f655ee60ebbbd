// Stand-in for LiteAV's constants (com.tencent.rtmp.TXLiveConstants): the ones the app and the
// pusher and player stand-ins use, with the SDK's values.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final String EVT_DESCRIPTION = "EVT_MSG";
}
