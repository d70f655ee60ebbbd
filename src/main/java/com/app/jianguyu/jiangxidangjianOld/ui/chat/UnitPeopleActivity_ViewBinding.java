/*
 * Wires the views of UnitPeopleActivity from the inflated layout into its fields, and routes
 * clicks on the back icon, search bar and create-group button to onViewClicked. The constructor
 * resolves every view and keeps the clickable ones, so that unbind can detach their listeners and
 * null all fields. A binding can be unbound only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitPeopleActivity_ViewBinding implements Unbinder {
  private UnitPeopleActivity target;

  private View viewLlSearch;

  private View viewLlCreateGroup;

  private View viewImgBack;

  /**
   * Each findRequired call throws if its id is not under source, so the layout must contain all
   * seven ids used here.
   */
  @UiThread
  public UnitPeopleActivity_ViewBinding(final UnitPeopleActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // ll_search and ll_create_group are first fetched as plain views, so the same reference can
    // receive the listener and be saved for unbind.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "field 'llSearch'", RoundLinearLayout.class);
    viewLlSearch = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUnitNames = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.recyclerView_unit_names, "field 'recyclerViewUnitNames'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_create_group, "field 'll_create_group' and method 'onViewClicked'");
    target.ll_create_group = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.ll_create_group, "field 'll_create_group'", LinearLayout.class);
    viewLlCreateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitPeopleActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.llSearch = null;
    target.recyclerViewUnitNames = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_create_group = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlCreateGroup.setOnClickListener(null);
    viewLlCreateGroup = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
