/*
 * ButterKnife binding for FileListActivity. It looks up both recycler views by id in the source
 * view and stores them in the activity's fields. unbind clears those fields again. A missing view,
 * or one of the wrong type, makes the lookup fail rather than leave a field null.
 */
package com.app.jianguyu.jiangxidangjian.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.photo.R;

public class FileListActivity_ViewBinding implements Unbinder {
  private FileListActivity target;

  @UiThread
  public FileListActivity_ViewBinding(FileListActivity target, View source) {
    this.target = target;

    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    target.rv_files = Utils.findRequiredViewAsType(source, R.id.rv_files, "field 'rv_files'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileListActivity target = this.target;
    // Bindings can be cleared only once; a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a repeated call fails at the check above instead of touching
    // the activity again.
    this.target = null;

    target.rv_photos = null;
    target.rv_files = null;
  }
}
