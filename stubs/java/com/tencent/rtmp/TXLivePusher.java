// Stand-in for LiteAV's camera pusher (com.tencent.rtmp.TXLivePusher): no camera, encoder or
// streaming host here. The preview shows nothing; a push to any address begins at once and reports
// PUSH_EVT_PUSH_BEGIN to the listener on the main thread, as the SDK does once the stream is up.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private String url;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clear) {
    }

    public int startPusher(String url) {
        this.url = url;
        main.post(() -> {
            ITXLivePushListener l = listener;
            if (l != null && url.equals(this.url)) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "push begin");
                l.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, param);
            }
        });
        return 0;
    }

    public void stopPusher() {
        url = null;
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean setBeautyFilter(int style, int beauty, int whiteness, int ruddiness) {
        return true;
    }

    public void setMute(boolean mute) {
    }
}
