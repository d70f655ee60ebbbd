/*
 * Binds the activity's view fields by id for ButterKnife. The constructor looks up each view in
 * the given root view, checks its type and assigns it to the matching field, and unbind clears
 * every field again. A lookup throws when a view is missing or has another type, naming the field
 * in the message. The binding keeps a reference to its target until unbind, which may run only
 * once.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NewNoticeActivity_ViewBinding implements Unbinder {
  private NewNoticeActivity target;

  /**
   * Must run on the main thread; each quoted field name appears in the error if that lookup fails.
   */
  @UiThread
  public NewNoticeActivity_ViewBinding(NewNoticeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rs_notice_belong_org = Utils.findRequiredViewAsType(source, R.id.rs_notice_belong_org, "field 'rs_notice_belong_org'", RSForm.class);
    target.rs_notice_name = Utils.findRequiredViewAsType(source, R.id.rs_notice_name, "field 'rs_notice_name'", RSForm.class);
    target.rs_notice_select_fj = Utils.findRequiredViewAsType(source, R.id.rs_notice_select_fj, "field 'rs_notice_select_fj'", RSForm.class);
    target.rs_notice_more_setting = Utils.findRequiredViewAsType(source, R.id.rs_notice_more_setting, "field 'rs_notice_more_setting'", RSForm.class);
    target.rs_notice_select_executor = Utils.findRequiredViewAsType(source, R.id.rs_notice_select_executor, "field 'rs_notice_select_executor'", RSForm.class);
    target.rs_notice_detail_desc = Utils.findRequiredViewAsType(source, R.id.rs_notice_detail_desc, "field 'rs_notice_detail_desc'", RSForm.class);
    target.rs_notice_select_time = Utils.findRequiredViewAsType(source, R.id.rs_notice_select_time, "field 'rs_notice_select_time'", RSForm.class);
    target.rv_file_show = Utils.findRequiredViewAsType(source, R.id.rv_file_show, "field 'rv_file_show'", RecyclerView.class);
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of running
   * again; the fields are then nulled so the activity no longer holds its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rs_notice_belong_org = null;
    target.rs_notice_name = null;
    target.rs_notice_select_fj = null;
    target.rs_notice_more_setting = null;
    target.rs_notice_select_executor = null;
    target.rs_notice_detail_desc = null;
    target.rs_notice_select_time = null;
    target.rv_file_show = null;
  }
}
