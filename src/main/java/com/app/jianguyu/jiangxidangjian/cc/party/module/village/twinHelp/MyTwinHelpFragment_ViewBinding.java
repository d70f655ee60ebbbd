/*
 * Binds MyTwinHelpFragment's view fields: the constructor looks up the refresh layout and list by
 * id, casting each to its type. unbind clears the fields and refuses a second call.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTwinHelpFragment_ViewBinding implements Unbinder {
    private MyTwinHelpFragment target;

    @UiThread
    public MyTwinHelpFragment_ViewBinding(MyTwinHelpFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTwinHelpFragment target = this.target;
        // The target is nulled after the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
