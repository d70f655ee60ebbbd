/*
 * Binds the notice detail screen's list, refresh layout and state button to fields of the target
 * activity, and sends clicks on the state button and back icon to its OnClick method. The
 * constructor must run before those fields are used. unbind then clears the fields and listeners,
 * and it may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here is how a second unbind call is detected.
   */
  private NoticeDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the target's own bt_state field is
   * cleared separately.
   */
  private View btStateView;

  private View iconBackView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.notice_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws if the id is missing from source, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.bt_state, "field 'bt_state' and method 'OnClick'");
    target.bt_state = Utils.castView(view, R.id.bt_state, "field 'bt_state'", Button.class);
    btStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back icon has no field on the target, so only its view is kept, for removing the
    // listener.
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'OnClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.bt_state = null;

    // Detaching the listeners drops the anonymous classes that hold the target, so these views no
    // longer reference the activity.
    btStateView.setOnClickListener(null);
    btStateView = null;
    iconBackView.setOnClickListener(null);
    iconBackView = null;
  }
}
