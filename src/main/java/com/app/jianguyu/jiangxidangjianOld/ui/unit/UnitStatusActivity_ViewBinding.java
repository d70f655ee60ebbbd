/*
 * Binds UnitStatusActivity's recyclerView and refreshLayout from its layout and routes clicks on
 * the back view to onClick, passing the clicked view. unbind clears both fields and the listener,
 * and it throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnitStatusActivity_ViewBinding implements Unbinder {
  private UnitStatusActivity activity;

  private View backView;

  @UiThread
  public UnitStatusActivity_ViewBinding(UnitStatusActivity activity, View source) {
    this.activity = activity;

    // Only these two fields are bound here. The activity looks up its header views from the header
    // it inflates.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitStatusActivity target = activity;
    if (target == null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.recyclerView = null;
    // The activity's callbacks test refreshLayout for null, so clearing it here stops late
    // responses from touching the list.
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
