/*
 * Connects a LowerUnitStateActivity to its views. It fills the title, month label, tab strip and
 * pager fields by id. Clicks on the month label and the back button go to onViewClicked, which
 * tells them apart by id. unbind clears those fields and detaches both listeners, and it throws if
 * called again on the same binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;

public class LowerUnitStateActivity_ViewBinding implements Unbinder {
    private LowerUnitStateActivity target;

    /**
     * These are kept only so unbind can remove the click listeners. The back button has no field
     * on the activity.
     */
    private View viewConfirm;
    private View viewBack;

    @UiThread
    public LowerUnitStateActivity_ViewBinding(final LowerUnitStateActivity target, View source) {
        this.target = target;
        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Fetched once as a View so the same instance is cast into tvConfirm and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm = view;
        // The debouncing listener ignores a click that arrives while another debounced click is
        // still being handled, so a double tap opens the date dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pagerTabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LowerUnitStateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.pagerTabstrip = null;
        target.pager = null;

        // Listeners are cleared before the references are dropped because each listener captures
        // the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
