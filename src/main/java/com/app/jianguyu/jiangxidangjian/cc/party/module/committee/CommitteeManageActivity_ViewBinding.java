/*
 * Connects the committee management screen's layout to its activity. The constructor finds each
 * required view in the source hierarchy and stores it in the activity's fields. It also routes
 * thirteen clickable views to the activity's single onViewClicked(View) handler, which has to
 * branch on the view's id. Each clickable view is also kept in a field of this object so that
 * unbind can detach its listener later. unbind reverses all of this once: it clears the activity's
 * view fields, removes every click listener and drops the activity reference, so a second call
 * fails.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class CommitteeManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that null is the only sign
   * that unbinding has already happened.
   */
  private CommitteeManageActivity target;

  /**
   * Kept only so unbind can detach the click listener. Each of the following View fields does the
   * same for one clickable view.
   */
  private View termNumView;

  private View transTimeView;

  private View termView;

  private View termEndTimeView;

  private View transActivityView;

  private View electionTypeView;

  private View memberNumView;

  private View postponeView;

  private View transView;

  private View firstTransTimeView;

  private View decreaseTermNumView;

  private View addTermNumView;

  private View seeDetailsView;

  /**
   * Must run on the UI thread after the layout has been inflated into source. If any id is missing
   * from the layout, or a view has the wrong type, the lookup throws with the quoted field
   * description in its message. The layout and these lookups therefore have to change together.
   */
  @UiThread
  public CommitteeManageActivity_ViewBinding(final CommitteeManageActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, saved
    // for unbind and then given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tv_remind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tv_remind'", TextView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_termNum, "field 'tv_termNum' and method 'onViewClicked'");
    target.tv_termNum = Utils.castView(view, R.id.tv_termNum, "field 'tv_termNum'", TextView.class);
    termNumView = view;
    // A debounced listener drops a rapid second tap instead of calling onViewClicked twice. All
    // thirteen listeners pass the clicked view, so the handler tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transTime, "field 'tv_transTime' and method 'onViewClicked'");
    target.tv_transTime = Utils.castView(view, R.id.tv_transTime, "field 'tv_transTime'", TextView.class);
    transTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_term, "field 'tv_term' and method 'onViewClicked'");
    target.tv_term = Utils.castView(view, R.id.tv_term, "field 'tv_term'", TextView.class);
    termView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_termEndTime, "field 'tv_termEndTime' and method 'onViewClicked'");
    target.tv_termEndTime = Utils.castView(view, R.id.tv_termEndTime, "field 'tv_termEndTime'", TextView.class);
    termEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transActivity, "field 'tv_transActivity' and method 'onViewClicked'");
    target.tv_transActivity = Utils.castView(view, R.id.tv_transActivity, "field 'tv_transActivity'", TextView.class);
    transActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electionType, "field 'tv_electionType' and method 'onViewClicked'");
    target.tv_electionType = Utils.castView(view, R.id.tv_electionType, "field 'tv_electionType'", TextView.class);
    electionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_num, "field 'tv_member_num' and method 'onViewClicked'");
    target.tv_member_num = Utils.castView(view, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
    memberNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_postpone, "field 'tv_postpone' and method 'onViewClicked'");
    target.tv_postpone = Utils.castView(view, R.id.tv_postpone, "field 'tv_postpone'", TextView.class);
    postponeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans, "field 'tv_trans' and method 'onViewClicked'");
    target.tv_trans = Utils.castView(view, R.id.tv_trans, "field 'tv_trans'", TextView.class);
    transView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_bottom is stored as a plain View, so no type check is made on it.
    target.bottomView = Utils.findRequiredView(source, R.id.cl_bottom, "field 'bottomView'");
    target.rcl_termNum = Utils.findRequiredViewAsType(source, R.id.rcl_termNum, "field 'rcl_termNum'", RoundConstraintLayout.class);
    target.tv_termNum1 = Utils.findRequiredViewAsType(source, R.id.tv_termNum1, "field 'tv_termNum1'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    target.v8 = Utils.findRequiredView(source, R.id.v8, "field 'v8'");
    target.tv_member_title = Utils.findRequiredViewAsType(source, R.id.tv_member_title, "field 'tv_member_title'", TextView.class);
    target.tv_is_set = Utils.findRequiredViewAsType(source, R.id.tv_is_set, "field 'tv_is_set'", TextView.class);
    target.tv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'tv9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_first_trans_time, "field 'tv_first_trans_time' and method 'onViewClicked'");
    target.tv_first_trans_time = Utils.castView(view, R.id.tv_first_trans_time, "field 'tv_first_trans_time'", TextView.class);
    firstTransTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.v9 = Utils.findRequiredView(source, R.id.v9, "field 'v9'");
    // The three views below have no field in the activity. They are looked up only to wire their
    // clicks, and this object's fields are the only place they are kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_decrease_termNum, "method 'onViewClicked'");
    decreaseTermNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_termNum, "method 'onViewClicked'");
    addTermNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_details, "method 'onViewClicked'");
    seeDetailsView = view;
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
    // Target is copied into a local before the field is cleared, so its view fields can still be
    // nulled below.
    CommitteeManageActivity target = this.target;
    // A second unbind throws here, because the first call already cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it stops holding the view tree. Any activity code
    // that reads these fields afterwards sees null.
    target.titleBar = null;
    target.tv_remind = null;
    target.tv_unit_name = null;
    target.tv_termNum = null;
    target.tv_transTime = null;
    target.tv_term = null;
    target.tv_termEndTime = null;
    target.tv_transActivity = null;
    target.tv_electionType = null;
    target.tv_member_num = null;
    target.tv_postpone = null;
    target.tv_trans = null;
    target.bottomView = null;
    target.rcl_termNum = null;
    target.tv_termNum1 = null;
    target.scrollView = null;
    target.radioGroup = null;
    target.rb_yes = null;
    target.rb_no = null;
    target.tv8 = null;
    target.v8 = null;
    target.tv_member_title = null;
    target.tv_is_set = null;
    target.tv9 = null;
    target.tv_first_trans_time = null;
    target.v9 = null;

    // Each listener captures the activity, so it is removed from its view before the saved
    // reference is dropped. Otherwise the view would keep the activity reachable.
    termNumView.setOnClickListener(null);
    termNumView = null;
    transTimeView.setOnClickListener(null);
    transTimeView = null;
    termView.setOnClickListener(null);
    termView = null;
    termEndTimeView.setOnClickListener(null);
    termEndTimeView = null;
    transActivityView.setOnClickListener(null);
    transActivityView = null;
    electionTypeView.setOnClickListener(null);
    electionTypeView = null;
    memberNumView.setOnClickListener(null);
    memberNumView = null;
    postponeView.setOnClickListener(null);
    postponeView = null;
    transView.setOnClickListener(null);
    transView = null;
    firstTransTimeView.setOnClickListener(null);
    firstTransTimeView = null;
    decreaseTermNumView.setOnClickListener(null);
    decreaseTermNumView = null;
    addTermNumView.setOnClickListener(null);
    addTermNumView = null;
    seeDetailsView.setOnClickListener(null);
    seeDetailsView = null;
  }
}
