/*
 * Connects SignMemberActivity's fields to views in its layout using ButterKnife's Utils. It routes
 * clicks on the sign, month-switch, arrow, re-locate and back views to onViewClicked through
 * DebouncingOnClickListener. unbind nulls every field, detaches the five listeners and refuses a
 * second call.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignMemberActivity_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind so a repeated unbind can be detected.
   */
  private SignMemberActivity target;

  /**
   * The five clickable views are kept so unbind can remove their listeners.
   */
  private View viewRtvSign;

  private View viewImgAllowDown;

  private View viewImgSwitch;

  private View viewRestLocation;

  private View viewImgBack;

  @UiThread
  public SignMemberActivity_ViewBinding(final SignMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rtv_sign, "field 'rtvSign' and method 'onViewClicked'");
    target.rtvSign = Utils.castView(view, R.id.rtv_sign, "field 'rtvSign'", TextView.class);
    viewRtvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvSignHas = Utils.findRequiredViewAsType(source, R.id.tv_sign_has, "field 'tvSignHas'", TextView.class);
    target.tvSignNo = Utils.findRequiredViewAsType(source, R.id.tv_sign_no, "field 'tvSignNo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_switch, "field 'tvSwitch' and method 'onViewClicked'");
    // img_switch is stored in the field tvSwitch; castView throws if the view is not a TextView.
    target.tvSwitch = Utils.castView(view, R.id.img_switch, "field 'tvSwitch'", TextView.class);
    viewImgSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_allow_down, "field 'imgAllowDown' and method 'onViewClicked'");
    // imgAllowDown is a plain View field, so no cast is needed.
    target.imgAllowDown = view;
    viewImgAllowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rest_location, "field 'tvRestLocation' and method 'onViewClicked'");
    target.tvRestLocation = Utils.castView(view, R.id.tv_rest_location, "field 'tvRestLocation'", TextView.class);
    viewRestLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // recyclerView and refreshLayout get fields but no listeners, so these views take no clicks
    // through this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.sign_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    // img_back has no field in the activity; only its click listener is attached.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignMemberActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvBarTitle = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewRtvSign.setOnClickListener(null);
    viewRtvSign = null;
    viewImgSwitch.setOnClickListener(null);
    viewImgSwitch = null;
    viewImgAllowDown.setOnClickListener(null);
    viewImgAllowDown = null;
    viewRestLocation.setOnClickListener(null);
    viewRestLocation = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
