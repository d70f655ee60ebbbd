/*
 * Binds the fragment's comment EditText from a source view and nulls it again on unbind.
 * Construction must come first.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class FriendCircleFragment_ViewBinding implements Unbinder {
  private FriendCircleFragment target;

  @UiThread
  public FriendCircleFragment_ViewBinding(FriendCircleFragment target, View source) {
    this.target = target;

    // The lookup throws if et_comment is missing from the source view or is not an EditText.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing means any later unbind call throws
    // IllegalStateException.
    this.target = null;

    target.etComment = null;
  }
}
