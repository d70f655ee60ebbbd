/*
 * Binds SideTwinHelpActivity's title bar and list fields from its layout by id. The constructor
 * looks them up with type checks, and unbind clears them once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class SideTwinHelpActivity_ViewBinding implements Unbinder {
    private SideTwinHelpActivity target;

    @UiThread
    public SideTwinHelpActivity_ViewBinding(SideTwinHelpActivity target, View source) {
        this.target = target;

        // Fails if R.id.title is absent or is not a CommTitleBar.
        target.commTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'commTitleBar'", CommTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SideTwinHelpActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commTitleBar = null;
        target.recyclerView = null;
    }
}
