/*
 * Binds the search screen's views to fields of SearchNewsActivity and routes their events back to
 * it, then undoes all of that in unbind. The constructor looks up each view under the given source
 * root and stores it on the activity. It also keeps its own reference to every view that got a
 * listener, because unbind needs those references to detach the listeners after the activity's
 * fields are cleared. unbind must run at most once per binding; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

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
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SearchNewsActivity target;

  private View tvSearchView;

  /**
   * Kept so that this same watcher instance can be removed from the search field in unbind.
   */
  private TextWatcher searchTextWatcher;

  private View confirmView;

  private View clearSearchView;

  private View backView;

  private View clearAllView;

  @UiThread
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so every id
    // looked up here must exist in the activity's layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    // Only onTextChanged is forwarded, and the activity receives no arguments, so it must read the
    // field's text itself.
    searchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_search_confirm, "field 'tvSearchConfirm' and method 'onViewClicked'");
    target.tvSearchConfirm = Utils.castView(view, R.id.tv_search_confirm, "field 'tvSearchConfirm'", TextView.class);
    confirmView = view;
    // All four clickable views share onViewClicked and pass the clicked view, so the activity
    // tells them apart by id; the debouncing listener filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'iv_clear_search' and method 'onViewClicked'");
    target.iv_clear_search = Utils.castView(view, R.id.iv_clear_search, "field 'iv_clear_search'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back and clear-all views get click handlers but no activity field, so only this class
    // holds references to them.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_all, "method 'onViewClicked'");
    clearAllView = view;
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
    SearchNewsActivity target = this.target;
    // Reading the field into a local and nulling it before any other cleanup makes a later call
    // fail here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvSearchConfirm = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerViewHistory = null;
    target.ll_history = null;
    target.iv_clear_search = null;

    ((TextView) tvSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    tvSearchView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
    clearAllView.setOnClickListener(null);
    clearAllView = null;
  }
}
