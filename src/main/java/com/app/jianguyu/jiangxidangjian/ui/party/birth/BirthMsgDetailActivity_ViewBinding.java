/*
 * Binds the views in BirthMsgDetailActivity's layout to its fields and wires both send buttons to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id in
 * source and fails if one is missing or has the wrong type. The two button views are kept so their
 * listeners can be removed later. unbind works once only, because target is cleared first and a
 * second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class BirthMsgDetailActivity_ViewBinding implements Unbinder {
    private BirthMsgDetailActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these two buttons.
     */
    private View sendGroupView;
    private View sendChatView;

    @UiThread
    public BirthMsgDetailActivity_ViewBinding(final BirthMsgDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not a
        // TextView, so a layout change surfaces here at bind time.
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rllContent = Utils.findRequiredViewAsType(source, R.id.rll_content, "field 'rllContent'", RoundLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rtv_send_group, "field 'rtvSendGroup' and method 'onViewClicked'");
        target.rtvSendGroup = Utils.castView(view, R.id.rtv_send_group, "field 'rtvSendGroup'", RoundTextView.class);
        sendGroupView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until its reset
        // post runs on the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both buttons route to the same method, which tells them apart by switching on
                // the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_send_chat, "field 'rtvSendChat' and method 'onViewClicked'");
        target.rtvSendChat = Utils.castView(view, R.id.rtv_send_chat, "field 'rtvSendChat'", RoundTextView.class);
        sendChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.civPortrait = Utils.findRequiredViewAsType(source, R.id.civ_portrait, "field 'civPortrait'", CircleImageView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BirthMsgDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above instead of running
        // twice.
        this.target = null;

        target.tvJoin = null;
        target.tvName = null;
        target.rllContent = null;
        target.rtvSendGroup = null;
        target.rtvSendChat = null;
        target.civPortrait = null;
        target.etContent = null;

        // Removing the listeners stops the anonymous classes, which hold target, from calling into
        // a dead activity.
        sendGroupView.setOnClickListener(null);
        sendGroupView = null;
        sendChatView.setOnClickListener(null);
        sendChatView = null;
    }
}
