/*
 * Binds the title bar, the opinion text field and the attachment form of a SendOpinionActivity to
 * views found by id in the given source view, and clears those fields again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SendOpinionActivity_ViewBinding implements Unbinder {
  private SendOpinionActivity target;

  @UiThread
  public SendOpinionActivity_ViewBinding(SendOpinionActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.rsFrom = Utils.findRequiredViewAsType(source, R.id.rsFrom, "field 'rsFrom'", RSForm.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOpinionActivity target = this.target;
    // Unbinding twice is an error, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer refers to the activity, then each view field is set
    // to null.
    this.target = null;

    target.titleBar = null;
    target.et_opinion = null;
    target.rsFrom = null;
  }
}
