/*
 * Binds ReplacementActivity's views and click handlers by resource id, and undoes that on unbind.
 * The constructor stores each required view in the activity's fields. It sends clicks on the two
 * filter frames to onViewClicked and clicks on the back image to onBack. unbind nulls those fields
 * and removes the listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReplacementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which also marks any later unbind as an error.
   */
  private ReplacementActivity activity;

  /**
   * Views that got click listeners are kept so unbind can remove those listeners.
   */
  private View rflSelectOrganView;

  private View rflSelectStatusView;

  private View backView;

  @UiThread
  public ReplacementActivity_ViewBinding(final ReplacementActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    activity.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    activity.tvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'tvPart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rfl_select_organ, "field 'rflSelectOrgan' and method 'onViewClicked'");
    activity.rflSelectOrgan = Utils.castView(view, R.id.rfl_select_organ, "field 'rflSelectOrgan'", RoundFrameLayout.class);
    rflSelectOrganView = view;
    // Debouncing listener that ignores rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // Same handler as the organisation frame. onViewClicked tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.rfl_select_status, "field 'rflSelectStatus' and method 'onViewClicked'");
    activity.rflSelectStatus = Utils.castView(view, R.id.rfl_select_status, "field 'rflSelectStatus'", RoundFrameLayout.class);
    rflSelectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    activity.tvSelectOrgan = Utils.findRequiredViewAsType(source, R.id.tv_select_organ, "field 'tvSelectOrgan'", TextView.class);
    activity.tvSelectStatus = Utils.findRequiredViewAsType(source, R.id.tv_select_status, "field 'tvSelectStatus'", TextView.class);
    // The back image is looked up only for its click, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the null check reject a second unbind before any field is touched.
    ReplacementActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tvBarTitle = null;
    activity.tvPart = null;
    activity.rflSelectOrgan = null;
    activity.rflSelectStatus = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
    activity.flContainer = null;
    activity.tvSelectOrgan = null;
    activity.tvSelectStatus = null;

    // Removing the listeners stops these views from calling into the unbound activity.
    rflSelectOrganView.setOnClickListener(null);
    rflSelectOrganView = null;
    rflSelectStatusView.setOnClickListener(null);
    rflSelectStatusView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
