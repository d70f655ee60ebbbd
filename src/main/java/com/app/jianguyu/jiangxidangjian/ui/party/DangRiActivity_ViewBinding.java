/*
 * Assigns DangRiActivity's title bar and RecyclerView fields from the given root view, and nulls
 * them again on unbind.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DangRiActivity_ViewBinding implements Unbinder {

    private DangRiActivity activity;

    @UiThread
    public DangRiActivity_ViewBinding(DangRiActivity target, View view) {
        activity = target;
        // The quoted field name is used in the exception thrown when the id is missing or the view
        // has the wrong type.
        target.tvBarTitle = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'tvBarTitle'", CommTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds activity already null and throws, so each binding can be cleared
        // only once.
        DangRiActivity target = activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.tvBarTitle = null;
        target.recyclerView = null;
    }

}
