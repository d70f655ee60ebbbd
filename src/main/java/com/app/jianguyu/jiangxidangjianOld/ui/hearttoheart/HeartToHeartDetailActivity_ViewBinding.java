/*
 * Wires the detail activity's views to its fields and click handler when constructed with the root
 * view, and undoes that in unbind. The constructor looks up each required view by id and casts it
 * to the field's type. The support count, enroll and back views each get a listener that passes
 * the clicked view to onViewClicked, so the activity tells them apart by id. The clickable views
 * are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's references are cleared. unbind may run once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeartToHeartDetailActivity_ViewBinding implements Unbinder {
  private HeartToHeartDetailActivity target;

  /**
   * Held only so unbind can remove the listener; the same view is also stored in
   * target.tvSupportNum, which unbind nulls separately.
   */
  private View tvSupportNumView;

  private View tvEnrollView;

  private View imgBackView;

  @UiThread
  public HeartToHeartDetailActivity_ViewBinding(final HeartToHeartDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // findRequiredView throws when the id is absent from source, naming the field and method in
    // its message, so a layout missing this view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_support_num, "field 'tvSupportNum' and method 'onViewClicked'");
    target.tvSupportNum = Utils.castView(view, com.gtlm.app.comm.R.id.tv_support_num, "field 'tvSupportNum'", TextView.class);
    tvSupportNumView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-arms, so one quick
    // double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_enroll, "field 'tvEnroll' and method 'onViewClicked'");
    target.tvEnroll = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    tvEnrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clComment = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_comment, "field 'clComment'", ConstraintLayout.class);
    // The back view has no field on the activity; it is bound only for its click, which still goes
    // through the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartToHeartDetailActivity target = this.target;
    // Because this.target is cleared before the fields, any later unbind stops at this check
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSupportNum = null;
    target.etComment = null;
    target.tvEnroll = null;
    target.clComment = null;

    tvSupportNumView.setOnClickListener(null);
    tvSupportNumView = null;
    tvEnrollView.setOnClickListener(null);
    tvEnrollView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
