/*
 * Looks up CircleDetailActivity's views in the given source view, stores them in its fields and
 * connects the send and back views to its onClick. Every lookup is required, so a missing id makes
 * construction throw instead of leaving a field null. unbind reverses all of this once: it nulls
 * the fields, detaches both click listeners and throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * The send and back views are kept only so unbind can remove their click listeners.
   */
  private View sendView;

  private View backView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_comment, "field 'etComment'", EditText.class);
    // The description string names both the field and the method and is used in the error raised
    // when the view cannot be found.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rtv_send, "field 'rtvSend' and method 'onClick'");
    target.rtvSend = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rtv_send, "field 'rtvSend'", RoundTextView.class);
    sendView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap does not send the same comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rllBottom is looked up after the send view, but the order of lookups here has no effect on
    // what is bound.
    target.rllBottom = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rll_bottom, "field 'rllBottom'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // this.target is cleared right after this check, so a second unbind call fails here instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etComment = null;
    target.rtvSend = null;
    target.rllBottom = null;

    // Removing the listeners stops later clicks from calling onClick on an activity whose views
    // are already null.
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
