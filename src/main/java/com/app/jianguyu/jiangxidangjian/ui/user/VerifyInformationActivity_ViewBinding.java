/*
 * Connects VerifyInformationActivity's layout to its fields and handlers. The constructor finds
 * each required view by id in source and assigns it to the target. It also adds a text watcher to
 * the phone field and click listeners to five views, all calling back into the activity. unbind
 * undoes this exactly once: it nulls the target's fields, removes the watcher and every click
 * listener, and drops its own references. A second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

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
    private VerifyInformationActivity target;

    /**
     * Views that received a listener are held here, apart from the target's fields, so unbind can
     * still remove the listeners after it has nulled those fields.
     */
    private View phoneView;
    private View backView;
    private View verifyCodeButtonView;
    private View phoneClearView;
    private View visiblePasswordView;
    private View verifyButtonView;

    @UiThread
    public VerifyInformationActivity_ViewBinding(final VerifyInformationActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.registerIdEt = Utils.findRequiredViewAsType(source, R.id.register_id_et, "field 'registerIdEt'", EditText.class);
        target.rllRegisterId = Utils.findRequiredViewAsType(source, R.id.rll_register_id, "field 'rllRegisterId'", RoundLinearLayout.class);
        // The phone field is both a field and a text-change source. It is found once as a plain
        // View, cast to FormattedEditText for the field, and kept as phoneView for the watcher.
        view = Utils.findRequiredView(source, R.id.register_phone_et, "field 'registerPhoneEt' and method 'onTextChanged'");
        target.registerPhoneEt = Utils.castView(view, R.id.register_phone_et, "field 'registerPhoneEt'", FormattedEditText.class);
        phoneView = view;
        // Only onTextChanged forwards to the activity, on every edit, which keeps the clear icon's
        // visibility in step with the field. The other two callbacks do nothing.
        phoneWatcher = new TextWatcher() {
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
        ((TextView)view).addTextChangedListener(phoneWatcher);
        target.rllRegisterPhone = Utils.findRequiredViewAsType(source, R.id.rll_register_phone, "field 'rllRegisterPhone'", RoundLinearLayout.class);
        target.registerVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.register_verify_code_et, "field 'registerVerifyCodeEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verify_code_button, "field 'verifyCodeButton' and method 'onViewClicked'");
        target.verifyCodeButton = Utils.castView(view, R.id.get_verify_code_button, "field 'verifyCodeButton'", TextView.class);
        verifyCodeButtonView = view;
        // Each click listener is a DebouncingOnClickListener that filters rapid repeat clicks and
        // then calls the shared onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rllRegisterValidateCode = Utils.findRequiredViewAsType(source, R.id.rll_register_validate_code, "field 'rllRegisterValidateCode'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.register_phone_clear, "field 'registerPhoneClear' and method 'onViewClicked'");
        target.registerPhoneClear = Utils.castView(view, R.id.register_phone_clear, "field 'registerPhoneClear'", ImageView.class);
        phoneClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_visible_password, "field 'ivVisiblePassword' and method 'onViewClicked'");
        target.ivVisiblePassword = Utils.castView(view, R.id.iv_visible_password, "field 'ivVisiblePassword'", ImageView.class);
        visiblePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rllPassword = Utils.findRequiredViewAsType(source, R.id.rll_password, "field 'rllPassword'", RoundLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onViewClicked'");
        target.verifyButton = Utils.castView(view, R.id.verify_button, "field 'verifyButton'", TextView.class);
        verifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon is bound only for its click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Declared after the constructor but with no initializer, so the value the constructor stores
     * is kept and later read by unbind.
     */
    private TextWatcher phoneWatcher;

    @Override
    @CallSuper
    public void unbind() {
        VerifyInformationActivity target = this.target;
        // Throwing on a cleared target stops a second unbind from touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields also makes CountdownHandler's null check on the code button
        // skip any countdown messages that arrive after unbind.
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

        ((TextView)phoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneView = null;
        // Clearing each listener breaks the link from the views back to the target before the
        // references are dropped.
        verifyCodeButtonView.setOnClickListener(null);
        verifyCodeButtonView = null;
        phoneClearView.setOnClickListener(null);
        phoneClearView = null;
        visiblePasswordView.setOnClickListener(null);
        visiblePasswordView = null;
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
