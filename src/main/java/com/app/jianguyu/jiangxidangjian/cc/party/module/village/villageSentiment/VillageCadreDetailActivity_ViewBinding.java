/*
 * Binds the detail screen's views. The constructor looks up formGroup and recyclerView in the
 * source view and assigns them to the activity. unbind nulls both fields and this binding's
 * target, so the activity is no longer referenced.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;

public class VillageCadreDetailActivity_ViewBinding implements Unbinder {
  private VillageCadreDetailActivity target;

  @UiThread
  public VillageCadreDetailActivity_ViewBinding(VillageCadreDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class, and the quoted field name appears in the error.
    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageCadreDetailActivity target = this.target;
    // Calling unbind twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formGroup = null;
    target.recyclerView = null;
  }
}
