/*
 * Binds and clears the two view fields of FocusWorkReturnActivity. The constructor looks up the
 * title bar and the reason input by id in the given root view, each required to exist with the
 * stated type. unbind nulls both fields and the stored target.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class FocusWorkReturnActivity_ViewBinding implements Unbinder {
  private FocusWorkReturnActivity target;

  @UiThread
  public FocusWorkReturnActivity_ViewBinding(FocusWorkReturnActivity target, View source) {
    this.target = target;

    target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tvBarTitle'", CommTitleBar.class);
    target.etProcessInput = Utils.findRequiredViewAsType(source, R.id.et_process_input, "field 'etProcessInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusWorkReturnActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBarTitle = null;
    target.etProcessInput = null;
  }
}
