/*
 * Looks up the title, confirm and list views of a FileSelectionActivity layout, stores them in the
 * activity's fields, and routes clicks on the back, confirm and upload views to onViewClicked,
 * which tells them apart by id. unbind reverses both steps: it clears the fields and listeners and
 * may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

public class FileSelectionActivity_ViewBinding implements Unbinder {
  private FileSelectionActivity target;

  private View tvConfirmView;

  private View ivBackView;

  private View tvFileUploadView;

  @UiThread
  public FileSelectionActivity_ViewBinding(final FileSelectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is absent from source, so the layout must contain every
    // id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener ignores clicks on any bound view until the main thread has run its
    // posted re-enable, so a quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // iv_back and tv_file_upload have no field in the activity; only their View is kept here so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_file_upload, "method 'onViewClicked'");
    tvFileUploadView = view;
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
    FileSelectionActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFileUploadView.setOnClickListener(null);
    tvFileUploadView = null;
  }
}
