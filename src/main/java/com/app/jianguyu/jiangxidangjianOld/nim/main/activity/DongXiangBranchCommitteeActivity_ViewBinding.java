/*
 * Connects DongXiangBranchCommitteeActivity to its layout. The constructor looks up
 * recyclerView_sheng and the icon_back and ll_new3 views under the source view, assigns the list
 * to the activity's field, and sends clicks on both views to the activity's single onClick method,
 * which tells them apart by id. unbind reverses all of this exactly once.
 */
package com.app.jianguyu.jiangxidangjianOld.nim.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class DongXiangBranchCommitteeActivity_ViewBinding implements Unbinder {
    private DongXiangBranchCommitteeActivity target;

    private View view7f0902cf;

    private View view7f090507;

    @UiThread
    public DongXiangBranchCommitteeActivity_ViewBinding(DongXiangBranchCommitteeActivity target) {
        // The window's decor view is used as the search root, so every id must exist somewhere in
        // the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DongXiangBranchCommitteeActivity_ViewBinding(final DongXiangBranchCommitteeActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView_sheng = Utils.findRequiredViewAsType(source, R.id.recyclerView_sheng, "field 'recyclerView_sheng'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onClick'");
        view7f0902cf = view;
        // The debouncing listener filters out rapid repeated clicks before it calls onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new3, "method 'onClick'");
        view7f090507 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DongXiangBranchCommitteeActivity target = this.target;
        // A second call to unbind fails immediately here, because target was already set to null
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView_sheng = null;

        // The listeners are removed so that the views no longer hold the anonymous classes that
        // point at the activity.
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f090507.setOnClickListener(null);
        view7f090507 = null;
    }
}
