/*
 * Finds the four views that TaskStatisticsFragment marks with @BindView in the given layout and
 * assigns them to its fields; unbind nulls them again and may run only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskStatisticsFragment_ViewBinding implements Unbinder {
    private TaskStatisticsFragment target;

    @UiThread
    public TaskStatisticsFragment_ViewBinding(TaskStatisticsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or if the view has another type;
        // the quoted text names the field in that error.
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.fl_content, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskStatisticsFragment target = this.target;
        // A second unbind fails at once instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUnit = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.frameLayout = null;
    }
}
