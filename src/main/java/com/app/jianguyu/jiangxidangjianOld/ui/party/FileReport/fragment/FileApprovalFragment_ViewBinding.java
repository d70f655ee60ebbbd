/*
 * Looks up the required RecyclerView in the fragment's root view and assigns it to the fragment's
 * recyclerView field; ButterKnife's findRequiredViewAsType throws if that view is missing or of
 * another type. unbind clears that field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class FileApprovalFragment_ViewBinding implements Unbinder {
  private FileApprovalFragment target;

  @UiThread
  public FileApprovalFragment_ViewBinding(FileApprovalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
