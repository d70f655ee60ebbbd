/*
 * Binds the flow layout, the input field and the title bar of a TagSelectActivity to views found
 * by id in the given source view, and sets those fields back to null on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.apmem.tools.layouts.FlowLayout;

public class TagSelectActivity_ViewBinding implements Unbinder {
  private TagSelectActivity target;

  @UiThread
  public TagSelectActivity_ViewBinding(TagSelectActivity target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagSelectActivity target = this.target;
    // Unbinding twice is an error, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding no longer refers to the activity, then each view field is set
    // to null.
    this.target = null;

    target.flowLayout = null;
    target.et_input = null;
    target.titleBar = null;
  }
}
