/*
 * Binds TaskSetTimeActivity's five view fields from the given root and sends clicks on the back
 * image, the right-hand bar text and the stop-time row to onViewClicked, which tells them apart by
 * view id. Each clickable view is also kept in a private field so that unbind can remove its
 * listener after clearing the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class TaskSetTimeActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    private TaskSetTimeActivity target;

    /**
     * These three fields keep the clickable views for unbind, which still needs them after the
     * activity's fields have been set to null.
     */
    private View viewImgBack;
    private View viewBarRight;
    private View viewStopLayout;

    @UiThread
    public TaskSetTimeActivity_ViewBinding(final TaskSetTimeActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both the imgBack field and the click target, so the description
        // names both for the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // Every listener calls the same onViewClicked, and the view passed in decides which branch
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title has no click handler, so only the typed lookup is needed.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onViewClicked'");
        target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
        viewBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_stop_layout, "field 'rlStopLayout' and method 'onViewClicked'");
        target.rlStopLayout = Utils.castView(view, R.id.rl_stop_layout, "field 'rlStopLayout'", RelativeLayout.class);
        viewStopLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskSetTimeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.tvBarTitle = null;
        target.tvBarRight = null;
        target.tvStopTime = null;
        target.rlStopLayout = null;

        // Listeners are removed through the kept views rather than the activity fields, which were
        // just set to null.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
        viewStopLayout.setOnClickListener(null);
        viewStopLayout = null;
    }
}
