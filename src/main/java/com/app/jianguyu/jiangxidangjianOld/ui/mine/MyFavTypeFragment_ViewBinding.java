/*
 * Binds MyFavTypeFragment's recycler view and SmartRefreshLayout by id from the inflated view,
 * failing if either is missing or has another type. unbind nulls both fields and throws on a
 * second call.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFavTypeFragment_ViewBinding implements Unbinder {
  private MyFavTypeFragment target;

  @UiThread
  public MyFavTypeFragment_ViewBinding(MyFavTypeFragment target, View source) {
    this.target = target;

    // The two ids come from different R classes, but both must exist in the fragment's layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
