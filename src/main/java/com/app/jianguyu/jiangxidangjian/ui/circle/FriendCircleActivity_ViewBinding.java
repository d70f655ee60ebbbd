/*
 * Looks up the activity's title bar and root layout in a source view and writes them into the
 * activity's fields. It keeps the activity so unbind can null those fields later. unbind works
 * once per construction.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FriendCircleActivity_ViewBinding implements Unbinder {
  private FriendCircleActivity target;

  @UiThread
  public FriendCircleActivity_ViewBinding(FriendCircleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check instead of silently
    // running again.
    this.target = null;

    target.titleBar = null;
    target.rootView = null;
  }
}
