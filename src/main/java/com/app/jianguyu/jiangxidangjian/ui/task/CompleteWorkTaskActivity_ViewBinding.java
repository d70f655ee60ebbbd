/*
 * Butter Knife binding for CompleteWorkTaskActivity. It puts the views from the layout into the
 * activity's fields and fails with the field name when a required id is missing or has the wrong
 * type. Five views route their clicks to the activity's OnClick through DebouncingOnClickListener.
 * unbind clears the fields, detaches the listeners, and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class CompleteWorkTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private CompleteWorkTaskActivity target;

  /**
   * Click-bound views are kept so unbind can detach their listeners.
   */
  private View startTimeView;

  private View stopTimeView;

  private View sendEventView;

  private View uploadView;

  private View backView;

  @UiThread
  public CompleteWorkTaskActivity_ViewBinding(final CompleteWorkTaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the view is missing or has the wrong
    // type.
    target.et_task_content = Utils.findRequiredViewAsType(source, R.id.et_task_content, "field 'et_task_content'", EditText.class);
    target.et_task_name = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'et_task_name'", TextView.class);
    target.cb_connect_activity = Utils.findRequiredViewAsType(source, R.id.cb_connect_activity, "field 'cb_connect_activity'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'OnClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which limits double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_time, "field 'tv_stop_time' and method 'OnClick'");
    target.tv_stop_time = Utils.castView(view, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    stopTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.llUnitActivities = Utils.findRequiredViewAsType(source, R.id.ll_unit_activities, "field 'llUnitActivities'", LinearLayout.class);
    target.llUploadFiles = Utils.findRequiredViewAsType(source, R.id.ll_upload_files, "field 'llUploadFiles'", LinearLayout.class);
    target.llActivityTime = Utils.findRequiredViewAsType(source, R.id.ll_activity_time, "field 'llActivityTime'", LinearLayout.class);
    // The send, upload and back views are bound only for clicks, not to fields.
    view = Utils.findRequiredView(source, R.id.btn_send_event, "method 'OnClick'");
    sendEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload, "method 'OnClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteWorkTaskActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_task_content = null;
    target.et_task_name = null;
    target.cb_connect_activity = null;
    target.tv_start_time = null;
    target.tv_stop_time = null;
    target.tvUnitName = null;
    target.llUnitActivities = null;
    target.llUploadFiles = null;
    target.llActivityTime = null;

    // Removing listeners means the views no longer hold a reference to the activity after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    stopTimeView.setOnClickListener(null);
    stopTimeView = null;
    sendEventView.setOnClickListener(null);
    sendEventView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
