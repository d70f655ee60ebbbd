/*
 * Looks up the title and confirm text views and the list view from the given root view, and stores
 * them into the activity's fields. It also attaches a debounced click listener to the back icon
 * that calls the activity's no-argument onViewClicked(). unbind() reverses both steps, and it
 * throws if it is called a second time.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class AttendanceAndParticipantsActivity_ViewBinding implements Unbinder {
  private AttendanceAndParticipantsActivity target;

  /**
   * Kept so that unbind() can detach the back icon's listener, because the activity has no field
   * for that view.
   */
  private View viewIvBack;

  @UiThread
  public AttendanceAndParticipantsActivity_ViewBinding(final AttendanceAndParticipantsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A required lookup throws if the id is absent from the layout, so a renamed id fails as soon
    // as the views are bound. The quoted string names the member in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceAndParticipantsActivity target = this.target;
    // target doubles as the bound flag. Clearing it before anything else makes a repeated unbind()
    // throw instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.recyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
