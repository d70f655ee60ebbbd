/*
 * ButterKnife binding for SignManagerSJActivity. The constructor finds each required view in
 * source, sets the six view fields on the target, and sends clicks on the sign, location-refresh,
 * back, member and rule views to target.onViewClicked through debouncing listeners. The clicked
 * views are kept in fields so that unbind can remove their listeners. unbind clears the target's
 * view fields and throws if it is called a second time. R here is com.gtlm.app.comm.R, so
 * R.id.rtv_sign is resolved from that package.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;
import com.evverio.component.view.calendarview.CalendarView;

public class SignManagerSJActivity_ViewBinding implements Unbinder {
  private SignManagerSJActivity target;

  private View rtvSignView;

  private View tvRestLocationView;

  private View imgBackView;

  private View signMemberView;

  private View signRuleView;

  @UiThread
  public SignManagerSJActivity_ViewBinding(final SignManagerSJActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.rtv_sign, "field 'rtvSign' and method 'onViewClicked'");
    target.rtvSign = Utils.castView(view, R.id.rtv_sign, "field 'rtvSign'", TextView.class);
    rtvSignView = view;
    // DebouncingOnClickListener drops clicks that follow too closely after one it has just
    // handled. It passes the view on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignDate = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_rest_location, "field 'tvRestLocation' and method 'onViewClicked'");
    target.tvRestLocation = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_rest_location, "field 'tvRestLocation'", TextView.class);
    tvRestLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back view has no field on the target; it is bound only for its click handler.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date1, "method 'onViewClicked'");
    signMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sign_date4, "method 'onViewClicked'");
    signRuleView = view;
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
    SignManagerSJActivity target = this.target;
    // Because target is cleared below, a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvSign = null;
    target.tvSignDate = null;
    target.tvLocation = null;
    target.tvRestLocation = null;
    target.calendarView = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from holding references to the activity after unbind.
    rtvSignView.setOnClickListener(null);
    rtvSignView = null;
    tvRestLocationView.setOnClickListener(null);
    tvRestLocationView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    signMemberView.setOnClickListener(null);
    signMemberView = null;
    signRuleView.setOnClickListener(null);
    signRuleView = null;
  }
}
