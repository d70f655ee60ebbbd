/*
 * Binds TaskDepartmentSelectActivity's recycler_view field to the R.id.recycler_view view in the
 * given root, and unbind clears it again; a second unbind throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class TaskDepartmentSelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated call is detected.
     */
    private TaskDepartmentSelectActivity target;

    @UiThread
    public TaskDepartmentSelectActivity_ViewBinding(TaskDepartmentSelectActivity target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskDepartmentSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
    }
}
