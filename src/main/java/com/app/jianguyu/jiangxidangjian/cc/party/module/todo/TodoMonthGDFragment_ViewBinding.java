package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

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
import com.evverio.component.view.calendarview.CalendarLayout;
import com.evverio.component.view.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodoMonthGDFragment_ViewBinding implements Unbinder {
    private TodoMonthGDFragment target;

    private View tvYearView;
    private View ivYearView;
    private View tvExpandView;

    @UiThread
    public TodoMonthGDFragment_ViewBinding(final TodoMonthGDFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting the given description, if the id is absent from source,
        // so the layout must contain each of these views.
        view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'onClick'");
        target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
        tvYearView = view;
        // The debouncing listener filters rapid repeat clicks before calling onClick, which tells
        // the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_year, "field 'iv_year' and method 'onClick'");
        target.iv_year = Utils.castView(view, R.id.iv_year, "field 'iv_year'", ImageView.class);
        ivYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are found and cast in one step.
        target.rv_month = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rv_month'", RecyclerView.class);
        target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tv_expand' and method 'onClick'");
        target.tv_expand = Utils.castView(view, R.id.tv_expand, "field 'tv_expand'", TextView.class);
        tvExpandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodoMonthGDFragment target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_year = null;
        target.iv_year = null;
        target.rv_month = null;
        target.calendarLayout = null;
        target.calendarView = null;
        target.tv_expand = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listeners stops the views from holding a reference to the fragment through
        // the anonymous listeners.
        tvYearView.setOnClickListener(null);
        tvYearView = null;
        ivYearView.setOnClickListener(null);
        ivYearView = null;
        tvExpandView.setOnClickListener(null);
        tvExpandView = null;
    }
}
