/*
 * Hold-to-record button. A touch down starts recording, and the matching release either ends it or
 * cancels it, reported through OnGestureListener. The recording flag ties a release to an earlier
 * press. resetState clears that flag and the pressed look, both on release and when a caller
 * aborts the gesture from outside.
 */
package com.app.jianguyu.jiangxidangjian.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按住录音按钮：按下开始，松开结束，手指移出按钮后松开为取消
 */
public class AudioMessageRecordButton extends AppCompatImageView {
    private OnGestureListener onGestureListener;
    /**
     * True between a touch down and either its handled release or a resetState call.
     */
    private boolean recording;

    public AudioMessageRecordButton(Context context) {
        super(context);
    }

    public AudioMessageRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        this.onGestureListener = onGestureListener;
    }

    public void resetState() {
        recording = false;
        setPressed(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recording = true;
                setPressed(true);
                if (onGestureListener != null) {
                    onGestureListener.onRecordStart();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release with no active recording, for example after resetState was called
                // mid-gesture, reports nothing.
                if (!recording) {
                    return true;
                }
                // Only ACTION_UP inside the view's bounds counts as finished. A system cancel, or
                // a lift outside such as x = -10, becomes a cancel.
                boolean inside = event.getAction() == MotionEvent.ACTION_UP
                        && event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight();
                // State is cleared before the callback, so a listener that calls resetState or
                // checks the button sees it idle.
                resetState();
                if (onGestureListener != null) {
                    if (inside) {
                        onGestureListener.onRecordEnd();
                    } else {
                        onGestureListener.onRecordCancel();
                    }
                }
                return true;
            default:
                // Move and other events are consumed so the view keeps receiving the rest of the
                // gesture.
                return true;
        }
    }

    public interface OnGestureListener {
        void onRecordStart();

        void onRecordEnd();

        void onRecordCancel();
    }
}
