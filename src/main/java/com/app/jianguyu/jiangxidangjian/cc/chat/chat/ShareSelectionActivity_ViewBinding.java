/*
 * Finds the fl_container view under the given root and stores it in the activity's flContainer
 * field, then clears that field on unbind, which throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;

public class ShareSelectionActivity_ViewBinding implements Unbinder {
  private ShareSelectionActivity target;

  @UiThread
  public ShareSelectionActivity_ViewBinding(ShareSelectionActivity target) {
    // When no root is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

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
