/*
 * The settings activity's title bar and form group are found in the given root view and assigned
 * to its fields, and unbind nulls both. No click handlers are bound here, because the activity
 * attaches its own listeners to these views. A second unbind throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TrainSettingActivity_ViewBinding implements Unbinder {
  private TrainSettingActivity target;

  @UiThread
  public TrainSettingActivity_ViewBinding(TrainSettingActivity target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks either id.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'titleBar'", CommTitleBar.class);
    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.formGroup = null;
  }
}
