/*
 * Binds VillageYearStatisticsFragment's @BindView fields to views in its layout and connects the
 * year text plus five section headers to onViewClicked. The year view is both a field and a click
 * target, so it is looked up once, cast for the field and kept for its listener. The header views
 * have no field and are kept here only so unbind can remove their listeners. unbind clears the
 * fragment's fields and listeners and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.github.mikephil.charting.charts.PieChart;

public class VillageYearStatisticsFragment_ViewBinding implements Unbinder {
  private VillageYearStatisticsFragment target;

  /**
   * A separate reference is needed because unbind nulls target.tvYear before it detaches this
   * view's listener.
   */
  private View tvYearView;
  private View cl1View;
  private View cl2View;
  private View cl3View;
  private View cl4View;
  private View cl5View;

  @UiThread
  public VillageYearStatisticsFragment_ViewBinding(
      final VillageYearStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView throws with a message naming
    // tvYear if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tvYear' and method 'onViewClicked'");
    target.tvYear = Utils.castView(view, R.id.tv_year, "field 'tvYear'", TextView.class);
    tvYearView = view;
    // The debouncing listener lets a rapid second tap through only after the re-enable it posts
    // has run, so one fast double tap opens the year picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws with the field's name if the id is missing or the view has the wrong
    // class, so layout changes surface here at bind time.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.pc1 = Utils.findRequiredViewAsType(source, R.id.pc1, "field 'pc1'", PieChart.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.pc2 = Utils.findRequiredViewAsType(source, R.id.pc2, "field 'pc2'", PieChart.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.pc3 = Utils.findRequiredViewAsType(source, R.id.pc3, "field 'pc3'", PieChart.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.pc4 = Utils.findRequiredViewAsType(source, R.id.pc4, "field 'pc4'", PieChart.class);
    target.rv4 = Utils.findRequiredViewAsType(source, R.id.rv4, "field 'rv4'", RecyclerView.class);
    target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.pc5 = Utils.findRequiredViewAsType(source, R.id.pc5, "field 'pc5'", PieChart.class);
    target.rv5 = Utils.findRequiredViewAsType(source, R.id.rv5, "field 'rv5'", RecyclerView.class);
    target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
    // cl1 to cl5 are only click targets; onViewClicked switches on the id to toggle the matching
    // section.
    view = Utils.findRequiredView(source, R.id.cl1, "method 'onViewClicked'");
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl2, "method 'onViewClicked'");
    cl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl3, "method 'onViewClicked'");
    cl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl4, "method 'onViewClicked'");
    cl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl5, "method 'onViewClicked'");
    cl5View = view;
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
    VillageYearStatisticsFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are null after unbind, so any fragment code still running after the view is
    // destroyed must not touch them.
    target.tvYear = null;
    target.iv1 = null;
    target.pc1 = null;
    target.rv1 = null;
    target.ll1 = null;
    target.iv2 = null;
    target.pc2 = null;
    target.rv2 = null;
    target.ll2 = null;
    target.iv3 = null;
    target.pc3 = null;
    target.rv3 = null;
    target.ll3 = null;
    target.iv4 = null;
    target.pc4 = null;
    target.rv4 = null;
    target.ll4 = null;
    target.iv5 = null;
    target.pc5 = null;
    target.rv5 = null;
    target.ll5 = null;

    // The listeners capture the fragment, so they are detached before the stored view references
    // are dropped.
    tvYearView.setOnClickListener(null);
    tvYearView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl2View.setOnClickListener(null);
    cl2View = null;
    cl3View.setOnClickListener(null);
    cl3View = null;
    cl4View.setOnClickListener(null);
    cl4View = null;
    cl5View.setOnClickListener(null);
    cl5View = null;
  }
}
