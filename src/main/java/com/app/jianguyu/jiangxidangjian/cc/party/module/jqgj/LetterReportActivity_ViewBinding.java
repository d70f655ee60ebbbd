/*
 * Binds LetterReportActivity's views and clicks: the constructor finds each required view in
 * source, stores it on the target, and sends clicks on the search, filter and clear-filter views
 * to target.onclick through debouncing listeners. unbind clears those fields and listeners and may
 * run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LetterReportActivity_ViewBinding implements Unbinder {
  private LetterReportActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View gotoScreenView;

  private View gotoSearchView;

  private View clearFilterView;

  @UiThread
  public LetterReportActivity_ViewBinding(final LetterReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the layout lacks the id or
    // the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
    target.tv_filter_condition = Utils.findRequiredViewAsType(source, R.id.tv_filter_condition, "field 'tv_filter_condition'", TextView.class);
    target.rv_filter_condition = Utils.findRequiredViewAsType(source, R.id.rv_filter_condition, "field 'rv_filter_condition'", RecyclerView.class);
    // The clear-filter view is both a field and a click target, so it is found once as a plain
    // view and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_clear_filter, "field 'iv_clear_filter' and method 'onclick'");
    target.iv_clear_filter = Utils.castView(view, R.id.iv_clear_filter, "field 'iv_clear_filter'", ImageView.class);
    clearFilterView = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap runs
    // onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcv_report_commit, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_goto_search, "method 'onclick'");
    gotoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_goto_screen, "method 'onclick'");
    gotoScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterReportActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_filter_condition = null;
    target.rv_filter_condition = null;
    target.iv_clear_filter = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Listeners are removed before the references are dropped so the views no longer point back at
    // the activity.
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
    gotoSearchView.setOnClickListener(null);
    gotoSearchView = null;
    gotoScreenView.setOnClickListener(null);
    gotoScreenView = null;
  }
}
