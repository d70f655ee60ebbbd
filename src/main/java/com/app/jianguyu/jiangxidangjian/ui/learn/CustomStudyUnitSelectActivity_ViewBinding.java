/*
 * Binds CustomStudyUnitSelectActivity's list, title bar, flow layout and empty text to views found
 * by id in the given root. Any id missing from the root makes findRequiredViewAsType fail. unbind
 * nulls these fields and throws IllegalStateException if called a second time.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

import org.apmem.tools.layouts.FlowLayout;

public class CustomStudyUnitSelectActivity_ViewBinding implements Unbinder {
    private CustomStudyUnitSelectActivity target;

    @UiThread
    public CustomStudyUnitSelectActivity_ViewBinding(CustomStudyUnitSelectActivity target, View source) {
        this.target = target;

        target.rv_unit = Utils.findRequiredViewAsType(source, R.id.rv_unit, "field 'rv_unit'", RecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.fly, "field 'flowLayout'", FlowLayout.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading and clearing target before the fields are nulled is what lets a repeated call be
        // detected.
        CustomStudyUnitSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // After this the activity holds no views, so any use of these fields must come before
        // unbinding.
        target.rv_unit = null;
        target.titleBar = null;
        target.flowLayout = null;
        target.tv_empty = null;
    }
}
