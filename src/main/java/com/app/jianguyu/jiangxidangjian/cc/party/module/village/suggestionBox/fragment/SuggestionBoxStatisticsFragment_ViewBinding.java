/*
 * Connects the fragment's five bound views to their layout ids and routes clicks on the start-time
 * and end-time labels to onViewClicked. The constructor assigns every field and listener, and
 * unbind reverses this by nulling the fragment's view fields and detaching both click listeners. A
 * binding can be unbound only once: the second call finds target null and throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class SuggestionBoxStatisticsFragment_ViewBinding implements Unbinder {
  private SuggestionBoxStatisticsFragment target;

  /**
   * Kept only so unbind can remove the start-time label's click listener; the next field does the
   * same for the end-time label.
   */
  private View view2131428731;

  private View view2131428464;

  @UiThread
  public SuggestionBoxStatisticsFragment_ViewBinding(final SuggestionBoxStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain each of these views.
    target.tvNoReplySuggestionNum = Utils.findRequiredViewAsType(source, R.id.tv_no_reply_suggestion_num, "field 'tvNoReplySuggestionNum'", TextView.class);
    target.tvAllSuggestionNum = Utils.findRequiredViewAsType(source, R.id.tv_all_suggestion_num, "field 'tvAllSuggestionNum'", TextView.class);
    target.rvSuggestionState = Utils.findRequiredViewAsType(source, R.id.rv_suggestion_state, "field 'rvSuggestionState'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view2131428731 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap opens a single picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131428464 = view;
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
    SuggestionBoxStatisticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoReplySuggestionNum = null;
    target.tvAllSuggestionNum = null;
    target.rvSuggestionState = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    view2131428731.setOnClickListener(null);
    view2131428731 = null;
    view2131428464.setOnClickListener(null);
    view2131428464 = null;
  }
}
