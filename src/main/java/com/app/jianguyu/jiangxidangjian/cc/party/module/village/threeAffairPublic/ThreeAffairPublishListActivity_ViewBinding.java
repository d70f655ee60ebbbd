/*
 * Binds the list activity's title bar, list and refresh layout: the constructor looks each up by
 * id in the source view and assigns it to the target's field, failing if one is missing or of the
 * wrong type. unbind clears those fields and the stored target, so the binding can be released
 * only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThreeAffairPublishListActivity_ViewBinding implements Unbinder {
    private ThreeAffairPublishListActivity target;

    @UiThread
    public ThreeAffairPublishListActivity_ViewBinding(ThreeAffairPublishListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.rcvPublishList = Utils.findRequiredViewAsType(source, R.id.rcv_publish_list, "field 'rcvPublishList'", RecyclerView.class);
        target.srRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'srRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeAffairPublishListActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvPublishList = null;
        target.srRefresh = null;
    }
}
