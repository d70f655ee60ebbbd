/*
 * Black FrameLayout used as a container that consumes every touch reaching it.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 全屏播放视频时的容器：黑色背景，吃掉所有触摸，避免点到下面的网页
 */
public class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context ctx) {
        super(ctx);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Returning true claims each touch, so none passes to the views behind the holder.
        return true;
    }
}
