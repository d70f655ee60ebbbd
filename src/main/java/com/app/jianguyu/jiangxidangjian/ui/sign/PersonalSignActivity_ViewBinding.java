/*
 * Connects PersonalSignActivity's fields to views in its layout with ButterKnife, and sends
 * back-image clicks to onViewClicked. The constructor requires every view to exist. tvBarTitle,
 * tvName, tvUnit and scrollView are also checked against their types, while llSign is bound as a
 * plain View. unbind clears those fields and the back image's listener, and it may be called only
 * once.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PersonalSignActivity_ViewBinding implements Unbinder {
  private PersonalSignActivity target;

  /**
   * Held so unbind can detach the listener, since the back image has no field of its own in the
   * activity.
   */
  private View imgBackView;

  @UiThread
  public PersonalSignActivity_ViewBinding(final PersonalSignActivity target, View source) {
    this.target = target;

    View view;
    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    target.llSign = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // This view is found only as a click target, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    PersonalSignActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.llSign = null;
    target.tvName = null;
    target.tvUnit = null;
    target.scrollView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
