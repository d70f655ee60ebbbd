/*
 * Looks up the fragment's RecyclerView and refresh layout by id and stores them in its fields,
 * then clears them on unbind. Each lookup is required and typed, so binding fails at once if the
 * layout lacks either id or holds another view class there.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThreeAffairPublicListOrgFragment_ViewBinding implements Unbinder {
  private ThreeAffairPublicListOrgFragment target;

  @UiThread
  public ThreeAffairPublicListOrgFragment_ViewBinding(ThreeAffairPublicListOrgFragment target,
      View source) {
    this.target = target;

    target.rcvThreePublic = Utils.findRequiredViewAsType(source, R.id.rcv_three_public, "field 'rcvThreePublic'", RecyclerView.class);
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublicListOrgFragment target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvThreePublic = null;
    target.srRefresh = null;
  }
}
