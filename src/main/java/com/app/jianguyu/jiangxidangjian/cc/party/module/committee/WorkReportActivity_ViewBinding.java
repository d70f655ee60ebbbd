/*
 * Connects WorkReportActivity's annotated fields to views in the inflated layout and routes clicks
 * on six of them to onViewClicked. The constructor has to run before the activity touches any
 * bound field. unbind reverses the binding by nulling every field and removing the listeners it
 * set, and it can run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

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

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class WorkReportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private WorkReportActivity target;

  /**
   * Views that got a click listener are kept so that unbind can remove the listeners after the
   * activity's fields are nulled.
   */
  private View viewTitleName;

  private View viewAuthorName;

  private View viewRapporteurName;

  private View viewTimeName;

  private View viewUploadKey;

  private View viewActivity;

  @UiThread
  public WorkReportActivity_ViewBinding(final WorkReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, so the layout must
    // contain every id bound here; castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName' and method 'onViewClicked'");
    target.tvTitleName = Utils.castView(view, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    viewTitleName = view;
    // Butter Knife's debouncing listener ignores clicks that arrive before the previous one has
    // been handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_author_name, "field 'tvAuthorName' and method 'onViewClicked'");
    target.tvAuthorName = Utils.castView(view, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    viewAuthorName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rapporteur_name, "field 'tvRapporteurName' and method 'onViewClicked'");
    target.tvRapporteurName = Utils.castView(view, R.id.tv_rapporteur_name, "field 'tvRapporteurName'", TextView.class);
    viewRapporteurName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_name, "field 'tvTimeName' and method 'onViewClicked'");
    target.tvTimeName = Utils.castView(view, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    viewTimeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views get no listener, so each is looked up and type-checked in a single call.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
    target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
    viewUploadKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvSelectActivity = Utils.findRequiredViewAsType(source, R.id.tv_select_activity, "field 'tvSelectActivity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
    target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    viewActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleName = null;
    target.tvAuthorName = null;
    target.tvRapporteurName = null;
    target.tvTimeName = null;
    target.tvContent = null;
    target.rvPhoto = null;
    target.recyclerView = null;
    target.rvFile = null;
    target.rvApply = null;
    target.tvUploadKey = null;
    target.titleBar = null;
    target.tvSelectActivity = null;
    target.llActivity = null;
    target.bottomBar = null;

    // Listeners are cleared through the saved view references, because the activity's fields were
    // already nulled above.
    viewTitleName.setOnClickListener(null);
    viewTitleName = null;
    viewAuthorName.setOnClickListener(null);
    viewAuthorName = null;
    viewRapporteurName.setOnClickListener(null);
    viewRapporteurName = null;
    viewTimeName.setOnClickListener(null);
    viewTimeName = null;
    viewUploadKey.setOnClickListener(null);
    viewUploadKey = null;
    viewActivity.setOnClickListener(null);
    viewActivity = null;
  }
}
