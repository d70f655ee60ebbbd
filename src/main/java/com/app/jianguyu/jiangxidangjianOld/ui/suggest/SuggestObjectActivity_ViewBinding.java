/*
 * Connects SuggestObjectActivity's fields to views in a layout and sends four clickable views to
 * its single onViewClicked handler. The constructor looks up each required view by id and casts it
 * to the field's type. For the back icon, the confirm text and the two select rows, it also
 * installs a debounced click listener and keeps the view so unbind can remove that listener.
 * unbind clears every field and listener and can succeed only once per instance.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtlm.app.comm.R;

public class SuggestObjectActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and held until unbind; null means the bindings are cleared, and a
     * second unbind then throws.
     */
    private SuggestObjectActivity target;

    /**
     * The four clickable views are kept only so unbind can detach their listeners; the target's
     * own fields are nulled separately.
     */
    private View ivBackView;
    private View tvConfirmView;
    private View rlSelectOrgView;
    private View rlSelectMemberView;

    @UiThread
    public SuggestObjectActivity_ViewBinding(final SuggestObjectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on back
        // reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // Confirm and both select rows share one handler with back, so onViewClicked has to tell
        // them apart by the view passed in, p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSelectOrg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_select_org, "field 'ivSelectOrg'", ImageView.class);
        target.tvSelectOrgPlease = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_please, "field 'tvSelectOrgPlease'", TextView.class);
        target.tvSelectOrgNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_num, "field 'tvSelectOrgNum'", TextView.class);
        // Clickable rows are found untyped first so the plain View can be kept for unbind, then
        // cast to RelativeLayout for the activity's field.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rlSelectOrg' and method 'onViewClicked'");
        target.rlSelectOrg = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_org, "field 'rlSelectOrg'", RelativeLayout.class);
        rlSelectOrgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining lookups are display-only: these views get a field but no listener, and
        // unbind only nulls them.
        target.tvSelectedOrgShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_org_show, "field 'tvSelectedOrgShow'", TextView.class);
        target.llSelectOrg = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_org, "field 'llSelectOrg'", LinearLayout.class);
        target.tvSelectOrgTips = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_org_tips, "field 'tvSelectOrgTips'", TextView.class);
        target.ivSelectMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_select_member, "field 'ivSelectMember'", ImageView.class);
        target.tvSelectMemberPlease = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_please, "field 'tvSelectMemberPlease'", TextView.class);
        target.tvSelectMemberNum = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_select_member_num, "field 'tvSelectMemberNum'", TextView.class);
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rlSelectMember' and method 'onViewClicked'");
        target.rlSelectMember = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.rl_select_member, "field 'rlSelectMember'", RelativeLayout.class);
        rlSelectMemberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSelectedMemberShow = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_selected_member_show, "field 'tvSelectedMemberShow'", TextView.class);
        target.llSelectMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_select_member, "field 'llSelectMember'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field so the rest of the method can still
        // null its members; a second call finds null and throws IllegalStateException.
        SuggestObjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvConfirm = null;
        target.ivSelectOrg = null;
        target.tvSelectOrgPlease = null;
        target.tvSelectOrgNum = null;
        target.rlSelectOrg = null;
        target.tvSelectedOrgShow = null;
        target.llSelectOrg = null;
        target.tvSelectOrgTips = null;
        target.ivSelectMember = null;
        target.tvSelectMemberPlease = null;
        target.tvSelectMemberNum = null;
        target.rlSelectMember = null;
        target.tvSelectedMemberShow = null;
        target.llSelectMember = null;

        // Detaching the listeners drops the anonymous classes' hold on target, which they capture
        // from the constructor parameter.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        rlSelectOrgView.setOnClickListener(null);
        rlSelectOrgView = null;
        rlSelectMemberView.setOnClickListener(null);
        rlSelectMemberView = null;
    }
}
