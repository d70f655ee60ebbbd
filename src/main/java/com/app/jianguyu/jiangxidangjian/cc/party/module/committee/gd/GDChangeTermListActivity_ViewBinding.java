/*
 * Binds the change-term list activity's views. The recycler view, refresh layout, count text, type
 * text and title bar are found by id and stored in the activity. Only the type text gets a
 * debounced click, which forwards to the activity's onViewClicked. unbind nulls those fields and
 * removes that click listener, and it throws if the bindings were already cleared.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.view.View;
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

public class GDChangeTermListActivity_ViewBinding implements Unbinder {
  private GDChangeTermListActivity target;

  private View viewTvTransType;

  @UiThread
  public GDChangeTermListActivity_ViewBinding(final GDChangeTermListActivity target,
      View source) {
    this.target = target;

    // The local is needed only for tv_trans_type, the one view that is both a field and a click
    // source.
    View view;
    // Lookup and cast happen in one call; a missing id or wrong view type fails with the quoted
    // field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTransNum = Utils.findRequiredViewAsType(source, R.id.tv_trans_num, "field 'tvTransNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_trans_type, "field 'tvTransType' and method 'onViewClicked'");
    target.tvTransType = Utils.castView(view, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    viewTvTransType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDChangeTermListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTransNum = null;
    target.tvTransType = null;
    target.titleBar = null;

    // target.tvTransType was nulled above, so the listener is removed through this object's own
    // reference to the view.
    viewTvTransType.setOnClickListener(null);
    viewTvTransType = null;
  }
}
