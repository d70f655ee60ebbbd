/*
 * Binds the views of the committee member detail screen to fields of
 * CommitteeMemberDetailActivity, wires click handling, and undoes both on request. The constructor
 * finds each view by resource id inside the given root view and writes it into the matching target
 * field. For eleven of these views it also installs a debouncing click listener that forwards to
 * the target's onViewClicked. Those eleven views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind may be called at most once after construction; it
 * clears the target's fields and the listeners, and drops the target reference.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.portrait.CircleImageView;
import com.evverio.component.view.titlebar.CommTitleBar;

/**
 * One instance serves exactly one target, which is set in the constructor and cleared by unbind.
 */
public class CommitteeMemberDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private CommitteeMemberDetailActivity target;

    /**
     * Each of these eleven fields holds a view that received a click listener in the constructor,
     * kept so unbind can remove that listener; unbind sets each back to null.
     */
    private View viewSelectMember;
    private View viewCardIdName;
    private View viewPostName;
    private View viewOrganName;
    private View viewOrganIdName;
    private View viewWayName;
    private View viewTimeName;
    private View viewYearName;
    private View viewQuitTimeName;
    private View viewSortName;
    private View viewVoteName;

    /**
     * Must run on the main thread, as the annotation states; source is the root view to search.
     * Each findRequired call throws an IllegalStateException that names the field when the id is
     * absent from source, so a layout missing any of these ids fails here rather than later with a
     * null field.
     */
    @UiThread
    public CommitteeMemberDetailActivity_ViewBinding(CommitteeMemberDetailActivity target, View source) {
        this.target = target;

        // These views need no listener, so each is looked up and cast in one step.
        target.civPhoto = Utils.findRequiredViewAsType(source, R.id.civ_photo, "field 'civPhoto'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        // view is reused for every clickable view below, so each block must store it in its own
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_select_member, "field 'tvSelectMember' and method 'onViewClicked'");
        // castView checks the found view against the requested class and throws with the given
        // description when it does not match.
        target.tvSelectMember = Utils.castView(view, R.id.tv_select_member, "field 'tvSelectMember'", TextView.class);
        viewSelectMember = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a fast double tap reaches the target once; every listener passes the clicked view,
        // and the target tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_cardId_name, "field 'tvCardIdName' and method 'onViewClicked'");
        // This id is bound as an EditText and still gets a click listener, so taps on it also go
        // through onViewClicked.
        target.tvCardIdName = Utils.castView(view, R.id.et_cardId_name, "field 'tvCardIdName'", EditText.class);
        viewCardIdName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_post_name, "field 'tvPostName' and method 'onViewClicked'");
        target.tvPostName = Utils.castView(view, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
        viewPostName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_organ_name, "field 'tvOrganName' and method 'onViewClicked'");
        target.tvOrganName = Utils.castView(view, R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
        viewOrganName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_organ_id_name, "field 'tvOrganIdName' and method 'onViewClicked'");
        target.tvOrganIdName = Utils.castView(view, R.id.tv_organ_id_name, "field 'tvOrganIdName'", TextView.class);
        viewOrganIdName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_way_name, "field 'tvWayName' and method 'onViewClicked'");
        target.tvWayName = Utils.castView(view, R.id.tv_way_name, "field 'tvWayName'", TextView.class);
        viewWayName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_name, "field 'tvTimeName' and method 'onViewClicked'");
        target.tvTimeName = Utils.castView(view, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
        viewTimeName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year_name, "field 'tvYearName' and method 'onViewClicked'");
        target.tvYearName = Utils.castView(view, R.id.tv_year_name, "field 'tvYearName'", TextView.class);
        viewYearName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit_time_name, "field 'tvQuitTimeName' and method 'onViewClicked'");
        target.tvQuitTimeName = Utils.castView(view, R.id.tv_quit_time_name, "field 'tvQuitTimeName'", TextView.class);
        viewQuitTimeName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_name, "field 'tvSortName' and method 'onViewClicked'");
        target.tvSortName = Utils.castView(view, R.id.tv_sort_name, "field 'tvSortName'", TextView.class);
        viewSortName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vote_name, "field 'tvVoteName' and method 'onViewClicked'");
        target.tvVoteName = Utils.castView(view, R.id.tv_vote_name, "field 'tvVoteName'", TextView.class);
        viewVoteName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last four views get no listener, so they have no matching field here, and unbind
        // only clears them on the target.
        target.tvDutyName = Utils.findRequiredViewAsType(source, R.id.tv_duty_name, "field 'tvDutyName'", EditText.class);
        target.rfElectionResult = Utils.findRequiredViewAsType(source, R.id.rs_election_result, "field 'rfElectionResult'", RSForm.class);
        target.tvRemarkName = Utils.findRequiredViewAsType(source, R.id.tv_remark_name, "field 'tvRemarkName'", EditText.class);
        target.tvVoteKey = Utils.findRequiredViewAsType(source, R.id.tv_vote_key, "field 'tvVoteKey'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the field can be cleared before the target's fields are
        // touched.
        CommitteeMemberDetailActivity target = this.target;
        // A second unbind finds null here and throws, so the owner must call it only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all nineteen view fields set in the constructor, including the eight that have no
        // listener.
        target.civPhoto = null;
        target.tvName = null;
        target.tvPost = null;
        target.titleBar = null;
        target.tvSelectMember = null;
        target.tvCardIdName = null;
        target.tvPostName = null;
        target.tvOrganName = null;
        target.tvOrganIdName = null;
        target.tvWayName = null;
        target.tvTimeName = null;
        target.tvYearName = null;
        target.tvQuitTimeName = null;
        target.tvSortName = null;
        target.tvVoteName = null;
        target.tvDutyName = null;
        target.rfElectionResult = null;
        target.tvRemarkName = null;
        target.tvVoteKey = null;

        // Removing each listener drops the anonymous listener that captured target, so the view no
        // longer refers to the target after unbinding.
        viewSelectMember.setOnClickListener(null);
        viewSelectMember = null;
        viewCardIdName.setOnClickListener(null);
        viewCardIdName = null;
        viewPostName.setOnClickListener(null);
        viewPostName = null;
        viewOrganName.setOnClickListener(null);
        viewOrganName = null;
        viewOrganIdName.setOnClickListener(null);
        viewOrganIdName = null;
        viewWayName.setOnClickListener(null);
        viewWayName = null;
        viewTimeName.setOnClickListener(null);
        viewTimeName = null;
        viewYearName.setOnClickListener(null);
        viewYearName = null;
        viewQuitTimeName.setOnClickListener(null);
        viewQuitTimeName = null;
        viewSortName.setOnClickListener(null);
        viewSortName = null;
        viewVoteName.setOnClickListener(null);
        viewVoteName = null;
    }
}
