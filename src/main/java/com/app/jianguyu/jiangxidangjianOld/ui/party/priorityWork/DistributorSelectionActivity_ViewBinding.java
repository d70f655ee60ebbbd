/*
 * Binds DistributorSelectionActivity's titleBar, rsFormGroup and llUsers fields to their layout
 * views by ID, failing if a view is missing or of the wrong type, and clears those fields again on
 * unbind.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DistributorSelectionActivity_ViewBinding implements Unbinder {
  private DistributorSelectionActivity target;

  @UiThread
  public DistributorSelectionActivity_ViewBinding(DistributorSelectionActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing view reports which binding failed.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.llUsers = Utils.findRequiredViewAsType(source, R.id.ll_users, "field 'llUsers'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorSelectionActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rsFormGroup = null;
    target.llUsers = null;
  }
}
