/*
 * Connects IntegralWebActivity's annotated fields and back icon to the views of its layout. The
 * constructor looks up each required view by id, assigns it to the activity's fields, and wires
 * the back icon to onViewClicked through a debouncing listener. unbind reverses this and may run
 * only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class IntegralWebActivity_ViewBinding implements Unbinder {
    private IntegralWebActivity target;

    private View iconBackView;

    @UiThread
    public IntegralWebActivity_ViewBinding(final IntegralWebActivity target, View source) {
        this.target = target;

        View view;
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RSWebView.class);
        // The icon view is kept so unbind can remove its click listener later.
        view = Utils.findRequiredView(source, R.id.icon_back, "method 'onViewClicked'");
        iconBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralWebActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.webView = null;

        iconBackView.setOnClickListener(null);
        iconBackView = null;
    }
}
