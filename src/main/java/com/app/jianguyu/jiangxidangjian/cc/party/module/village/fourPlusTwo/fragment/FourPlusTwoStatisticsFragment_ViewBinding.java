/*
 * Fills the statistics fragment's recyclerView field from the inflated root view by id and type,
 * throwing if it is absent or of another type. Unbind sets the field back to null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class FourPlusTwoStatisticsFragment_ViewBinding implements Unbinder {
  private FourPlusTwoStatisticsFragment target;

  @UiThread
  public FourPlusTwoStatisticsFragment_ViewBinding(FourPlusTwoStatisticsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourPlusTwoStatisticsFragment target = this.target;
    // A second unbind throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
