/*
 * Finds the required title bar in the given root and stores it on ReplyPreviewActivity.titleBar,
 * throwing if the view is missing. unbind clears the target and then that field, and a second
 * unbind throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ReplyPreviewActivity_ViewBinding implements Unbinder {
  private ReplyPreviewActivity target;

  @UiThread
  public ReplyPreviewActivity_ViewBinding(ReplyPreviewActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
