/*
 * Connects the activity's annotated fields and click handler to views in the given layout, and
 * disconnects them again. The constructor looks up each required view by id, stores it in the
 * activity, and attaches debounced listeners to the select-unit and back views, both calling
 * target.onClick. unbind clears those fields and listeners and may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitRankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private UnitRankActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewSelectUnit;

  @UiThread
  public UnitRankActivity_ViewBinding(final UnitRankActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has another type; the quoted text
    // names the field in that failure.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.spinner_date = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.spinner_date, "field 'spinner_date'", Spinner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_rank = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.rv_unit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rv_unit, "field 'rv_unit'", RecyclerView.class);
    target.cl_select_unit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.cl_select_unit, "field 'cl_select_unit'", ConstraintLayout.class);
    target.tv_unit_name1 = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_unit_name1, "field 'tv_unit_name1'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_unit, "method 'onClick'");
    viewSelectUnit = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitRankActivity target = this.target;
    // A second unbind throws instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.spinner_date = null;
    target.refreshLayout = null;
    target.rv_rank = null;
    target.tv_unit_name = null;
    target.rv_unit = null;
    target.cl_select_unit = null;
    target.tv_unit_name1 = null;

    // Clearing the listeners leaves the views with no handler that calls into the activity.
    viewSelectUnit.setOnClickListener(null);
    viewSelectUnit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
