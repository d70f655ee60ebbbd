/*
 * Binds the list fragment's RecyclerView and refresh layout by id from its root view and sets both
 * to null on unbind. Unbind may run once; a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DutyReportFragment_ViewBinding implements Unbinder {
    private DutyReportFragment target;

    @UiThread
    public DutyReportFragment_ViewBinding(DutyReportFragment target, View source) {
        this.target = target;

        target.rcvList = Utils.findRequiredViewAsType(source, R.id.rcv_list, "field 'rcvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DutyReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before the fields makes a repeated unbind hit the check above instead of
        // touching the fragment.
        this.target = null;

        target.rcvList = null;
        target.refreshLayout = null;
    }
}
