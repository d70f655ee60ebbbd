/*
 * Binds `MemberManageLostFragment`'s `recyclerView`, `refreshLayout` and `et_search`, and attaches
 * a `TextWatcher` that calls `onSearchTextChange` on each text change. `unbind` removes that
 * watcher, clears the fields and throws `IllegalStateException` if it runs twice.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberManageLostFragment_ViewBinding implements Unbinder {
  private MemberManageLostFragment target;

  /**
   * Kept apart from `target.et_search` so `unbind` can still reach the view after that field is
   * cleared.
   */
  private View searchView;

  /**
   * The same instance must be kept, because `removeTextChangedListener` only removes the exact
   * watcher that was added.
   */
  private TextWatcher searchWatcher;

  @UiThread
  public MemberManageLostFragment_ViewBinding(final MemberManageLostFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // One lookup serves both the field and the listener; `castView` throws if the view is not an
    // `EditText`.
    target.et_search = Utils.castView(view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onSearchTextChange'"), R.id.et_search, "field 'et_search'", EditText.class);
    searchView = view;
    searchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageLostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.et_search = null;

    ((TextView)searchView).removeTextChangedListener(searchWatcher);
    searchWatcher = null;
    searchView = null;
  }
}
