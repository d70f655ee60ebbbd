/*
 * Binds the three view fields of SignHistoryFragment from the inflated layout and clears them
 * again. The constructor looks up each view by ID and type, and unbind sets them to null; a second
 * unbind finds target already cleared and throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SignHistoryFragment target;

  @UiThread
  public SignHistoryFragment_ViewBinding(SignHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType reports the quoted field name when the ID is missing from the layout
    // or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.sign_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSignDate = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSignDate = null;
  }
}
