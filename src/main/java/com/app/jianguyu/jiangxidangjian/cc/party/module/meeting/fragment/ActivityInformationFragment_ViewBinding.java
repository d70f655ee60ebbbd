/*
 * Wires the views of an ActivityInformationFragment layout into fifteen fragment fields and sends
 * taps on seven views to the fragment's single onViewClicked handler, which receives the tapped
 * view itself. Binding happens once, in the constructor on the UI thread, against the fragment's
 * inflated root. unbind reverses it by nulling every field and detaching every listener. The seven
 * clickable views are also held here because unbind still needs them after the fragment's fields
 * are cleared, and rtv_add_comment has no fragment field at all. Calling unbind twice throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityInformationFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so null means the bindings were already cleared.
     */
    private ActivityInformationFragment target;

    /**
     * These are private copies of the clickable views. unbind uses them instead of the fragment
     * fields, which it nulls first.
     */
    private View ivStarView;
    private View ivFavView;
    private View clMoreView;
    private View tvIssueApprovalView;
    private View tvIssueSubmitView;
    private View tvWithdrawView;
    private View rtvAddCommentView;

    /**
     * source is the inflated root, and lookups search only beneath it. A missing id raises an
     * exception that names the field or method given in the description string.
     */
    @UiThread
    public ActivityInformationFragment_ViewBinding(final ActivityInformationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // The untyped view gets the listener and the typed cast goes to the fragment field. If the
        // layout holds a view of another type under this id, castView fails at bind time.
        view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'");
        target.ivStar = Utils.castView(view, R.id.iv_star, "field 'ivStar'", ImageView.class);
        ivStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards the tapped view v to the same handler, so onViewClicked
                // gets the view rather than an id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_fav, "field 'ivFav' and method 'onViewClicked'");
        target.ivFav = Utils.castView(view, R.id.iv_fav, "field 'ivFav'", ImageView.class);
        ivFavView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The whole ConstraintLayout is made clickable, so taps on non-clickable children inside
        // it also reach this listener.
        view = Utils.findRequiredView(source, R.id.cl_more, "field 'cl_more' and method 'onViewClicked'");
        target.cl_more = Utils.castView(view, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
        clMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound with findRequiredViewAsType, like this one, get a field but no listener;
        // they are display-only from this class's point of view.
        target.tv_red_point = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tv_red_point'", TextView.class);
        target.rclComment = Utils.findRequiredViewAsType(source, R.id.rcl_comment, "field 'rclComment'", RoundConstraintLayout.class);
        target.bottomRecycleView = Utils.findRequiredViewAsType(source, R.id.bottom_recycle_view, "field 'bottomRecycleView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_issue_approval, "field 'tvIssueApproval' and method 'onViewClicked'");
        target.tvIssueApproval = Utils.castView(view, R.id.tv_issue_approval, "field 'tvIssueApproval'", TextView.class);
        tvIssueApprovalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_issue_submit, "field 'tvIssueSubmit' and method 'onViewClicked'");
        target.tvIssueSubmit = Utils.castView(view, R.id.tv_issue_submit, "field 'tvIssueSubmit'", TextView.class);
        tvIssueSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShhTip = Utils.findRequiredViewAsType(source, R.id.tv_shh_tip, "field 'tvShhTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        // rtv_add_comment is bound for clicks only, so rtvAddCommentView is its sole reference
        // here.
        view = Utils.findRequiredView(source, R.id.rtv_add_comment, "method 'onViewClicked'");
        rtvAddCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityInformationFragment target = this.target;
        // This guard throws on a repeated unbind before any of the already-nulled listener views
        // below are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be collected once the fragment's view is destroyed
        // while the fragment object itself stays alive.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivStar = null;
        target.ivFav = null;
        target.cl_more = null;
        target.tv_red_point = null;
        target.rclComment = null;
        target.bottomRecycleView = null;
        target.tvIssueApproval = null;
        target.tvIssueSubmit = null;
        target.tvShhTip = null;
        target.tvWithdraw = null;
        target.tvTip = null;
        target.rllBottomButton = null;
        target.llBottomBar = null;

        // Each anonymous listener captured the fragment as the final target, so detaching them
        // breaks that reference from the views.
        ivStarView.setOnClickListener(null);
        ivStarView = null;
        ivFavView.setOnClickListener(null);
        ivFavView = null;
        clMoreView.setOnClickListener(null);
        clMoreView = null;
        tvIssueApprovalView.setOnClickListener(null);
        tvIssueApprovalView = null;
        tvIssueSubmitView.setOnClickListener(null);
        tvIssueSubmitView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        rtvAddCommentView.setOnClickListener(null);
        rtvAddCommentView = null;
    }
}
