/*
 * Binds SJSignRuleActivity's list and rule text to required views of the given source, and fails
 * if either id is missing or has the wrong type. No click listeners are set, so unbind only clears
 * the two fields; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class SJSignRuleActivity_ViewBinding implements Unbinder {
  private SJSignRuleActivity target;

  @UiThread
  public SJSignRuleActivity_ViewBinding(SJSignRuleActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SJSignRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvRule = null;
  }
}
