/*
 * Connects MapSearchActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires the text field to onTextChanged and three
 * clickable views to onViewClicked. unbind reverses this by clearing the fields and detaching the
 * listeners, and can run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private MapSearchActivity target;

  /**
   * These views are kept only so that unbind can detach the listeners added to them.
   */
  private View tvSearchView;

  private TextWatcher tvSearchTextWatcher;

  private View tvSearchConfirmView;

  private View ivClearSearchView;

  private View imgClearAllView;

  @UiThread
  public MapSearchActivity_ViewBinding(MapSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, with this description in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    // Forwards only onTextChanged; the other two callbacks are empty, so the activity reacts once
    // per edit, before afterTextChanged.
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
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap does not search or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without handlers are only looked up and cast.
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvClearAll = Utils.findRequiredViewAsType(source, R.id.tv_clear_all, "field 'tvClearAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_clear_all, "field 'imgClearAll' and method 'onViewClicked'");
    target.imgClearAll = Utils.castView(view, R.id.img_clear_all, "field 'imgClearAll'", ImageView.class);
    imgClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields first, then detaches the watcher and click listeners from
    // the kept views so that none of them calls into the activity afterwards.
    target.tvSearch = null;
    target.tvSearchConfirm = null;
    target.recyclerViewHistory = null;
    target.iv_clear_search = null;
    target.refreshLayout = null;
    target.tvClearAll = null;
    target.imgClearAll = null;

    ((TextView) tvSearchView).removeTextChangedListener(tvSearchTextWatcher);
    tvSearchTextWatcher = null;
    tvSearchView = null;
    tvSearchConfirmView.setOnClickListener(null);
    tvSearchConfirmView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    imgClearAllView.setOnClickListener(null);
    imgClearAllView = null;
  }
}
