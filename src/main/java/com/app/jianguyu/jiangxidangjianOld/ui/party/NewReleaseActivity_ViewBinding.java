/*
 * Connects NewReleaseActivity's header views, text field and release button to its fields, and
 * routes taps on the release and exit buttons to onClickSome. The constructor finds each required
 * view by id and casts it to the field type. It puts a debouncing listener on both buttons and
 * keeps those views so unbind can detach them. unbind clears every bound field, removes both
 * listeners, and throws IllegalStateException if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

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

  private View viewRelease;

  private View viewReleaseExit;

  @UiThread
  public NewReleaseActivity_ViewBinding(final NewReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_activity_name = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tv_activity_name'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.tv_activity_site = Utils.findRequiredViewAsType(source, R.id.tv_activity_site, "field 'tv_activity_site'", TextView.class);
    target.tv_activity_create = Utils.findRequiredViewAsType(source, R.id.tv_activity_create, "field 'tv_activity_create'", TextView.class);
    target.et_comment_content = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'et_comment_content'", EditText.class);
    // The release view is both a bound field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'onClickSome'");
    target.tv_release = Utils.castView(view, R.id.tv_release, "field 'tv_release'", TextView.class);
    viewRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSome(v);
      }
    });
    // The exit view is not stored on the activity; it is kept only here so its listener can be
    // detached later.
    view = Utils.findRequiredView(source, R.id.tv_release_exit, "method 'onClickSome'");
    viewReleaseExit = view;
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
    // target is cleared before the fields, so a repeated unbind fails at once instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_activity_name = null;
    target.tv_activity_time = null;
    target.tv_activity_site = null;
    target.tv_activity_create = null;
    target.et_comment_content = null;
    target.tv_release = null;

    viewRelease.setOnClickListener(null);
    viewRelease = null;
    viewReleaseExit.setOnClickListener(null);
    viewReleaseExit = null;
  }
}
