package com.app.jianguyu.jiangxidangjianOld.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * Player that reports exit and playback end to an optional listener.
 */
public class NewsVideoPlayer extends JzvdStd {

    /**
     * May be null. Every notification below checks for null first.
     */
    private PlayerListener listener;

    public NewsVideoPlayer(Context context) {
        super(context);
    }

    public NewsVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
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
    public void j() {
        // The listener hears about the exit before the base class handles it.
        if (listener != null) {
            listener.onExit();
        }
        super.j();
    }

    @Override
    public void a() {
        super.a();
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public void e() {
        // Both e() and g() report onPlayFinished after the base handling, so the listener may be
        // called once from each.
        super.e();

        if (listener != null) {
            listener.onPlayFinished();
        }
    }

    @Override
    public void f() {
        super.f();
    }

    @Override
    public void g() {
        super.g();

        if (listener != null) {
            listener.onPlayFinished();
        }
    }

    @Override
    public void a(int screen, int state) {
        super.a(screen, state);
    }

    @Override
    public void b(int screen, int state) {
        super.b(screen, state);
    }

    public PlayerListener getListener() {
        return listener;
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    public interface PlayerListener {

        void onExit();

        void onPlayFinished();
    }
}
