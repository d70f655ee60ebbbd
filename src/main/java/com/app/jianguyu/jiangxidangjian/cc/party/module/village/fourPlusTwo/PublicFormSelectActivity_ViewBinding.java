/*
 * Connects PublicFormSelectActivity's title bar, its two option rows and their two images to views
 * found under a root view. Each lookup uses findRequiredViewAsType, so a missing id or a wrong
 * view type throws at bind time. unbind nulls the five fields and the stored target, and a
 * repeated unbind throws IllegalStateException because the target is already gone.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;

public class PublicFormSelectActivity_ViewBinding implements Unbinder {
    private PublicFormSelectActivity target;

    @UiThread
    public PublicFormSelectActivity_ViewBinding(PublicFormSelectActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.ll_sociology = Utils.findRequiredViewAsType(source, R.id.ll_sociology, "field 'll_sociology'", LinearLayout.class);
        // The rows receive the click listeners, while the images below carry the selected state
        // that the activity reads.
        target.ll_party = Utils.findRequiredViewAsType(source, R.id.ll_party, "field 'll_party'", LinearLayout.class);
        target.iv_party = Utils.findRequiredViewAsType(source, R.id.iv_party, "field 'iv_party'", ImageView.class);
        target.iv_sociology = Utils.findRequiredViewAsType(source, R.id.iv_sociology, "field 'iv_sociology'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicFormSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_sociology = null;
        target.ll_party = null;
        target.iv_party = null;
        target.iv_sociology = null;
    }
}
