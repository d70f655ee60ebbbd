/*
 * Fills ColumnDetailActivity's back icon, title, confirm text, column list, refresh layout and tag
 * list from the source view tree, and wires back-icon clicks to onViewClicked(View); unbind clears
 * each of these fields and the listener, and throws if run a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColumnDetailActivity_ViewBinding implements Unbinder {
  private ColumnDetailActivity target;

  /**
   * Held so unbind can remove the back icon's listener; the other views get no listener and need
   * no cleanup.
   */
  private View ivBackView;

  @UiThread
  public ColumnDetailActivity_ViewBinding(final ColumnDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.rcvColumn = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_column, "field 'rcvColumn'", RecyclerView.class);
    target.refreshColumn = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refresh_column, "field 'refreshColumn'", SmartRefreshLayout.class);
    // The field tabColumn is filled from the rcv_tags id, and that view must be a RecyclerView or
    // the cast fails.
    target.tabColumn = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcv_tags, "field 'tabColumn'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvConfirm = null;
    target.rcvColumn = null;
    target.refreshColumn = null;
    target.tabColumn = null;

    // Dropping the listener stops the back icon from holding the activity through the anonymous
    // callback.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
