/*
 * Connects the participant-read fragment to its recycler view, read-count text and sign button,
 * all found under the given source view. Debounced clicks on the sign button go to the fragment's
 * onViewClicked. unbind clears those fields and removes the click listener. It may run only once
 * per binding, because a second call finds the target already cleared and throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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

public class ParticipantReadFragment_ViewBinding implements Unbinder {
  private ParticipantReadFragment target;

  /**
   * Kept so unbind can remove the listener from the same view that received it.
   */
  private View viewRtvSign;

  @UiThread
  public ParticipantReadFragment_ViewBinding(final ParticipantReadFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'recyclerView'", RecyclerView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    // findRequiredView throws if rtv_sign is missing under source, and the description names both
    // the field and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.rtv_sign, "field 'rtvSign' and method 'onViewClicked'");
    target.rtvSign = Utils.castView(view, R.id.rtv_sign, "field 'rtvSign'", RoundTextView.class);
    viewRtvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParticipantReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.tvReadNum = null;
    target.rtvSign = null;

    viewRtvSign.setOnClickListener(null);
    viewRtvSign = null;
  }
}
