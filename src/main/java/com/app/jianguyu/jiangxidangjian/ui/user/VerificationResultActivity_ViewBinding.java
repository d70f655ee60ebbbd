/*
 * Connects VerificationResultActivity's layout to its fields and click handler. The constructor
 * looks up each required view by id in source, stores it on the target, and routes clicks on the
 * action button and the back icon to onViewClicked. unbind reverses this once by clearing the
 * fields and listeners; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;

public class VerificationResultActivity_ViewBinding implements Unbinder {
    private VerificationResultActivity target;

    private View backView;
    /**
     * The two clickable views are kept here so unbind can still detach their listeners after the
     * target's fields are nulled. The back icon has no field on the target at all.
     */
    private View confirmActionView;

    @UiThread
    public VerificationResultActivity_ViewBinding(final VerificationResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // findRequiredView fails with this description if the id is missing from source. The same
        // view is then cast to RoundTextView for the field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm_action, "field 'tvConfirmAction' and method 'onViewClicked'");
        target.tvConfirmAction = Utils.castView(view, R.id.tv_confirm_action, "field 'tvConfirmAction'", RoundTextView.class);
        confirmActionView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before handing the view to
        // onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        VerificationResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvVerification = null;
        target.tvDescription = null;
        target.tvConfirmAction = null;

        confirmActionView.setOnClickListener(null);
        confirmActionView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
