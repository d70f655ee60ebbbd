/*
 * Connects the login screen's views to LoginActivity fields and routes their events to its
 * handlers. The constructor looks up each required view under source, casts it to the field's type
 * and assigns it. Clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked(View), which tells them apart by the view passed in, and the password and seccode
 * fields get TextWatchers. Every view that gets a listener is also kept in a private field, so
 * that unbind, which may run only once, can detach the listeners after clearing the activity's
 * fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * Views that received a listener, kept only so unbind can remove the listeners; views bound to a
   * field alone are not stored here.
   */
  private View partyLogoView;
  private View iconView;
  private View clearUserNameView;
  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener.
   */
  private TextWatcher passwordWatcher;
  private View userPasswordView;
  private View hidePasswordView;
  private TextWatcher seccodeWatcher;
  private View seccodeView;
  private View getSeccodeView;
  private View toSeccodeLoginView;
  private View forgetPasswordView;
  private View action1View;
  private View action2View;
  private View clearSeccodeView;
  private View clearPasswordView;
  private View regView;
  private View bottomView;
  private View switchView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step, for views that need a field and no
    // listener.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'contentLayout'", ConstraintLayout.class);
    // Reused for each lookup that also needs a listener.
    View view;
    // The description string names the field and handler and is used only in the error message
    // when the view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_party_logo, "field 'ivPartyLogo' and method 'onViewClicked'");
    // castView checks the found view against ImageView; the untyped view is kept for the listener
    // below.
    target.ivPartyLogo = Utils.castView(view, R.id.iv_party_logo, "field 'ivPartyLogo'", ImageView.class);
    partyLogoView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one. The flag is shared by all such listeners, so a quick double
    // tap across two buttons runs only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_icon, "field 'tvIcon' and method 'onViewClicked'");
    target.tvIcon = Utils.castView(view, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username field gets no watcher or click listener, only the field.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_userName, "field 'clearUserName' and method 'onViewClicked'");
    target.clearUserName = Utils.castView(view, R.id.clear_userName, "field 'clearUserName'", ImageView.class);
    clearUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllLoginName = Utils.findRequiredViewAsType(source, R.id.rll_login_name, "field 'rllLoginName'", RoundLinearLayout.class);
    // Only onTextChanged calls the activity, once per text change, and the handler gets no
    // arguments, so it must read the text from etUserPassword itself.
    view = Utils.findRequiredView(source, R.id.et_userPassword, "field 'etUserPassword' and method 'ETUserPasswordChanged'");
    target.etUserPassword = Utils.castView(view, R.id.et_userPassword, "field 'etUserPassword'", EditText.class);
    userPasswordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ETUserPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    view = Utils.findRequiredView(source, R.id.hide_password, "field 'hidePassword' and method 'onViewClicked'");
    target.hidePassword = Utils.castView(view, R.id.hide_password, "field 'hidePassword'", ImageView.class);
    hidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Container layouts such as rllLoginPassword are bound as fields only.
    target.rllLoginPassword = Utils.findRequiredViewAsType(source, R.id.rll_login_password, "field 'rllLoginPassword'", RoundLinearLayout.class);
    // Same pattern as the password field, calling ETSeccodeChanged instead.
    view = Utils.findRequiredView(source, R.id.et_seccode, "field 'etSeccode' and method 'ETSeccodeChanged'");
    target.etSeccode = Utils.castView(view, R.id.et_seccode, "field 'etSeccode'", EditText.class);
    seccodeView = view;
    seccodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ETSeccodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(seccodeWatcher);
    // tvGetSeccode is typed as RoundTextView, so castView needs that class here.
    view = Utils.findRequiredView(source, R.id.tv_get_seccode, "field 'tvGetSeccode' and method 'onViewClicked'");
    target.tvGetSeccode = Utils.castView(view, R.id.tv_get_seccode, "field 'tvGetSeccode'", RoundTextView.class);
    getSeccodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllLoginSeccode = Utils.findRequiredViewAsType(source, R.id.rll_login_seccode, "field 'rllLoginSeccode'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_seccode_login, "field 'tvToSeccodeLogin' and method 'onViewClicked'");
    target.tvToSeccodeLogin = Utils.castView(view, R.id.tv_to_seccode_login, "field 'tvToSeccodeLogin'", TextView.class);
    toSeccodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvToPasswordLogin is bound to a field only; clicks on it are not forwarded.
    target.tvToPasswordLogin = Utils.findRequiredViewAsType(source, R.id.tv_to_password_login, "field 'tvToPasswordLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_1, "field 'btnAction1' and method 'onViewClicked'");
    target.btnAction1 = Utils.castView(view, R.id.btn_action_1, "field 'btnAction1'", TextView.class);
    action1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action_2, "field 'btnAction2' and method 'onViewClicked'");
    target.btnAction2 = Utils.castView(view, R.id.btn_action_2, "field 'btnAction2'", TextView.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'tvCopyright'", TextView.class);
    target.rlDoZone = Utils.findRequiredViewAsType(source, R.id.rl_do_zone, "field 'rlDoZone'", RelativeLayout.class);
    target.ivUserNameIcon = Utils.findRequiredViewAsType(source, R.id.iv_userName_icon, "field 'ivUserNameIcon'", ImageView.class);
    // The field clearSecode is bound to the iv_clear_seccode view.
    view = Utils.findRequiredView(source, R.id.iv_clear_seccode, "field 'clearSecode' and method 'onViewClicked'");
    target.clearSecode = Utils.castView(view, R.id.iv_clear_seccode, "field 'clearSecode'", ImageView.class);
    clearSeccodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'clearPassword' and method 'onViewClicked'");
    target.clearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'clearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_reg_new, "field 'tv_reg' and method 'onViewClicked'");
    target.tv_reg = Utils.castView(view, R.id.tv_reg_new, "field 'tv_reg'", TextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_bottom and v_switch have no activity field; they are looked up only to attach click
    // forwarding, so the stored View is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "method 'onViewClicked'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_switch, "method 'onViewClicked'");
    switchView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so a repeat call fails the check above.
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbinding; the local target
    // keeps access while they are cleared.
    target.contentLayout = null;
    target.ivPartyLogo = null;
    target.tvIcon = null;
    target.etUserName = null;
    target.clearUserName = null;
    target.rllLoginName = null;
    target.etUserPassword = null;
    target.hidePassword = null;
    target.rllLoginPassword = null;
    target.etSeccode = null;
    target.tvGetSeccode = null;
    target.rllLoginSeccode = null;
    target.tvToSeccodeLogin = null;
    target.tvToPasswordLogin = null;
    target.tvForgetPassword = null;
    target.btnAction1 = null;
    target.btnAction2 = null;
    target.tvCopyright = null;
    target.rlDoZone = null;
    target.ivUserNameIcon = null;
    target.clearSecode = null;
    target.clearPassword = null;
    target.surface = null;
    target.tv_reg = null;

    // Listeners are removed from the stored views, not from the activity fields just cleared,
    // which is why the views were kept.
    partyLogoView.setOnClickListener(null);
    partyLogoView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    clearUserNameView.setOnClickListener(null);
    clearUserNameView = null;
    ((TextView) userPasswordView).removeTextChangedListener(passwordWatcher);
    // The removal just above passes the same watcher instance added in the constructor, and needs
    // the TextView cast because the view is stored as View.
    passwordWatcher = null;
    userPasswordView = null;
    hidePasswordView.setOnClickListener(null);
    hidePasswordView = null;
    ((TextView) seccodeView).removeTextChangedListener(seccodeWatcher);
    seccodeWatcher = null;
    seccodeView = null;
    getSeccodeView.setOnClickListener(null);
    getSeccodeView = null;
    toSeccodeLoginView.setOnClickListener(null);
    toSeccodeLoginView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
    clearSeccodeView.setOnClickListener(null);
    clearSeccodeView = null;
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    regView.setOnClickListener(null);
    regView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
