/*
 * Binds fl_container from the source view tree into ShareSelectionActivity's flContainer field and
 * clears it again in unbind. Lookup fails when the view is absent or is not a FrameLayout, and a
 * second unbind call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ShareSelectionActivity_ViewBinding implements Unbinder {
  private ShareSelectionActivity target;

  @UiThread
  public ShareSelectionActivity_ViewBinding(ShareSelectionActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareSelectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
  }
}
