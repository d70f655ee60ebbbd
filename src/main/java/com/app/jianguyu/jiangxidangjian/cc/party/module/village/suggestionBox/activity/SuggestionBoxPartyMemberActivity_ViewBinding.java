/*
 * Butter Knife binding for SuggestionBoxPartyMemberActivity: the constructor looks up the title
 * bar by id and stores it in the activity, and unbind clears it again.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SuggestionBoxPartyMemberActivity_ViewBinding implements Unbinder {
  private SuggestionBoxPartyMemberActivity target;

  @UiThread
  public SuggestionBoxPartyMemberActivity_ViewBinding(SuggestionBoxPartyMemberActivity target,
      View source) {
    this.target = target;

    // Fails with the field description if the layout lacks this id or the view is not a
    // CommTitleBar.
    target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'commTitleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionBoxPartyMemberActivity target = this.target;
    // A second unbind throws, since the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commTitleBar = null;
  }
}
