/*
 * Binds the views of a discussion detail screen into fields of the given activity, and later
 * releases them. The constructor looks up each view by id inside source and casts it to the type
 * the field declares. unbind sets every bound field back to null, so the activity stops holding
 * those views. The constructor must run first, and unbind can succeed only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;

public class VillageDiscussionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind knows which fields to clear; null after unbind marks the
   * bindings as cleared.
   */
  private VillageDiscussionDetailActivity target;

  @UiThread
  public VillageDiscussionDetailActivity_ViewBinding(VillageDiscussionDetailActivity target,
      View source) {
    this.target = target;

    // A required lookup throws, with a message naming the field, if the id is missing from the
    // layout or the view has another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageDiscussionDetailActivity target = this.target;
    // A second call lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_content = null;
    target.tv_branch = null;
    target.tv_time = null;
    target.tv_address = null;
    target.rsFormGroup = null;
    target.tv_edit = null;
    target.iv_back = null;
  }
}
