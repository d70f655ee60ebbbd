/*
 * Connects SideTwinHelpFragment's annotated fields and its onclick handler to views in the
 * inflated layout. The constructor looks up each required view by id, assigns it to the fragment's
 * field, and attaches debounced click listeners on the clear, search and screen views that all
 * call onclick. unbind undoes this: it nulls the fragment fields and detaches the listeners. It
 * must follow the constructor, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SideTwinHelpFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that state is what the double-unbind check tests.
     */
    private SideTwinHelpFragment target;

    /**
     * Holds the views that got listeners so unbind can detach them.
     */
    private View view2131427712;
    private View view2131427597;
    private View view2131427598;

    @UiThread
    public SideTwinHelpFragment_ViewBinding(final SideTwinHelpFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_filter_condition = Utils.findRequiredViewAsType(source, R.id.tv_filter_condition, "field 'tv_filter_condition'", TextView.class);
        target.rv_filter_condition = Utils.findRequiredViewAsType(source, R.id.rv_filter_condition, "field 'rv_filter_condition'", RecyclerView.class);
        // The clear-filter view is both a field and a click source, so a single lookup is cast and
        // reused for both.
        View view = Utils.findRequiredView(source, R.id.iv_clear_filter, "field 'iv_clear_filter' and method 'onclick'");
        target.iv_clear_filter = Utils.castView(view, R.id.iv_clear_filter, "field 'iv_clear_filter'", ImageView.class);
        view2131427712 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so onclick cannot push two search or
        // filter screens from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_goto_search, "method 'onclick'");
        view2131427598 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_goto_screen, "method 'onclick'");
        view2131427597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SideTwinHelpFragment target = this.target;
        // Calling unbind twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_filter_condition = null;
        target.rv_filter_condition = null;
        target.iv_clear_filter = null;

        // Removing the listeners stops these views from keeping a reference to the fragment after
        // unbind.
        view2131427712.setOnClickListener(null);
        view2131427712 = null;
        view2131427598.setOnClickListener(null);
        view2131427598 = null;
        view2131427597.setOnClickListener(null);
        view2131427597 = null;
    }
}
