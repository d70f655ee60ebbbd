/*
 * Customises a JzvdStd player so that any call to onClickUiToggle closes the hosting Activity. It
 * also gives screen values 0 and 1 the same fixed control layouts, and raises a long click when a
 * touch is held still. onClick sends thumbnail taps to onClickUiToggle, which runs the superclass
 * toggle and then finishes the Activity found from the view's context. Each changeUiTo override
 * passes seven fixed visibilities to setAllControlsVisiblity, usually followed by
 * updateStartImage. dispatchTouchEvent arms and cancels a 500 ms timer through longPressHandler,
 * and it still passes every event on to the superclass.
 */
package com.app.jianguyu.jiangxidangjian.video;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import com.evverio.component.utils.ContextUtils;

public class CircleVideoPlayer extends JzvdStd {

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
        super.onClickUiToggle();
        // ContextUtils.getActivity resolves the Activity behind the view's context. The Activity
        // is finished only after the superclass toggle has run, so the toggle's own UI changes are
        // made first.
        Activity activity = ContextUtils.getActivity(getContext());
        activity.finish();
    }

    /**
     * A thumbnail tap goes to onClickUiToggle(), and so closes the Activity, instead of the superclass click
     * handling. Every other view keeps the default behaviour.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // R here is the player library's resource class, so thumb is the thumbnail view from the
        // superclass layout.
        if (i == R.id.thumb) {
            onClickUiToggle();
        } else {
            super.onClick(v);
        }
    }

    /**
     * In the overrides below, screen values 0 and 1 get the same layout. Any other value leaves every
     * visibility unchanged and skips updateStartImage().
     */
    @Override
    public void changeUiToNormal() {
        // screen is a superclass field. The seven arguments follow the library order: top
        // controls, centre controls, start button, loading indicator, thumbnail, bottom controls,
        // retry layout. In the normal state the top controls, start button and thumbnail are shown
        // and the rest are hidden.
        switch (screen) {
            case 0:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.VISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPreparing() {
        switch (screen) {
            case 0:
                // While preparing, only the loading indicator and the thumbnail are visible.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    @Override
    public void changeUiToPlayingShow() {
        switch (screen) {
            case 0:
                // Only the start button is visible, so the top and bottom bars stay hidden even in
                // the "show" state.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Here and in changeUiToPauseClear() all seven visibility arguments are INVISIBLE, and updateStartImage() is not called.
     */
    @Override
    public void changeUiToPlayingClear() {
        switch (screen) {
            case 0:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToPauseShow() {
        switch (screen) {
            case 0:
                // Uses the same layout as changeUiToPlayingShow(): the start button alone.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }

    }

    @Override
    public void changeUiToPauseClear() {
        switch (screen) {
            case 0:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                break;
        }
    }

    @Override
    public void changeUiToComplete() {
        switch (screen) {
            case 0:
                // On completion the start button and the thumbnail are shown again.
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Same as changeUiToPlayingShow() except the seventh visibility argument is VISIBLE.
     */
    @Override
    public void changeUiToError() {
        switch (screen) {
            case 0:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
            case 1:
                setAllControlsVisiblity(View.INVISIBLE, View.INVISIBLE,
                        View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                updateStartImage();
                break;
        }
    }

    /**
     * Bound to the Looper of the thread that constructs the view, so longPressTask runs on that
     * thread.
     */
    private Handler longPressHandler = new Handler();
    /**
     * Touch-down position in view coordinates, used to measure how far a later move has drifted.
     */
    private int downX;
    private int downY;

    // 触发长按事件
    private void triggerLongPress() {
        // Fires the view's long-click handling, including any OnLongClickListener set on this
        // player.
        performLongClick();
    }

    // 长按事件任务
    private Runnable longPressTask = () -> triggerLongPress();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses getAction rather than getActionMasked, so secondary-pointer actions carry index
        // bits and match none of the cases below.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Any task left from an earlier touch is removed first, so at most one long press
                // is pending.
                longPressHandler.removeCallbacks(longPressTask);
                downX = x;
                downY = y;
                longPressHandler.postDelayed(longPressTask, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a touch down at (100, 100) that moves to (140, 130) stays within 50 on
                // both axes and remains armed. A move to (151, 100) exceeds 50 on x and cancels
                // the long press.
                if (Math.abs(downX - x) > 50 || Math.abs(downY - y) > 50) {
                    longPressHandler.removeCallbacks(longPressTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling before 500 ms drops the task, so a short tap never
                // produces a long click.
                longPressHandler.removeCallbacks(longPressTask);
                break;
        }
        // Every event still reaches the superclass, so the player's own touch handling runs
        // unchanged and the timer only adds a long click on top of it.
        return super.dispatchTouchEvent(event);
    }
}
