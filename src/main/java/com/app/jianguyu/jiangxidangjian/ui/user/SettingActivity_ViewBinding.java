/*
 * Binds SettingActivity's views and wires seven clickable views to its single setSetting method
 * through debounced listeners; setSetting then dispatches on the view ID. Four of the clickable
 * views are also stored in activity fields, while clear-cache, back and privacy are wired for
 * clicks only. The title and confirm text are bound with no listener. Each clicked view is kept in
 * a private field, so unbind can detach all seven listeners after clearing the six activity
 * fields. unbind works once and throws IllegalStateException if called again.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One private reference per listener, so unbind can reach every wired view, including the three
   * that have no activity field.
   */
  private View viewRtvLogout;

  private View viewTvModifyPwd;

  private View viewTvCheckVersion;

  private View viewTvAbout;

  private View viewTvClearCache;

  private View viewIvBack;

  private View viewTvPrivacy;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The field name tv_setting_exit differs from the ID rtv_logout. The description uses the
    // field name, so a missing-view error names the field that failed to bind.
    view = Utils.findRequiredView(source, R.id.rtv_logout, "field 'tv_setting_exit' and method 'setSetting'");
    target.tv_setting_exit = Utils.castView(view, R.id.rtv_logout, "field 'tv_setting_exit'", TextView.class);
    viewRtvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    // Bound by type only: the title gets no click handling here.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "field 'modifyPassword' and method 'setSetting'");
    target.modifyPassword = Utils.castView(view, R.id.tv_modify_pwd, "field 'modifyPassword'", TextView.class);
    viewTvModifyPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_version, "field 'checkVersion' and method 'setSetting'");
    target.checkVersion = Utils.castView(view, R.id.tv_check_version, "field 'checkVersion'", TextView.class);
    viewTvCheckVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'aboutUs' and method 'setSetting'");
    target.aboutUs = Utils.castView(view, R.id.tv_about, "field 'aboutUs'", TextView.class);
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    // Bound even though initView only changes its visibility; it gets no listener.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // There is no activity field, so the listener is the only link to the activity, and the
    // description mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'setSetting'");
    viewTvClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    // The back icon is wired for clicks but never stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'setSetting'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'setSetting'");
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSetting(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, and that null is
    // what makes a repeated call throw.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_setting_exit = null;
    target.tvBarTitle = null;
    target.modifyPassword = null;
    target.checkVersion = null;
    target.aboutUs = null;
    target.tvConfirm = null;

    // Removes exactly the seven listeners set in the constructor; each one captured the activity
    // and would otherwise keep it reachable from its view.
    viewRtvLogout.setOnClickListener(null);
    viewRtvLogout = null;
    viewTvModifyPwd.setOnClickListener(null);
    viewTvModifyPwd = null;
    viewTvCheckVersion.setOnClickListener(null);
    viewTvCheckVersion = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewTvClearCache.setOnClickListener(null);
    viewTvClearCache = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
  }
}
