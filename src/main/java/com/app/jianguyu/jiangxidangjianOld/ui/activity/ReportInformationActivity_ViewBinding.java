/*
 * Connects ReportInformationActivity to its layout. The constructor fills the title, confirm and
 * cancel buttons, back icon, content editor, recycler, upload-files row and divider fields, and
 * routes clicks on confirm and cancel to onViewClicked. Ids are drawn from several R classes.
 * unbind clears every field and both listeners, and can succeed only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class ReportInformationActivity_ViewBinding implements Unbinder {
  private ReportInformationActivity target;

  /**
   * This and cancelView are held so unbind can detach their listeners; the matching fields on the
   * activity are cleared separately.
   */
  private View confirmView;

  private View cancelView;

  @UiThread
  public ReportInformationActivity_ViewBinding(final ReportInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    // Confirm and cancel share onViewClicked, which receives the clicked view. The debouncing
    // listener ignores clicks that follow one another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, com.netease.nim.uikit.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon is bound as a field only and gets no click listener here.
    target.ivBack = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llUploadFiles = Utils.findRequiredViewAsType(source, R.id.ll_upload_files, "field 'llUploadFiles'", LinearLayout.class);
    // divider is bound as a plain View, so no type cast is applied.
    target.divider = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportInformationActivity target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.ivBack = null;
    target.etContent = null;
    target.recyclerView = null;
    target.llUploadFiles = null;
    target.divider = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
