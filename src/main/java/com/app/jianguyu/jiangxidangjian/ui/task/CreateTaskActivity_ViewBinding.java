/*
 * Wires CreateTaskActivity's layout views into the activity's fields and sends clicks on four of
 * them to the activity's onViewClicked(View). The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps the View in a private field and attaches a debouncing listener. unbind() undoes
 * this by clearing the activity's fields and detaching the stored listeners, and it may run only
 * once.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.avator.FlowLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class CreateTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here means the bindings were
   * already cleared.
   */
  private CreateTaskActivity target;

  /**
   * Kept only so unbind() can remove the click listener; the same view is also held in the
   * activity field, which unbind() clears first.
   */
  private View selectExecutorView;

  private View belongOrgView;

  private View selectFjView;

  private View moreSettingView;

  @UiThread
  public CreateTaskActivity_ViewBinding(final CreateTaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is missing from
    // the layout, so a layout without this view stops binding here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ll_select_executor, "field 'llSelectExecutor' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, so a different widget under this id is
    // reported here rather than causing a ClassCastException later.
    target.llSelectExecutor = Utils.castView(view, R.id.ll_select_executor, "field 'llSelectExecutor'", LinearLayout.class);
    selectExecutorView = view;
    // All four clickable views share one handler, and the activity tells them apart by the clicked
    // view's id; the debouncing listener ignores further clicks until it re-enables itself after
    // the accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step with findRequiredViewAsType.
    target.tvSelectExecutor = Utils.findRequiredViewAsType(source, R.id.tv_select_executor, "field 'tvSelectExecutor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_fj, "field 'tvSelectFj' and method 'onViewClicked'");
    target.tvSelectFj = Utils.castView(view, R.id.tv_select_fj, "field 'tvSelectFj'", TextView.class);
    selectFjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_setting, "field 'tvMoreSetting' and method 'onViewClicked'");
    target.tvMoreSetting = Utils.castView(view, R.id.tv_more_setting, "field 'tvMoreSetting'", TextView.class);
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_belong_org, "field 'tvBelongOrg' and method 'onViewClicked'");
    target.tvBelongOrg = Utils.castView(view, R.id.tv_belong_org, "field 'tvBelongOrg'", TextView.class);
    belongOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    target.etDetailDesc = Utils.findRequiredViewAsType(source, R.id.et_detail_desc, "field 'etDetailDesc'", EditText.class);
    target.flExecutor = Utils.findRequiredViewAsType(source, R.id.fl_executor, "field 'flExecutor'", FlowLayout.class);
    target.rcvFileShow = Utils.findRequiredViewAsType(source, R.id.rcv_file_show, "field 'rcvFileShow'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.groupTaskType = Utils.findRequiredViewAsType(source, R.id.group_task_type, "field 'groupTaskType'", RSFormGroup.class);
    target.ll_loader = Utils.findRequiredViewAsType(source, R.id.ll_loader, "field 'll_loader'", LinearLayout.class);
    target.fl_loader = Utils.findRequiredViewAsType(source, R.id.fl_loader, "field 'fl_loader'", FlowLayout.class);
    target.tv_select_loader = Utils.findRequiredViewAsType(source, R.id.tv_select_loader, "field 'tv_select_loader'", TextView.class);
    target.rsFrom_time = Utils.findRequiredViewAsType(source, R.id.rsFrom_time, "field 'rsFrom_time'", RSForm.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTaskActivity target = this.target;
    // target is nulled right after this check, so a second unbind() call fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be released along with the layout.
    target.llSelectExecutor = null;
    target.tvSelectExecutor = null;
    target.tvSelectFj = null;
    target.tvMoreSetting = null;
    target.tvBelongOrg = null;
    target.etTaskName = null;
    target.etDetailDesc = null;
    target.flExecutor = null;
    target.rcvFileShow = null;
    target.titleBar = null;
    target.groupTaskType = null;

    target.ll_loader = null;
    target.fl_loader = null;
    target.tv_select_loader = null;
    target.rsFrom_time = null;

    // Listeners are detached before the references are dropped; otherwise the views would keep
    // anonymous listeners that still call into the activity.
    selectExecutorView.setOnClickListener(null);
    selectExecutorView = null;
    selectFjView.setOnClickListener(null);
    selectFjView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    belongOrgView.setOnClickListener(null);
    belongOrgView = null;
  }
}
