/*
 * Connects FocusWorkDealtActivity's title text, list and refresh layout fields to views found
 * under the given root view, and sends debounced taps on the back image to the activity's
 * no-argument onViewClicked. The constructor does all the binding at once, and unbind undoes it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FocusWorkDealtActivity_ViewBinding implements Unbinder {
    private FocusWorkDealtActivity target;
    private View viewImgBack;

    @UiThread
    public FocusWorkDealtActivity_ViewBinding(final FocusWorkDealtActivity target, View source) {
        // Keeps the activity so unbind can clear its fields later; each required lookup below
        // fails at once if the layout lacks the id or the view has a different type.
        this.target = target;

        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        viewImgBack = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FocusWorkDealtActivity target = this.target;
        // A second call to unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener drops the anonymous click handler, which holds a reference to the
        // activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
