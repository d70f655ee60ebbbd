/*
 * Connects the talk detail fragment to the views of its layout and sends clicks on four of them to
 * the fragment's single onViewClicked handler. The constructor looks up each view by id, fails at
 * once if a view is missing or has the wrong type, and writes it into the fragment's field. It
 * also keeps the four clickable views, so unbind can detach their listeners after the fragment's
 * fields are cleared. unbind may run only once; afterwards every bound field of the fragment is
 * null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class HeartToHeartTalkFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set to null by unbind, which marks the binding as cleared.
     */
    private HeartToHeartTalkFragment target;

    /**
     * The clickable views are held here as well as in the fragment, because unbind nulls the
     * fragment's fields before it removes the listeners.
     */
    private View viewTalker;
    private View viewTalkedPerson;
    private View viewLeave;
    private View viewAbsent;

    @UiThread
    public HeartToHeartTalkFragment_ViewBinding(final HeartToHeartTalkFragment target, View source) {
        this.target = target;

        View view;
        target.tvTalkOutline = Utils.findRequiredViewAsType(source, R.id.tv_talk_outline, "field 'tvTalkOutline'", TextView.class);
        // The lookup and the cast are separate steps because the same view is needed both as the
        // field value and as the click source; the description names both, so a failure message
        // points at the field and the handler.
        view = Utils.findRequiredView(source, R.id.tv_talker, "field 'tvTalker' and method 'onViewClicked'");
        target.tvTalker = Utils.castView(view, R.id.tv_talker, "field 'tvTalker'", TextView.class);
        viewTalker = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same handler, so the fragment must tell the views
                // apart by their id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_talked_person, "field 'tvTalkedPerson' and method 'onViewClicked'");
        target.tvTalkedPerson = Utils.castView(view, R.id.tv_talked_person, "field 'tvTalkedPerson'", TextView.class);
        viewTalkedPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_leave, "field 'tvLeave' and method 'onViewClicked'");
        target.tvLeave = Utils.castView(view, R.id.tv_leave, "field 'tvLeave'", TextView.class);
        viewLeave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_absent, "field 'tvAbsent' and method 'onViewClicked'");
        target.tvAbsent = Utils.castView(view, R.id.tv_absent, "field 'tvAbsent'", TextView.class);
        viewAbsent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.recyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_file, "field 'recyclerFile'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartToHeartTalkFragment target = this.target;
        // A second call throws here, so unbind is one-shot.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the binding no longer refers to the fragment even if a
        // later step fails.
        this.target = null;

        target.tvTalkOutline = null;
        target.tvTalker = null;
        target.tvTalkedPerson = null;
        target.tvStartTime = null;
        target.tvStopTime = null;
        target.tvAddress = null;
        target.tvLeave = null;
        target.tvAbsent = null;
        target.tvContent = null;
        target.recyclerFile = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment, from
        // views that may outlive it.
        viewTalker.setOnClickListener(null);
        viewTalker = null;
        viewTalkedPerson.setOnClickListener(null);
        viewTalkedPerson = null;
        viewLeave.setOnClickListener(null);
        viewLeave = null;
        viewAbsent.setOnClickListener(null);
        viewAbsent = null;
    }
}
