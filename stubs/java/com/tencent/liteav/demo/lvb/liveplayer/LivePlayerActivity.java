// Stand-in for the LiteAV demo's live player screen (com.tencent.liteav.demo.lvb.liveplayer): plays
// the "url" extra, if any, with the LiteAV player (a stand-in, com.tencent.rtmp).
package com.tencent.liteav.demo.lvb.liveplayer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlayerActivity extends Activity {
    private TXLivePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TXCloudVideoView view = new TXCloudVideoView(this);
        setContentView(view);
        player = new TXLivePlayer(this);
        player.setPlayerView(view);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            player.startPlay(url, url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        }
    }

    @Override
    protected void onDestroy() {
        player.stopPlay(true);
        super.onDestroy();
    }
}
