/*
 * Connects SplashActivity's countdown label, countdown container and ad image fields to views in
 * the given root view. It also routes taps on the skip button to onViewClicked. Every lookup is
 * required and throws when the id is missing or the view type differs. unbind clears the fields
 * and the listener, and throws if it is called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    /**
     * Kept so unbind can remove the skip listener.
     */
    private View skipView;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.tvLeftSecond = Utils.findRequiredViewAsType(source, R.id.tv_left_second, "field 'tvLeftSecond'", TextView.class);
        target.llLeftZone = Utils.findRequiredViewAsType(source, R.id.ll_left_zone, "field 'llLeftZone'", LinearLayout.class);
        target.ivAdImage = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivAdImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip_button, "method 'onViewClicked'");
        skipView = view;
        // Debouncing drops rapid repeat taps, so goMain is not started twice by one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the tapped view through, because onViewClicked picks its action by the
                // view's id.
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw before fields are touched again.
        this.target = null;

        target.tvLeftSecond = null;
        target.llLeftZone = null;
        target.ivAdImage = null;

        skipView.setOnClickListener(null);
        skipView = null;
    }
}
