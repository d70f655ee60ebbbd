/*
 * Binds NotifyMsgSettingActivity's title bar, name text and switch image from the layout into its
 * fields, and clears them again in unbind. No listeners are attached here; the switch's click
 * handler is set in the activity itself.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NotifyMsgSettingActivity_ViewBinding implements Unbinder {
  private NotifyMsgSettingActivity target;

  @UiThread
  public NotifyMsgSettingActivity_ViewBinding(NotifyMsgSettingActivity target) {
    // Roots the lookup at the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyMsgSettingActivity_ViewBinding(NotifyMsgSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sign_switch = Utils.findRequiredViewAsType(source, R.id.iv_sign_switch, "field 'iv_sign_switch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMsgSettingActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_name = null;
    target.iv_sign_switch = null;
  }
}
