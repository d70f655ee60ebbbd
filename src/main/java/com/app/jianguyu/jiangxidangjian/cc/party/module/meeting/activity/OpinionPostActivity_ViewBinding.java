/*
 * Binds OpinionPostActivity's titleBar and etComment fields to the views with those ids in source,
 * and sets both fields to null on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class OpinionPostActivity_ViewBinding implements Unbinder {
  private OpinionPostActivity activity;

  @UiThread
  public OpinionPostActivity_ViewBinding(OpinionPostActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // field name appears in that error.
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleBar'", CommTitleBar.class);
    activity.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpinionPostActivity activity = this.activity;
    // A second unbind throws, because the first one set activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleBar = null;
    activity.etComment = null;
  }
}
