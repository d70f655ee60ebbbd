/*
 * Binds the nine view fields of CoprocessorActivity to views found by id in a source view, and
 * clears them again on unbind. The constructor looks up each id with findRequiredViewAsType, which
 * throws if a view is missing or has the wrong type, and names the field in the message. The first
 * call to unbind drops the activity reference and nulls every field. Any later call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoprocessorActivity_ViewBinding implements Unbinder {
  private CoprocessorActivity activity;

  @UiThread
  public CoprocessorActivity_ViewBinding(CoprocessorActivity activity, View source) {
    this.activity = activity;
    // The activity's code reads these fields without null checks, so every lookup has to succeed
    // here before the views are used.
    activity.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    activity.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    activity.imgMsgStatus = Utils.findRequiredViewAsType(source, R.id.img_msg_status, "field 'imgMsgStatus'", ImageView.class);
    activity.tvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tvActivityStatus'", TextView.class);
    activity.tvActivityUnit = Utils.findRequiredViewAsType(source, R.id.tv_activity_unit, "field 'tvActivityUnit'", TextView.class);
    activity.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    activity.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoprocessorActivity activity = this.activity;
    // A null reference means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any repeat call is caught by the
    // check above.
    this.activity = null;
    // Each view field goes back to null, so the activity no longer holds references to its views
    // after unbinding.
    activity.tvMessageTitle = null;
    activity.tvMessageContent = null;
    activity.imgMsgStatus = null;
    activity.tvActivityStatus = null;
    activity.tvActivityUnit = null;
    activity.tvActivityTime = null;
    activity.tvTip = null;
    activity.recyclerView = null;
    activity.refreshLayout = null;
  }
}
