/*
 * Connects the talk list fragment to the views of its layout and sends clicks on the withdraw and
 * approval buttons to its onViewClicked handler. The constructor fails at once if any required
 * view is missing or has the wrong type. unbind clears those fields and removes both listeners,
 * and it may run only once.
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
import com.evverio.component.view.round.RoundLinearLayout;

public class HeartToHeartTalkListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the binding has already been cleared.
     */
    private HeartToHeartTalkListFragment target;

    /**
     * Kept so unbind can remove the click listeners after the fragment's own fields are cleared.
     */
    private View viewWithdraw;
    private View viewApproval;

    @UiThread
    public HeartToHeartTalkListFragment_ViewBinding(final HeartToHeartTalkListFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvShhTip = Utils.findRequiredViewAsType(source, R.id.tv_shh_tip, "field 'tvShhTip'", TextView.class);
        // One lookup serves both as the field value and as the click source, and the description
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        viewWithdraw = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // double tap cannot open two dialogs or two approval screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onViewClicked'");
        target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
        viewApproval = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
        target.tvTalkTitle = Utils.findRequiredViewAsType(source, R.id.tv_talk_title, "field 'tvTalkTitle'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeartToHeartTalkListFragment target = this.target;
        // A second call throws, so unbind is one-shot.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.tvShhTip = null;
        target.tvWithdraw = null;
        target.tvApproval = null;
        target.rllBottomButton = null;
        target.tvTalkTitle = null;
        target.tvEmpty = null;

        // Removing the listeners drops the anonymous listeners, which hold the fragment, from
        // views that may outlive it.
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
        viewApproval.setOnClickListener(null);
        viewApproval = null;
    }
}
