/*
 * Binds the fragment's four view fields to views found by id in the given root view.
 * findRequiredViewAsType throws when a view is missing or has the wrong type, and its message
 * names the field. unbind clears the fields and its own target reference, so it can run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class OfficerSelectionFragment_ViewBinding implements Unbinder {
  private OfficerSelectionFragment target;

  @UiThread
  public OfficerSelectionFragment_ViewBinding(OfficerSelectionFragment target, View source) {
    this.target = target;

    // The string passed here is used only in the error message when this lookup fails.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.rv_title, "field 'rvTitle'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficerSelectionFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvTitle = null;
    target.recyclerView = null;
    target.titleBar = null;
  }
}
