/*
 * Binds TaskStatisticsActivity's title bar, tab strip, divider and pager fields from the given
 * root, failing if any id is missing, and unbind sets them back to null. No click listeners are
 * attached here. A second unbind throws IllegalStateException, because the first call clears the
 * target.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

public class TaskStatisticsActivity_ViewBinding implements Unbinder {
    private TaskStatisticsActivity target;

    @UiThread
    public TaskStatisticsActivity_ViewBinding(TaskStatisticsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
        // The divider is looked up without a type cast, since its field is a plain View.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStatisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabStrip = null;
        target.vDivider = null;
        target.pager = null;
    }
}
