/*
 * Looks up the activity's views by id, stores them in its fields and wires their listeners. Text
 * changes in the search field go to onTextChanged, and clicks on the clear icon and cancel text go
 * to onViewClicked. The views are also kept here so unbind can remove the listeners and clear the
 * activity's fields.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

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

public class PartyUnitAddressSearchActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds it null and throws.
   */
  private PartyUnitAddressSearchActivity target;

  private View tvSearchView;

  private TextWatcher tvSearchTextWatcher;

  private View tvCancelView;

  private View ivClearSearchView;

  @UiThread
  public PartyUnitAddressSearchActivity_ViewBinding(final PartyUnitAddressSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onTextChanged'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", EditText.class);
    tvSearchView = view;
    // Only onTextChanged forwards, on every edit, including setText("") from the clear icon. The
    // other two callbacks do nothing.
    tvSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(tvSearchTextWatcher);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    ivClearSearchView = view;
    // Debouncing listeners ignore a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Cancel has no field in the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    PartyUnitAddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivClearSearch = null;

    ((TextView) tvSearchView).removeTextChangedListener(tvSearchTextWatcher);
    tvSearchTextWatcher = null;
    tvSearchView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
