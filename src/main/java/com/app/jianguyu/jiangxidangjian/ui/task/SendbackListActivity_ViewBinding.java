/*
 * Binds the views of SendbackListActivity's layout into its fields and sends clicks on the
 * complete-task text and the back image to the activity's onClick. The constructor looks up each
 * view by id in the given root. It keeps the two clickable views so that unbind can later detach
 * their listeners. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SendbackListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value here means the bindings were already cleared.
     */
    private SendbackListActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View viewCompleteTask;
    private View viewImgBack;

    @UiThread
    public SendbackListActivity_ViewBinding(final SendbackListActivity target, View source) {
        this.target = target;

        View view;
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        // One lookup serves both the field and the click handler, so the same view is cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_to_complete_task, "field 'tv_to_complete_task' and method 'onClick'");
        target.tv_to_complete_task = Utils.castView(view, R.id.tv_to_complete_task, "field 'tv_to_complete_task'", TextView.class);
        viewCompleteTask = view;
        // The debouncing listener filters repeated taps that arrive in quick succession before
        // they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back image has no field of its own; only its listener is bound, so the view is kept
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        viewImgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendbackListActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_reason = null;
        target.tv_to_complete_task = null;

        viewCompleteTask.setOnClickListener(null);
        viewCompleteTask = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
