/*
 * Connects the list fragment's four annotated view fields to views found by id in the inflated
 * layout, and clears them again on unbind. The constructor runs on the UI thread with the
 * fragment's root view. Each lookup throws if the id is missing or the view has a different type,
 * so the layout must contain all four views.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FourPlusTwoListLoaderFragment_ViewBinding implements Unbinder {
  private FourPlusTwoListLoaderFragment target;

  @UiThread
  public FourPlusTwoListLoaderFragment_ViewBinding(FourPlusTwoListLoaderFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rtv_all = Utils.findRequiredViewAsType(source, R.id.rtv_all, "field 'rtv_all'", RoundTextView.class);
    target.rtv_ing = Utils.findRequiredViewAsType(source, R.id.rtv_ing, "field 'rtv_ing'", RoundTextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourPlusTwoListLoaderFragment target = this.target;
    // A binding can be unbound only once; a second call throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rtv_all = null;
    target.rtv_ing = null;
    target.refreshLayout = null;
  }
}
