/*
 * Connects AssociatedTaskListActivity's annotated view fields to the views of an inflated layout,
 * and sends clicks on the year label to onViewClicked. The constructor does all the lookups and
 * wiring at once; unbind reverses them and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociatedTaskListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released, so a second unbind
     * throws.
     */
    private AssociatedTaskListActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View viewTvYearSelect;

    @UiThread
    public AssociatedTaskListActivity_ViewBinding(final AssociatedTaskListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a layout that lacks one of these ids, or holds a view of
        // another type there, fails here instead of leaving a null field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tbMonth = Utils.findRequiredViewAsType(source, R.id.tb_month, "field 'tbMonth'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_year_select, "field 'tvYearSelect' and method 'onViewClicked'");
        target.tvYearSelect = Utils.castView(view, R.id.tv_year_select, "field 'tvYearSelect'", TextView.class);
        viewTvYearSelect = view;
        // The listener is debouncing, so rapid repeated taps on the year label do not each reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rcvTaskList = Utils.findRequiredViewAsType(source, R.id.rcv_task_list, "field 'rcvTaskList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociatedTaskListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.tbMonth = null;
        target.tvYearSelect = null;
        target.rcvTaskList = null;
        target.refreshLayout = null;

        viewTvYearSelect.setOnClickListener(null);
        viewTvYearSelect = null;
    }
}
