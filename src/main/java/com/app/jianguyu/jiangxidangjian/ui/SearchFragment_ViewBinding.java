/*
 * Binds a SearchFragment's search box, clear icon, list, refresh layout and confirm button into
 * its fields, and sends clicks on the clear icon, the confirm button and the back icon to its
 * onViewClicked handler. The constructor looks up each view by id inside the source view and then
 * assigns it to the fragment. It keeps the three clickable views so that unbind can later detach
 * their listeners. unbind clears every field and listener, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui;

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

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. Setting it to null in unbind also marks the bindings as cleared.
   */
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener again.
   */
  private View viewClearSearch;

  private View viewSearchConfirm;

  /**
   * icon_back has no field on the fragment, so this is the only reference to it that is kept.
   */
  private View viewBack;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted description names the
    // field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Looked up once and then cast, because the same view both fills a field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_confirm, "field 'tvSearchConfirm' and method 'onViewClicked'");
    target.tvSearchConfirm = Utils.castView(view, R.id.tv_search_confirm, "field 'tvSearchConfirm'", TextView.class);
    viewSearchConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the handler is bound here; no fragment field is set for this view.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
    viewBack = view;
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
    SearchFragment target = this.target;
    // A second unbind throws rather than silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivClearSearch = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSearchConfirm = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewSearchConfirm.setOnClickListener(null);
    viewSearchConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
