/*
 * Implements ButterKnife's Unbinder for MyCreateGroupActivity. The constructor looks up the two
 * views by id under a root view and assigns them to the activity's fields, failing if either is
 * missing or has the wrong type. unbind later clears those fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim.team;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.evverio.component.view.round.RoundTextView;

public class MyCreateGroupActivity_ViewBinding implements Unbinder {

  private MyCreateGroupActivity target;

  @UiThread
  public MyCreateGroupActivity_ViewBinding(MyCreateGroupActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCreateGroupActivity_ViewBinding(MyCreateGroupActivity target, View source) {
    this.target = target;

    target.etCreate2 = Utils.findRequiredViewAsType(source, R.id.et_create2, "field 'etCreate2'", EditText.class);
    target.createOk = Utils.findRequiredViewAsType(source, R.id.create_ok, "field 'createOk'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreateGroupActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreate2 = null;
    target.createOk = null;
  }
}
