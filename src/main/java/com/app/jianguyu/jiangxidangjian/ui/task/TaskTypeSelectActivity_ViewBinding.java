/*
 * Connects TaskTypeSelectActivity's two rows and two radio buttons to views found by id, and
 * clears those fields on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class TaskTypeSelectActivity_ViewBinding implements Unbinder {
  private TaskTypeSelectActivity target;

  @UiThread
  public TaskTypeSelectActivity_ViewBinding(TaskTypeSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.rl_day_work = Utils.findRequiredViewAsType(source, R.id.rl_day_work, "field 'rl_day_work'", RelativeLayout.class);
    target.rb_day_work = Utils.findRequiredViewAsType(source, R.id.rb_day_work, "field 'rb_day_work'", RadioButton.class);
    target.rl_priority_work = Utils.findRequiredViewAsType(source, R.id.rl_priority_work, "field 'rl_priority_work'", RelativeLayout.class);
    target.rb_priority_work = Utils.findRequiredViewAsType(source, R.id.rb_priority_work, "field 'rb_priority_work'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTypeSelectActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_day_work = null;
    target.rb_day_work = null;
    target.rl_priority_work = null;
    target.rb_priority_work = null;
  }
}
