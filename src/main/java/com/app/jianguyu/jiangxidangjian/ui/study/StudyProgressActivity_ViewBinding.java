/*
 * Generated binding for the study progress activity: it looks up the title view and the back icon,
 * routing back-icon clicks to the activity's onClick through a debouncing listener that drops
 * rapid repeat taps. unbind clears the title field and detaches the click listener, and it may be
 * called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.study;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class StudyProgressActivity_ViewBinding implements Unbinder {
    private StudyProgressActivity target;

    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View imgBackView;

    @UiThread
    public StudyProgressActivity_ViewBinding(final StudyProgressActivity target, View source) {
        this.target = target;

        View view;
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        // Throws if the layout lacks img_back; the quoted text names the handler in the error.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudyProgressActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvBarTitle = null;

        // Detaching the listener stops later taps from calling onClick on a torn-down activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
