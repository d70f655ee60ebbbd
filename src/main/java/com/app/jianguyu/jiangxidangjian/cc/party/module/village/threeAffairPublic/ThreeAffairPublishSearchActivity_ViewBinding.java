/*
 * Connects the activity's fields to views found by id in an inflated layout. Four clickable views
 * (back, search, clear-keyword and clear-all) forward their clicks to onViewClicked through
 * debounced listeners. Those four views are also kept here so unbind can detach their listeners.
 * The constructor needs every id present in the source view, and unbind sets all fields back to
 * null and throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;
import android.widget.EditText;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThreeAffairPublishSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ThreeAffairPublishSearchActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewBack;

  private View viewClearSearchKey;

  private View viewClearAll;

  private View viewSearch;

  @UiThread
  public ThreeAffairPublishSearchActivity_ViewBinding(final ThreeAffairPublishSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener filters rapid repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.etSearchKey = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'etSearchKey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.tv_search, "field 'ivSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search_key, "field 'ivClearSearchKey' and method 'onViewClicked'");
    target.ivClearSearchKey = Utils.castView(view, R.id.iv_clear_search_key, "field 'ivClearSearchKey'", ImageView.class);
    viewClearSearchKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.rcvPublicSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_public_search_result, "field 'rcvPublicSearchResult'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onViewClicked'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublishSearchActivity target = this.target;
    // A second unbind fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.etSearchKey = null;
    target.ivSearch = null;
    target.ivClearSearchKey = null;
    target.llTitle = null;
    target.divider = null;
    target.rcvPublicSearchResult = null;
    target.srRefresh = null;
    target.imgClearAll = null;
    target.rcvSearchHistory = null;
    target.llHistory = null;

    // Detaching the listeners drops the anonymous listeners' hold on the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClearSearchKey.setOnClickListener(null);
    viewClearSearchKey = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
  }
}
