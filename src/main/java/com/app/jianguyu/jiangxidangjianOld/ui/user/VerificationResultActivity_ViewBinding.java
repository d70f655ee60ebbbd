/*
 * Connects a VerificationResultActivity to its layout views by filling its five fields, and sends
 * clicks from the action button and the back arrow to onViewClicked(View). It keeps its own
 * references to those two clickable views so unbind() can detach their listeners. unbind() works
 * once and throws if it is repeated.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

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

    private View viewConfirmAction;

    private View viewBack;

    @UiThread
    public VerificationResultActivity_ViewBinding(final VerificationResultActivity target, View source) {
        this.target = target;

        View view;
        // The title, verification and description ids come from the app's R, while tv_confirm and
        // iv_back come from the common module's R; a missing id makes the lookup throw.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'tvVerification'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        // The action button is both a field and a click source, so it is found once, cast to
        // RoundTextView and given the debouncing listener.
        view = Utils.findRequiredView(source, R.id.tv_confirm_action, "field 'tvConfirmAction' and method 'onViewClicked'");
        target.tvConfirmAction = Utils.castView(view, R.id.tv_confirm_action, "field 'tvConfirmAction'", RoundTextView.class);
        viewConfirmAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        // Clearing target first means any later call hits the null check above.
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvVerification = null;
        target.tvDescription = null;
        target.tvConfirmAction = null;

        viewConfirmAction.setOnClickListener(null);
        viewConfirmAction = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
