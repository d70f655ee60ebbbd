/*
 * Assigns AttachmentListFragment's RecyclerView and SmartRefreshLayout fields from views looked up
 * by id in the inflated layout, and nulls them on unbind. Lookup fails with an exception if a
 * required id is absent or has another view type.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttachmentListFragment_ViewBinding implements Unbinder {
    private AttachmentListFragment target;

    @UiThread
    public AttachmentListFragment_ViewBinding(AttachmentListFragment target, View source) {
        this.target = target;

        target.rcvAttachmentList = Utils.findRequiredViewAsType(source, R.id.rcv_attachment_list, "field 'rcvAttachmentList'", RecyclerView.class);
        target.srfAttachmentList = Utils.findRequiredViewAsType(source, R.id.srf_attachment_list, "field 'srfAttachmentList'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AttachmentListFragment target = this.target;
        // unbind works once; the second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvAttachmentList = null;
        target.srfAttachmentList = null;
    }
}
