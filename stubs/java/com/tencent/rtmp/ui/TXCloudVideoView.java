// Stand-in for LiteAV's video view (com.tencent.rtmp.ui.TXCloudVideoView): no renderer here, so it
// is a plain frame that the pusher's preview and the player draw nothing into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
