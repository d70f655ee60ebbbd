/*
 * Binds VillageDiscussionAddActivity's title_bar and rsFormGroup fields to the views with those
 * ids under the source view, and sets both to null in unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class VillageDiscussionAddActivity_ViewBinding implements Unbinder {
  private VillageDiscussionAddActivity target;

  @UiThread
  public VillageDiscussionAddActivity_ViewBinding(VillageDiscussionAddActivity target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the field in its message, when the view is missing or has another
    // type.
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageDiscussionAddActivity target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar = null;
    target.rsFormGroup = null;
  }
}
