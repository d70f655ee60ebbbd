/*
 * Connects a MemberInfoActivity to its inflated layout. The constructor looks up each required
 * TextView by resource id in the source view and stores it in the activity's fields, then makes a
 * click on the back image call the activity's onViewClicked. unbind reverses this by clearing
 * every field and the click listener, and it can succeed only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields; unbind sets it to null, which marks the
     * binding as cleared.
     */
    private MemberInfoActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on the back image.
     */
    private View viewImgBack;

    @UiThread
    public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: findRequiredViewAsType throws if source has no view with the id
        // or the view is not a TextView, and the quoted field name goes into that error message.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvIdCard = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_role, "field 'tvRole'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_birth, "field 'tvBirth'", TextView.class);
        target.tvPartyBirth = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_party_birth, "field 'tvPartyBirth'", TextView.class);
        target.tvRegularTime = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_regular_time, "field 'tvRegularTime'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_education, "field 'tvEducation'", TextView.class);
        // The back image is looked up without a type cast because it only needs a listener, not a
        // field on the activity.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        viewImgBack = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
        // main thread has run, so a fast double tap on back calls onViewClicked once.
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
        MemberInfoActivity target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBarTitle = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvIdCard = null;
        target.tvSex = null;
        target.tvUnit = null;
        target.tvRole = null;
        target.tvBirth = null;
        target.tvPartyBirth = null;
        target.tvRegularTime = null;
        target.tvEducation = null;

        // Clearing the listener stops the back view from holding the anonymous listener, which
        // references the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
    }
}
