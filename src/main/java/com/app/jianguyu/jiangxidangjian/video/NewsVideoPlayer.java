/*
 * Extends JzvdStd with a viewing-time countdown overlay and with listeners told when playback
 * starts, pauses, fails or completes. startCountDown inflates the overlay once and reports the
 * starting value through a CountDownCallback; if time remains, it posts countDownTask one second
 * later. The task decrements only while counting is true, a flag set by onStatePlaying and cleared
 * by pause, error and auto-complete. It reports each new value and, on reaching zero, reports 0,
 * shows the overlay and stops. setAllControlsVisiblity makes the overlay follow the centre-control
 * value and fades it over four seconds whenever it appears.
 */
package com.app.jianguyu.jiangxidangjian.video;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

import com.evverio.component.utils.DensityUtils;

public class NewsVideoPlayer extends JzvdStd {
    /*
     * 观影时间
     * */
    //起始秒数
    private long remainingSeconds;
    //是否开始计时
    private boolean counting;
    //控制事件监听对象
    private ControlListener controlListener;
    // 开始和停止播放的监听
    private PlayStateListener playStateListener;
    /**
     * Used by startCountDown to inflate the overlay; init stores it again after the superclass
     * init.
     */
    private Context context;
    /**
     * Looked up in the overlay layout the first time startCountDown inflates it, and passed as-is
     * to the callback on every report.
     */
    private TextView titleView;
    private TextView timeView;
    // Extra UI settings of a screen; none unless a screen sets them.
    public PlayerConfig playerConfig;

    public static class PlayerConfig {
        public boolean enabled;
    }

    public void setListener(ControlListener listener) {
        this.controlListener = listener;
    }

    public ControlListener getListener() {
        return controlListener;
    }

    public interface ControlListener {
        //开始观影计时
        void onCountDownStart();
        //暂停观影计时
        void onCountDownStop();
    }

    // 播放的监听
    public void setPlayerListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    // 播放开始 - 停止监听
    public interface PlayStateListener {
        /*播放开始*/
        void onPlayStarted();
        /*播放暂停*/
        void onPlayStopped();
    }

    public NewsVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.fullscreen) {

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // The listener hears that the countdown has started before the superclass begins playback.
        // counting itself only turns true once onStatePlaying runs.
        if (controlListener != null) {
            controlListener.onCountDownStart();
        }
        super.startVideo();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Notified each time the playing state is entered; counting is switched on afterwards, so
        // the next pending tick will decrement.
        if(playStateListener != null) {
            playStateListener.onPlayStarted();
        }
        counting = true;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Pausing also stops the listener's countdown and freezes remainingSeconds at its current
        // value.
        if (controlListener != null) {
            controlListener.onCountDownStop();
        }
        counting = false;
    }

    @Override
    public void onStateError() {
        // An error ends counting the same way a pause does and does not notify playStateListener.
        super.onStateError();
        if (controlListener != null) {
            controlListener.onCountDownStop();
        }
        counting = false;
    }

    /**
     * Stops the countdown and, unlike onStatePause(), also reports playback stopped.
     */
    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (controlListener != null) {
            controlListener.onCountDownStop();
        }
        counting = false;
        if(playStateListener != null) {
            playStateListener.onPlayStopped();
        }
    }

    @Override
    public void onInfo(int first, int second) {
        super.onInfo(first, second);
    }

    @Override
    public void onError(int width, int height) {
        super.onError(width, height);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int centerCon, int startBtn, int loadingPro,
                  int thumbImg, int bottomCon, int retryLayout) {
        Log.e("yjp", "bottomCon" + (centerCon == View.VISIBLE ? "\u663e\u793a" : "\u9690\u85cf"));
        // The superclass applies the seven visibilities first. The overlay then takes the
        // centerCon value, so it appears and disappears together with the centre controls.
        super.setAllControlsVisiblity(topCon, centerCon, startBtn, loadingPro, thumbImg,
                bottomCon, retryLayout);
        if (countDownView != null) {
            countDownView.setVisibility(centerCon);
            // 底部控制显示时，显示 观影时间数字
            if (centerCon == View.VISIBLE) {
                countDownView.setAlpha(1);
                // The overlay restarts at full opacity and fades to transparent over 4000 ms;
                // afterwards it stays VISIBLE but fully transparent.
                countDownView.animate().alpha(0).setDuration(4000).start();
            }
        }
    }

    //观影时间的view
    private View countDownView;
    //内置的计时handler
    private Handler countDownHandler;

    //维护时间的任务
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Runs on countDownHandler's thread one second after it was posted.
            if (counting) {
                remainingSeconds--;
                // Example: starting at 3, the first two ticks report 2 and 1. The third tick
                // brings the value to 0, reports 0, shows the overlay and does not repost.
                if (remainingSeconds <= 0) {
                    countDownCallback.onCountDown(titleView, timeView, 0);

                    showCountDownView();

                    if (countDownHandler != null) {
                        // This run has not reposted itself, so removing callbacks here also drops
                        // any other queued copy of the task.
                        countDownHandler.removeCallbacks(this);
                    }
                } else {
                    countDownCallback.onCountDown(titleView, timeView, remainingSeconds);
                    // Reposting only from this branch keeps a single one-second chain alive while
                    // counting lasts.
                    countDownHandler.postDelayed(this, 1000);
                }
            }
        }
    };
    //观影时间的接口文件
    private CountDownCallback countDownCallback;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending ticks are dropped when the view leaves the window, so the task stops firing for
        // a detached view.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacks(countDownTask);
        }
    }

    /**
     * May be called again: it replaces the value and the callback, reuses the existing overlay,
     * and restarts the tick chain one second later.
     */
    public void startCountDown(long seconds, CountDownCallback callback) {
        remainingSeconds = seconds;
        countDownCallback = callback;
        if (countDownView == null) {
            // Inflated with a null parent, so the FrameLayout params below, not the layout file's
            // root params, decide the overlay's size and placement.
            countDownView = LayoutInflater.from(context).inflate(com.gtlm.app.comm.R.layout.study_time, null);
            FrameLayout.LayoutParams newLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            newLayoutParams.gravity = Gravity.START | Gravity.BOTTOM;
            // Places the overlay 8 dp from the start edge and 47 dp above the bottom, with both
            // values converted to pixels for the current density.
            newLayoutParams.setMargins(DensityUtils.dp2px(getContext(), 8),
                    0,
                    0,
                    DensityUtils.dp2px(getContext(), 47));
            addView(countDownView, newLayoutParams);
            titleView = countDownView.findViewById(com.gtlm.app.comm.R.id.tv_title);
            timeView = countDownView.findViewById(com.gtlm.app.comm.R.id.tv_time);
        }
        //默认显示观影时间的文字
        countDownView.setVisibility(View.VISIBLE);
        // A start value of zero or less is reported as 0 rather than as a negative number.
        callback.onCountDown(titleView, timeView, remainingSeconds <= 0 ? 0 : remainingSeconds);
        countDownView.setAlpha(1);
        countDownView.animate().alpha(0).setDuration(4000).start();

        // With no time left, the overlay still shows and fades, but no ticks are scheduled.
        if(remainingSeconds <= 0) {
            return;
        }

        if (countDownHandler == null) {
            countDownHandler = new Handler();
        }
        // Removing the task before posting keeps only one chain running, even if an earlier
        // countdown is still in progress.
        countDownHandler.removeCallbacks(countDownTask);
        countDownHandler.postDelayed(countDownTask, 1000);
    }

    /**
     * Hides the overlay when the configuration changes. It appears again when setAllControlsVisiblity(...) next gets a
     * visible centre value or the countdown ends.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (countDownView != null) {
            countDownView.setVisibility(GONE);
        }
    }

    /**
     * Performs the same show-and-fade as setAllControlsVisiblity, regardless of control state;
     * does nothing before startCountDown has created the overlay.
     */
    public void showCountDownView() {
        if (countDownView != null) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.setAlpha(1);
            countDownView.animate().alpha(0).setDuration(4000).start();
        }
    }
}
