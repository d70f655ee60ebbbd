/*
 * Connects a verify-information screen's layout to its activity. The constructor looks up each
 * view by id, stores it in the activity's fields, and wires listeners back to the activity: every
 * edit of the phone field calls its onTextChanged, and clicks on five views call its onViewClicked
 * with the clicked view. unbind reverses this once, clearing the activity's fields and detaching
 * every listener. The binding keeps its own references to the listened-to views, so it can still
 * detach them after the activity's fields are nulled.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.FormattedEditText;
import com.evverio.component.view.round.RoundLinearLayout;

public class VerifyInformationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect that the bindings were
     * already cleared.
     */
    private VerifyInformationActivity target;

    /**
     * Views that carry a listener are kept here so unbind can remove it; the back view has no
     * field in the activity, so this is its only reference.
     */
    private View registerPhoneEtView;
    private TextWatcher registerPhoneEtViewTextWatcher;
    private View verifyCodeButtonView;
    private View registerPhoneClearView;
    private View ivVisiblePasswordView;
    private View verifyButtonView;
    private View ivBackView;

    @UiThread
    public VerifyInformationActivity_ViewBinding(VerifyInformationActivity target, View source) {
        this.target = target;
        // A missing id or wrong view type fails here at bind time, and the quoted description
        // names the field in the error; tvConfirm and ivBack use ids from another module's R
        // class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.registerIdEt = Utils.findRequiredViewAsType(source, R.id.register_id_et, "field 'registerIdEt'", EditText.class);
        target.rllRegisterId = Utils.findRequiredViewAsType(source, R.id.rll_register_id, "field 'rllRegisterId'", RoundLinearLayout.class);
        View view;
        // The description names both the field and the method because this one view fills a field
        // and drives a callback.
        view = Utils.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt' and method 'onTextChanged'");
        target.registerPhoneEt = Utils.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'", FormattedEditText.class);
        registerPhoneEtView = view;
        // Only onTextChanged forwards; the activity gets no arguments and must read the field
        // itself, and the call also fires on edits made in code.
        registerPhoneEtViewTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(registerPhoneEtViewTextWatcher);

        target.rllRegisterPhone = Utils.findRequiredViewAsType(source, R.id.rll_register_phone, "field 'rllRegisterPhone'", RoundLinearLayout.class);
        target.registerVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.register_verify_code_et, "field 'registerVerifyCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verify_code_button, "field 'verifyCodeButton' and method 'onViewClicked'");
        target.verifyCodeButton = Utils.castView(view, R.id.get_verify_code_button, "field 'verifyCodeButton'", TextView.class);
        verifyCodeButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five click bindings share onViewClicked, so the activity must tell them
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.rllRegisterValidateCode = Utils.findRequiredViewAsType(source, R.id.rll_register_validate_code, "field 'rllRegisterValidateCode'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.register_phone_clear, "field 'registerPhoneClear' and method 'onViewClicked'");
        target.registerPhoneClear = Utils.castView(view, R.id.register_phone_clear, "field 'registerPhoneClear'", ImageView.class);
        registerPhoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_visible_password, "field 'ivVisiblePassword' and method 'onViewClicked'");
        target.ivVisiblePassword = Utils.castView(view, R.id.iv_visible_password, "field 'ivVisiblePassword'", ImageView.class);
        ivVisiblePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rllPassword = Utils.findRequiredViewAsType(source, R.id.rll_password, "field 'rllPassword'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onViewClicked'");
        target.verifyButton = Utils.castView(view, R.id.verify_button, "field 'verifyButton'", TextView.class);
        verifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view is bound only to the method, so no activity field is assigned.
        view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyInformationActivity target = this.target;
        // A second unbind throws rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated call fails at the check above even if a later step throws.
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.registerIdEt = null;
        target.rllRegisterId = null;
        target.registerPhoneEt = null;
        target.rllRegisterPhone = null;
        target.registerVerifyCodeEt = null;
        target.verifyCodeButton = null;
        target.rllRegisterValidateCode = null;
        target.registerPhoneClear = null;
        target.passwordEt = null;
        target.ivVisiblePassword = null;
        target.rllPassword = null;
        target.verifyButton = null;

        ((TextView) registerPhoneEtView).removeTextChangedListener(registerPhoneEtViewTextWatcher);
        registerPhoneEtViewTextWatcher = null;
        registerPhoneEtView = null;
        verifyCodeButtonView.setOnClickListener(null);
        verifyCodeButtonView = null;
        registerPhoneClearView.setOnClickListener(null);
        registerPhoneClearView = null;
        ivVisiblePasswordView.setOnClickListener(null);
        ivVisiblePasswordView = null;
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
