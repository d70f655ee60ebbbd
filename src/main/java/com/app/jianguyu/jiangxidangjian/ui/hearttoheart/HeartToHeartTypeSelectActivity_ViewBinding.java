/*
 * Binds the title bar and service-type RecyclerView of HeartToHeartTypeSelectActivity to its
 * fields once the layout is inflated, and unbind clears them. Each lookup throws if the id is
 * missing or the view is of another class.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class HeartToHeartTypeSelectActivity_ViewBinding implements Unbinder {
  private HeartToHeartTypeSelectActivity target;

  @UiThread
  public HeartToHeartTypeSelectActivity_ViewBinding(HeartToHeartTypeSelectActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
    target.rcvServiceType = Utils.findRequiredViewAsType(source, R.id.rcv_service_type, "field 'rcvServiceType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartTypeSelectActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rcvServiceType = null;
  }
}
