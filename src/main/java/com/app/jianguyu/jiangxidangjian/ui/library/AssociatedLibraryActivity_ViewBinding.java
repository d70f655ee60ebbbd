/*
 * Wires the activity's search box, clear icon, list, refresh layout, back icon and confirm text to
 * its fields and handlers, and undoes that wiring in unbind. The constructor looks up each view in
 * the source view. Views that get listeners are also kept in private fields so unbind can detach
 * those listeners. All three clickable views call the single onViewClicked(View), so the activity
 * must tell them apart by the view passed in.
 */
package com.app.jianguyu.jiangxidangjian.ui.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociatedLibraryActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can null the activity's fields; null afterwards marks the bindings as
     * cleared.
     */
    private AssociatedLibraryActivity target;

    private View etSearchView;
    private TextWatcher textWatcher;
    private View imgClearView;
    private View imgBackView;
    private View tvConfirmView;

    @UiThread
    public AssociatedLibraryActivity_ViewBinding(final AssociatedLibraryActivity target, View source) {
        this.target = target;

        View view;
        // Throws if et_search is absent from the layout; the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchView = view;
        // Only onTextChanged forwards, and it passes no arguments, so the activity must read the
        // text from etSearch itself.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(textWatcher);
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onViewClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        imgClearView = view;
        // The debouncing listener filters rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back icon is bound only to the click method, with no activity field, so only its
        // view is kept for later cleanup.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociatedLibraryActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.imgClear = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        ((TextView) etSearchView).removeTextChangedListener(textWatcher);
        textWatcher = null;
        etSearchView = null;
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
