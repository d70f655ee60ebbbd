/*
 * Wires ReplacementActivity's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each view by id and stores it in the activity's field. The two filter
 * buttons route clicks to onViewClicked, and the back image to onBack, through debouncing
 * listeners. unbind reverses this: it clears the fields and detaches the three listeners, and it
 * may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundFrameLayout;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Its ids come from three R classes. The imported one supplies the title and back ids, and the
 * others are written out in full.
 */
public class ReplacementActivity_ViewBinding implements Unbinder {
    private ReplacementActivity target;

    /**
     * Keeps the clickable views so unbind can remove their listeners after the activity's fields
     * are cleared.
     */
    private View rflSelectOrganView;
    private View rflSelectStatusView;
    private View imgBackView;

    @UiThread
    public ReplacementActivity_ViewBinding(ReplacementActivity target, View source) {
        this.target = target;

        // A missing view or wrong type throws an exception; the description string names the field
        // in that error.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvPart = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_part, "field 'tvPart'", TextView.class);

        // One lookup serves both the field and the click handler, so the same view gets both the
        // field value and the listener.
        View view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rfl_select_organ, "field 'rflSelectOrgan' and method 'onViewClicked'");
        target.rflSelectOrgan = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rfl_select_organ, "field 'rflSelectOrgan'", RoundFrameLayout.class);
        rflSelectOrganView = view;
        // The debouncing listener ignores a second click that arrives in the same frame, which
        // keeps a double tap from opening the filter dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rfl_select_status, "field 'rflSelectStatus' and method 'onViewClicked'");
        target.rflSelectStatus = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rfl_select_status, "field 'rflSelectStatus'", RoundFrameLayout.class);
        rflSelectStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.flContainer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.tvSelectOrgan = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_organ, "field 'tvSelectOrgan'", TextView.class);
        target.tvSelectStatus = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_status, "field 'tvSelectStatus'", TextView.class);

        // The back image has no field in the activity, so it is looked up only to attach the
        // onBack listener.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplacementActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.tvPart = null;
        target.rflSelectOrgan = null;
        target.rflSelectStatus = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.flContainer = null;
        target.tvSelectOrgan = null;
        target.tvSelectStatus = null;

        // Detaching the listeners drops their references to the activity, so those views cannot
        // call into it after unbinding.
        rflSelectOrganView.setOnClickListener(null);
        rflSelectOrganView = null;
        rflSelectStatusView.setOnClickListener(null);
        rflSelectStatusView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
