/*
 * Looks up each bound view under source by id, casts it to the field's type and stores it on the
 * activity, then attaches listeners that forward to the activity's onClick and onTextChange. Each
 * view that gets a listener is also kept in a field here, so that unbind can detach exactly those
 * listeners later. The constructor must run on the UI thread once the layout holding all these ids
 * exists. Unbind may be called only once; after it, the activity's view fields are null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Connects BasicUserInfoActivity's fields, click handler and phone text watcher to views under
 * source, as butterknife's processor writes it; unbind() undoes it.
 */
public class BasicUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private BasicUserInfoActivity target;
  /**
   * Views carrying a listener, kept only so unbind can remove it; img_back has no field on the
   * activity, so this is its only reference.
   */
  private View view_img_back;
  private View view_tv_join_time;
  private View view_tv_positive_time;
  private View view_tv_birth_time;
  private View view_tv_education;
  private View view_tv_bar_right;
  private View view_tv_get_verificaion_code;
  private View view_tv_m_sex;
  private View view_iv_head;

  private View view_tv_m_phone;

  /**
   * The same watcher instance has to be kept, because removeTextChangedListener matches by
   * instance; a new watcher would leave the old one attached.
   */
  private TextWatcher view_tv_m_phoneTextWatcher;

  @UiThread
  public BasicUserInfoActivity_ViewBinding(final BasicUserInfoActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: it is looked up once, cast for
    // the field, then given the listener.
    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type, so a layout edit that drops one of these ids breaks the screen at
    // bind time.
    target.et_verificaion_code = Utils.findRequiredViewAsType(source, R.id.et_verificaion_code, "field 'et_verificaion_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verificaion_code, "field 'tv_get_verificaion_code' and method 'onClick'");
    target.tv_get_verificaion_code = Utils.castView(view, R.id.tv_get_verificaion_code, "field 'tv_get_verificaion_code'", TextView.class);
    view_tv_get_verificaion_code = view;
    // Every clickable view forwards to the single target.onClick, so the activity must tell them
    // apart by the view passed in. Butterknife's debouncing listener ignores further clicks on any
    // such view until a runnable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_m_name = Utils.findRequiredViewAsType(source, R.id.tv_m_name, "field 'tv_m_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_m_sex, "field 'tv_m_sex' and method 'onClick'");
    target.tv_m_sex = Utils.castView(view, R.id.tv_m_sex, "field 'tv_m_sex'", TextView.class);
    view_tv_m_sex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_m_phone, "field 'tv_m_phone' and method 'onTextChange'");
    target.tv_m_phone = Utils.castView(view, R.id.tv_m_phone, "field 'tv_m_phone'", EditText.class);
    view_tv_m_phone = view;
    // Only onTextChanged does anything: it calls onTextChange with no arguments on each edit of
    // the phone field, so the activity reads the text itself; the other two callbacks are empty.
    view_tv_m_phoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_tv_m_phoneTextWatcher);
    target.tv_m_id = Utils.findRequiredViewAsType(source, R.id.tv_m_id, "field 'tv_m_id'", EditText.class);
    target.tv_m_party_name = Utils.findRequiredViewAsType(source, R.id.tv_m_party_name, "field 'tv_m_party_name'", TextView.class);
    target.tv_m_party_site = Utils.findRequiredViewAsType(source, R.id.tv_m_party_site, "field 'tv_m_party_site'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'tv_education' and method 'onClick'");
    target.tv_education = Utils.castView(view, R.id.tv_education, "field 'tv_education'", TextView.class);
    view_tv_education = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_time, "field 'tv_join_time' and method 'onClick'");
    target.tv_join_time = Utils.castView(view, R.id.tv_join_time, "field 'tv_join_time'", TextView.class);
    view_tv_join_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_positive_time, "field 'tv_positive_time' and method 'onClick'");
    target.tv_positive_time = Utils.castView(view, R.id.tv_positive_time, "field 'tv_positive_time'", TextView.class);
    view_tv_positive_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birth_time, "field 'tv_birth_time' and method 'onClick'");
    target.tv_birth_time = Utils.castView(view, R.id.tv_birth_time, "field 'tv_birth_time'", TextView.class);
    view_tv_birth_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_signature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'et_signature'", EditText.class);
    target.ll_positive_time = Utils.findRequiredViewAsType(source, R.id.ll_positive_time, "field 'll_positive_time'", LinearLayout.class);
    target.ll_join_time = Utils.findRequiredViewAsType(source, R.id.ll_join_time, "field 'll_join_time'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.ll_birth_time = Utils.findRequiredViewAsType(source, R.id.ll_birth_time, "field 'll_birth_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "field 'tvBarRight' and method 'onClick'");
    target.tvBarRight = Utils.castView(view, R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
    view_tv_bar_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view_iv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.ll_verificaion_code = Utils.findRequiredViewAsType(source, R.id.ll_verificaion_code, "field 'll_verificaion_code'", LinearLayout.class);
    // img_back is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local and cleared first, so a second call hits the null check and throws instead
    // of clearing the fields twice.
    BasicUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer refers to the views; any later use of them by the
    // activity sees null.
    target.et_verificaion_code = null;
    target.tv_get_verificaion_code = null;
    target.tv_m_name = null;
    target.tv_m_sex = null;
    target.tv_m_phone = null;
    target.tv_m_id = null;
    target.tv_m_party_name = null;
    target.tv_m_party_site = null;
    target.tv_education = null;
    target.tv_join_time = null;
    target.tv_positive_time = null;
    target.tv_birth_time = null;
    target.et_signature = null;
    target.ll_positive_time = null;
    target.ll_join_time = null;
    target.ll_education = null;
    target.ll_birth_time = null;
    target.tvBarRight = null;
    target.iv_head = null;
    target.tvBarTitle = null;
    target.ll_verificaion_code = null;

    // Listeners are removed through the views this binding kept, not through the activity fields
    // already nulled above, which is why the binding holds its own copies.
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_tv_join_time.setOnClickListener(null);
    view_tv_join_time = null;
    view_tv_positive_time.setOnClickListener(null);
    view_tv_positive_time = null;
    view_tv_birth_time.setOnClickListener(null);
    view_tv_birth_time = null;
    view_tv_education.setOnClickListener(null);
    view_tv_education = null;
    view_tv_bar_right.setOnClickListener(null);
    view_tv_bar_right = null;
    view_tv_get_verificaion_code.setOnClickListener(null);
    view_tv_get_verificaion_code = null;
    view_tv_m_sex.setOnClickListener(null);
    view_tv_m_sex = null;
    view_iv_head.setOnClickListener(null);
    view_iv_head = null;
    ((TextView) view_tv_m_phone).removeTextChangedListener(view_tv_m_phoneTextWatcher);
    // Nulled only after the removal above, since removal needs the same instance.
    view_tv_m_phoneTextWatcher = null;
    view_tv_m_phone = null;
  }
}
