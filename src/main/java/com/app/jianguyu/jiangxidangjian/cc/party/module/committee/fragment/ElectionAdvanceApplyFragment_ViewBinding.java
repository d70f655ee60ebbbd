/*
 * Butter Knife binding for ElectionAdvanceApplyFragment. The constructor looks up six views in the
 * inflated layout, stores them in the fragment's fields and wires file_select and tv_submit to
 * onViewClick; unbind undoes all of it. A required view that is missing from the layout makes
 * construction throw, with the quoted description naming the field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class ElectionAdvanceApplyFragment_ViewBinding implements Unbinder {
  private ElectionAdvanceApplyFragment target;

  /**
   * Kept, along with submitView, so unbind can detach the click listeners.
   */
  private View fileSelectView;

  private View submitView;

  @UiThread
  public ElectionAdvanceApplyFragment_ViewBinding(final ElectionAdvanceApplyFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.file_select, "field 'fileSelect' and method 'onViewClick'");
    target.fileSelect = Utils.castView(view, R.id.file_select, "field 'fileSelect'", TextView.class);
    fileSelectView = view;
    // A debouncing listener ignores further clicks until its re-enable runs on the main thread, so
    // quick repeat taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tvUnitName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionAdvanceApplyFragment target = this.target;
    // target is set to null by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSelect = null;
    target.rvFile = null;
    target.tvSubmit = null;
    target.etMonth = null;
    target.etOpinion = null;
    target.tvUnitName = null;

    // Clearing the listeners removes the views' references to the fragment.
    fileSelectView.setOnClickListener(null);
    fileSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
