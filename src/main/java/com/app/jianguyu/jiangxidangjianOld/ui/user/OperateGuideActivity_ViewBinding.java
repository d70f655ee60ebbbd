/*
 * Binds OperateGuideActivity's list and bar title views from source and routes clicks on the back
 * image to its onViewClicked. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class OperateGuideActivity_ViewBinding implements Unbinder {
    private OperateGuideActivity target;
    private View imgBackView;

    @UiThread
    public OperateGuideActivity_ViewBinding(OperateGuideActivity target, View source) {
        this.target = target;

        // The recyclerView id comes from com.evverio.component.R and the other two from the nim
        // uikit R, matching the ids in the activity's annotations.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvBarTitle = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no argument, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OperateGuideActivity target = this.target;
        // this.target is cleared straight after the check, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvBarTitle = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
