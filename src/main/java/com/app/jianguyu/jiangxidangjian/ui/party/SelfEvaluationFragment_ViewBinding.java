/*
 * Connects SelfEvaluationFragment's layout to its recyclerView and tv_select_file fields, and
 * sends debounced taps on the select-file button to onSelectFileClick. unbind() clears both
 * fields, removes the button's listener, and throws if it is called a second time.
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

public class SelfEvaluationFragment_ViewBinding implements Unbinder {
  private SelfEvaluationFragment target;

  /**
   * Held so unbind can detach the select-file button's click listener.
   */
  private View tvSelectFileView;

  @UiThread
  public SelfEvaluationFragment_ViewBinding(final SelfEvaluationFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_file, "field 'tv_select_file' and method 'onSelectFileClick'");
    target.tv_select_file = Utils.castView(view, R.id.tv_select_file, "field 'tv_select_file'", TextView.class);
    tvSelectFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfEvaluationFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_select_file = null;

    tvSelectFileView.setOnClickListener(null);
    tvSelectFileView = null;
  }
}
