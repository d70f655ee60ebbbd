/*
 * Generated view binding for OrganQrcodeActivity: it fills four view fields and routes back-button
 * clicks to onViewClicked, then undoes both on unbind.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrganQrcodeActivity_ViewBinding implements Unbinder {
    private OrganQrcodeActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View backView;

    @UiThread
    public OrganQrcodeActivity_ViewBinding(final OrganQrcodeActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
        // A missing id throws here with the quoted description; the back view is looked up as a
        // plain View because only its click is needed.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Butter Knife's debouncing listener drops repeat taps that land before the first one has
        // been handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrganQrcodeActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvConfirm = null;
        target.tvUserName = null;
        target.ivQrCode = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
