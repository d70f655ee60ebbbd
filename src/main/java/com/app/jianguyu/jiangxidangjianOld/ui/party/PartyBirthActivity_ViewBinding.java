/*
 * Finds the RSWebView in the activity's layout and stores it in the activity's rsWebView field.
 * The lookup throws if the id is missing or the view is of another type. unbind clears the field
 * and throws on a second call.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.views.webview.RSWebView;

public class PartyBirthActivity_ViewBinding implements Unbinder {
  private PartyBirthActivity target;

  @UiThread
  public PartyBirthActivity_ViewBinding(PartyBirthActivity target, View source) {
    this.target = target;

    target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyBirthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rsWebView = null;
  }
}
