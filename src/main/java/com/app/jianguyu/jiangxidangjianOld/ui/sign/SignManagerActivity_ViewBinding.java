/*
 * Connects SignManagerActivity's view fields to its layout and sends clicks on nine views to its
 * single onViewClicked method. Ids come from several R classes: the imported one for rtv_sign, the
 * app's own for most views, the component library's for the list and the chat UI library's for
 * img_back. Field names often differ from their ids, so search by id when changing the layout.
 * unbind clears every field and listener once and throws if called again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignManagerActivity_ViewBinding implements Unbinder {
  private SignManagerActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View rtvSignView;

  private View imgSwitchView;

  private View imgAllowDownView;

  private View tvRestLocationView;

  private View tvSignDate1View;

  private View tvSignDate4View;

  private View tvBzbClickView;

  private View tvFirstSjClickView;

  private View imgBackView;

  @UiThread
  public SignManagerActivity_ViewBinding(final SignManagerActivity target, View source) {
    this.target = target;

    View view;
    // This id resolves through the imported R class, unlike the others below, which are fully
    // qualified.
    view = Utils.findRequiredView(source, R.id.rtv_sign, "field 'rtvSign' and method 'onViewClicked'");
    target.rtvSign = Utils.castView(view, R.id.rtv_sign, "field 'rtvSign'", TextView.class);
    rtvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvSignHas = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_has, "field 'tvSignHas'", TextView.class);
    target.tvSignNo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_no, "field 'tvSignNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_location, "field 'tvLocation'", TextView.class);
    // The field named tvSwitch is bound to id img_switch and cast to TextView, so the layout must
    // use a TextView, or a subclass, for that id or binding fails.
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_switch, "field 'tvSwitch'", TextView.class);
    imgSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_allow_down, "field 'imgAllowDown' and method 'onViewClicked'");
    // Assigned without a cast, so any View type works for this id.
    target.imgAllowDown = view;
    imgAllowDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_rest_location, "field 'tvRestLocation' and method 'onViewClicked'");
    target.tvRestLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_rest_location, "field 'tvRestLocation'", TextView.class);
    tvRestLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list id comes from the component library's R, not the app's.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The refresh layout is looked up by sign_refreshLayout, not by refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.sign_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date1, "field 'tvSignDate1' and method 'onViewClicked'");
    target.tvSignDate1 = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date1, "field 'tvSignDate1'", TextView.class);
    tvSignDate1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date4, "field 'tvSignDate4' and method 'onViewClicked'");
    target.tvSignDate4 = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date4, "field 'tvSignDate4'", TextView.class);
    tvSignDate4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's id for this row is ll_bzb_sj_swick.
    target.llBzbSjLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_bzb_sj_swick, "field 'llBzbSjLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bzb, "field 'tvBzbView' and method 'onViewClicked'");
    target.tvBzbView = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_bzb, "field 'tvBzbView'", TextView.class);
    tvBzbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_firstsj, "field 'tvFirstSjView' and method 'onViewClicked'");
    target.tvFirstSjView = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_firstsj, "field 'tvFirstSjView'", TextView.class);
    tvFirstSjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_back gets a listener but no field, so the activity can only react to it through
    // onViewClicked.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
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
    // Same single-use guard as in the other bindings: the target is nulled before clearing so a
    // repeat call throws.
    SignManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sixteen fields are cleared; img_back has no field to clear.
    target.rtvSign = null;
    target.tvSignDate = null;
    target.tvSignHas = null;
    target.tvSignNo = null;
    target.tvLocation = null;
    target.tvSwitch = null;
    target.imgAllowDown = null;
    target.tvRestLocation = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.flContainer = null;
    target.tvSignDate1 = null;
    target.tvSignDate4 = null;
    target.llBzbSjLayout = null;
    target.tvBzbView = null;
    target.tvFirstSjView = null;

    // All nine listeners are removed so the views stop holding the activity.
    rtvSignView.setOnClickListener(null);
    rtvSignView = null;
    imgSwitchView.setOnClickListener(null);
    imgSwitchView = null;
    imgAllowDownView.setOnClickListener(null);
    imgAllowDownView = null;
    tvRestLocationView.setOnClickListener(null);
    tvRestLocationView = null;
    tvSignDate1View.setOnClickListener(null);
    tvSignDate1View = null;
    tvSignDate4View.setOnClickListener(null);
    tvSignDate4View = null;
    tvBzbClickView.setOnClickListener(null);
    tvBzbClickView = null;
    tvFirstSjClickView.setOnClickListener(null);
    tvFirstSjClickView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
