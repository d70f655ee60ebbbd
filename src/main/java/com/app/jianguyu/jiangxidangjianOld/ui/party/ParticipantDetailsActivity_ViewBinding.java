/*
 * Binds ParticipantDetailsActivity's back icon, title, list and refresh layout from the source
 * view, and wires the back icon's click to onViewClicked. unbind nulls those fields and removes
 * the listener.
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

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParticipantDetailsActivity_ViewBinding implements Unbinder {
  private ParticipantDetailsActivity target;

  private View viewIconBack;

  @UiThread
  public ParticipantDetailsActivity_ViewBinding(final ParticipantDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the iconBack field and the click binding, so the found view is cast
    // instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    viewIconBack = view;
    // Debounced, so taps repeated too quickly after a handled one are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llMailTitle = Utils.findRequiredViewAsType(source, R.id.ll_mail_title, "field 'llMailTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantDetailsActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.llMailTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // The listener is removed from the kept view so that view no longer refers to the activity.
    viewIconBack.setOnClickListener(null);
    viewIconBack = null;
  }
}
