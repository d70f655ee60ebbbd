/*
 * Connects TwoOpenAddActivity's titleBar and rsFormGroup fields to views in the inflated layout,
 * checking each view's type as it is looked up. unbind reverses this by clearing both fields and
 * its own target reference. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TwoOpenAddActivity_ViewBinding implements Unbinder {
  private TwoOpenAddActivity target;

  @UiThread
  public TwoOpenAddActivity_ViewBinding(TwoOpenAddActivity target, View source) {
    this.target = target;

    // A lookup fails right away when the layout lacks the id or the view has another class,
    // instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoOpenAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rsFormGroup = null;
  }
}
