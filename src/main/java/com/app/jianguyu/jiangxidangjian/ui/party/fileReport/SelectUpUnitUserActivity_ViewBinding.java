/*
 * Binds the select-user activity's recyclerView field to its layout and wires clicks on rl_right,
 * through a debouncing listener, to onComfirmClick, which returns the selection. unbind clears the
 * field and removes the click listener, and a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SelectUpUnitUserActivity_ViewBinding implements Unbinder {
  private SelectUpUnitUserActivity target;

  private View viewRlRight;

  @UiThread
  public SelectUpUnitUserActivity_ViewBinding(final SelectUpUnitUserActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only a method is bound to this view, so it is kept just to remove its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onComfirmClick'");
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onComfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectUpUnitUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
  }
}
