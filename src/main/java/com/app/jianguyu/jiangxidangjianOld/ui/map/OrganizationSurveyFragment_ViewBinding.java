/*
 * Binds OrganizationSurveyFragment's chart views, count and label text fields, age-band rows and
 * expandable sections from the fragment's view. tv_site, tv_expand and tv_data_expand also get
 * click listeners that forward to the fragment's onClick. Those three views are kept in this
 * object as well, so unbind can detach their listeners after it has nulled every fragment field
 * set here. A missing or mistyped view makes the constructor throw, and unbind throws if it is
 * called twice.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.RoseChart.NightingaleRoseChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public class OrganizationSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which checks it to refuse a second call.
   */
  private OrganizationSurveyFragment target;

  /**
   * Kept apart from the fragment's fields because unbind nulls those fields before it removes the
   * listeners from these views.
   */
  private View tvSiteView;

  private View tvExpandView;

  private View tvDataExpandView;

  @UiThread
  public OrganizationSurveyFragment_ViewBinding(final OrganizationSurveyFragment target,
      View source) {
    this.target = target;

    View view;
    // The charts are requested as the chart library's PieChart and BarChart types, so any other
    // view under these ids throws IllegalStateException here.
    target.pieChart_age = Utils.findRequiredViewAsType(source, R.id.pieChart_age, "field 'pieChart_age'", PieChart.class);
    target.chart_bar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chart_bar'", BarChart.class);
    target.tv_member_num = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tv_member_num'", TextView.class);
    target.tv_probationary_member = Utils.findRequiredViewAsType(source, R.id.tv_probationary_member, "field 'tv_probationary_member'", TextView.class);
    target.tv_flow_member = Utils.findRequiredViewAsType(source, R.id.tv_flow_member, "field 'tv_flow_member'", TextView.class);
    target.tv_integral_member = Utils.findRequiredViewAsType(source, R.id.tv_integral_member, "field 'tv_integral_member'", TextView.class);
    target.tv_develop_member = Utils.findRequiredViewAsType(source, R.id.tv_develop_member, "field 'tv_develop_member'", TextView.class);
    // tv_site is both a field and a click target, so it is found once, cast to TextView, and then
    // given a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.tv_site, "field 'tv_site' and method 'onClick'");
    target.tv_site = Utils.castView(view, R.id.tv_site, "field 'tv_site'", TextView.class);
    tvSiteView = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been handled,
    // so fast repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_user_name and tv_unit_name are looked up through com.gtlm.app.comm.R rather than this
    // app's R class.
    target.tv_user_name = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_unit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'iv_unit'", ImageView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.tv_below35 = Utils.findRequiredViewAsType(source, R.id.tv_below35, "field 'tv_below35'", TextView.class);
    target.tv_36_45 = Utils.findRequiredViewAsType(source, R.id.tv_36_45, "field 'tv_36_45'", TextView.class);
    target.tv_46_55 = Utils.findRequiredViewAsType(source, R.id.tv_46_55, "field 'tv_46_55'", TextView.class);
    target.tv_56_60 = Utils.findRequiredViewAsType(source, R.id.tv_56_60, "field 'tv_56_60'", TextView.class);
    target.tv_up_60 = Utils.findRequiredViewAsType(source, R.id.tv_up_60, "field 'tv_up_60'", TextView.class);
    target.tv_struct_time = Utils.findRequiredViewAsType(source, R.id.tv_struct_time, "field 'tv_struct_time'", TextView.class);
    // The rose chart comes from the app's own NightingaleRoseChart class, and a view of another
    // type fails the cast.
    target.roseChartSmall = Utils.findRequiredViewAsType(source, R.id.roseChartSmall, "field 'roseChartSmall'", NightingaleRoseChart.class);
    // Ids such as ll_30_40 bind to fields such as ll3040, and any error message names the field,
    // not the id.
    target.ll30 = Utils.findRequiredViewAsType(source, R.id.ll_30, "field 'll30'", LinearLayout.class);
    target.ll3040 = Utils.findRequiredViewAsType(source, R.id.ll_30_40, "field 'll3040'", LinearLayout.class);
    target.ll4050 = Utils.findRequiredViewAsType(source, R.id.ll_40_50, "field 'll4050'", LinearLayout.class);
    target.ll5060 = Utils.findRequiredViewAsType(source, R.id.ll_50_60, "field 'll5060'", LinearLayout.class);
    target.ll60 = Utils.findRequiredViewAsType(source, R.id.ll_60, "field 'll60'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The first expand toggle follows the same find, cast, keep and listen steps as tv_site.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    tvExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvContent's id is taken from com.netease.nim.uikit.R, unlike the section title and toggle
    // around it.
    target.tvContent = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_content, "field 'tvContent'", TextView.class);
    // v2 and v6 are fetched as plain View with no type check, so any view type under those ids
    // binds.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    // The third clickable view; all three share one onClick, which has to tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_data_expand, "field 'tvDataExpand' and method 'onClick'");
    target.tvDataExpand = Utils.castView(view, R.id.tv_data_expand, "field 'tvDataExpand'", TextView.class);
    tvDataExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDataContent = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tvDataContent'", TextView.class);
    target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
    // The remaining count fields have no listener and are only stored on the fragment.
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
    target.tv_committee_num = Utils.findRequiredViewAsType(source, R.id.tv_committee_num, "field 'tv_committee_num'", TextView.class);
    target.tv_total_branch_num = Utils.findRequiredViewAsType(source, R.id.tv_total_branch_num, "field 'tv_total_branch_num'", TextView.class);
    target.tv_branch_num = Utils.findRequiredViewAsType(source, R.id.tv_branch_num, "field 'tv_branch_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSurveyFragment target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here, in the same order, so the fragment keeps no
    // views after its view is gone.
    target.pieChart_age = null;
    target.chart_bar = null;
    target.tv_member_num = null;
    target.tv_probationary_member = null;
    target.tv_flow_member = null;
    target.tv_integral_member = null;
    target.tv_develop_member = null;
    target.tv_site = null;
    target.tv_user_name = null;
    target.iv_unit = null;
    target.tv_unit_name = null;
    target.tv_below35 = null;
    target.tv_36_45 = null;
    target.tv_46_55 = null;
    target.tv_56_60 = null;
    target.tv_up_60 = null;
    target.tv_struct_time = null;
    target.roseChartSmall = null;
    target.ll30 = null;
    target.ll3040 = null;
    target.ll4050 = null;
    target.ll5060 = null;
    target.ll60 = null;
    target.tvTitle = null;
    target.tvExpand = null;
    target.tvContent = null;
    target.v2 = null;
    target.tvDataTitle = null;
    target.tvDataExpand = null;
    target.tvDataContent = null;
    target.v6 = null;
    target.tv_level = null;
    target.tv_unit_num = null;
    target.tv_committee_num = null;
    target.tv_total_branch_num = null;
    target.tv_branch_num = null;

    // Clearing the listeners last drops the anonymous classes' hold on the fragment, and nulling
    // the kept views lets them be collected.
    tvSiteView.setOnClickListener(null);
    tvSiteView = null;
    tvExpandView.setOnClickListener(null);
    tvExpandView = null;
    tvDataExpandView.setOnClickListener(null);
    tvDataExpandView = null;
  }
}
