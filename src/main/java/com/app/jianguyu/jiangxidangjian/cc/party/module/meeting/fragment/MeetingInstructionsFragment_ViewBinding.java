/*
 * Connects the fragment's fields to views in the inflated layout and sends clicks on the withdraw
 * and approve views to onViewClicked. The constructor binds everything at once, and unbind clears
 * the fields and listeners so that the views stop referring to the fragment.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundLinearLayout;

public class MeetingInstructionsFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks bindings that are already cleared.
     */
    private MeetingInstructionsFragment target;

    /**
     * These two views are kept so that unbind can remove the click listeners set on them.
     */
    private View view2131428836;
    private View view2131428342;

    @UiThread
    public MeetingInstructionsFragment_ViewBinding(final MeetingInstructionsFragment target, View source) {
        this.target = target;

        // Each lookup fails at once when the id is missing from the layout or has the wrong type,
        // so a layout change shows up when binding happens rather than later.
        target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tv_instruction, "field 'tvInstruction'", TextView.class);
        target.recyclerInstruction = Utils.findRequiredViewAsType(source, R.id.recycler_instruction, "field 'recyclerInstruction'", RecyclerView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.recyclerReply = Utils.findRequiredViewAsType(source, R.id.recycler_reply, "field 'recyclerReply'", RecyclerView.class);
        target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        view2131428836 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
        // dialogs or two approval screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onViewClicked'");
        target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
        view2131428342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom bar is bound last, but it is only used after binding in initView, so this
        // order is harmless.
        target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingInstructionsFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInstruction = null;
        target.recyclerInstruction = null;
        target.tvReply = null;
        target.recyclerReply = null;
        target.llReply = null;
        target.tvWithdraw = null;
        target.tvApproval = null;
        target.rllBottomButton = null;

        // Detaching the listeners removes the last view-side references to the fragment held
        // through these anonymous classes.
        view2131428836.setOnClickListener(null);
        view2131428836 = null;
        view2131428342.setOnClickListener(null);
        view2131428342 = null;
    }
}
