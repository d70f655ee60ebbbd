/*
 * Binds NewReleaseActivity's annotated fields to views found in the source view, and routes clicks
 * on the release and exit buttons to onClickSome through debouncing listeners. unbind undoes this:
 * it nulls the fields and detaches both listeners. A binding can be cleared only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class NewReleaseActivity_ViewBinding implements Unbinder {
  private NewReleaseActivity target;

  private View viewTvRelease;

  private View viewTvReleaseExit;

  @UiThread
  public NewReleaseActivity_ViewBinding(final NewReleaseActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing or the view has the wrong type,
    // instead of leaving the field null.
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_activity_site = Utils.findRequiredViewAsType(source, R.id.tv_activity_site, "field 'tv_activity_site'", TextView.class);
    target.tv_activity_create = Utils.findRequiredViewAsType(source, R.id.tv_activity_create, "field 'tv_activity_create'", TextView.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'onClickSome'");
    target.tv_release = Utils.castView(view, R.id.tv_release, "field 'tv_release'", TextView.class);
    // Keeps the view so unbind can remove its listener later.
    viewTvRelease = view;
    // The debouncing listener drops taps that come in quick succession, on top of the
    // ClickThrottle check inside onClickSome.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSome(v);
      }
    });
    // The exit button only gets a click listener; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_release_exit, "method 'onClickSome'");
    viewTvReleaseExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSome(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReleaseActivity target = this.target;
    // Clearing the target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_name = null;
    target.tv_activity_time = null;
    target.tv_activity_site = null;
    target.tv_activity_create = null;
    target.et_comment_content = null;
    target.tv_release = null;

    // Detaching the listeners stops them from calling into the activity after it has been unbound.
    viewTvRelease.setOnClickListener(null);
    viewTvRelease = null;
    viewTvReleaseExit.setOnClickListener(null);
    viewTvReleaseExit = null;
  }
}
