/*
 * Binds six views of GDSupplementRequestReportActivity (the workflow bar, title bar, form group,
 * two lists and the apply-name text) into that activity's fields and nulls them again in unbind.
 * Each lookup is required and typed, so a missing id or a view of another class throws an
 * exception whose message names the field. No click listeners are set, so unbind only has to clear
 * fields, and it may run once per binding, as the target check enforces.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class GDSupplementRequestReportActivity_ViewBinding implements Unbinder {
  private GDSupplementRequestReportActivity target;

  /**
   * Must be called on the main thread once the layout has been inflated into source.
   */
  @UiThread
  public GDSupplementRequestReportActivity_ViewBinding(GDSupplementRequestReportActivity target,
      View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.rv_activity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'rv_activity'", RecyclerView.class);
    target.rv_apply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rv_apply'", RecyclerView.class);
    target.tv_apply_name = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tv_apply_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDSupplementRequestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
    target.title_bar = null;
    target.rsFormGroup = null;
    target.rv_activity = null;
    target.rv_apply = null;
    target.tv_apply_name = null;
  }
}
