/*
 * Video player built on JzvdStd that shows a reduced set of controls and closes its activity when
 * the video area or thumbnail is tapped. Each changeUiTo* override picks one fixed visibility
 * pattern for the normal and fullscreen screens. Alongside the base touch handling,
 * dispatchTouchEvent runs its own long-press detection: a touch held 500 ms without straying more
 * than 50 px triggers performLongClick through a Handler. The handler, the single longPressTask
 * and the down coordinates are shared across the events of one gesture.
 */
package com.app.jianguyu.jiangxidangjianOld.views.video;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

import com.gtlm.app.comm.R;
import com.evverio.component.utils.ContextUtils;

public class CircleVideoPlayer extends JzvdStd {

    /**
     * Created with the looper of the thread that constructs the view, so longPressTask runs on
     * that thread.
     */
    private Handler handler = new Handler();
    /**
     * One shared Runnable, so removeCallbacks can find and cancel the pending press.
     */
    private Runnable longPressTask = () -> {
        performLongPress();
    };

    /**
     * Position of the last ACTION_DOWN in view coordinates, the origin for the 50 px move check.
     */
    private int downX;
    private int downY;

    public CircleVideoPlayer(Context context) {
        super(context);
    }

    public CircleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClickUiToggle() {
        // The base toggle runs first; then the activity that ContextUtils.getActivity finds from
        // the view's context is finished.
        super.onClickUiToggle();
        // 退出：返回上级界面
        ContextUtils.getActivity(getContext()).finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A thumbnail tap exits like onClickUiToggle() and skips the base click handling.
            case R.id.thumb: {
                onClickUiToggle();
                break;
            }
            default: {
                // All other controls keep the JzvdStd click behaviour.
                super.onClick(v);
                break;
            }
        }

    }

    @Override
    public void changeUiToNormal() {
        // SCREEN_NORMAL and SCREEN_FULLSCREEN get the same call, and any other screen does nothing.
        // The overrides below follow the same pattern.
        switch (screen) {
            case SCREEN_NORMAL:
                // Of the seven arguments, the first, third and fifth are VISIBLE; updateStartImage
                // then refreshes the start image for the current state.
                setAllControlsVisiblity(VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(VISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPreparing() {
        switch (screen) {
            case SCREEN_NORMAL:
                // Only the fourth and fifth arguments are VISIBLE while preparing.
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                // Only the third argument is VISIBLE; changeUiToPauseShow uses the same pattern.
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Unlike the other changeUiTo* overrides, this passes INVISIBLE throughout and does not call
     * updateStartImage(). changeUiToPauseClear() does the same.
     */
    @Override
    public void changeUiToPlayingClear() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPauseClear() {
        switch (screen) {
            case SCREEN_NORMAL:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case SCREEN_NORMAL:
                // The third and fifth arguments are VISIBLE on completion.
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToError() {
        switch (screen) {
            case SCREEN_NORMAL:
                // The third and seventh arguments are VISIBLE on error.
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
            case SCREEN_FULLSCREEN:
                setAllControlsVisiblity(INVISIBLE,
                        INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
                updateStartImage();
                break;
        }
    }


    /**
     * Routes the delayed task through performLongClick, so a long-click listener set on this view
     * fires.
     */
    private void performLongPress() {
        performLongClick();
    }

    /**
     * Only watches events for long-press timing; the result always comes from super, so nothing is
     * consumed or blocked here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Cancels any press still pending before posting, so a new down never leaves two
                // tasks queued.
                handler.removeCallbacks(longPressTask);
                downX = x;
                downY = y;
                handler.postDelayed(longPressTask, 500);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // The threshold is 50 raw pixels on either axis: a down at (100, 100) and a move
                // to (140, 160) differ by 60 in y, which cancels the press.
                if (Math.abs(downX - x) > 50 ||
                        Math.abs(downY - y) > 50) {
                    handler.removeCallbacks(longPressTask);
                }
                break;
            }
            // Lifting or cancelling before 500 ms stops the long press; after that it has already
            // fired.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                handler.removeCallbacks(longPressTask);
                break;
            }
        }

        return super.dispatchTouchEvent(event);
    }
}
