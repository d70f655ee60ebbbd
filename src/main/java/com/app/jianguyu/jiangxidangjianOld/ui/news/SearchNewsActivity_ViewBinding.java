/*
 * Binds the search activity's views by id into its fields and routes their events to its handlers.
 * The constructor looks up each required view and attaches a TextWatcher that forwards every text
 * change, typed or set in code, to onTextChanged. It also attaches debounced click listeners that
 * send the confirm, clear-search, back and clear-all views to onViewClicked. unbind reverses all
 * of this once, clearing the activity's fields and detaching every listener it added.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.text.Editable;
import android.text.TextWatcher;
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

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchNewsActivity_ViewBinding implements Unbinder {
  private SearchNewsActivity target;

  private View tvSearchView;

  private TextWatcher tvSearchTextWatcher;

  private View tvSearchConfirmView;

  private View iconBackView;

  private View ivClearSearchView;

  private View imgClearAllView;

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw instead of returning null when the id is missing; the description
    // string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    tvSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(tvSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search_confirm, "field 'tvSearchConfirm' and method 'onViewClicked'");
    target.tvSearchConfirm = Utils.castView(view, R.id.tv_search_confirm, "field 'tvSearchConfirm'", TextView.class);
    tvSearchConfirmView = view;
    // The click listener is debounced, so rapid repeated taps do not run onViewClicked once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and clear-all have no field in the activity. The view is kept here only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_all, "method 'onViewClicked'");
    imgClearAllView = view;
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
    SearchNewsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvSearchConfirm = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerViewHistory = null;
    target.ll_history = null;
    target.iv_clear_search = null;

    ((TextView) tvSearchView).removeTextChangedListener(tvSearchTextWatcher);
    tvSearchTextWatcher = null;
    tvSearchView = null;
    tvSearchConfirmView.setOnClickListener(null);
    tvSearchConfirmView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
    imgClearAllView.setOnClickListener(null);
    imgClearAllView = null;
  }
}
