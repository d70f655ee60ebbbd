/*
 * Connects `NeedDoActivity`'s title bar and grid to views from the inflated layout, and clears
 * those references on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class NeedDoActivity_ViewBinding implements Unbinder {
    private NeedDoActivity target;
    @UiThread
    public NeedDoActivity_ViewBinding(NeedDoActivity target, View view) {
        this.target = target;
        // `findRequiredViewAsType` fails with a message naming the field if the id is missing or
        // the view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.rcvNeedDoTask = Utils.findRequiredViewAsType(view, R.id.rcv_need_do_task, "field 'rcvNeedDoTask'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NeedDoActivity target = this.target;
        // A second `unbind` call throws because `target` was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleBar = null;
        target.rcvNeedDoTask = null;
    }
}
