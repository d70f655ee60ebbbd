/*
 * Binds the four views of DevelopWebActivity from the layout by id and clears them again. The
 * constructor throws if pb_progress, webView, titleBar or img_share is missing or has another
 * type. unbind nulls the fields and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.view.titlebar.CommTitleBar;

public class DevelopWebActivity_ViewBinding implements Unbinder {
    private DevelopWebActivity target;

    @UiThread
    public DevelopWebActivity_ViewBinding(DevelopWebActivity target, View source) {
        this.target = target;

        target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RSWebView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevelopWebActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pbProgress = null;
        target.webView = null;
        target.titleBar = null;
        target.imgShare = null;
    }
}
