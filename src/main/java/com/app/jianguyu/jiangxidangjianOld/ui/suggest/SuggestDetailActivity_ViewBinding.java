/*
 * Finds the recycler, refresh layout and title views in a source view and stores them in a
 * SuggestDetailActivity's fields. It also routes clicks on the back image to the activity's
 * back(). unbind() clears all of this and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestDetailActivity_ViewBinding implements Unbinder {
  private SuggestDetailActivity target;

  /**
   * Held so unbind() can remove the listener from the same view it was set on.
   */
  private View viewImgBack;

  @UiThread
  public SuggestDetailActivity_ViewBinding(final SuggestDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'back'");
    viewImgBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a burst of taps calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestDetailActivity target = this.target;
    // A null target means unbind() already ran; the field is cleared right after this check, so
    // any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvBarTitle = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
