/*
 * Binds SJSignRuleActivity's views. The constructor looks up the required RecyclerView into the
 * target's field and sends debounced clicks on the back image to the target's Onclick. unbind
 * undoes both and can succeed only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class SJSignRuleActivity_ViewBinding implements Unbinder {
  private SJSignRuleActivity target;

  private View imgBackView;

  @UiThread
  public SJSignRuleActivity_ViewBinding(final SJSignRuleActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the layout lacks this id, since the view is required.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'Onclick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SJSignRuleActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops later clicks from reaching the activity once the bindings are
    // cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
