/*
 * Binds the list fragment's recycler view, refresh layout, button, title and toolbar by id, and
 * gives the button a listener that calls the fragment's no-argument onViewClicked. Each lookup
 * throws if the id is missing from source, so a layout lacking any of these views fails at bind
 * time. unbind nulls the fragment's fields and the button's listener, and throws on a second call.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartToHeartListFragment_ViewBinding implements Unbinder {
  private HeartToHeartListFragment target;

  /**
   * Kept only so unbind can remove the listener after the fragment's tvButton field has been
   * nulled.
   */
  private View tvButtonView;

  @UiThread
  public HeartToHeartListFragment_ViewBinding(final HeartToHeartListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_button, "field 'tvButton'", RoundTextView.class);
    tvButtonView = view;
    // The debouncing listener drops repeat clicks until it re-arms, so a fast double tap opens the
    // publish route only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rcl_toolbar, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartListFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvButton = null;
    target.tvTitle = null;
    target.constraintLayout = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
