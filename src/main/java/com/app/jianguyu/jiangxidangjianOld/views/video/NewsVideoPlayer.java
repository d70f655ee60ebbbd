/*
 * JzvdStd player that reports playback to two optional listeners. PlayerListener hears onExit just
 * before a video starts and onPlayFinished when it pauses or completes. OnPlayListener hears
 * onPlayStart after the start and onPlayStop at the same pause and completion points. Most other
 * overrides only delegate to the base class.
 */
package com.app.jianguyu.jiangxidangjianOld.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

public class NewsVideoPlayer extends JzvdStd {

    /**
     * May be null; unlike playListener, it can also be read back through getListener.
     */
    private PlayerListener listener;

    /**
     * May be null. Hears when playback starts and when it pauses or ends.
     */
    private OnPlayListener playListener;

    public NewsVideoPlayer(Context context) {
        super(context);
    }

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        v.getId();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }

    @Override
    public void startVideo() {
        // onExit is sent before super.startVideo, so the listener can act before playback begins;
        // onPlayStart follows the start.
        if (listener != null) {
            listener.onExit();
        }
        super.startVideo();
        if (playListener != null) {
            playListener.onPlayStart();
        }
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
    }

    @Override
    public void onStatePause() {
        // Both onStatePause() and onStateAutoComplete() report onPlayFinished after the base handling, so the listener may be
        // called once from each.
        super.onStatePause();

        if (listener != null) {
            listener.onPlayFinished();
        }
        if (playListener != null) {
            playListener.onPlayStop();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();

        if (listener != null) {
            listener.onPlayFinished();
        }
        if (playListener != null) {
            playListener.onPlayStop();
        }
    }

    @Override
    public void onInfo(int screen, int state) {
        super.onInfo(screen, state);
    }

    @Override
    public void onError(int screen, int state) {
        super.onError(screen, state);
    }

    public PlayerListener getListener() {
        return listener;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /**
     * This overload is chosen by argument type and sets playListener, not listener; a bare null
     * matches both overloads, so clearing either one needs a cast.
     */
    public void setListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    public interface OnPlayListener {

        void onPlayStart();

        void onPlayStop();
    }

    public interface PlayerListener {

        void onExit();

        void onPlayFinished();
    }
}
