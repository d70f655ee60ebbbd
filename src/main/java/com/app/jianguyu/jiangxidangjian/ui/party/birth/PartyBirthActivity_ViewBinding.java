/*
 * Binds the RSWebView with id rsWebView into PartyBirthActivity and clears it again in unbind. The
 * constructor fails if the view is missing or of another type. A second unbind throws
 * IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;

public class PartyBirthActivity_ViewBinding implements Unbinder {
    private PartyBirthActivity target;

    @UiThread
    public PartyBirthActivity_ViewBinding(PartyBirthActivity target, View source) {
        this.target = target;

        target.rsWebView = Utils.findRequiredViewAsType(source, R.id.rsWebView, "field 'rsWebView'", RSWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PartyBirthActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind is caught by the check above.
        this.target = null;

        target.rsWebView = null;
    }
}
