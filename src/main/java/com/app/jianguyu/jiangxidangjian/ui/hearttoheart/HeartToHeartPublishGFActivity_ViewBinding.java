/*
 * Finds the views of HeartToHeartPublishGFActivity's inflated layout inside source, stores them in
 * the activity's fields, and sends clicks on nine of them to the single target.onViewClicked
 * method. The constructor must run after the layout exists, because every lookup is required and
 * throws an exception naming the field or method when an id is missing or the view has the wrong
 * class. The views that get a click listener are also kept in this binding's own fields so unbind
 * can detach their listeners. unbind reverses all of this and may be called only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;

public class HeartToHeartPublishGFActivity_ViewBinding implements Unbinder {
  private HeartToHeartPublishGFActivity target;

  /**
   * Each of these nine View fields holds a view that was given a click listener. Three of them
   * have no activity field, so unbind can remove exactly these listeners only through these
   * fields.
   */
  private View ivBackView;

  private View tvConfirmView;

  private View llSelectPeopleView;

  private View llExecuteOrganizeView;

  private View ivReportSwitchView;

  private View llReportAddressView;

  private View llSelectTypeView;

  private View llSelectStartTimeView;

  private View llSelectEndTimeView;

  /**
   * Binding runs in one pass in layout order, and the first failed lookup aborts the constructor,
   * so the fields after it stay unassigned.
   */
  @UiThread
  public HeartToHeartPublishGFActivity_ViewBinding(HeartToHeartPublishGFActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when iv_back is absent.
    // findRequiredView returns the plain View, so the same object can be cast into the field and
    // also receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it after
    // the first one. A quick double tap on back therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler, so onViewClicked has to tell the views apart
        // by v's id. The captured target keeps the activity reachable from the view until unbind
        // removes the listener.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in one call, which fails if the view is
    // missing or is not a TextView.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // et_content must be a RichEditor, not a plain EditText, or the class check throws.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", RichEditor.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_people, "field 'll_select_people' and method 'onViewClicked'");
    target.ll_select_people = Utils.castView(view, R.id.ll_select_people, "field 'll_select_people'", LinearLayout.class);
    llSelectPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tvExecuteOrg = Utils.findRequiredViewAsType(source, R.id.tv_execute_org, "field 'tvExecuteOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_execute_organize, "field 'llExecuteOrganize' and method 'onViewClicked'");
    target.llExecuteOrganize = Utils.castView(view, R.id.ll_execute_organize, "field 'llExecuteOrganize'", LinearLayout.class);
    llExecuteOrganizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llShowExecute = Utils.findRequiredViewAsType(source, R.id.ll_show_execute, "field 'llShowExecute'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_report_switch, "field 'ivReportSwitch' and method 'onViewClicked'");
    target.ivReportSwitch = Utils.castView(view, R.id.iv_report_switch, "field 'ivReportSwitch'", ImageView.class);
    ivReportSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llReportDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_report_detail_info, "field 'llReportDetailInfo'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_report_address, "field 'llReportAddress' and method 'onViewClicked'");
    target.llReportAddress = Utils.castView(view, R.id.ll_report_address, "field 'llReportAddress'", LinearLayout.class);
    llReportAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReportAddress = Utils.findRequiredViewAsType(source, R.id.tv_report_address, "field 'tvReportAddress'", TextView.class);
    target.llServiceAddress = Utils.findRequiredViewAsType(source, R.id.ll_service_address, "field 'llServiceAddress'", LinearLayout.class);
    target.llNeedReport = Utils.findRequiredViewAsType(source, R.id.ll_need_report, "field 'llNeedReport'", LinearLayout.class);
    // ivReportName is bound as a TextView, so the layout view with this id must be a TextView.
    target.ivReportName = Utils.findRequiredViewAsType(source, R.id.iv_report_name, "field 'ivReportName'", TextView.class);
    // The view must be an RSForm instance, or castView fails with the field name in the message.
    target.rsFormAddress = Utils.findRequiredViewAsType(source, R.id.rsForm_address, "field 'rsFormAddress'", RSForm.class);
    // ll_select_type and the two time rows have no activity field, so the message names only the
    // method. The view is held only in this binding so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_select_type, "method 'onViewClicked'");
    llSelectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_start_time, "method 'onViewClicked'");
    llSelectStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_end_time, "method 'onViewClicked'");
    llSelectEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets this.target mark the binding as cleared while the rest
    // of the method nulls the activity's fields through the local.
    HeartToHeartPublishGFActivity target = this.target;
    // Any second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCancel = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.ivRight = null;
    target.etContent = null;
    target.recyclerView = null;
    target.etTitle = null;
    target.etAddress = null;
    target.tvType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll_select_people = null;
    target.tv_people = null;
    target.tvExecuteOrg = null;
    target.llExecuteOrganize = null;
    target.llShowExecute = null;
    target.ivReportSwitch = null;
    target.llReportDetailInfo = null;
    target.llReport = null;
    target.llReportAddress = null;
    target.tvReportAddress = null;
    target.llServiceAddress = null;
    target.llNeedReport = null;
    target.ivReportName = null;
    target.rsFormAddress = null;

    // Removing each listener drops the view's reference back to the activity through the captured
    // target. Nulling the View fields then lets the views be collected.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llSelectPeopleView.setOnClickListener(null);
    llSelectPeopleView = null;
    llExecuteOrganizeView.setOnClickListener(null);
    llExecuteOrganizeView = null;
    ivReportSwitchView.setOnClickListener(null);
    ivReportSwitchView = null;
    llReportAddressView.setOnClickListener(null);
    llReportAddressView = null;
    llSelectTypeView.setOnClickListener(null);
    llSelectTypeView = null;
    llSelectStartTimeView.setOnClickListener(null);
    llSelectStartTimeView = null;
    llSelectEndTimeView.setOnClickListener(null);
    llSelectEndTimeView = null;
  }
}
