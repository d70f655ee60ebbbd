/*
 * Fills ElectionDelayedDetailActivity's ten view fields from views found by id under the given
 * root, and routes clicks on the confirm button to onViewClicked; unbind undoes both. Each lookup
 * throws if the id is missing or the view has another type, so the layout must hold every one of
 * these views. The confirm view is kept in its own field so that unbind can detach its listener.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ElectionDelayedDetailActivity_ViewBinding implements Unbinder {
  private ElectionDelayedDetailActivity target;

  /**
   * Held only so unbind can clear the click listener it set.
   */
  private View confirmView;

  @UiThread
  public ElectionDelayedDetailActivity_ViewBinding(final ElectionDelayedDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ivDelayedState = Utils.findRequiredViewAsType(source, R.id.iv_delayed_state, "field 'ivDelayedState'", ImageView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
    target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm_ed, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm_ed, "field 'rtvConfirm'", RoundTextView.class);
    confirmView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.tvReasonLabel = Utils.findRequiredViewAsType(source, R.id.tv_reason_label, "field 'tvReasonLabel'", TextView.class);
    target.tvTimelabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'tvTimelabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionDelayedDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFile = null;
    target.tvMonth = null;
    target.tvReason = null;
    target.ivDelayedState = null;
    target.tvUnitName = null;
    target.rvApply = null;
    target.rtvConfirm = null;
    target.titleBar = null;
    target.tvReasonLabel = null;
    target.tvTimelabel = null;

    // Detaching the listener means the button no longer refers to the activity through the
    // anonymous listener.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
