/*
 * Connects a detail activity's widgets to the views of its inflated layout and sends clicks on
 * seven of them to the activity's onViewClicked. The constructor looks up each id in the given
 * source view, stores typed references into the activity's fields and keeps the click sources in
 * this object's own fields. unbind undoes both steps and may run only once per construction. The
 * activity must have been inflated with a layout containing every id used here before the
 * constructor runs.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.photo.PhotoContents;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; it is set to null by unbind, and that is how a second
   * unbind is detected.
   */
  private ToDoDetailActivity target;

  /**
   * Click sources are kept here, apart from the activity's fields, so unbind can remove their
   * listeners even for views that have no activity field.
   */
  private View viewTvExecutiveContent;

  private View viewTvAttachmentNum;

  private View viewIvBack;

  private View viewTvShare;

  private View viewTvCheck;

  private View viewTvCheckProcess;

  private View viewTvAttachment;

  @UiThread
  public ToDoDetailActivity_ViewBinding(final ToDoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type, so a layout change that drops any of these ids fails here rather than later.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBranch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tvBranch'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast; the
    // quoted description appears in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_executive_content, "field 'tvExecutiveContent' and method 'onViewClicked'");
    target.tvExecutiveContent = Utils.castView(view, R.id.tv_executive_content, "field 'tvExecutiveContent'", TextView.class);
    viewTvExecutiveContent = view;
    // ButterKnife's debouncing listener ignores further clicks until a posted reset runs on the
    // main thread, so a fast double tap reaches onViewClicked once. The clicked view is passed on
    // so the activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attachment_num, "field 'tvAttachmentNum' and method 'onViewClicked'");
    target.tvAttachmentNum = Utils.castView(view, R.id.tv_attachment_num, "field 'tvAttachmentNum'", TextView.class);
    viewTvAttachmentNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photoContents = Utils.findRequiredViewAsType(source, R.id.photo_contents, "field 'photoContents'", PhotoContents.class);
    target.recyclerFiles = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'recyclerFiles'", RecyclerView.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.recyclerFeedback = Utils.findRequiredViewAsType(source, R.id.recycler_feedback, "field 'recyclerFeedback'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    target.tvSendBack = Utils.findRequiredViewAsType(source, R.id.tv_sendBack, "field 'tvSendBack'", RoundTextView.class);
    target.groupTaskType = Utils.findRequiredViewAsType(source, R.id.group_task_type, "field 'groupTaskType'", RSFormGroup.class);
    // Back, share, check, check-process and attachment bind only the click method, so no activity
    // field is assigned for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_process, "method 'onViewClicked'");
    viewTvCheckProcess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attachment, "method 'onViewClicked'");
    viewTvAttachment = view;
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
    // The target is copied and cleared before anything else, so a repeated call throws instead of
    // clearing views a second time.
    ToDoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the activity no longer
    // references the layout after unbinding.
    target.tvType = null;
    target.tvBranch = null;
    target.tvTime = null;
    target.tvExecutiveContent = null;
    target.tvContent = null;
    target.tvAttachmentNum = null;
    target.photoContents = null;
    target.recyclerFiles = null;
    target.tvFeedbackTitle = null;
    target.tvEmpty = null;
    target.recyclerFeedback = null;
    target.refreshLayout = null;
    target.llButton = null;
    target.tvComplete = null;
    target.tvSendBack = null;
    target.groupTaskType = null;

    // The anonymous listeners capture the activity, so each is detached before the stored view
    // reference is dropped.
    viewTvExecutiveContent.setOnClickListener(null);
    viewTvExecutiveContent = null;
    viewTvAttachmentNum.setOnClickListener(null);
    viewTvAttachmentNum = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvCheckProcess.setOnClickListener(null);
    viewTvCheckProcess = null;
    viewTvAttachment.setOnClickListener(null);
    viewTvAttachment = null;
  }
}
