/*
 * Looks up UnitStructureActivity's two recycler views and two title views from a root view. It
 * also attaches a text watcher to the search field that calls onSearchTextChange on each text
 * change. unbind nulls those fields and removes that same watcher instance, so the field stops
 * triggering searches; calling unbind twice throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class UnitStructureActivity_ViewBinding implements Unbinder {
    private UnitStructureActivity target;

    private View searchView;

    /**
     * Stored so unbind can remove exactly the listener that was added.
     */
    private TextWatcher searchWatcher;

    @UiThread
    public UnitStructureActivity_ViewBinding(final UnitStructureActivity target, View source) {
        this.target = target;

        target.recyclerView_unit_Names = Utils.findRequiredViewAsType(source, R.id.recyclerView_unit_Names, "field 'recyclerView_unit_Names'", RecyclerView.class);
        target.recyclerView_unit = Utils.findRequiredViewAsType(source, R.id.recyclerView_unit, "field 'recyclerView_unit'", RecyclerView.class);
        target.tv_unit_title = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tv_unit_title'", TextView.class);
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // This view is later cast to TextView, so the view with this id must be one; an EditText
        // qualifies.
        searchView = Utils.findRequiredView(source, R.id.search, "method 'onSearchTextChange'");
        // Only onTextChanged forwards, since the before and after callbacks are empty, so each
        // edit causes one search update.
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                target.onSearchTextChange();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) searchView).addTextChangedListener(searchWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnitStructureActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.recyclerView_unit_Names = null;
        target.recyclerView_unit = null;
        target.tv_unit_title = null;
        target.tv_bar_title = null;
        ((TextView) searchView).removeTextChangedListener(searchWatcher);
        searchWatcher = null;
        searchView = null;
    }
}
