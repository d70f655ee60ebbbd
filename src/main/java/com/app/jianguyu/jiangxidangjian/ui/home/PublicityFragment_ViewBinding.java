/*
 * Binds PublicityFragment's image view field to the view with id iv_publicity inside the given
 * root, and clears the field on unbind. A missing or mistyped view makes the constructor throw.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;

public class PublicityFragment_ViewBinding implements Unbinder {
    private PublicityFragment target;

    @UiThread
    public PublicityFragment_ViewBinding(PublicityFragment target, View source) {
        this.target = target;

        target.iv_publicity = Utils.findRequiredViewAsType(source, R.id.iv_publicity, "field 'iv_publicity'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a second unbind finds target null and throws IllegalStateException.
        this.target = null;

        target.iv_publicity = null;
    }
}
