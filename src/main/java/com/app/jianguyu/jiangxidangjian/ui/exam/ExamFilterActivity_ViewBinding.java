/*
 * Connects ExamFilterActivity's @BindView fields to views found under the given root and sends
 * four clickable views to onViewClicked. The constructor looks up every view as required, so a
 * missing id or wrong type in the layout fails at bind time instead of later. It keeps its own
 * references to the four clicked views so unbind can detach their listeners after the activity's
 * fields are nulled. unbind must be called at most once.
 */
package com.app.jianguyu.jiangxidangjian.ui.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ExamFilterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; a non-null value means the bindings are still live.
   */
  private ExamFilterActivity target;

  /**
   * Held only so unbind can remove the click listener; the other three view fields below serve the
   * same role.
   */
  private View viewFilterConfirm;

  private View viewOrgSelect;

  private View viewStartSelect;

  private View viewEndSelect;

  /**
   * Runs on the UI thread because it touches views and attaches listeners.
   */
  @UiThread
  public ExamFilterActivity_ViewBinding(final ExamFilterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
    // The text passed in names both the field and the method, so a failure message shows
    // everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.tv_filter_confirm, "field 'tvFilterConfirm' and method 'onViewClicked'");
    target.tvFilterConfirm = Utils.castView(view, R.id.tv_filter_confirm, "field 'tvFilterConfirm'", TextView.class);
    viewFilterConfirm = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so a double tap on confirm does
    // not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views share one handler, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_org_select, "field 'ivOrgSelect' and method 'onViewClicked'");
    target.ivOrgSelect = Utils.castView(view, R.id.iv_org_select, "field 'ivOrgSelect'", ImageView.class);
    viewOrgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOrgFilter = Utils.findRequiredViewAsType(source, R.id.ll_org_filter, "field 'llOrgFilter'", LinearLayout.class);
    target.clOrgFilter = Utils.findRequiredViewAsType(source, R.id.cl_org_filter, "field 'clOrgFilter'", ConstraintLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_select, "field 'llStartSelect' and method 'onViewClicked'");
    target.llStartSelect = Utils.castView(view, R.id.ll_start_select, "field 'llStartSelect'", LinearLayout.class);
    viewStartSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_select, "field 'llEndSelect' and method 'onViewClicked'");
    target.llEndSelect = Utils.castView(view, R.id.ll_end_select, "field 'llEndSelect'", LinearLayout.class);
    viewEndSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clTimeFilter = Utils.findRequiredViewAsType(source, R.id.cl_time_filter, "field 'clTimeFilter'", ConstraintLayout.class);
    target.rcvExamStatus = Utils.findRequiredViewAsType(source, R.id.rcv_exam_status, "field 'rcvExamStatus'", RecyclerView.class);
    target.clStatusFilter = Utils.findRequiredViewAsType(source, R.id.cl_status_filter, "field 'clStatusFilter'", ConstraintLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.timeDivider = Utils.findRequiredView(source, R.id.v_time_divider, "field 'timeDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFilterActivity target = this.target;
    // A second call throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected, even if the lines below throw.
    this.target = null;

    target.title = null;
    target.tvFilterConfirm = null;
    target.tvOrgName = null;
    target.ivOrgSelect = null;
    target.llOrgFilter = null;
    target.clOrgFilter = null;
    target.tvStartTime = null;
    target.llStartSelect = null;
    target.tvEndTime = null;
    target.llEndSelect = null;
    target.clTimeFilter = null;
    target.rcvExamStatus = null;
    target.clStatusFilter = null;
    target.flContainer = null;
    target.timeDivider = null;

    // Listeners are detached so the views no longer hold references to the activity through the
    // click callbacks.
    viewFilterConfirm.setOnClickListener(null);
    viewFilterConfirm = null;
    viewOrgSelect.setOnClickListener(null);
    viewOrgSelect = null;
    viewStartSelect.setOnClickListener(null);
    viewStartSelect = null;
    viewEndSelect.setOnClickListener(null);
    viewEndSelect = null;
  }
}
