/*
 * Draws a trim frame whose left and right borders follow touch drags. A down picks the border
 * nearer the finger. Each move clamps that border between the view edge and the other border,
 * keeping minInterval between them, redraws, and reports both offsets. Up or cancel ends the drag
 * and reports the stop. The right border stays unset (-1, meaning full width) until the first size
 * change or drag.
 */
package com.app.jianguyu.jiangxidangjian.ui.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Trim frame over the thumbnail strip: two borders the user drags. getLeftInterval and
 * getRightInterval are their offsets in px from the left edge; they stay at least minInterval
 * apart. Dragging reports onScrollChanged, releasing reports onScrollStopped.
 */
public class ThumbnailView extends View {

    public interface OnScrollBorderListener {
        void onScrollChanged(float leftInterval, float rightInterval);

        void onScrollStopped();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnScrollBorderListener listener;
    private float left;
    /**
     * -1 means unset; getRightInterval then returns the current width.
     */
    private float right = -1;
    /**
     * Defaults to 0, so the borders may meet until setMinInterval is called.
     */
    private int minInterval;
    /** -1 none, 0 left border, 1 right border. */
    private int dragging = -1;

    public ThumbnailView(Context context) {
        super(context);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
    }

    public float getLeftInterval() {
        return left;
    }

    public float getRightInterval() {
        return right < 0 ? getWidth() : right;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Also pulls the right border back when the view shrinks: right 800 on a new width of 600
        // becomes 600. left is not adjusted.
        if (right < 0 || right > w) right = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer border is dragged.
                dragging = Math.abs(x - left) <= Math.abs(x - getRightInterval()) ? 0 : 1;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // Clamps between 0 and right minus minInterval. With right 500 and minInterval
                    // 120, x 450 gives 380.
                    left = Math.max(0, Math.min(x, getRightInterval() - minInterval));
                } else if (dragging == 1) {
                    // Clamps between left plus minInterval and the width. With left 100,
                    // minInterval 120 and width 600, x 150 gives 220 and x 700 gives 600.
                    right = Math.min(getWidth(), Math.max(x, left + minInterval));
                }
                invalidate();
                // Reports the clamped values on every move, even when the border did not change.
                if (listener != null) listener.onScrollChanged(left, getRightInterval());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so moves without a fresh down drag nothing.
                dragging = -1;
                if (listener != null) listener.onScrollStopped();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Read through the getter so an unset right border is drawn at full width.
        float r = getRightInterval();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // The areas outside the selection are shaded, then the selection is framed in white.
        canvas.drawRect(0, 0, left, getHeight(), paint);
        canvas.drawRect(r, 0, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, r, getHeight(), paint);
    }
}
