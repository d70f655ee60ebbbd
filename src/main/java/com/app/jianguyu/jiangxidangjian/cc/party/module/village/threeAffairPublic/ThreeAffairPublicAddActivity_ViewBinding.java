/*
 * Connects the add screen's views to the activity's fields by id and routes clicks on the two
 * radio rows to onViewClicked. unbind reverses this by clearing each field and listener, and it
 * may run only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class ThreeAffairPublicAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ThreeAffairPublicAddActivity target;

  /**
   * The rows that got click listeners are kept so unbind can detach those listeners.
   */
  private View viewSelectTime;

  private View viewSelectForever;

  @UiThread
  public ThreeAffairPublicAddActivity_ViewBinding(final ThreeAffairPublicAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // has another view type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
    target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    target.rsPublicTime = Utils.findRequiredViewAsType(source, R.id.rs_public_time, "field 'rsPublicTime'", RSForm.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_time, "field 'llSelectTime' and method 'onViewClicked'");
    target.llSelectTime = Utils.castView(view, R.id.ll_select_time, "field 'llSelectTime'", LinearLayout.class);
    viewSelectTime = view;
    // The debouncing listener ignores rapid repeat clicks before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSelectForever = Utils.findRequiredViewAsType(source, R.id.iv_select_forever, "field 'ivSelectForever'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_forever, "field 'llSelectForever' and method 'onViewClicked'");
    target.llSelectForever = Utils.castView(view, R.id.ll_select_forever, "field 'llSelectForever'", LinearLayout.class);
    viewSelectForever = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreeAffairPublicAddActivity target = this.target;
    // A second unbind call fails instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rsFormGroup = null;
    target.rsPublicTime = null;
    target.ivSelectTime = null;
    target.llSelectTime = null;
    target.ivSelectForever = null;
    target.llSelectForever = null;

    // Removing the listeners stops the rows from keeping a reference to the activity.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectForever.setOnClickListener(null);
    viewSelectForever = null;
  }
}
