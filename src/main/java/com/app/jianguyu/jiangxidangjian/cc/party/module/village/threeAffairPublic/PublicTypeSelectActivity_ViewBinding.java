/*
 * Looks up the activity's title bar, its three radio buttons and its radio group in source and
 * assigns them to its fields; unbind sets them all back to null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PublicTypeSelectActivity_ViewBinding implements Unbinder {
  private PublicTypeSelectActivity target;

  @UiThread
  public PublicTypeSelectActivity_ViewBinding(PublicTypeSelectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
    target.rbParty = Utils.findRequiredViewAsType(source, R.id.rb_party, "field 'rbParty'", RadioButton.class);
    target.rbCountry = Utils.findRequiredViewAsType(source, R.id.rb_country, "field 'rbCountry'", RadioButton.class);
    target.rbFinancial = Utils.findRequiredViewAsType(source, R.id.rb_financial, "field 'rbFinancial'", RadioButton.class);
    target.rgPublicTypeSelect = Utils.findRequiredViewAsType(source, R.id.rg_public_type_select, "field 'rgPublicTypeSelect'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTypeSelectActivity target = this.target;
    // Unbinding twice is an error: the first call clears target, and the second throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rbParty = null;
    target.rbCountry = null;
    target.rbFinancial = null;
    target.rgPublicTypeSelect = null;
  }
}
