/*
 * Connects EditCategoryActivity to its layout. It looks up the channel grid and the back button in
 * the given root view and routes back-button clicks to back(); unbind() clears those links, and
 * only once.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class EditCategoryActivity_ViewBinding implements Unbinder {
    private EditCategoryActivity target;

    private View view2;

    @UiThread
    public EditCategoryActivity_ViewBinding(final EditCategoryActivity target, View source) {
        this.target = target;

        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        view2 = Utils.findRequiredView(source, com.netease.nim.uikit.R.id.img_back, "method 'back'");
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not run back() twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCategoryActivity target = this.target;
        // A second unbind fails fast instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategory = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
