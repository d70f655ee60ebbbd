/*
 * Looks up the list and refresh layout in RsNewsChildFragment's inflated view and stores them in
 * its fields; unbind clears them again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RsNewsChildFragment_ViewBinding implements Unbinder {
    private RsNewsChildFragment target;

    @UiThread
    public RsNewsChildFragment_ViewBinding(RsNewsChildFragment target, View source) {
        this.target = target;

        // The recycler id comes from the component library's R and the refresh layout id from the
        // app's R. A required lookup throws if the view is missing from the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RsNewsChildFragment target = this.target;
        // A second unbind throws, and the fragment's onDestroy catches exceptions around this
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
