/*
 * Binds the fragment's views by id in the constructor and undoes the binding in unbind, which may
 * run only once. findRequiredView and findRequiredViewAsType fail at once when a view is absent or
 * of the wrong type, naming the field in the error message. Eight clickable views, four of which
 * have no field on the fragment, get debouncing listeners that all forward to onViewClicked. Each
 * of those views is kept in a private field so unbind can detach its listener.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignOverviewFragment_ViewBinding implements Unbinder {
  private SignOverviewFragment target;

  /**
   * References held only so unbind can clear their listeners. The *_name views are stored here and
   * nowhere else.
   */
  private View viewTvHasSign2;

  private View viewTvHasSignName;

  private View viewTvUnHasSign2;

  private View viewTvHasSign2Name;

  private View viewTvUnHasSign;

  private View viewTvUnHasSignName;

  private View viewTvHasSign;

  private View viewTvUnHasSign2Name;

  @UiThread
  public SignOverviewFragment_ViewBinding(final SignOverviewFragment target, View source) {
    this.target = target;

    View view;
    target.tvSignDate = Utils.findRequiredViewAsType(source, R.id.tv_sign_date, "field 'tvSignDate'", TextView.class);
    target.tvSignUnit = Utils.findRequiredViewAsType(source, R.id.tv_sign_unit, "field 'tvSignUnit'", TextView.class);
    target.rtvHasSign = Utils.findRequiredViewAsType(source, R.id.rtv_has_sign, "field 'rtvHasSign'", RoundTextView.class);
    // A view that is both a field and a click target is fetched once, cast, stored and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_has_sign, "field 'tvHasSign' and method 'onViewClicked'");
    target.tvHasSign = Utils.castView(view, R.id.tv_has_sign, "field 'tvHasSign'", TextView.class);
    viewTvHasSign = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked, so a
    // quick double tap does not open /base/signCheck twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_has_sign, "field 'tvUnHasSign' and method 'onViewClicked'");
    target.tvUnHasSign = Utils.castView(view, R.id.tv_un_has_sign, "field 'tvUnHasSign'", TextView.class);
    viewTvUnHasSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clHasSign = Utils.findRequiredViewAsType(source, R.id.cl_has_sign, "field 'clHasSign'", RoundConstraintLayout.class);
    target.rtvHasSign2 = Utils.findRequiredViewAsType(source, R.id.rtv_has_sign2, "field 'rtvHasSign2'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_has_sign2, "field 'tvHasSign2' and method 'onViewClicked'");
    target.tvHasSign2 = Utils.castView(view, R.id.tv_has_sign2, "field 'tvHasSign2'", TextView.class);
    viewTvHasSign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_has_sign2, "field 'tvUnHasSign2' and method 'onViewClicked'");
    target.tvUnHasSign2 = Utils.castView(view, R.id.tv_un_has_sign2, "field 'tvUnHasSign2'", TextView.class);
    viewTvUnHasSign2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clHasSign2 = Utils.findRequiredViewAsType(source, R.id.cl_has_sign2, "field 'clHasSign2'", RoundConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // divider is bound as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The *_name views have no fragment field; only the listener and the local reference are set.
    view = Utils.findRequiredView(source, R.id.tv_has_sign_name, "method 'onViewClicked'");
    viewTvHasSignName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_has_sign2_name, "method 'onViewClicked'");
    viewTvHasSign2Name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_has_sign_name, "method 'onViewClicked'");
    viewTvUnHasSignName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_un_has_sign2_name, "method 'onViewClicked'");
    viewTvUnHasSign2Name = view;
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
    SignOverviewFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so that the fragment holds no views after unbinding.
    target.tvSignDate = null;
    target.tvSignUnit = null;
    target.rtvHasSign = null;
    target.tvHasSign = null;
    target.tvUnHasSign = null;
    target.clHasSign = null;
    target.rtvHasSign2 = null;
    target.tvHasSign2 = null;
    target.tvUnHasSign2 = null;
    target.clHasSign2 = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.divider = null;

    // Each listener holds the fragment, so it is detached before its view reference is dropped.
    viewTvHasSign.setOnClickListener(null);
    viewTvHasSign = null;
    viewTvUnHasSign.setOnClickListener(null);
    viewTvUnHasSign = null;
    viewTvHasSign2.setOnClickListener(null);
    viewTvHasSign2 = null;
    viewTvUnHasSign2.setOnClickListener(null);
    viewTvUnHasSign2 = null;
    viewTvHasSignName.setOnClickListener(null);
    viewTvHasSignName = null;
    viewTvHasSign2Name.setOnClickListener(null);
    viewTvHasSign2Name = null;
    viewTvUnHasSignName.setOnClickListener(null);
    viewTvUnHasSignName = null;
    viewTvUnHasSign2Name.setOnClickListener(null);
    viewTvUnHasSign2Name = null;
  }
}
