/*
 * Binds the fragment's recyclerView field from the source view in the constructor, and unbind
 * nulls both that field and the target. A second unbind finds target already null and throws.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evverio.component.R;

public class SearchUnitFragment_ViewBinding implements Unbinder {
    private SearchUnitFragment target;

    @UiThread
    public SearchUnitFragment_ViewBinding(SearchUnitFragment target, View source) {
        this.target = target;

        // Throws if the source has no view with this id, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUnitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
