/*
 * Connects AddressSearchActivity to its inflated layout. The constructor finds the search box,
 * list, refresh layout and clear button by id, stores them in the activity's fields, and sends
 * text changes and clicks to the activity's handlers. unbind can run once; it reverses every step
 * so the activity no longer holds the views.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  private View viewIvClearSearch;

  private View viewTvCancel;

  private View viewTvSearch;

  private TextWatcher viewTvSearchTextWatcher;

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method that need the id,
    // when the layout lacks it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    viewTvSearch = view;
    // Only onTextChanged is forwarded, carrying just the new text; the other two callbacks are
    // empty.
    viewTvSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(viewTvSearchTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewIvClearSearch = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. The clear and cancel buttons both
    // route to onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    AddressSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivClearSearch = null;

    ((TextView) viewTvSearch).removeTextChangedListener(viewTvSearchTextWatcher);
    viewTvSearchTextWatcher = null;
    viewTvSearch = null;

    viewIvClearSearch.setOnClickListener(null);
    viewIvClearSearch = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
