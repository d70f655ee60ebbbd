/*
 * Binds DutyReportAddActivity's title bar, tip text, two text inputs and form group to views found
 * by id in the given root, and nulls them on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DutyReportAddActivity_ViewBinding implements Unbinder {
  private DutyReportAddActivity target;

  @UiThread
  public DutyReportAddActivity_ViewBinding(DutyReportAddActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing id or a view of the wrong type throws with the field name
    // in the message, so layout and fields must stay in step.
    target.clbTitle = Utils.findRequiredViewAsType(source, R.id.clb_title, "field 'clbTitle'", CommTitleBar.class);
    target.tvReportTips = Utils.findRequiredViewAsType(source, R.id.tv_report_tips, "field 'tvReportTips'", TextView.class);
    target.etReportTitle = Utils.findRequiredViewAsType(source, R.id.et_report_title, "field 'etReportTitle'", EditText.class);
    target.etReportComment = Utils.findRequiredViewAsType(source, R.id.et_report_comment, "field 'etReportComment'", EditText.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyReportAddActivity target = this.target;
    // Throws on a second call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.clbTitle = null;
    target.tvReportTips = null;
    target.etReportTitle = null;
    target.etReportComment = null;
    target.rsFormGroup = null;
  }
}
