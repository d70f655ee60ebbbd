/*
 * Connects UnitGroupActivity's view fields and back button to the views found in its layout
 * source, and undoes this in unbind. The constructor fills each field and wires the back view to
 * onViewClicked through a debouncing listener. unbind can succeed only once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UnitGroupActivity_ViewBinding implements Unbinder {
    private UnitGroupActivity activity;

    private View backView;

    @UiThread
    public UnitGroupActivity_ViewBinding(UnitGroupActivity activity, View source) {
        this.activity = activity;

        // findRequiredViewAsType fails with the quoted field name if the view is missing or has
        // another type, so layout ids must stay in step with these fields.
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvConfirm = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        activity.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        activity.tvGroupUsers = Utils.findRequiredViewAsType(source, R.id.tv_group_users, "field 'tvGroupUsers'", TextView.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, com.gtlm.app.comm.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitGroupActivity target = activity;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing activity first makes any later unbind fail the null check above.
        activity = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvGroupName = null;
        target.tvGroupUsers = null;
        target.recyclerView = null;

        // Removing the listener drops the click path from the back view to the cleared activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
