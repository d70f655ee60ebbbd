/*
 * Binds SimpleWebActivity's title text, right-hand bar button, web view and progress bar from a
 * root view, and forwards clicks on the right-hand button and the back image to the activity's
 * onClick. The constructor must run on the UI thread before the activity reads those fields.
 * unbind clears the fields and detaches both listeners, and it may run only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class SimpleWebActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private SimpleWebActivity target;

    /**
     * Kept so unbind can detach its listener; the same view also fills tvBarRight.
     */
    private View barRightView;

    private View backView;

    @UiThread
    public SimpleWebActivity_ViewBinding(final SimpleWebActivity target, View source) {
        this.target = target;


        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        barRightView = Utils.findRequiredView(source, R.id.img_bar_right, "field 'tvBarRight' and method 'onClick'");
        target.tvBarRight = Utils.castView(barRightView, R.id.img_bar_right, "field 'tvBarRight'", TextView.class);
        // Both clickable views use a debouncing listener and share one onClick, so the activity
        // tells them apart by view id.
        barRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressBar'", ProgressBar.class);
        backView = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleWebActivity target = this.target;
        // A second call finds target already null and throws instead of touching the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.tvBarRight = null;
        target.rsWebView = null;
        target.progressBar = null;
        barRightView.setOnClickListener(null);
        barRightView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
