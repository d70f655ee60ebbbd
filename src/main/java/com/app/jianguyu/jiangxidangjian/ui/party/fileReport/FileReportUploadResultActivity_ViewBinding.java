/*
 * Binds the four views of FileReportUploadResultActivity into its fields by id and nulls those
 * fields on unbind. No click listeners are set, and unbinding a second time throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FileReportUploadResultActivity_ViewBinding implements Unbinder {
  private FileReportUploadResultActivity target;

  @UiThread
  public FileReportUploadResultActivity_ViewBinding(FileReportUploadResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout has no such id, so a mismatch fails as
    // soon as the page binds.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReportUploadResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.titleBar = null;
    target.ivTip = null;
    target.tvTip = null;
    target.tvTip1 = null;
  }
}
