/*
 * Looks up BranchOnlineActivity's back image, title text and list in the given view tree when
 * constructed, stores them in the activity's fields, and routes back-image clicks to onBack;
 * unbind reverses this and may run only once.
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

import com.netease.nim.uikit.R;

public class BranchOnlineActivity_ViewBinding implements Unbinder {
  private BranchOnlineActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back image.
   */
  private View imgBackView;

  @UiThread
  public BranchOnlineActivity_ViewBinding(final BranchOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming this field and method if the layout has no img_back view.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchOnlineActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvBarTitle = null;
    target.recyclerView = null;

    // Removing the listener stops the back image from reaching the activity through the anonymous
    // callback.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
