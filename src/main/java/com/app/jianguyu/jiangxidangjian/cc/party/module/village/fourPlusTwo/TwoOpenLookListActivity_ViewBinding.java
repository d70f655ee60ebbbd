/*
 * Binds TwoOpenLookListActivity's tv_num and recyclerView fields to the views with those ids under
 * the source view, and sets them back to null in unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class TwoOpenLookListActivity_ViewBinding implements Unbinder {
  private TwoOpenLookListActivity target;

  @UiThread
  public TwoOpenLookListActivity_ViewBinding(TwoOpenLookListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, when the id is missing or the view has
    // another type.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoOpenLookListActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.recyclerView = null;
  }
}
