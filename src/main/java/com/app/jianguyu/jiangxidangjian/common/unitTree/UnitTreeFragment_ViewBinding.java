/*
 * Binds the fragment's two RecyclerViews and confirm button from an inflated view, sends confirm
 * clicks to onViewClicked through a debouncing listener, and undoes all of it in unbind. The
 * constructor must run on the UI thread before the fragment reads those fields. Because unbind
 * nulls the fields and detaches the listener, it can be called only once.
 */
package com.app.jianguyu.jiangxidangjian.common.unitTree;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.evverio.component.view.round.RoundTextView;

public class UnitTreeFragment_ViewBinding implements Unbinder {
  private UnitTreeFragment target;

  private View confirmView;

  @UiThread
  public UnitTreeFragment_ViewBinding(final UnitTreeFragment target, View source) {
    this.target = target;

    View view;
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    // Kept so that unbind can detach the listener after it has already nulled the fragment's
    // rtvConfirm field.
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitTreeFragment target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTitle = null;
    target.recyclerView = null;
    target.rtvConfirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
