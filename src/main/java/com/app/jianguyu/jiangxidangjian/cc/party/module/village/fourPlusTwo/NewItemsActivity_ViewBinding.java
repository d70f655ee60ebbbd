/*
 * Connects NewItemsActivity's titleBar and rsFormGroup fields to views found under a root view,
 * and clears them again in unbind. Both lookups throw if the id is missing or has the wrong type.
 * A second unbind finds the target already null and throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSFormGroup;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NewItemsActivity_ViewBinding implements Unbinder {
    private NewItemsActivity target;

    @UiThread
    public NewItemsActivity_ViewBinding(NewItemsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.rsFormGroup = Utils.findRequiredViewAsType(source, R.id.rsFormGroup, "field 'rsFormGroup'", RSFormGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewItemsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first is what makes a repeated unbind fail at the check above.
        this.target = null;

        target.titleBar = null;
        target.rsFormGroup = null;
    }
}
