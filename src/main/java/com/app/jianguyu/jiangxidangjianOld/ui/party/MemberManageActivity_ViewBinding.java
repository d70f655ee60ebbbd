/*
 * Connects a MemberManageActivity to its inflated layout. The constructor looks up every required
 * view by resource id in the source view and stores each one in the activity's matching field. It
 * also routes clicks on the back image, the change-unit text and the search area to the activity's
 * onViewClicked, passing the clicked view so that the activity can switch on its id. unbind
 * reverses all of this and can succeed only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.netease.nim.uikit.R;

public class MemberManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already unbound.
     */
    private MemberManageActivity target;

    /**
     * These three views are kept only so that unbind can remove their click listeners; the search
     * area has no field on the activity.
     */
    private View viewImgBack;
    private View viewChangeUnit;
    private View viewSearch;

    @UiThread
    public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
        this.target = target;

        View view;
        // The view is found first and then cast, because it serves both as the imgBack field and
        // as a click source. castView throws if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener ignores clicks until a re-enable step it posts to the main
        // thread has run, so a quick double tap reaches the activity once. That matters for the
        // change-unit dialog and the search navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets the single handler choose its action by id.
                target.onViewClicked(p0);
            }
        });
        // Each required lookup throws if source lacks the id or the view has the wrong type, and
        // names the field in the error. The activity's fields are therefore non-null after this
        // constructor returns.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
        target.ivSite = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_site, "field 'ivSite'", ImageView.class);
        target.tvUnitName = Utils.findRequiredViewAsType(source, com.gtlm.app.comm.R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        // The change-unit text is bound both as a field and as a click source, like the back
        // image.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_change_unit, "field 'tvChangeUnit' and method 'onViewClicked'");
        target.tvChangeUnit = Utils.castView(view, com.app.jianguyu.jiangxidangjian.R.id.tv_change_unit, "field 'tvChangeUnit'", TextView.class);
        viewChangeUnit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAllMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_all_menber, "field 'ivAllMenber'", ImageView.class);
        target.tvAllMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_all_menber, "field 'tvAllMenber'", TextView.class);
        target.ivActivistsMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_activists_member, "field 'ivActivistsMember'", ImageView.class);
        target.tvActivistsMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_activists_member, "field 'tvActivistsMember'", TextView.class);
        target.ivDevelopMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_develop_member, "field 'ivDevelopMember'", ImageView.class);
        target.tvDevelopMember = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_develop_member, "field 'tvDevelopMember'", TextView.class);
        target.ivProbationaryMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_probationary_menber, "field 'ivProbationaryMenber'", ImageView.class);
        target.tvProbationaryMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_probationary_menber, "field 'tvProbationaryMenber'", TextView.class);
        target.ivOfficialMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.iv_official_menber, "field 'ivOfficialMenber'", ImageView.class);
        target.tvOfficialMenber = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_official_menber, "field 'tvOfficialMenber'", TextView.class);
        target.pagerTabstrip = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip, "field 'pagerTabstrip'", PagerSlidingTabStrip.class);
        target.pager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.pager, "field 'pager'", ViewPager.class);
        target.tv_search = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_search, "field 'tv_search'", TextView.class);
        target.tv_apply_member = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_apply_member, "field 'tv_apply_member'", TextView.class);
        // Only a listener is attached here; the activity holds no field for the search area.
        view = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.ll_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberManageActivity target = this.target;
        // Fails on a second call, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views of a layout that is no longer
        // in use.
        target.imgBack = null;
        target.tvBarTitle = null;
        target.imgBarRight = null;
        target.ivSite = null;
        target.tvUnitName = null;
        target.tvChangeUnit = null;
        target.ivAllMenber = null;
        target.tvAllMenber = null;
        target.ivActivistsMember = null;
        target.tvActivistsMember = null;
        target.ivDevelopMember = null;
        target.tvDevelopMember = null;
        target.ivProbationaryMenber = null;
        target.tvProbationaryMenber = null;
        target.ivOfficialMenber = null;
        target.tvOfficialMenber = null;
        target.pagerTabstrip = null;
        target.pager = null;
        target.tv_search = null;
        target.tv_apply_member = null;

        // Listeners are removed so that the views no longer reference the anonymous listeners,
        // each of which holds the activity.
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewChangeUnit.setOnClickListener(null);
        viewChangeUnit = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
