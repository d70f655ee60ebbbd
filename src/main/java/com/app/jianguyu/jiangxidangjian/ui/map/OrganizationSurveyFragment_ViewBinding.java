/*
 * Wires the views of an OrganizationSurveyFragment layout into that fragment's fields, and clears
 * them again afterwards. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it on the target. Six clickable views also get debounced listeners that
 * call back into the fragment's onClick or onViewClicked. unbind reverses this: it nulls every
 * field, detaches the six listeners, and may be called only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.evverio.component.view.ExpandableLayout;
import com.evverio.component.view.round.RoundTextView;

/**
 * Each instance binds exactly one fragment. After unbind it cannot be reused, because the target
 * reference is gone and a second unbind throws.
 */
public class OrganizationSurveyFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value means the bindings were cleared, and
   * unbind uses that to reject a repeat call.
   */
  private OrganizationSurveyFragment target;

  /**
   * The viewX fields keep the raw clickable views, separate from the typed fields on the target.
   * This lets unbind remove the listeners without depending on the fragment's fields, which it has
   * already nulled by then.
   */
  private View viewPostSelect3;

  private View viewSite;

  private View viewDataExpand;

  private View viewExpand;

  private View viewPostSelect1;

  private View viewPostSelect2;

  /**
   * Must run on the main thread, because it touches views and sets listeners. Any id missing from
   * source makes the required lookup throw, so binding stops part way and some fields stay unset.
   * The quoted descriptions are only used to name the field or method in that error.
   */
  @UiThread
  public OrganizationSurveyFragment_ViewBinding(final OrganizationSurveyFragment target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view. It carries the raw view from lookup to cast,
    // field storage and listener setup.
    View view;
    target.pieChart_age = Utils.findRequiredViewAsType(source, R.id.pieChart_age, "field 'pieChart_age'", PieChart.class);
    target.chart_bar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chart_bar'", BarChart.class);
    // Clickable views are found and cast in two steps rather than with one typed lookup. The
    // uncast view is kept in a viewX field for unbind, and the description names both the field
    // and the handler.
    view = Utils.findRequiredView(source, R.id.tv_site, "field 'tv_site' and method 'onClick'");
    target.tv_site = Utils.castView(view, R.id.tv_site, "field 'tv_site'", TextView.class);
    viewSite = view;
    // DebouncingOnClickListener calls doClick and can drop a click that comes too soon after the
    // last one. Every accepted tap on tv_site is passed to target.onClick with the clicked view,
    // so the fragment can tell its sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.iv_unit = Utils.findRequiredViewAsType(source, R.id.iv_unit, "field 'iv_unit'", ImageView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_struct_time = Utils.findRequiredViewAsType(source, R.id.tv_struct_time, "field 'tv_struct_time'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onClick'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    viewExpand = view;
    // tv_expand uses the same target.onClick as tv_site and tv_data_expand. Any branching on which
    // view was tapped must happen inside onClick, using the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // v2 and v6 are bound as plain View with no cast, so any view type under these ids is
    // accepted.
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_data_expand, "field 'tvDataExpand' and method 'onClick'");
    target.tvDataExpand = Utils.castView(view, R.id.tv_data_expand, "field 'tvDataExpand'", TextView.class);
    viewDataExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDataContent = Utils.findRequiredViewAsType(source, R.id.tv_data_content, "field 'tvDataContent'", TextView.class);
    target.v6 = Utils.findRequiredView(source, R.id.v6, "field 'v6'");
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
    target.tv_committee_num = Utils.findRequiredViewAsType(source, R.id.tv_committee_num, "field 'tv_committee_num'", TextView.class);
    target.tv_total_branch_num = Utils.findRequiredViewAsType(source, R.id.tv_total_branch_num, "field 'tv_total_branch_num'", TextView.class);
    target.tv_branch_num = Utils.findRequiredViewAsType(source, R.id.tv_branch_num, "field 'tv_branch_num'", TextView.class);
    // The field name and the id differ here: rlUnitHeader comes from rl_unit, and rlStructHeader
    // below comes from rl_struct. Renaming either side alone breaks the lookup or the assignment.
    target.rlUnitHeader = Utils.findRequiredViewAsType(source, R.id.rl_unit, "field 'rlUnitHeader'", RelativeLayout.class);
    // Each ExpandableLayout is looked up next to its header row and arrow image. The pairing of
    // unit, struct, edu, age and dage is kept only by the ids chosen here.
    target.expandable_layout_unit = Utils.findRequiredViewAsType(source, R.id.expandable_layout_unit, "field 'expandable_layout_unit'", ExpandableLayout.class);
    target.rlStructHeader = Utils.findRequiredViewAsType(source, R.id.rl_struct, "field 'rlStructHeader'", RelativeLayout.class);
    target.expandable_layout_struct = Utils.findRequiredViewAsType(source, R.id.expandable_layout_struct, "field 'expandable_layout_struct'", ExpandableLayout.class);
    target.iv_unit_arrow = Utils.findRequiredViewAsType(source, R.id.iv_unit_arrow, "field 'iv_unit_arrow'", ImageView.class);
    target.iv_edu_arrow = Utils.findRequiredViewAsType(source, R.id.iv_edu_arrow, "field 'iv_edu_arrow'", ImageView.class);
    target.rl_edu = Utils.findRequiredViewAsType(source, R.id.rl_edu, "field 'rl_edu'", RelativeLayout.class);
    target.expandable_layout_edu = Utils.findRequiredViewAsType(source, R.id.expandable_layout_edu, "field 'expandable_layout_edu'", ExpandableLayout.class);
    target.iv_struct_arrow = Utils.findRequiredViewAsType(source, R.id.iv_struct_arrow, "field 'iv_struct_arrow'", ImageView.class);
    target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    target.expandable_layout_age = Utils.findRequiredViewAsType(source, R.id.expandable_layout_age, "field 'expandable_layout_age'", ExpandableLayout.class);
    target.iv_age_arrow = Utils.findRequiredViewAsType(source, R.id.iv_age_arrow, "field 'iv_age_arrow'", ImageView.class);
    target.rl_dage = Utils.findRequiredViewAsType(source, R.id.rl_dage, "field 'rl_dage'", RelativeLayout.class);
    target.iv_dage_arrow = Utils.findRequiredViewAsType(source, R.id.iv_dage_arrow, "field 'iv_dage_arrow'", ImageView.class);
    target.expandable_layout_dage = Utils.findRequiredViewAsType(source, R.id.expandable_layout_dage, "field 'expandable_layout_dage'", ExpandableLayout.class);
    target.tv_unit_time = Utils.findRequiredViewAsType(source, R.id.tv_unit_time, "field 'tv_unit_time'", TextView.class);
    target.recyclerView_struct = Utils.findRequiredViewAsType(source, R.id.recyclerView_struct, "field 'recyclerView_struct'", RecyclerView.class);
    target.pieChart_edu = Utils.findRequiredViewAsType(source, R.id.pieChart_edu, "field 'pieChart_edu'", PieChart.class);
    target.recyclerView_edu = Utils.findRequiredViewAsType(source, R.id.recyclerView_edu, "field 'recyclerView_edu'", RecyclerView.class);
    // The three post select views are bound as RoundTextView. Unlike the earlier clickable views,
    // their taps go to target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_post_select1, "field 'tvPostSelect1' and method 'onViewClicked'");
    target.tvPostSelect1 = Utils.castView(view, R.id.tv_post_select1, "field 'tvPostSelect1'", RoundTextView.class);
    viewPostSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three post select listeners call the same onViewClicked with the tapped view. The
        // fragment must branch on that view, for example on its id, to know which option was
        // chosen.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_select2, "field 'tvPostSelect2' and method 'onViewClicked'");
    target.tvPostSelect2 = Utils.castView(view, R.id.tv_post_select2, "field 'tvPostSelect2'", RoundTextView.class);
    viewPostSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_post_select3, "field 'tvPostSelect3' and method 'onViewClicked'");
    target.tvPostSelect3 = Utils.castView(view, R.id.tv_post_select3, "field 'tvPostSelect3'", RoundTextView.class);
    viewPostSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call the superclass version, because it is the one that
   * clears these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrganizationSurveyFragment target = this.target;
    // Reading and checking the field before anything else makes a second call fail fast, before it
    // reaches the listener lines below. Those would otherwise hit null viewX fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding is marked spent even if a later step throws.
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without keeping the
    // old views alive. Code in the fragment that runs after unbind will then find these fields
    // null.
    target.pieChart_age = null;
    target.chart_bar = null;
    target.tv_site = null;
    target.tv_user_name = null;
    target.iv_unit = null;
    target.tv_unit_name = null;
    target.recyclerView = null;
    target.tv_struct_time = null;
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
    target.rlUnitHeader = null;
    target.expandable_layout_unit = null;
    target.rlStructHeader = null;
    target.expandable_layout_struct = null;
    target.iv_unit_arrow = null;
    target.iv_edu_arrow = null;
    target.rl_edu = null;
    target.expandable_layout_edu = null;
    target.iv_struct_arrow = null;
    target.rl_age = null;
    target.expandable_layout_age = null;
    target.iv_age_arrow = null;
    target.rl_dage = null;
    target.iv_dage_arrow = null;
    target.expandable_layout_dage = null;
    target.tv_unit_time = null;
    target.recyclerView_struct = null;
    target.pieChart_edu = null;
    target.recyclerView_edu = null;
    target.tvPostSelect1 = null;
    target.tvPostSelect2 = null;
    target.tvPostSelect3 = null;
    target.tvOrg = null;

    // The saved views are detached from their listeners. Each listener is an anonymous class that
    // captures target, so leaving one in place would keep the fragment reachable from a view that
    // outlives it. Each viewX field is then nulled, releasing the binding's own reference as well.
    viewSite.setOnClickListener(null);
    viewSite = null;
    viewExpand.setOnClickListener(null);
    viewExpand = null;
    viewDataExpand.setOnClickListener(null);
    viewDataExpand = null;
    viewPostSelect1.setOnClickListener(null);
    viewPostSelect1 = null;
    viewPostSelect2.setOnClickListener(null);
    viewPostSelect2 = null;
    viewPostSelect3.setOnClickListener(null);
    viewPostSelect3 = null;
  }
}
