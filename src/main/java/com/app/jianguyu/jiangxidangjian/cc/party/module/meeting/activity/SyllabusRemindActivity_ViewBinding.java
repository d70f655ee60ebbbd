/*
 * Binds views from a SyllabusRemindActivity layout to the activity's fields and routes taps on
 * three views to its single onViewClicked handler. unbind later undoes all of that. The
 * constructor runs once on the UI thread with the inflated root. unbind may run only once after
 * that, because it clears the target and throws if called again. The three clickable views are
 * also kept here so their listeners can be removed, even though one of them has no field on the
 * activity.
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
import com.evverio.component.view.round.RoundConstraintLayout;

public class SyllabusRemindActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the bindings as already cleared.
     */
    private SyllabusRemindActivity target;

    /**
     * These three are held only so that unbind can detach their click listeners.
     */
    private View tvWaySmsView;
    private View tvWayPushView;
    private View tvRemindView;

    @UiThread
    public SyllabusRemindActivity_ViewBinding(final SyllabusRemindActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source, so a layout without any
        // of these views fails at bind time rather than later.
        target.tvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'tvCounts'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_way_sms, "field 'tvWaySms' and method 'onViewClicked'");
        target.tvWaySms = Utils.castView(view, R.id.tv_way_sms, "field 'tvWaySms'", TextView.class);
        tvWaySmsView = view;
        // The debouncing listener ignores a tap that arrives before the previous one has been
        // handled, which guards against double clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_way_push, "field 'tvWayPush' and method 'onViewClicked'");
        target.tvWayPush = Utils.castView(view, R.id.tv_way_push, "field 'tvWayPush'", TextView.class);
        tvWayPushView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rclBottom = Utils.findRequiredViewAsType(source, R.id.rcl_bottom, "field 'rclBottom'", RoundConstraintLayout.class);
        // tv_remind only gets a click handler and has no activity field, so it is looked up
        // untyped and kept only in tvRemindView.
        view = Utils.findRequiredView(source, R.id.tv_remind, "method 'onViewClicked'");
        tvRemindView = view;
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
        SyllabusRemindActivity target = this.target;
        // A second call fails fast here instead of reaching the listener views below, which are
        // already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCounts = null;
        target.recyclerView = null;
        target.tvWaySms = null;
        target.tvWayPush = null;
        target.rclBottom = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        tvWaySmsView.setOnClickListener(null);
        tvWaySmsView = null;
        tvWayPushView.setOnClickListener(null);
        tvWayPushView = null;
        tvRemindView.setOnClickListener(null);
        tvRemindView = null;
    }
}
