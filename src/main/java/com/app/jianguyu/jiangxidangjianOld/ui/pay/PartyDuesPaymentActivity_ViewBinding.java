/*
 * Wires a PartyDuesPaymentActivity to its layout. The constructor stores seven views into the
 * activity's @BindView fields. It routes clicks on the search bar, the back icon and the bar's
 * right item to the single onViewClicked handler, which switches on the view id. unbind nulls
 * those fields, detaches the three listeners and can run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyDuesPaymentActivity_ViewBinding implements Unbinder {
  private PartyDuesPaymentActivity target;

  private View viewSearch;

  private View viewBack;

  private View viewBarRight;

  @UiThread
  public PartyDuesPaymentActivity_ViewBinding(final PartyDuesPaymentActivity target, View source) {
    this.target = target;

    View view;
    // The search bar is both a bound field and a click target. It is looked up once as a plain
    // View for the listener and then cast for the field, and the cast throws if the layout's view
    // is not a RoundTextView.
    view = Utils.findRequiredView(source, R.id.rll_search, "field 'rllSearch' and method 'onViewClicked'");
    target.rllSearch = Utils.castView(view, R.id.rll_search, "field 'rllSearch'", RoundTextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPayablePeople = Utils.findRequiredViewAsType(source, R.id.tv_payable_people, "field 'tvPayablePeople'", TextView.class);
    target.tvPaidPeople = Utils.findRequiredViewAsType(source, R.id.tv_paid_people, "field 'tvPaidPeople'", TextView.class);
    target.tvPayableNum = Utils.findRequiredViewAsType(source, R.id.tv_payable_num, "field 'tvPayableNum'", TextView.class);
    target.tvPaidNum = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tvPaidNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The back icon's id comes from another module's R class, matching the case label that
    // onViewClicked uses for it.
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bar_right, "method 'onViewClicked'");
    viewBarRight = view;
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
    PartyDuesPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rllSearch = null;
    target.tvPayablePeople = null;
    target.tvPaidPeople = null;
    target.tvPayableNum = null;
    target.tvPaidNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listeners breaks the reference that each anonymous listener holds to the
    // activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
  }
}
