/*
 * Wires a SelfEvaluationFragment to its layout: the constructor finds the recycler view, the
 * confirm text and the empty-state image and text by id, stores them in the fragment's fields and
 * forwards confirm clicks to the fragment's onClick. unbind nulls those four fields and detaches
 * the confirm listener.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class SelfEvaluationFragment_ViewBinding implements Unbinder {
  private SelfEvaluationFragment target;

  /**
   * Kept so unbind can remove the confirm listener after target.tv_confirm has been nulled.
   */
  private View viewTvConfirm;

  @UiThread
  public SelfEvaluationFragment_ViewBinding(final SelfEvaluationFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, com.gtlm.app.comm.R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two ids come from the app's R class, recyclerView from the component library's R and
    // tv_confirm from com.gtlm.app.comm.R; each must be present in the fragment's layout or
    // binding throws.
    target.iv_no_data = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfEvaluationFragment target = this.target;
    // A second unbind throws here, and after the first one the fragment's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_confirm = null;
    target.iv_no_data = null;
    target.tv_no_data = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
