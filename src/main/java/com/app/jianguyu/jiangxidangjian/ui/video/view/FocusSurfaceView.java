package com.app.jianguyu.jiangxidangjian.ui.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Camera preview surface of the recorder; a tap on it focuses the camera (RecordedActivity).
 */
public class FocusSurfaceView extends SurfaceView {
    public FocusSurfaceView(Context context) {
        super(context);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
