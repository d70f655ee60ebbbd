/*
 * Connects the password-change screen's views to the activity's fields, and routes clicks and text
 * edits to the activity's methods. The constructor looks up each view in `source`. It keeps every
 * view that gets a listener, plus both text watchers, in its own fields. `unbind()` later uses
 * those fields to detach exactly what was attached and to clear the activity's references. The
 * constructor must run first, and `unbind()` may run only once, because a second call throws.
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
import com.evverio.component.view.round.RoundLinearLayout;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until `unbind()`; null means the bindings were already cleared.
   */
  private ModifyPasswordActivity target;

  /**
   * Views that carry listeners are kept here only so `unbind()` can detach their listeners later.
   */
  private View viewGetValiCode;

  private View viewPasswd;

  /**
   * The watcher instance is stored because `removeTextChangedListener` removes only the same
   * object that was added.
   */
  private TextWatcher passwdTextWatcher;

  private View viewPasswdConfirm;

  private TextWatcher passwdConfirmTextWatcher;

  private View viewVisiblePassword;

  private View viewVisibleConfirmPassword;

  private View viewBack;

  private View viewSignUp;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.register_phone_number, "field 'etPhoneNum'", EditText.class);
    // One lookup serves both the field and the click handler, so the view is found once, then cast
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.get_verificaion_code_button, "field 'tvGetValiCode' and method 'getValiCode'");
    target.tvGetValiCode = Utils.castView(view, R.id.get_verificaion_code_button, "field 'tvGetValiCode'", TextView.class);
    viewGetValiCode = view;
    // The debouncing listener drops rapid repeat clicks, so a burst of taps does not call
    // `getValiCode()` several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getValiCode();
      }
    });
    target.etValidateCode = Utils.findRequiredViewAsType(source, R.id.register_validate_code, "field 'etValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_passwd_Et, "field 'etPasswd' and method 'onTextChanged'");
    target.etPasswd = Utils.castView(view, R.id.register_passwd_Et, "field 'etPasswd'", EditText.class);
    viewPasswd = view;
    // Only `onTextChanged` forwards to the activity, and it passes no arguments, so the activity
    // must read the text from `etPasswd` itself; the before and after hooks do nothing.
    passwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.register_passwd_confirm_Et, "field 'etPasswdConfirm' and method 'onConfirmChanged'");
    target.etPasswdConfirm = Utils.castView(view, R.id.register_passwd_confirm_Et, "field 'etPasswdConfirm'", EditText.class);
    viewPasswdConfirm = view;
    passwdConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onConfirmChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwdConfirmTextWatcher);
    // Both eye icons and the back icon call the same `onViewClicked(p0)`, which receives the
    // clicked view so the activity can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_visible_password, "field 'ivVisiblePassword' and method 'onViewClicked'");
    target.ivVisiblePassword = Utils.castView(view, R.id.iv_visible_password, "field 'ivVisiblePassword'", ImageView.class);
    viewVisiblePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visible_confirm_password, "field 'ivVisibleConfirmPassword' and method 'onViewClicked'");
    target.ivVisibleConfirmPassword = Utils.castView(view, R.id.iv_visible_confirm_password, "field 'ivVisibleConfirmPassword'", ImageView.class);
    viewVisibleConfirmPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `tv_confirm` and `iv_back` come from the `com.gtlm.app.comm` resources; the other ids come
    // from the app's own `R`.
    target.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rllRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rll_register_phone_number, "field 'rllRegisterPhoneNumber'", RoundLinearLayout.class);
    target.tvRegisterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_register_phone_number, "field 'tvRegisterPhoneNumber'", TextView.class);
    target.rllRegisterValidateCode = Utils.findRequiredViewAsType(source, R.id.rll_register_validate_code, "field 'rllRegisterValidateCode'", RoundLinearLayout.class);
    target.tvRegisterValidateCode = Utils.findRequiredViewAsType(source, R.id.tv_register_validate_code, "field 'tvRegisterValidateCode'", TextView.class);
    target.rllRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rll_register_password, "field 'rllRegisterPassword'", RoundLinearLayout.class);
    target.tvRegisterPassword = Utils.findRequiredViewAsType(source, R.id.tv_register_password, "field 'tvRegisterPassword'", TextView.class);
    target.rllRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.rll_register_password_confirm, "field 'rllRegisterPasswordConfirm'", RoundLinearLayout.class);
    target.tvRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.tv_register_password_confirm, "field 'tvRegisterPasswordConfirm'", TextView.class);
    // The back icon gets only a click handler, with no field in the activity.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-up button is bound only to `confirmChange()`, so the activity holds no reference to
    // it.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'confirmChange'");
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and clearing `this.target` first makes any second call hit the null check
    // and throw.
    ModifyPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping the destroyed views alive.
    target.etPhoneNum = null;
    target.tvGetValiCode = null;
    target.etValidateCode = null;
    target.etPasswd = null;
    target.etPasswdConfirm = null;
    target.ivVisiblePassword = null;
    target.ivVisibleConfirmPassword = null;
    target.tvConfirm = null;
    target.tvTitle = null;
    target.rllRegisterPhoneNumber = null;
    target.tvRegisterPhoneNumber = null;
    target.rllRegisterValidateCode = null;
    target.tvRegisterValidateCode = null;
    target.rllRegisterPassword = null;
    target.tvRegisterPassword = null;
    target.rllRegisterPasswordConfirm = null;
    target.tvRegisterPasswordConfirm = null;

    // Removing listeners drops the anonymous handlers, which capture `target`, from the views.
    viewGetValiCode.setOnClickListener(null);
    viewGetValiCode = null;
    ((TextView) viewPasswd).removeTextChangedListener(passwdTextWatcher);
    passwdTextWatcher = null;
    viewPasswd = null;
    ((TextView) viewPasswdConfirm).removeTextChangedListener(passwdConfirmTextWatcher);
    passwdConfirmTextWatcher = null;
    viewPasswdConfirm = null;
    viewVisiblePassword.setOnClickListener(null);
    viewVisiblePassword = null;
    viewVisibleConfirmPassword.setOnClickListener(null);
    viewVisibleConfirmPassword = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
  }
}
