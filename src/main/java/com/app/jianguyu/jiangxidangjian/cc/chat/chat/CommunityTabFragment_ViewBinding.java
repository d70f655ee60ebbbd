/*
 * Binds a CommunityTabFragment's views from a root view. Four views are looked up and stored
 * straight into the fragment's fields. Three more get click listeners that all forward to the
 * fragment's onClick. Those three are kept in this object so that unbind can detach their
 * listeners. unbind clears the target first, so it works once per binding and a second call
 * throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityTabFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to detect a repeat call.
     */
    private CommunityTabFragment target;

    private View ivAddFriendView;
    private View ivSearchView;
    private View tvTitleView;

    @UiThread
    public CommunityTabFragment_ViewBinding(final CommunityTabFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from source or the view has another
        // type; the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.TvunReadSystemMsg = Utils.findRequiredViewAsType(source, R.id.rtv_num, "field 'TvunReadSystemMsg'", TextView.class);
        target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add_friend, "method 'onClick'");
        ivAddFriendView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The same onClick receives clicks from all three views, with v being the clicked
                // view.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityTabFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind stops at the check above instead of
        // running the cleanup again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.TvunReadSystemMsg = null;
        target.clContainer = null;

        // Removing the listener drops the view's reference to the anonymous listener, which
        // captures the fragment.
        ivAddFriendView.setOnClickListener(null);
        ivAddFriendView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
    }
}
