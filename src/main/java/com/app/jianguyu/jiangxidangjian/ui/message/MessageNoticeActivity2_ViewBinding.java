/*
 * Connects MessageNoticeActivity2's annotated views to views found by id in a source view, and
 * routes back-button clicks to onViewClicked. The findRequired* helpers throw when an id is
 * missing or has the wrong view type, so the layout must hold all five ids. unbind nulls every
 * bound field, removes the listener and may be called only once.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.view.viewpager.NoScrollViewPager;

public class MessageNoticeActivity2_ViewBinding implements Unbinder {
    private MessageNoticeActivity2 target;

    /**
     * Held apart from target.ivBack so unbind can detach the listener after the field is cleared.
     */
    private View ivBackView;

    @UiThread
    public MessageNoticeActivity2_ViewBinding(final MessageNoticeActivity2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Repeat taps in quick succession are ignored, so the activity is asked to finish once per
        // burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tabNotice = Utils.findRequiredViewAsType(source, R.id.tab_notice, "field 'tabNotice'", TabLayout.class);
        target.vpMessageNotice = Utils.findRequiredViewAsType(source, R.id.vp_message_notice, "field 'vpMessageNotice'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageNoticeActivity2 target = this.target;
        // A repeated unbind sees the cleared target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.tabNotice = null;
        target.vpMessageNotice = null;

        // Detaching the listener removes the view's last reference to the activity held by this
        // binding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
