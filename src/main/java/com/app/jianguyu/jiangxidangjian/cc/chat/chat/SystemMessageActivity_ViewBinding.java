/*
 * Connects SystemMessageActivity to its layout. Four fields get their views by id, and img_back
 * gets a debounced click listener that forwards to onViewClicked. The decor-view constructor is
 * the usual entry, and the other accepts any root that contains these ids. unbind reverses this
 * once: it nulls the fields, removes the back listener and forgets that view. A second call
 * throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    private SystemMessageActivity target;

    private View viewImgBack;

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required, so a missing id fails here at construction rather than later as
        // a null field.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",SmartRefreshLayout.class);
        target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        // Kept only so unbind can detach the click listener from the same view later.
        viewImgBack = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle=null;
        target.recyclerView=null;
        target.refreshLayout=null;
        target.imgBarRight=null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the released activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
