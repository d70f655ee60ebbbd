/*
 * Binds the reset-password screen's views onto fields of a ResetPasswordActivity and wires their
 * listeners, using ButterKnife's helper and unbinding types. Four EditTexts each get a TextWatcher
 * that calls the activity's matching change handler on every edit. Seven clickable views get
 * debounced click listeners that all forward to the activity's single onViewClicked. Each view
 * that receives a listener is also kept in a private field, so that unbind can later remove
 * exactly the listener instances that were added before it clears the activity's fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundConstraintLayout;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null value is how
     * a second unbind call is detected.
     */
    private ResetPasswordActivity target;

    /**
     * Each watched EditText is stored together with its watcher because removeTextChangedListener
     * needs both the same view and the same watcher instance.
     */
    private View phoneView;
    private TextWatcher phoneWatcher;
    private View verificationCodeView;
    private TextWatcher verificationCodeWatcher;
    private View idCardView;
    private TextWatcher idCardWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    /**
     * These views carry click listeners only. They are kept so that unbind can reset each listener
     * to null.
     */
    private View phoneClearView;
    private View verificationClearView;
    private View sendCodeView;
    private View idCardClearView;
    private View passwordClearView;
    private View passwordVisibleView;
    private View confirmView;
    private View backView;

    /**
     * Must run on the UI thread with the inflated layout root as source. Every lookup is
     * "required", so if an id is absent from the layout, ButterKnife throws an exception whose
     * message is the quoted description. Any view bound before that point stays bound on the
     * target.
     */
    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
        this.target = target;

        // This view is only assigned to the field. It gets no listener, so it needs no private
        // field here.
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'contentLayout'", ConstraintLayout.class);
        View view;
        // findRequiredView and castView are called as separate steps so the raw View can both be
        // cast into the activity field and be kept for unbinding. The description string names the
        // field and the method so that a lookup failure identifies both.
        view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onPhoneChanged'");
        target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        phoneView = view;
        // Only onTextChanged does anything. It fires on every change, including programmatic
        // setText calls, and passes no text, so the handler has to read the field itself.
        phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPhoneChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        // The same pattern repeats for every clickable view: the typed field goes on the activity,
        // the raw view is kept here, and a listener forwards the click.
        view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
        target.ivPhoneClear = Utils.castView(view, R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
        phoneClearView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still pending on the main thread. This stops a quick double tap from running
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through, so onViewClicked has to tell its callers
                // apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        // The rounded container is only bound by type and has no listener.
        target.rllPhone = Utils.findRequiredViewAsType(source, R.id.rll_phone, "field 'rllPhone'", RoundConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode' and method 'onVerificationCodeChanged'");
        target.etVerificationCode = Utils.castView(view, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
        verificationCodeView = view;
        verificationCodeWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onVerificationCodeChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(verificationCodeWatcher);
        view = Utils.findRequiredView(source, R.id.iv_verification_code_clear, "field 'ivVerificationCodeClear' and method 'onViewClicked'");
        target.ivVerificationCodeClear = Utils.castView(view, R.id.iv_verification_code_clear, "field 'ivVerificationCodeClear'", ImageView.class);
        verificationClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The send-code text view shares the same click entry point as the clear and confirm
        // buttons.
        view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvVerificationCode' and method 'onViewClicked'");
        target.tvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvVerificationCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The same bind-only treatment as the phone container.
        target.rllVerificationCode = Utils.findRequiredViewAsType(source, R.id.rll_verification_code, "field 'rllVerificationCode'", RoundConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'onIdCardChanged'");
        target.etIdCard = Utils.castView(view, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        idCardView = view;
        idCardWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onIdCardChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(idCardWatcher);
        view = Utils.findRequiredView(source, R.id.iv_id_card_clear, "field 'ivIdCardClear' and method 'onViewClicked'");
        target.ivIdCardClear = Utils.castView(view, R.id.iv_id_card_clear, "field 'ivIdCardClear'", ImageView.class);
        idCardClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rllIdCard = Utils.findRequiredViewAsType(source, R.id.rll_id_card, "field 'rllIdCard'", RoundConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPasswordChanged'");
        target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
        passwordView = view;
        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPasswordChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivPasswordClear' and method 'onViewClicked'");
        target.ivPasswordClear = Utils.castView(view, R.id.iv_password_clear, "field 'ivPasswordClear'", ImageView.class);
        passwordClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view has a click listener but no watcher, so only its click listener is cleared on
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_password_visible, "field 'ivPasswordVisible' and method 'onViewClicked'");
        target.ivPasswordVisible = Utils.castView(view, R.id.iv_password_visible, "field 'ivPasswordVisible'", ImageView.class);
        passwordVisibleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rllLoginPassword = Utils.findRequiredViewAsType(source, R.id.rll_login_password, "field 'rllLoginPassword'", RoundConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound by type only. No listener is attached.
        target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", ImageView.class);
        // The field name iv_back is used as it stands on the activity. The description string has
        // to match it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears the activity's view fields and detaches every listener that the constructor added. It
     * may be called only once per binding instance.
     */
    @Override
    @CallSuper
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field resets. Those resets go through the local copy, which
        // still points at the activity.
        this.target = null;

        // The same eighteen fields that the constructor assigned are nulled here, so the activity
        // stops referencing the views after unbind.
        target.contentLayout = null;
        target.etPhone = null;
        target.ivPhoneClear = null;
        target.rllPhone = null;
        target.etVerificationCode = null;
        target.ivVerificationCodeClear = null;
        target.tvVerificationCode = null;
        target.rllVerificationCode = null;
        target.etIdCard = null;
        target.ivIdCardClear = null;
        target.rllIdCard = null;
        target.etPassword = null;
        target.ivPasswordClear = null;
        target.ivPasswordVisible = null;
        target.rllLoginPassword = null;
        target.tvConfirm = null;
        target.surface = null;
        target.iv_back = null;

        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        // The watcher is dropped only after removeTextChangedListener has used it. Nulling either
        // reference first would leave nothing to remove.
        phoneWatcher = null;
        phoneView = null;
        // Passing null removes the debounced listener, so a late click cannot reach the activity.
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        ((TextView) verificationCodeView).removeTextChangedListener(verificationCodeWatcher);
        verificationCodeWatcher = null;
        verificationCodeView = null;
        // The clear, send-code, visibility, confirm and back views follow the same
        // remove-then-null order.
        verificationClearView.setOnClickListener(null);
        verificationClearView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        ((TextView) idCardView).removeTextChangedListener(idCardWatcher);
        idCardWatcher = null;
        idCardView = null;
        idCardClearView.setOnClickListener(null);
        idCardClearView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        passwordClearView.setOnClickListener(null);
        passwordClearView = null;
        passwordVisibleView.setOnClickListener(null);
        passwordVisibleView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
