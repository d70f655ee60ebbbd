/*
 * Connects the comment screen's three view fields to layout views by id, and clears them on
 * unbind. Each lookup is required, so a layout missing one of these ids fails when binding runs
 * rather than leaving a field null to fail later.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class AddActivityCommentActivity_ViewBinding implements Unbinder {
  private AddActivityCommentActivity target;

  @UiThread
  public AddActivityCommentActivity_ViewBinding(AddActivityCommentActivity target, View source) {
    this.target = target;

    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'commTitleBar'", CommTitleBar.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddActivityCommentActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitleBar = null;
    target.rvPhotos = null;
    target.et_comment = null;
  }
}
