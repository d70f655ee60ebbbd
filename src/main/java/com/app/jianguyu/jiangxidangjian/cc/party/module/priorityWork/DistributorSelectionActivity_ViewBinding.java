/*
 * Binds DistributorSelectionActivity's six view fields to their views, looked up by id under the
 * given root view, and sets them back to null on unbind. Butterknife's findRequiredViewAsType
 * throws when a required id is absent from the layout or the view has a different type. The name
 * string passed with each lookup is used in that error message.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DistributorSelectionActivity_ViewBinding implements Unbinder {
  private DistributorSelectionActivity target;

  @UiThread
  public DistributorSelectionActivity_ViewBinding(DistributorSelectionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.llUsers = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'llUsers'", LinearLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.cb_sms = Utils.findRequiredViewAsType(source, R.id.cb_sms, "field 'cb_sms'", AppCompatCheckBox.class);
    target.cb_app = Utils.findRequiredViewAsType(source, R.id.cb_app, "field 'cb_app'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorSelectionActivity target = this.target;
    // unbind may run only once per binding; a second call throws because target was cleared on the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this object no longer holds the
    // activity afterwards.
    this.target = null;

    target.titleBar = null;
    target.rsFormGroup = null;
    target.llUsers = null;
    target.bottomBar = null;
    target.cb_sms = null;
    target.cb_app = null;
  }
}
