/*
 * Draws a round shutter and turns touches into three gestures. A down posts a delayed runnable. If
 * it fires before the finger lifts, it sets the long-press flag and sends onLongClick, so the
 * later up or cancel sends onLift. Otherwise an up sends onClick and a cancel sends nothing.
 * setMax and setProgress feed onDraw, which fills the ring clockwise from the top in proportion to
 * progress over max.
 */
package com.app.jianguyu.jiangxidangjian.ui.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Round shutter: a tap reports onClick, a press held past the long-press timeout reports
 * onLongClick and, when released, onLift. The outer ring shows the recording progress of max.
 */
public class RecordedButton extends View {

    public interface OnGestureListener {
        void onClick();

        void onLongClick();

        void onLift();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private OnGestureListener listener;
    /**
     * Set only by the posted runnable and cleared on each down; it decides whether a release is a
     * lift or a click.
     */
    private boolean longPressed;
    /**
     * Starts at 1 so progress / max in onDraw has a non-zero divisor before setMax is called;
     * setMax itself does not redraw.
     */
    private float max = 1;
    private float progress;
    private final Runnable longPress = () -> {
        longPressed = true;
        if (listener != null) listener.onLongClick();
    };

    public RecordedButton(Context context) {
        super(context);
    }

    public RecordedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                // If the up comes before the long-press timeout, removeCallbacks below drops this
                // runnable, so no onLongClick is sent.
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the runnable first keeps it from firing after the finger is already up.
                removeCallbacks(longPress);
                if (listener != null) {
                    if (longPressed) listener.onLift();
                    else if (event.getAction() == MotionEvent.ACTION_UP) listener.onClick();
                }
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // view after the down.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ring width is a twelfth of the view width. For example, 120 px gives a 10 px ring,
        // radius 60 and a white core of radius 40.
        float stroke = getWidth() / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius - stroke * 2, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        // Inset by half the stroke so the stroked arc lies fully inside the view.
        ring.set(getWidth() / 2f - radius + stroke / 2, getHeight() / 2f - radius + stroke / 2,
                getWidth() / 2f + radius - stroke / 2, getHeight() / 2f + radius - stroke / 2);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x3A, 0x7B, 0xE0));
        // The sweep is capped at 360, so progress 15 of max 10 still draws one full circle; -90
        // starts it at the top.
        canvas.drawArc(ring, -90, 360 * Math.min(progress / max, 1f), false, paint);
    }
}
