/*
 * Connects PartyGroupRankActivity's back icon to its onClick method through a
 * DebouncingOnClickListener, which drops a click that arrives right after one already handled.
 * unbind removes the listener and drops both references, and a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PartyGroupRankActivity_ViewBinding implements Unbinder {
  private PartyGroupRankActivity target;

  private View iconBackView;

  @UiThread
  public PartyGroupRankActivity_ViewBinding(final PartyGroupRankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
    // The view is kept so that unbind can detach its listener later.
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGroupRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
