/*
 * Binds the two views of NewsVideoChildFragment from its inflated layout and clears them again.
 * Views are looked up by id, and a view that is missing or of the wrong type fails with the field
 * name.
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

public class NewsVideoChildFragment_ViewBinding implements Unbinder {
    private NewsVideoChildFragment target;

    @UiThread
    public NewsVideoChildFragment_ViewBinding(NewsVideoChildFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsVideoChildFragment target = this.target;
        // unbind works only once: the target is cleared first, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
