package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.party.view.SatelliteMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoDetailActivity_ViewBinding implements Unbinder {
    private ToDoDetailActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners; the back icon and
     * issued-task view have no field in the activity.
     */
    private View viewBtTask;

    private View viewIconBack;

    private View viewIssuedTask;

    @UiThread
    public ToDoDetailActivity_ViewBinding(final ToDoDetailActivity target, View source) {
        this.target = target;

        View view;
        // bt_task is both a field and a click target, so it is looked up once, cast to TextView
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.bt_task, "field 'bt_task' and method 'OnClick'");
        target.bt_task = Utils.castView(view, R.id.bt_task, "field 'bt_task'", TextView.class);
        viewBtTask = view;
        // ButterKnife's debouncing listener drops a click that follows another one too closely,
        // before it reaches OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.satelliteMenu = Utils.findRequiredViewAsType(source, R.id.satelliteMenu, "field 'satelliteMenu'", SatelliteMenu.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
        viewIconBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.issued_task, "method 'OnClick'");
        viewIssuedTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToDoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_task = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.satelliteMenu = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous classes, which capture target.
        viewBtTask.setOnClickListener(null);
        viewBtTask = null;
        viewIconBack.setOnClickListener(null);
        viewIconBack = null;
        viewIssuedTask.setOnClickListener(null);
        viewIssuedTask = null;
    }
}
