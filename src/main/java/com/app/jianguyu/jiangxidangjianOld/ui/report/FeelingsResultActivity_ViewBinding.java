/*
 * Attaches FeelingsResultActivity's back button field and its onClick handler to the layout, and
 * detaches both in unbind.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class FeelingsResultActivity_ViewBinding implements Unbinder {
    private FeelingsResultActivity target;

    private View btnBackView;

    @UiThread
    public FeelingsResultActivity_ViewBinding(final FeelingsResultActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding; the view is kept so unbind can
        // remove the listener later.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'button' and method 'onClick'");
        target.button = Utils.castView(view, R.id.btn_back, "field 'button'", Button.class);
        btnBackView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not start ThoughtReportActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeelingsResultActivity target = this.target;
        // Calling unbind twice throws. Clearing the listener drops the reference to the activity
        // that it captured.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
