/*
 * Fills the detail screen's fields on FocusWorkDetailActivity from views under the given root,
 * using ids from the uikit, component and app resource classes. The add-distribute, urge and
 * distributor-more views each become a field and a click source, and their debounced taps pass the
 * tapped view to onViewClicked(View). The back image is also a field, but its taps call the
 * no-argument onViewClicked(). unbind reverses every step and can run only once per binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.views.form.RSTable;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.HackyViewPager;
import com.netease.nim.uikit.R;

public class FocusWorkDetailActivity_ViewBinding implements Unbinder {
    private FocusWorkDetailActivity target;
    /**
     * These four views are kept only so unbind can remove their click listeners; the other bound
     * views need no such field.
     */
    private View viewImgAddDistribute;
    private View viewTvUrge;
    private View viewImgBack;
    private View viewTvDistributorMore;

    @UiThread
    public FocusWorkDetailActivity_ViewBinding(final FocusWorkDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, so the
        // layout must contain every view bound here.
        target.tvBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tvBarTitle'", TextView.class);
        target.tvWorkNo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
        target.tvWorkStatus = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
        target.rsTable = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.rsTable, "field 'rsTable'", RSTable.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
        target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", DachshundTabLayout.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
        // The view is looked up once and used both as the field value and as the place the
        // listener goes; the description names both uses so an error message points at either.
        viewImgAddDistribute = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.img_add_distribute, "field 'imgAddDistribute' and method 'onViewClicked'");
        target.imgAddDistribute = Utils.castView(viewImgAddDistribute, com.app.jianguyu.jiangxidangjian.R.id.img_add_distribute, "field 'imgAddDistribute'", ImageView.class);
        viewImgAddDistribute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing the tapped view lets the activity switch on its id, so one handler
                // serves several buttons.
                target.onViewClicked(v);
            }
        });
        viewTvUrge = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_urge, "field 'tvUrge' and method 'onViewClicked'");
        target.tvUrge = Utils.castView(viewTvUrge, com.app.jianguyu.jiangxidangjian.R.id.tv_urge, "field 'tvUrge'", TextView.class);
        viewTvUrge.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewImgBack = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(viewImgBack, R.id.img_back, "field 'imgBack'", ImageView.class);
        viewImgBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Back uses the overload without a view, unlike the other three buttons, so the
                // activity must keep both onViewClicked signatures.
                target.onViewClicked();
            }
        });
        target.tvBarRight = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right, "field 'tvBarRight'", TextView.class);
        target.imgBarRight = Utils.findRequiredViewAsType(source, R.id.img_bar_right, "field 'imgBarRight'", ImageView.class);
        target.llDistributor = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_distributor, "field 'llDistributor'", LinearLayout.class);
        viewTvDistributorMore = Utils.findRequiredView(source, com.app.jianguyu.jiangxidangjian.R.id.tv_distributor_more, "field 'tvDistributorMore' and method 'onViewClicked'");
        target.tvDistributorMore = Utils.castView(viewTvDistributorMore, com.app.jianguyu.jiangxidangjian.R.id.tv_distributor_more, "field 'tvDistributorMore'", TextView.class);
        viewTvDistributorMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDutyAttach = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_duty_attach, "field 'tvDutyAttach'", TextView.class);
        target.llDutyAttach = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_duty_attach, "field 'llDutyAttach'", LinearLayout.class);
        target.tvSupervisAttach = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.tv_supervis_attach, "field 'tvSupervisAttach'", TextView.class);
        target.llSupervisAttach = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_supervis_attach, "field 'llSupervisAttach'", LinearLayout.class);
        target.llInfo = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_info, "field 'llInfo'", LinearLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source, com.app.jianguyu.jiangxidangjian.R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FocusWorkDetailActivity target = this.target;
        // Clearing target first makes any later unbind call fail through the guard above rather
        // than null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, any activity code that still touches them throws
        // NullPointerException, so views must not be used after unbind.
        target.tvBarTitle = null;
        target.tvWorkNo = null;
        target.tvWorkStatus = null;
        target.rsTable = null;
        target.viewPager = null;
        target.tabStrip = null;
        target.bottomBar = null;
        target.imgAddDistribute = null;
        target.tvUrge = null;
        target.imgBack = null;
        target.tvBarRight = null;
        target.imgBarRight = null;
        target.llDistributor = null;
        target.tvDistributorMore = null;
        target.tvDutyAttach = null;
        target.llDutyAttach = null;
        target.tvSupervisAttach = null;
        target.llSupervisAttach = null;
        target.llInfo = null;
        target.llTab = null;

        // Each stored click source is detached before its reference is dropped, so no view keeps a
        // handler that points at the activity.
        viewImgAddDistribute.setOnClickListener(null);
        viewImgAddDistribute = null;
        viewTvUrge.setOnClickListener(null);
        viewTvUrge = null;
        viewImgBack.setOnClickListener(null);
        viewImgBack = null;
        viewTvDistributorMore.setOnClickListener(null);
        viewTvDistributorMore = null;
    }
}
