/*
 * Connects UnitRankActivity's view fields to the views in its layout and its onClick method to the
 * tv_select_unit view, and undoes both on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch;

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

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitRankActivity_ViewBinding implements Unbinder {
  private UnitRankActivity target;

  private View selectUnitView;

  @UiThread
  public UnitRankActivity_ViewBinding(final UnitRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type, and names the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.spinner_date = Utils.findRequiredViewAsType(source, R.id.spinner_date, "field 'spinner_date'", Spinner.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_rank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rv_rank'", RecyclerView.class);
    target.tv_unit_name = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tv_unit_name'", TextView.class);
    target.rv_unit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'rv_unit'", RecyclerView.class);
    target.cl_select_unit = Utils.findRequiredViewAsType(source, R.id.cl_select_unit, "field 'cl_select_unit'", ConstraintLayout.class);
    target.tv_unit_name1 = Utils.findRequiredViewAsType(source, R.id.tv_unit_name1, "field 'tv_unit_name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_unit, "method 'onClick'");
    selectUnitView = view;
    // Clicks pass through the debouncing listener, which drops rapid repeats, before reaching the
    // activity's onClick.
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's response callbacks find refreshLayout null
    // and return early.
    target.titleBar = null;
    target.spinner_date = null;
    target.refreshLayout = null;
    target.rv_rank = null;
    target.tv_unit_name = null;
    target.rv_unit = null;
    target.cl_select_unit = null;
    target.tv_unit_name1 = null;

    // Detaches the listener so the view no longer refers back to the activity.
    selectUnitView.setOnClickListener(null);
    selectUnitView = null;
  }
}
