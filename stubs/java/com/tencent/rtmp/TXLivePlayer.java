// Stand-in for LiteAV's live player (com.tencent.rtmp.TXLivePlayer): no streaming host or decoder
// here. A play of any address begins at once and reports PLAY_EVT_PLAY_BEGIN to the listener on the
// main thread, as the SDK does once the first frame is in; the view shows nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String url, int type) {
        this.url = url;
        main.post(() -> {
            ITXLivePlayListener l = listener;
            if (l != null && url.equals(this.url)) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "play begin");
                l.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean clear) {
        url = null;
        return 0;
    }

    public void setRenderMode(int mode) {
    }
}
