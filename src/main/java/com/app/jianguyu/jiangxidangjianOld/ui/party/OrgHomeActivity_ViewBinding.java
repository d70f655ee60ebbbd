/*
 * Binds OrgHomeActivity's title text and grid to views found in the given source and routes clicks
 * on the back image to onBack. unbind clears those references and the listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class OrgHomeActivity_ViewBinding implements Unbinder {
  private OrgHomeActivity target;

  private View viewImgBack;

  @UiThread
  public OrgHomeActivity_ViewBinding(final OrgHomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view has another type, so a mismatched layout
    // fails as soon as binding runs.
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBack'");
    viewImgBack = view;
    // The debouncing listener drops taps that follow too closely after one it has already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgHomeActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
