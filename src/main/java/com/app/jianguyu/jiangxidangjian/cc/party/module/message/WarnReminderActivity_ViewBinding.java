/*
 * Binds the reminder screen's tv_content view to its field and clears that field again when
 * unbinding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class WarnReminderActivity_ViewBinding implements Unbinder {
  private WarnReminderActivity target;

  @UiThread
  public WarnReminderActivity_ViewBinding(WarnReminderActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarnReminderActivity target = this.target;
    // A binding can be undone only once. A second unbind finds target null and throws, rather than
    // clearing nothing without a sign.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
