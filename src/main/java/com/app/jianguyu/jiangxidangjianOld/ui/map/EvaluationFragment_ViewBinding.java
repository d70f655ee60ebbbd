/*
 * Connects an EvaluationFragment to its views. The constructor finds each required view in the
 * given root, casts it, stores it in the fragment's fields, and sends clicks on seven views to
 * target.onclick. unbind reverses this: it clears the fragment's fields and detaches every
 * listener, and it may run only once per binding. The View fields keep the clickable views so
 * their listeners can still be removed after the fragment's references are cleared.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.charts.PieChart;
import com.evverio.component.view.round.RoundTextView;

/**
 * 评估界面
 */
public class EvaluationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private EvaluationFragment target;

  /**
   * Held separately from the fragment's fields so unbind can detach the listeners.
   * viewLowerUnitState has no matching field on the fragment.
   */
  private View viewDayStart;
  private View viewDayEnd;
  private View view30Day;
  private View view90Day;
  private View viewParty;
  private View viewFirstParty;
  private View viewLowerUnitState;

  @UiThread
  public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
    this.target = target;

    target.pc_member_meeting = Utils.findRequiredViewAsType(source, R.id.pc_member_meeting, "field 'pc_member_meeting'", PieChart.class);
    target.pc_unit_meeting = Utils.findRequiredViewAsType(source, R.id.pc_unit_meeting, "field 'pc_unit_meeting'", PieChart.class);
    target.pc_group_meeting = Utils.findRequiredViewAsType(source, R.id.pc_group_meeting, "field 'pc_group_meeting'", PieChart.class);
    target.pc_party_class = Utils.findRequiredViewAsType(source, R.id.pc_party_class, "field 'pc_party_class'", PieChart.class);
    // When the view is missing, this description appears in the exception message and names both
    // the field and the click method that need it.
    viewDayStart = Utils.findRequiredView(source, R.id.tv_day_start1, "field 'tv_day_start1' and method 'onclick'");
    target.tv_day_start1 = Utils.castView(viewDayStart, R.id.tv_day_start1, "field 'tv_day_start1'", RoundTextView.class);
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // being handled, so a quick double tap calls onclick only once.
    viewDayStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares one handler, and the fragment tells them apart by the id of
        // p0.
        target.onclick(p0);
      }
    });
    viewDayEnd = Utils.findRequiredView(source, R.id.tv_day_end1, "field 'tv_day_end1' and method 'onclick'");
    target.tv_day_end1 = Utils.castView(viewDayEnd, R.id.tv_day_end1, "field 'tv_day_end1'", RoundTextView.class);
    viewDayEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.lc_sign = Utils.findRequiredViewAsType(source, R.id.lc_sign, "field 'lc_sign'", MarkerLineChart.class);
    target.lc_learn = Utils.findRequiredViewAsType(source, R.id.lc_learn, "field 'lc_learn'", MarkerLineChart.class);
    target.tv_state_time = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tv_state_time'", TextView.class);
    target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
    target.tv_dysj_num = Utils.findRequiredViewAsType(source, R.id.tv_dysj_num, "field 'tv_dysj_num'", TextView.class);
    target.tv_activate_num = Utils.findRequiredViewAsType(source, R.id.tv_activate_num, "field 'tv_activate_num'", TextView.class);
    view30Day = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv_30_day' and method 'onclick'");
    target.tv_30_day = Utils.castView(view30Day, R.id.tv_30_day, "field 'tv_30_day'", RoundTextView.class);
    view30Day.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view90Day = Utils.findRequiredView(source, R.id.tv_90_day, "field 'tv_90_day' and method 'onclick'");
    target.tv_90_day = Utils.castView(view90Day, R.id.tv_90_day, "field 'tv_90_day'", RoundTextView.class);
    view90Day.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.chart_bar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chart_bar'", MarkerBarChart.class);
    target.tvPartyCount = Utils.findRequiredViewAsType(source, R.id.tv_party_count, "field 'tvPartyCount'", TextView.class);
    viewParty = Utils.findRequiredView(source, R.id.tv_party, "field 'tvParty' and method 'onclick'");
    target.tvParty = Utils.castView(viewParty, R.id.tv_party, "field 'tvParty'", RoundTextView.class);
    viewParty.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    viewFirstParty = Utils.findRequiredView(source, R.id.tv_first_party, "field 'tvFirstParty' and method 'onclick'");
    target.tvFirstParty = Utils.castView(viewFirstParty, R.id.tv_first_party, "field 'tvFirstParty'", RoundTextView.class);
    viewFirstParty.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Only a click handler is bound here; the fragment keeps no field for this view.
    viewLowerUnitState = Utils.findRequiredView(source, R.id.tv_lower_unit_state, "method 'onclick'");
    viewLowerUnitState.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    EvaluationFragment target = this.target;
    // A second unbind fails at once instead of clearing everything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Any use of these fragment fields after unbind sees null.
    target.pc_member_meeting = null;
    target.pc_unit_meeting = null;
    target.pc_group_meeting = null;
    target.pc_party_class = null;
    target.tv_day_start1 = null;
    target.tv_day_end1 = null;
    target.lc_sign = null;
    target.lc_learn = null;
    target.tv_state_time = null;
    target.tv_unit_num = null;
    target.tv_dysj_num = null;
    target.tv_activate_num = null;
    target.tv_30_day = null;
    target.tv_90_day = null;
    target.chart_bar = null;
    target.tvPartyCount = null;
    target.tvParty = null;
    target.tvFirstParty = null;

    // Each listener is detached before its reference is dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    viewDayStart.setOnClickListener(null);
    viewDayStart = null;
    viewDayEnd.setOnClickListener(null);
    viewDayEnd = null;
    view30Day.setOnClickListener(null);
    view30Day = null;
    view90Day.setOnClickListener(null);
    view90Day = null;
    viewParty.setOnClickListener(null);
    viewParty = null;
    viewFirstParty.setOnClickListener(null);
    viewFirstParty = null;
    viewLowerUnitState.setOnClickListener(null);
    viewLowerUnitState = null;
  }
}
