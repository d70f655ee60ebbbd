/*
 * Binds the activity's layout. It looks up the reply EditText and the file RecyclerView by id, and
 * routes the file, reject and pass buttons to onViewClicked through debouncing click listeners.
 * unbind clears those field references and listeners.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class MeetingInstructionsApprovalActivity_ViewBinding implements Unbinder {
  private MeetingInstructionsApprovalActivity target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View viewSyllabusFile;

  private View viewNoPass;

  private View viewPass;

  /**
   * findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or has
   * the wrong type. Binding therefore fails at once instead of leaving null fields.
   */
  @UiThread
  public MeetingInstructionsApprovalActivity_ViewBinding(final MeetingInstructionsApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSyllabus = Utils.findRequiredViewAsType(source, R.id.tv_syllabus, "field 'tvSyllabus'", EditText.class);
    target.recyclerMeetingInstructions = Utils.findRequiredViewAsType(source, R.id.recycler_syllabus, "field 'recyclerMeetingInstructions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_syllabus_file, "method 'onViewClicked'");
    viewSyllabusFile = view;
    // DebouncingOnClickListener drops repeat clicks that come in before the next frame, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "method 'onViewClicked'");
    viewNoPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'onViewClicked'");
    viewPass = view;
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
    MeetingInstructionsApprovalActivity target = this.target;
    // A second unbind throws, because target was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSyllabus = null;
    target.recyclerMeetingInstructions = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call back
    // into the activity.
    viewSyllabusFile.setOnClickListener(null);
    viewSyllabusFile = null;
    viewNoPass.setOnClickListener(null);
    viewNoPass = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
  }
}
