/*
 * Binds CircleDetailActivity's six view fields from the inflated layout and routes clicks on the
 * send button to its onClick, then undoes all of it in unbind. Each lookup throws if the id is
 * missing or the view has the wrong type, naming the field in the message. unbind may run only
 * once; a second call throws IllegalStateException because target is already null.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's rtvSend field has been nulled.
   */
  private View rtvSendView;

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // Looked up as a plain View first, so the same reference serves the field cast, the stored
    // copy and the listener.
    view = Utils.findRequiredView(source, R.id.rtv_send, "field 'rtvSend' and method 'onClick'");
    target.rtvSend = Utils.castView(view, R.id.rtv_send, "field 'rtvSend'", RoundTextView.class);
    rtvSendView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rllBottom = Utils.findRequiredViewAsType(source, R.id.rll_bottom, "field 'rllBottom'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind fails at the check above.
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.rtvSend = null;
    target.rllBottom = null;

    rtvSendView.setOnClickListener(null);
    rtvSendView = null;
  }
}
