/*
 * Fills the fragment's six view fields from the inflated layout. Clicks on the file-select and
 * submit views go to onViewClick through debouncing listeners. unbind nulls those fields, detaches
 * both listeners and may be called only once.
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

public class ElectionDelayedApplyFragment_ViewBinding implements Unbinder {
  private ElectionDelayedApplyFragment target;

  private View viewFileSelect;

  private View viewSubmit;

  @UiThread
  public ElectionDelayedApplyFragment_ViewBinding(final ElectionDelayedApplyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method involved.
    view = Utils.findRequiredView(source, R.id.file_select, "field 'fileSelect' and method 'onViewClick'");
    target.fileSelect = Utils.castView(view, R.id.file_select, "field 'fileSelect'", TextView.class);
    // The view is kept so that unbind can remove its listener after the field is cleared.
    viewFileSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.etMonth = Utils.findRequiredViewAsType(source, R.id.et_month, "field 'etMonth'", EditText.class);
    target.etOpinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'etOpinion'", EditText.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unitName, "field 'tvUnitName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectionDelayedApplyFragment target = this.target;
    // A second unbind finds target null and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileSelect = null;
    target.rvFile = null;
    target.tvSubmit = null;
    target.etMonth = null;
    target.etOpinion = null;
    target.tvUnitName = null;

    // Removing the listeners drops their hold on the fragment, which the anonymous listeners
    // capture.
    viewFileSelect.setOnClickListener(null);
    viewFileSelect = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
