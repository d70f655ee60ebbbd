/*
 * Fills LowerUnitStateFragment's recyclerView from the layout by id, throwing if the view is
 * missing or is not a RecyclerView. unbind clears the field again.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class LowerUnitStateFragment_ViewBinding implements Unbinder {
    private LowerUnitStateFragment target;

    @UiThread
    public LowerUnitStateFragment_ViewBinding(LowerUnitStateFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LowerUnitStateFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
