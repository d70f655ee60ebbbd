/*
 * Connects UnitStructureActivity1 to its layout: the constructor looks up five views by id and
 * stores them in the activity's fields. It then attaches click listeners on the back arrow, search
 * bar and unit title row, all calling onViewClicked. The clickable views are kept so unbind can
 * detach their listeners and clear every field, after which this object holds no reference to the
 * activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitStructureActivity1_ViewBinding implements Unbinder {
  private UnitStructureActivity1 target;

  private View viewImgBack;

  private View viewLlSearch;

  private View viewRlUnitTitle;

  @UiThread
  public UnitStructureActivity1_ViewBinding(final UnitStructureActivity1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerViewUnitNames = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.recyclerView_unit_names, "field 'recyclerViewUnitNames'", RecyclerView.class);
    target.tvUnitTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_unit_title, "field 'tvUnitTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "method 'onViewClicked'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_unit_title, "method 'onViewClicked'");
    viewRlUnitTitle = view;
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
    UnitStructureActivity1 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerViewUnitNames = null;
    target.tvUnitTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed because each one captures the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewRlUnitTitle.setOnClickListener(null);
    viewRlUnitTitle = null;
  }
}
