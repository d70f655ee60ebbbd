/*
 * Binds the title bar and form group of NoticeTypeActivity by id from the root view, each required
 * with the given type. unbind clears both fields along with the stored target.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NoticeTypeActivity_ViewBinding implements Unbinder {
  private NoticeTypeActivity target;

  @UiThread
  public NoticeTypeActivity_ViewBinding(NoticeTypeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTypeActivity target = this.target;
    // Only one unbind is allowed; target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rsFormGroup = null;
  }
}
