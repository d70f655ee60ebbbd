/*
 * Looks up the back icon, title, list and refresh layout of ParticipantDetailsActivity and sets
 * them on its fields. It routes clicks on the back icon to the activity's onViewClicked. unbind
 * clears those fields and removes the click listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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

  private View iconBackView;

  @UiThread
  public ParticipantDetailsActivity_ViewBinding(ParticipantDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
    target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
    // Kept here so unbind can detach the listener even after target.iconBack has been nulled.
    iconBackView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive in quick succession
    // after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llMailTitle = Utils.findRequiredViewAsType(source, R.id.ll_mail_title, "field 'llMailTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconBack = null;
    target.llMailTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
