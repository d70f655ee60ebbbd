/*
 * Connects FileReportUploadActivity to its layout. The constructor looks up each annotated view by
 * id, casts it into the activity's fields, and gives five of them click listeners that all forward
 * to onViewClicked. Those five views are also kept here so unbind can detach their listeners.
 * unbind then clears the activity's fields and this binding, and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FileReportUploadActivity_ViewBinding implements Unbinder {
  private FileReportUploadActivity target;

  /**
   * References to the clickable views, held so unbind can remove their listeners.
   */
  private View tvUploadFileView;

  private View tvSelectMemberView;

  private View tvChoiceMessageView;

  private View tvChoicePushView;

  private View tvRemindView;

  @UiThread
  public FileReportUploadActivity_ViewBinding(FileReportUploadActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks the id, so a
    // renamed or removed view fails at bind time rather than later.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
    target.etFileTitle = Utils.findRequiredViewAsType(source, R.id.et_file_title, "field 'etFileTitle'", EditText.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
    target.etDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'etDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_file, "field 'tvUploadFile' and method 'onViewClicked'");
    target.tvUploadFile = Utils.castView(view, R.id.tv_upload_file, "field 'tvUploadFile'", TextView.class);
    tvUploadFileView = view;
    // The debouncing listener filters rapid repeated clicks, which keeps a fast double tap from
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_member, "field 'tv_select_member' and method 'onViewClicked'");
    target.tv_select_member = Utils.castView(view, R.id.tv_select_member, "field 'tv_select_member'", TextView.class);
    tvSelectMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_message, "field 'tvChoiceMessage' and method 'onViewClicked'");
    target.tvChoiceMessage = Utils.castView(view, R.id.tv_choice_message, "field 'tvChoiceMessage'", TextView.class);
    tvChoiceMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_push, "field 'tvChoicePush' and method 'onViewClicked'");
    target.tvChoicePush = Utils.castView(view, R.id.tv_choice_push, "field 'tvChoicePush'", TextView.class);
    tvChoicePushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    tvRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clRemind is bound as a field only, with no listener.
    target.clRemind = Utils.findRequiredViewAsType(source, R.id.cl_remind, "field 'clRemind'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportUploadActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold the layout after unbinding.
    target.tvBarTitle = null;
    target.etFileTitle = null;
    target.tvMember = null;
    target.etDetail = null;
    target.tvUploadFile = null;
    target.rvFile = null;
    target.tv_select_member = null;
    target.tvChoiceMessage = null;
    target.tvChoicePush = null;
    target.tvRemind = null;
    target.clRemind = null;

    // The listeners are removed too, since each one holds the target activity.
    tvUploadFileView.setOnClickListener(null);
    tvUploadFileView = null;
    tvSelectMemberView.setOnClickListener(null);
    tvSelectMemberView = null;
    tvChoiceMessageView.setOnClickListener(null);
    tvChoiceMessageView = null;
    tvChoicePushView.setOnClickListener(null);
    tvChoicePushView = null;
    tvRemindView.setOnClickListener(null);
    tvRemindView = null;
  }
}
