// Stand-in for the LiteAV demo's camera pusher screen (com.tencent.liteav.demo.lvb.camerapush):
// shows the camera preview of the LiteAV pusher (a stand-in, com.tencent.rtmp) and pushes it to
// the "url" extra, if any.
package com.tencent.liteav.demo.lvb.camerapush;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class CameraPusherActivity extends Activity {
    private TXLivePusher pusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TXCloudVideoView view = new TXCloudVideoView(this);
        setContentView(view);
        pusher = new TXLivePusher(this);
        pusher.setConfig(new TXLivePushConfig());
        pusher.startCameraPreview(view);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) pusher.startPusher(url);
    }

    @Override
    protected void onDestroy() {
        pusher.stopPusher();
        pusher.stopCameraPreview(true);
        super.onDestroy();
    }
}
