/*
 * Connects RequestReportActivity's fields to the views inside a layout and sends taps on nine of
 * those views to the activity's single onViewClicked handler. The constructor looks up every view
 * by id in source and stores it in the matching activity field. For each clickable view it also
 * keeps its own reference and attaches a debounced click listener. unbind reverses this: it nulls
 * the activity fields first and then detaches each listener. It may run only once per binding,
 * because a second call throws IllegalStateException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class RequestReportActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is non-null from construction until unbind, and unbind uses null here
     * to detect that it has already run.
     */
    private RequestReportActivity target;
    /**
     * The nine fields from here through committeeCountView hold the views that got click
     * listeners, so unbind can clear those listeners without looking the views up again.
     */
    private View establishTimeView;
    private View changeNameView;
    private View formNameView;
    private View electionNameView;
    private View electionWayNameView;
    private View uploadKeyView;
    private View secretaryCountView;
    private View deputyCountView;
    private View committeeCountView;

    /**
     * Must run on the UI thread while the views under source still exist. Each lookup throws if
     * its id is missing from the layout, and the description string names the field in that error.
     */
    @UiThread
    public RequestReportActivity_ViewBinding(RequestReportActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tvUnitFullName = Utils.findRequiredViewAsType(source, R.id.tv_unit_full_name, "field 'tvUnitFullName'", TextView.class);
        target.tvUnitSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_unit_simple_name, "field 'tvUnitSimpleName'", TextView.class);
        // For clickable views the plain view is found first, then cast and stored, so the same
        // View reference can also be kept in establishTimeView and given a listener. The
        // description mentions both the field and the method because a missing view breaks both.
        View view = Utils.findRequiredView(source, R.id.tv_establish_time_name, "field 'tvEstablishTimeName' and method 'onViewClicked'");
        target.tvEstablishTimeName = Utils.castView(view, R.id.tv_establish_time_name, "field 'tvEstablishTimeName'", TextView.class);
        establishTimeView = view;
        // DebouncingOnClickListener drops a second tap that arrives before the first has been
        // handled, so a double tap calls onViewClicked only once. Every clickable view shares this
        // one handler, which must tell views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // FillNumberBar fields need no click binding, so a single typed lookup is enough.
        target.fnbSession = Utils.findRequiredViewAsType(source, R.id.fnb_session, "field 'fnbSession'", FillNumberBar.class);
        target.fnbTermOffice = Utils.findRequiredViewAsType(source, R.id.fnb_term_office, "field 'fnbTermOffice'", FillNumberBar.class);
        view = Utils.findRequiredView(source, R.id.tv_change_name, "field 'tvChangeName' and method 'onViewClicked'");
        target.tvChangeName = Utils.castView(view, R.id.tv_change_name, "field 'tvChangeName'", TextView.class);
        changeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_form_name, "field 'tvFormName' and method 'onViewClicked'");
        target.tvFormName = Utils.castView(view, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
        formNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQuotaName = Utils.findRequiredViewAsType(source, R.id.tv_quota_name, "field 'tvQuotaName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_election_name, "field 'tvElectionName' and method 'onViewClicked'");
        target.tvElectionName = Utils.castView(view, R.id.tv_election_name, "field 'tvElectionName'", TextView.class);
        electionNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_election_way_name, "field 'tvElectionWayName' and method 'onViewClicked'");
        target.tvElectionWayName = Utils.castView(view, R.id.tv_election_way_name, "field 'tvElectionWayName'", TextView.class);
        electionWayNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The photo, file and apply lists are only bound here. Their adapters and layout managers
        // must be set by the activity.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
        target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
        uploadKeyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
        // The secretary, deputy and committee count labels follow the same find, cast, remember
        // and listen pattern as the other clickable text views.
        view = Utils.findRequiredView(source, R.id.tv_secretaryCount_name, "field 'tvSecretaryCountName' and method 'onViewClicked'");
        target.tvSecretaryCountName = Utils.castView(view, R.id.tv_secretaryCount_name, "field 'tvSecretaryCountName'", TextView.class);
        secretaryCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deputyCount_name, "field 'tvDeputyCountName' and method 'onViewClicked'");
        target.tvDeputyCountName = Utils.castView(view, R.id.tv_deputyCount_name, "field 'tvDeputyCountName'", TextView.class);
        deputyCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_committeeCount_name, "field 'tvCommitteeCountName' and method 'onViewClicked'");
        target.tvCommitteeCountName = Utils.castView(view, R.id.tv_committeeCount_name, "field 'tvCommitteeCountName'", TextView.class);
        committeeCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Subclasses that override this must call super so that the fields and listeners are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before any clearing. A repeated
        // call therefore fails at the guard instead of clearing things twice.
        RequestReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity fields means any later use of a view in the activity fails with a
        // NullPointerException instead of touching a detached layout.
        target.titleBar = null;
        target.tvUnitFullName = null;
        target.tvUnitSimpleName = null;
        target.tvEstablishTimeName = null;
        target.fnbSession = null;
        target.fnbTermOffice = null;
        target.tvChangeName = null;
        target.tvFormName = null;
        target.tvQuotaName = null;
        target.tvElectionName = null;
        target.tvElectionWayName = null;
        target.rvPhoto = null;
        target.rvFile = null;
        target.rvApply = null;
        target.tvUploadKey = null;
        target.tvApplyName = null;
        target.bottomBar = null;
        target.tvSecretaryCountName = null;
        target.tvDeputyCountName = null;
        target.tvCommitteeCountName = null;

        // Each listener's anonymous class captures target, so removing the listeners drops the
        // views' hold on the activity. The stored views are also released.
        establishTimeView.setOnClickListener(null);
        establishTimeView = null;
        changeNameView.setOnClickListener(null);
        changeNameView = null;
        formNameView.setOnClickListener(null);
        formNameView = null;
        electionNameView.setOnClickListener(null);
        electionNameView = null;
        electionWayNameView.setOnClickListener(null);
        electionWayNameView = null;
        uploadKeyView.setOnClickListener(null);
        uploadKeyView = null;
        secretaryCountView.setOnClickListener(null);
        secretaryCountView = null;
        deputyCountView.setOnClickListener(null);
        deputyCountView = null;
        committeeCountView.setOnClickListener(null);
        committeeCountView = null;
    }
}
