/*
 * Binds the activity's title bar and form group from the inflated view and nulls them on unbind.
 * Each lookup throws if the ID is missing or the view is of another class, and unbinding twice
 * throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class AddPlaceActivity_ViewBinding implements Unbinder {
  private AddPlaceActivity target;

  @UiThread
  public AddPlaceActivity_ViewBinding(AddPlaceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the fields is what makes the check above reject a second
    // unbind.
    this.target = null;

    target.titleBar = null;
    target.rsFormGroup = null;
  }
}
