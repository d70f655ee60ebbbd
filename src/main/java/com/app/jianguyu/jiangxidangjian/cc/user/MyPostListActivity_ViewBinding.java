/*
 * Binds MyPostListActivity's recyclerView field: the constructor finds the view in the source view
 * and requires it to exist as a RecyclerView, and unbind later clears the field.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPostListActivity_ViewBinding implements Unbinder {
    private MyPostListActivity target;

    @UiThread
    public MyPostListActivity_ViewBinding(MyPostListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyPostListActivity target = this.target;
        // A second unbind throws, because the first one has already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
