/*
 * Binds FocusWorkReturnActivity's title, confirm button and input field with ButterKnife. It
 * routes clicks on the confirm button and the back button to target.onViewClicked(View). unbind()
 * clears the three fields and both listeners, and fails if called twice.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class FocusWorkReturnActivity_ViewBinding implements Unbinder {
  private FocusWorkReturnActivity target;

  private View imgBarRightView;

  private View imgBackView;

  @UiThread
  public FocusWorkReturnActivity_ViewBinding(FocusWorkReturnActivity target, View source) {
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
    View view;
    // The right-hand bar view is both a field (its text and visibility are set in initView) and a
    // click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onViewClicked'");
    target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
    imgBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The input field's id comes from the app's own R class, while the bar ids come from the NIM
    // UI kit R class imported above.
    target.etProcessInput = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_process_input, "field 'etProcessInput'", EditText.class);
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
    FocusWorkReturnActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.imgBarRight = null;
    target.etProcessInput = null;

    imgBarRightView.setOnClickListener(null);
    imgBarRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
