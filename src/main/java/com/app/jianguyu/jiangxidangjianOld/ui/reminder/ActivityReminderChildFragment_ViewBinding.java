/*
 * Connects ActivityReminderChildFragment's two view fields to its inflated layout and releases
 * them again in unbind.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityReminderChildFragment_ViewBinding implements Unbinder {
    private ActivityReminderChildFragment target;

    @UiThread
    public ActivityReminderChildFragment_ViewBinding(ActivityReminderChildFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if either view is missing or of the wrong type, so both ids
        // must exist in the fragment's layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityReminderChildFragment target = this.target;
        // A second unbind throws. Nulling the fields here is what the fragment's refreshLayout
        // checks detect when a late network callback arrives.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
