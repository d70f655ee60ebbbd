/*
 * Connects ThoughtReportFragment's recyclerView and refreshLayout fields to views in the inflated
 * layout, and unbind clears them so the fragment no longer holds those views.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThoughtReportFragment_ViewBinding implements Unbinder {
    private ThoughtReportFragment target;

    @UiThread
    public ThoughtReportFragment_ViewBinding(ThoughtReportFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or its view has
        // another type, so a layout mismatch surfaces at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThoughtReportFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
