/*
 * Connects WarningStatusFragment's tvNum, refreshLayout, recyclerView and tv_remind_all fields to
 * their views, and sends clicks on tv_remind_all to the fragment's onClick. The clicked view is
 * kept in remindAllView so that unbind can detach its listener. unbind then clears the four fields
 * and that reference.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarningStatusFragment_ViewBinding implements Unbinder {
  private WarningStatusFragment target;

  private View remindAllView;

  @UiThread
  public WarningStatusFragment_ViewBinding(final WarningStatusFragment target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once as a plain View to attach the listener, then cast to TextView for
    // the field. Either step throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.tv_remind_all, "field 'tv_remind_all' and method 'onClick'");
    target.tv_remind_all = Utils.castView(view, R.id.tv_remind_all, "field 'tv_remind_all'", TextView.class);
    remindAllView = view;
    // DebouncingOnClickListener ignores clicks that follow another in quick succession, which
    // limits duplicate remindAll requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningStatusFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_remind_all = null;

    // The listener is removed so the view no longer refers to target through it.
    remindAllView.setOnClickListener(null);
    remindAllView = null;
  }
}
