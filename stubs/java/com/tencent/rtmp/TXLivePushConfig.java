// Stand-in for LiteAV's pusher settings (com.tencent.rtmp.TXLivePushConfig): kept for the pusher
// stand-in, which has no camera or encoder to apply them to.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    boolean frontCamera = true;
    Bitmap pauseImg;
    int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }
}
