/*
 * Looks up the title bar, form group and scroll view in the inflated layout and assigns them to
 * TrainLaunchActivity's fields. A missing view or one of the wrong type fails with a message
 * naming the field. unbind nulls all three fields again and can run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TrainLaunchActivity_ViewBinding implements Unbinder {
  private TrainLaunchActivity target;

  @UiThread
  public TrainLaunchActivity_ViewBinding(TrainLaunchActivity target, View source) {
    // Kept so that unbind knows which activity to clear.
    this.target = target;

    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.commTitleBar, "field 'commTitleBar'", CommTitleBar.class);
    target.formGroup = Utils.findRequiredViewAsType(source, R.id.formGroup, "field 'formGroup'", RSFormGroup.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainLaunchActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitleBar = null;
    target.formGroup = null;
    target.nestScroll = null;
  }
}
