/*
 * Looks up the title text, the confirm text and the recycler view for ActivitySuggestionActivity,
 * failing if any is missing or has the wrong type. It sends debounced back-button clicks to
 * onViewClicked. unbind nulls these fields and removes the click listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class ActivitySuggestionActivity_ViewBinding implements Unbinder {
  private ActivitySuggestionActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backView;

  @UiThread
  public ActivitySuggestionActivity_ViewBinding(ActivitySuggestionActivity target, View source) {
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.rtvConfirm = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_confirm, "field 'rtvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySuggestionActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.rtvConfirm = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
