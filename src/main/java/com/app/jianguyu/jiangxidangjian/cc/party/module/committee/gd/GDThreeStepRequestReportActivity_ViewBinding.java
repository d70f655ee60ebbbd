/*
 * Binds the views of the three-step request report screen into fields of its activity, sends taps
 * on nine text views to the activity's onViewClicked, and later undoes all of it. The constructor
 * looks up each view by id under the given root and stores it in the matching target field. The
 * nine clickable views are also kept in private fields here, so that unbind can detach their
 * listeners. unbind must follow the constructor and may run only once: it clears the target, nulls
 * all 23 bound fields, then removes the nine listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.views.form.RSForm;
import com.evverio.component.view.FillNumberBar;
import com.evverio.component.view.bottom.BottomWorkflowBar;
import com.evverio.component.view.titlebar.CommTitleBar;

public class GDThreeStepRequestReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private GDThreeStepRequestReportActivity target;

    /**
     * Copies of the clickable views, kept only so unbind can remove the listeners set in the
     * constructor. By then the target's own fields have already been nulled, so these copies are
     * the only remaining way to reach those views.
     */
    private View viewChangeName;
    private View viewFormName;
    private View viewQuotaName;
    private View viewElectionName;
    private View viewElectionWayName;
    private View viewUploadKey;
    private View viewSecretaryCountName;
    private View viewDeputyCountName;
    private View viewCommitteeCountName;

    @UiThread
    public GDThreeStepRequestReportActivity_ViewBinding(GDThreeStepRequestReportActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view: found as a plain View, cast into the
        // target field, copied to a private field, then given a listener.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tvUnitFullName = Utils.findRequiredViewAsType(source, R.id.tv_unit_full_name, "field 'tvUnitFullName'", TextView.class);
        target.tvEstablishTimeName = Utils.findRequiredViewAsType(source, R.id.tv_establish_time_name, "field 'tvEstablishTimeName'", TextView.class);
        target.rfSession = Utils.findRequiredViewAsType(source, R.id.rf_session, "field 'rfSession'", RSForm.class);
        target.fnbTermOffice = Utils.findRequiredViewAsType(source, R.id.fnb_term_office, "field 'fnbTermOffice'", FillNumberBar.class);
        // Clickable pattern: the description names both the field and onViewClicked, so an error
        // for a missing view also points at the click handler.
        view = Utils.findRequiredView(source, R.id.tv_change_name, "field 'tvChangeName' and method 'onViewClicked'");
        target.tvChangeName = Utils.castView(view, R.id.tv_change_name, "field 'tvChangeName'", TextView.class);
        viewChangeName = view;
        // ButterKnife's debouncing listener drops any further click that lands before the main
        // thread runs its next posted task, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views share this one handler, so the activity has to tell
                // them apart by the v passed in.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_form_name, "field 'tvFormName' and method 'onViewClicked'");
        target.tvFormName = Utils.castView(view, R.id.tv_form_name, "field 'tvFormName'", TextView.class);
        viewFormName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quota_name, "field 'tvQuotaName' and method 'onViewClicked'");
        target.tvQuotaName = Utils.castView(view, R.id.tv_quota_name, "field 'tvQuotaName'", TextView.class);
        viewQuotaName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_election_name, "field 'tvElectionName' and method 'onViewClicked'");
        target.tvElectionName = Utils.castView(view, R.id.tv_election_name, "field 'tvElectionName'", TextView.class);
        viewElectionName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_election_way_name, "field 'tvElectionWayName' and method 'onViewClicked'");
        target.tvElectionWayName = Utils.castView(view, R.id.tv_election_way_name, "field 'tvElectionWayName'", TextView.class);
        viewElectionWayName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three lists are only bound; this class attaches no adapter or listener to them.
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_upload_key, "field 'tvUploadKey' and method 'onViewClicked'");
        target.tvUploadKey = Utils.castView(view, R.id.tv_upload_key, "field 'tvUploadKey'", TextView.class);
        viewUploadKey = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views get no listener and no private copy, so unbind only nulls their
        // fields.
        target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
        target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomWorkflowBar.class);
        view = Utils.findRequiredView(source, R.id.tv_secretaryCount_name, "field 'tvSecretaryCountName' and method 'onViewClicked'");
        target.tvSecretaryCountName = Utils.castView(view, R.id.tv_secretaryCount_name, "field 'tvSecretaryCountName'", TextView.class);
        viewSecretaryCountName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_deputyCount_name, "field 'tvDeputyCountName' and method 'onViewClicked'");
        target.tvDeputyCountName = Utils.castView(view, R.id.tv_deputyCount_name, "field 'tvDeputyCountName'", TextView.class);
        viewDeputyCountName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_committeeCount_name, "field 'tvCommitteeCountName' and method 'onViewClicked'");
        target.tvCommitteeCountName = Utils.castView(view, R.id.tv_committeeCount_name, "field 'tvCommitteeCountName'", TextView.class);
        viewCommitteeCountName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCommitteeCountKey = Utils.findRequiredViewAsType(source, R.id.tv_committeeCount_k, "field 'tvCommitteeCountKey'", TextView.class);
        target.rfEstablish = Utils.findRequiredViewAsType(source, R.id.rf_establish, "field 'rfEstablish'", RSForm.class);
        target.rfEstablish2 = Utils.findRequiredViewAsType(source, R.id.rf_establish2, "field 'rfEstablish2'", RSForm.class);
        target.rfTermEnd = Utils.findRequiredViewAsType(source, R.id.rf_term_end, "field 'rfTermEnd'", RSForm.class);
    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        GDThreeStepRequestReportActivity target = this.target;
        // Guards against a double unbind: target is cleared before the fields, so any second call
        // stops at this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this point the activity no longer holds its views, and any use of these fields
        // gets null.
        target.titleBar = null;
        target.tvUnitFullName = null;
        target.tvEstablishTimeName = null;
        target.rfSession = null;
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
        target.tvCommitteeCountKey = null;
        target.rfEstablish = null;
        target.rfEstablish2 = null;
        target.rfTermEnd = null;

        // Listeners are removed through the private copies. Each copy is non-null here, because
        // the constructor either set all nine or threw part way.
        viewChangeName.setOnClickListener(null);
        viewChangeName = null;
        viewFormName.setOnClickListener(null);
        viewFormName = null;
        viewQuotaName.setOnClickListener(null);
        viewQuotaName = null;
        viewElectionName.setOnClickListener(null);
        viewElectionName = null;
        viewElectionWayName.setOnClickListener(null);
        viewElectionWayName = null;
        viewUploadKey.setOnClickListener(null);
        viewUploadKey = null;
        viewSecretaryCountName.setOnClickListener(null);
        viewSecretaryCountName = null;
        viewDeputyCountName.setOnClickListener(null);
        viewDeputyCountName = null;
        viewCommitteeCountName.setOnClickListener(null);
        viewCommitteeCountName = null;
    }
}
