/*
 * Binds OfficerSelectionActivity2's flRoot field to the fl_root view and throws if the layout
 * lacks it. unbind clears the field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class OfficerSelectionActivity2_ViewBinding implements Unbinder {
  private OfficerSelectionActivity2 target;

  @UiThread
  public OfficerSelectionActivity2_ViewBinding(OfficerSelectionActivity2 target, View source) {
    this.target = target;

    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficerSelectionActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
  }
}
