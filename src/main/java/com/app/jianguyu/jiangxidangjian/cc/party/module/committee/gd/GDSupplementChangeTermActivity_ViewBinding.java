/*
 * Binds the two views of the supplementary term-change screen, the step list and the
 * pull-to-refresh layout, into the activity's fields, and clears them again in unbind. Both
 * lookups are required, so a layout that lacks either id fails with an exception that names the
 * field. No listeners are attached here.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GDSupplementChangeTermActivity_ViewBinding implements Unbinder {
  private GDSupplementChangeTermActivity target;

  @UiThread
  public GDSupplementChangeTermActivity_ViewBinding(GDSupplementChangeTermActivity target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GDSupplementChangeTermActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
