/*
 * Connects PublicityActivity's pager and dot list fields, and the start button's click, to views
 * found in the given root view, then removes these links on unbind. Each required lookup throws
 * when the id is missing or has the wrong type, so a layout change can break construction. unbind
 * may run only once for each binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PublicityActivity_ViewBinding implements Unbinder {
    private PublicityActivity target;

    /**
     * Kept only so unbind can detach the click listener from the start button.
     */
    private View startView;

    @UiThread
    public PublicityActivity_ViewBinding(final PublicityActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rv_column = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rv_column'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start, "method 'onClickStart'");
        startView = view;
        // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickStart();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call hits the null check above and throws
        // instead of touching the activity again.
        this.target = null;

        target.viewPager = null;
        target.rv_column = null;

        startView.setOnClickListener(null);
        startView = null;
    }
}
