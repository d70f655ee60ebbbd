/*
 * Binds SuggestReplyActivity's fields to views in its layout and wires four clicks: the publish
 * text to onUploadReply, the tip and voice icons to onViewClicked, and the back view to back. Each
 * clickable view is kept so unbind can detach its listener. unbind also nulls every bound field
 * and throws if called a second time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class SuggestReplyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null is the already-unbound state that makes a second call throw.
     */
    private SuggestReplyActivity target;

    private View imgBarRightView;
    private View imgTipView;
    private View imgVoiceView;
    private View tvBackView;

    @UiThread
    public SuggestReplyActivity_ViewBinding(final SuggestReplyActivity target, View source) {
        this.target = target;

        View view;
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        // Publishing is bound to the title bar's right-hand text, which the activity relabels in
        // initView; the debounced listener keeps a fast double tap from sending two requests.
        view = Utils.findRequiredView(source, R.id.img_bar_right, "field 'imgBarRight' and method 'onUploadReply'");
        target.imgBarRight = Utils.castView(view, R.id.img_bar_right, "field 'imgBarRight'", TextView.class);
        imgBarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUploadReply();
            }
        });
        target.tvUploadTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_upload_title, "field 'tvUploadTitle'", TextView.class);
        target.etUploadContent = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.et_upload_content, "field 'etUploadContent'", EditText.class);
        // The tip and voice icons both go to onViewClicked, which switches on the view's id, so
        // any new id bound here also needs a case there.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_tip, "field 'imgTip' and method 'onViewClicked'");
        target.imgTip = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_tip, "field 'imgTip'", ImageView.class);
        imgTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice' and method 'onViewClicked'");
        target.imgVoice = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.img_voice, "field 'imgVoice'", ImageView.class);
        imgVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The back view has no field in the activity, only a click binding, so it is found untyped
        // and kept solely so unbind can remove its listener.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_back, "method 'back'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestReplyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.imgBarRight = null;
        target.tvUploadTitle = null;
        target.etUploadContent = null;
        target.imgTip = null;
        target.imgVoice = null;
        target.tvTip = null;

        // Removing the listeners releases the target that the anonymous listeners captured in the
        // constructor.
        imgBarRightView.setOnClickListener(null);
        imgBarRightView = null;
        imgTipView.setOnClickListener(null);
        imgTipView = null;
        imgVoiceView.setOnClickListener(null);
        imgVoiceView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
