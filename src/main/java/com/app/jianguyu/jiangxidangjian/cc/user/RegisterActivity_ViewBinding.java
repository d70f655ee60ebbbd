/*
 * Binds the registration screen's views to fields on RegisterActivity and routes their events back
 * to it. The constructor looks up each required view in the source view and stores it on the
 * activity. Click listeners are set on seven views and all forward to onViewClicked. Text watchers
 * are set on the three input fields and each calls its own change method. The raw views and
 * watcher instances are also kept here so that unbind can detach exactly what was attached. unbind
 * then nulls the activity's fields, and it may run only once.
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

import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as meaning the bindings are already
   * cleared.
   */
  private RegisterActivity activity;

  /**
   * Views that get a listener are kept as plain View references so unbind can reach them after the
   * activity's typed fields are nulled.
   */
  private View ivBackView;

  /**
   * The watcher instance is stored because removeTextChangedListener needs the same object that
   * was added.
   */
  private TextWatcher registerNameWatcher;

  private View etRegisterNameView;

  private View clearRegisterNameView;

  private TextWatcher seccodeWatcher;

  private View etSeccodeView;

  private View tvGetSeccodeView;

  private TextWatcher passwordWatcher;

  private View etRegisterPasswordView;

  private View ivPasswordHideView;

  private View btnRegisterView;

  private View ivClearPasswordView;

  private View ivClearSeccodeView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity activity, View source) {
    this.activity = activity;

    activity.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    activity.surface = Utils.findRequiredViewAsType(source, R.id.surface, "field 'surface'", ImageView.class);
    View view;
    // findRequiredView and castView are split here, unlike the plain fields, because the untyped
    // view is also needed for the listener and for ivBackView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has been posted, so quick taps on any of these views dispatch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares this one handler, so onViewClicked must tell views apart by
        // id.
        activity.onViewClicked(p0);
      }
    });
    activity.tvTitleRegister = Utils.findRequiredViewAsType(source, R.id.tv_title_register, "field 'tvTitleRegister'", TextView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.et_register_name, "field 'etRegisterName' and method 'ETRegisterNameChanged'");
    activity.etRegisterName = Utils.castView(view1, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    etRegisterNameView = view1;
    // Only onTextChanged forwards, and it passes no arguments; the activity reads the field text
    // itself.
    registerNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        activity.ETRegisterNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view1).addTextChangedListener(registerNameWatcher);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.clear_register_name, "field 'clearRegisterName' and method 'onViewClicked'");
    activity.clearRegisterName = Utils.castView(view2, R.id.clear_register_name, "field 'clearRegisterName'", ImageView.class);
    clearRegisterNameView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Containers and labels with no events are assigned once and never stored here, so unbind only
    // nulls them on the activity.
    activity.rllRegisterName = Utils.findRequiredViewAsType(source, R.id.rll_register_name, "field 'rllRegisterName'", RoundLinearLayout.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.et_seccode, "field 'etSeccode' and method 'ETSeccodeChanged'");
    activity.etSeccode = Utils.castView(view3, R.id.et_seccode, "field 'etSeccode'", EditText.class);
    etSeccodeView = view3;
    seccodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        activity.ETSeccodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view3).addTextChangedListener(seccodeWatcher);
    View view4;
    view4 = Utils.findRequiredView(source, R.id.tv_get_seccode, "field 'tvGetSeccode' and method 'onViewClicked'");
    activity.tvGetSeccode = Utils.castView(view4, R.id.tv_get_seccode, "field 'tvGetSeccode'", RoundTextView.class);
    tvGetSeccodeView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rllRegisterSeccode = Utils.findRequiredViewAsType(source, R.id.rll_register_seccode, "field 'rllRegisterSeccode'", RoundLinearLayout.class);
    View view5;
    view5 = Utils.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword' and method 'ETRegisterPasswordChanged'");
    activity.etRegisterPassword = Utils.castView(view5, R.id.et_register_password, "field 'etRegisterPassword'", EditText.class);
    etRegisterPasswordView = view5;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        activity.ETRegisterPasswordChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view5).addTextChangedListener(passwordWatcher);
    View view6;
    view6 = Utils.findRequiredView(source, R.id.iv_password_hide, "field 'ivPasswordHide' and method 'onViewClicked'");
    activity.ivPasswordHide = Utils.castView(view6, R.id.iv_password_hide, "field 'ivPasswordHide'", ImageView.class);
    ivPasswordHideView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rllRegisterPassword = Utils.findRequiredViewAsType(source, R.id.rll_register_password, "field 'rllRegisterPassword'", RoundLinearLayout.class);
    View view7;
    view7 = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    activity.btnRegister = Utils.castView(view7, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View view8;
    view8 = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
    activity.ivClearPassword = Utils.castView(view8, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    ivClearPasswordView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    View view9;
    view9 = Utils.findRequiredView(source, R.id.iv_clear_seccode, "field 'ivClearSeccode' and method 'onViewClicked'");
    activity.ivClearSeccode = Utils.castView(view9, R.id.iv_clear_seccode, "field 'ivClearSeccode'", ImageView.class);
    ivClearSeccodeView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // The three tip labels are plain lookups with no listener.
    activity.tvVcodeTips = Utils.findRequiredViewAsType(source, R.id.tv_vcode_tips, "field 'tvVcodeTips'", TextView.class);
    activity.tvErrorPwdTips = Utils.findRequiredViewAsType(source, R.id.tv_error_password_tips, "field 'tvErrorPwdTips'", TextView.class);
    activity.tvUserNameTips = Utils.findRequiredViewAsType(source, R.id.tv_username_tips, "field 'tvUserNameTips'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call because the activity reference is nulled first,
   * before anything else is released.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Clearing the activity's fields means any activity code that runs after unbind sees null
    // views.
    activity.contentLayout = null;
    activity.surface = null;
    activity.ivBack = null;
    activity.tvTitleRegister = null;
    activity.etRegisterName = null;
    activity.clearRegisterName = null;
    activity.rllRegisterName = null;
    activity.etSeccode = null;
    activity.tvGetSeccode = null;
    activity.rllRegisterSeccode = null;
    activity.etRegisterPassword = null;
    activity.ivPasswordHide = null;
    activity.rllRegisterPassword = null;
    activity.btnRegister = null;
    activity.ivClearPassword = null;
    activity.ivClearSeccode = null;
    activity.tvVcodeTips = null;
    activity.tvErrorPwdTips = null;
    activity.tvUserNameTips = null;

    // Each view's listener is removed before its reference is dropped, because afterwards the view
    // can no longer be reached.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ((TextView) etRegisterNameView).removeTextChangedListener(registerNameWatcher);
    // The watcher is removed from its field first, then both the watcher and the view are
    // released.
    registerNameWatcher = null;
    etRegisterNameView = null;
    clearRegisterNameView.setOnClickListener(null);
    clearRegisterNameView = null;
    ((TextView) etSeccodeView).removeTextChangedListener(seccodeWatcher);
    seccodeWatcher = null;
    etSeccodeView = null;
    tvGetSeccodeView.setOnClickListener(null);
    tvGetSeccodeView = null;
    ((TextView) etRegisterPasswordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    etRegisterPasswordView = null;
    ivPasswordHideView.setOnClickListener(null);
    ivPasswordHideView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    ivClearPasswordView.setOnClickListener(null);
    ivClearPasswordView = null;
    ivClearSeccodeView.setOnClickListener(null);
    ivClearSeccodeView = null;
  }
}
