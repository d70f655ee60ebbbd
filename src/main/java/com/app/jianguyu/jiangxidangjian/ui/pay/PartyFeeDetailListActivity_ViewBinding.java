/*
 * Binds the five view fields of PartyFeeDetailListActivity and routes clicks on the start and end
 * date views to onViewClicked. Each date view is found once, cast to RoundTextView and kept in a
 * field so unbind can remove its listener. The listeners are butterknife's
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. unbind clears the fields and
 * listeners and may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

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

public class PartyFeeDetailListActivity_ViewBinding implements Unbinder {
  private PartyFeeDetailListActivity target;

  private View view2131298397;

  private View view2131298423;

  @UiThread
  public PartyFeeDetailListActivity_ViewBinding(PartyFeeDetailListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtv_start_time, "field 'rtvStartTime' and method 'onViewClicked'");
    target.rtvStartTime = Utils.castView(view, R.id.rtv_start_time, "field 'rtvStartTime'", RoundTextView.class);
    // view2131298423 keeps the start-date view and view2131298397 keeps the end-date view, paired
    // the same way in unbind.
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for the second lookup, so each found view is saved to its field
    // before view is reassigned.
    view = Utils.findRequiredView(source, R.id.rtv_end_time, "field 'rtvEndTime' and method 'onViewClicked'");
    target.rtvEndTime = Utils.castView(view, R.id.rtv_end_time, "field 'rtvEndTime'", RoundTextView.class);
    view2131298397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaidNum = Utils.findRequiredViewAsType(source, R.id.tv_paid_num, "field 'tvPaidNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFeeDetailListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtvStartTime = null;
    target.rtvEndTime = null;
    target.tvPaidNum = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    view2131298423.setOnClickListener(null);
    view2131298423 = null;
    view2131298397.setOnClickListener(null);
    view2131298397 = null;
  }
}
