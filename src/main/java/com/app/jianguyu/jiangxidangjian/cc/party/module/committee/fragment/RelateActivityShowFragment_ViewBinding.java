/*
 * Wires the show fragment's views. Both navigation rows are found, stored in the fragment and
 * given debounced click listeners that call the same onViewClicked, which tells them apart by view
 * id. The refresh layout and list are only looked up and cast. The two clickable rows are kept
 * here so unbind can clear their listeners after nulling the fragment's fields; unbind throws if
 * called twice.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelateActivityShowFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private RelateActivityShowFragment target;

  private View viewLlGotoSearch;

  private View viewLlGotoScreen;

  @UiThread
  public RelateActivityShowFragment_ViewBinding(final RelateActivityShowFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws, and the quoted description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_goto_search, "field 'llGotoSearch' and method 'onViewClicked'");
    target.llGotoSearch = Utils.castView(view, R.id.ll_goto_search, "field 'llGotoSearch'", LinearLayout.class);
    viewLlGotoSearch = view;
    // Both rows share one target method; the clicked view passed through lets onViewClicked branch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goto_screen, "field 'llGotoScreen' and method 'onViewClicked'");
    target.llGotoScreen = Utils.castView(view, R.id.ll_goto_screen, "field 'llGotoScreen'", LinearLayout.class);
    viewLlGotoScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // No click handler is bound for these, so lookup and cast are done in one call.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcvRelateActivity = Utils.findRequiredViewAsType(source, R.id.rcv_relate_activity, "field 'rcvRelateActivity'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateActivityShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llGotoSearch = null;
    target.llGotoScreen = null;
    target.refreshLayout = null;
    target.rcvRelateActivity = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer hold the fragment.
    viewLlGotoSearch.setOnClickListener(null);
    viewLlGotoSearch = null;
    viewLlGotoScreen.setOnClickListener(null);
    viewLlGotoScreen = null;
  }
}
