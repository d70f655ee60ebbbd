/*
 * Binds the views of the two-step request report screen into fields of its activity and sends taps
 * on twelve views to the activity's onViewClicked. The constructor looks up each view by id under
 * the given root and assigns it to the target field of the same name. The twelve clickable views
 * also get a debouncing listener and a private copy here, and unbind later uses those copies to
 * detach the listeners. unbind must follow the constructor and may run only once: it clears the
 * target, nulls all 30 bound fields, then removes the twelve listeners, and a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import android.view.View;
import android.widget.LinearLayout;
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

public class GDTwoStepRequestReportActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views. It is null after unbind, which is how a repeated unbind is
     * caught.
     */
    private GDTwoStepRequestReportActivity target;

    /**
     * Private copies of the twelve clickable views, used only by unbind to remove their listeners
     * after the target's fields are gone. viewActivity holds the ll_activity container, not the
     * tv_activity text.
     */
    private View viewChangeName;
    private View viewFormName;
    private View viewQuotaName;
    private View viewElectionName;
    private View viewElectionWayName;
    private View viewCommitteeCountName;
    private View viewSecretaryCountName;
    private View viewDeputyCountName;
    private View viewMethodName;
    private View viewAccordanceName;
    private View viewListName;
    private View viewActivity;

    @UiThread
    public GDTwoStepRequestReportActivity_ViewBinding(GDTwoStepRequestReportActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found untyped, cast into the target field, copied to a
        // private field, then given a listener.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommTitleBar.class);
        target.tvUnitFullName = Utils.findRequiredViewAsType(source, R.id.tv_unit_full_name, "field 'tvUnitFullName'", TextView.class);
        target.tvEstablishTimeName = Utils.findRequiredViewAsType(source, R.id.tv_establish_time_name, "field 'tvEstablishTimeName'", TextView.class);
        target.rfSession = Utils.findRequiredViewAsType(source, R.id.rf_session, "field 'rfSession'", RSForm.class);
        target.fnbTermOffice = Utils.findRequiredViewAsType(source, R.id.fnb_term_office, "field 'fnbTermOffice'", FillNumberBar.class);
        // Clickable pattern: the description names the field and onViewClicked, so a lookup
        // failure reports both.
        view = Utils.findRequiredView(source, R.id.tv_change_name, "field 'tvChangeName' and method 'onViewClicked'");
        target.tvChangeName = Utils.castView(view, R.id.tv_change_name, "field 'tvChangeName'", TextView.class);
        viewChangeName = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread runs its
        // next posted task, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view here calls the same method, so the activity must branch on
                // the id of v.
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
        // Bound without a listener; this class sets nothing on the list.
        target.rvApply = Utils.findRequiredViewAsType(source, R.id.rv_apply, "field 'rvApply'", RecyclerView.class);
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
        // tvCommitteeCountKey is display-only, while its neighbour tvCommitteeCountName above is
        // clickable.
        target.tvCommitteeCountKey = Utils.findRequiredViewAsType(source, R.id.tv_committeeCount_k, "field 'tvCommitteeCountKey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_method_name, "field 'tvMethodName' and method 'onViewClicked'");
        target.tvMethodName = Utils.castView(view, R.id.tv_method_name, "field 'tvMethodName'", TextView.class);
        viewMethodName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accordance_name, "field 'tvAccordanceName' and method 'onViewClicked'");
        target.tvAccordanceName = Utils.castView(view, R.id.tv_accordance_name, "field 'tvAccordanceName'", TextView.class);
        viewAccordanceName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Form rows in this screen are bound only as fields; any input they take is read by the
        // activity, not wired here.
        target.rsProductionMethod = Utils.findRequiredViewAsType(source, R.id.rs_production_method, "field 'rsProductionMethod'", RSForm.class);
        view = Utils.findRequiredView(source, R.id.tv_list_name, "field 'tvListName' and method 'onViewClicked'");
        target.tvListName = Utils.castView(view, R.id.tv_list_name, "field 'tvListName'", TextView.class);
        viewListName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tv_activity text is bound as tvSelectActivity without a listener. Taps are taken by
        // the ll_activity container below, so a tap on the text inside that container reaches
        // onViewClicked with the container as v.
        target.tvSelectActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvSelectActivity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_activity, "field 'llActivity' and method 'onViewClicked'");
        // The only clickable view that is not a TextView; the cast checks LinearLayout, so
        // changing the container type in the layout makes this throw.
        target.llActivity = Utils.castView(view, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
        viewActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rsFromApplication = Utils.findRequiredViewAsType(source, R.id.rsFromApplication, "field 'rsFromApplication'", RSForm.class);
        target.rsFromMethod = Utils.findRequiredViewAsType(source, R.id.rsFromMethod, "field 'rsFromMethod'", RSForm.class);
        // The field names differ from the ids here and for rfVote (rs_vote); renaming either side
        // breaks the lookup.
        target.rvActivity = Utils.findRequiredViewAsType(source, R.id.recycler_activity, "field 'rvActivity'", RecyclerView.class);
        target.rfEstablish = Utils.findRequiredViewAsType(source, R.id.rf_establish, "field 'rfEstablish'", RSForm.class);
        target.rfEstablish2 = Utils.findRequiredViewAsType(source, R.id.rf_establish2, "field 'rfEstablish2'", RSForm.class);
        target.rfVote = Utils.findRequiredViewAsType(source, R.id.rs_vote, "field 'rfVote'", RSForm.class);
        target.rfTermEnd = Utils.findRequiredViewAsType(source, R.id.rf_term_end, "field 'rfTermEnd'", RSForm.class);
    }

    /**
     * CallSuper means a subclass that overrides unbind must still call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        GDTwoStepRequestReportActivity target = this.target;
        // The second-call check: target is nulled before anything else, so a repeated unbind
        // throws here and does no work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, including the twelve clickable ones, so the
        // activity keeps no reference to its views after unbind.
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
        target.rvApply = null;
        target.tvApplyName = null;
        target.bottomBar = null;
        target.tvSecretaryCountName = null;
        target.tvDeputyCountName = null;
        target.tvCommitteeCountName = null;
        target.tvCommitteeCountKey = null;
        target.tvMethodName = null;
        target.tvAccordanceName = null;
        target.rsProductionMethod = null;
        target.tvListName = null;
        target.tvSelectActivity = null;
        target.llActivity = null;
        target.rsFromApplication = null;
        target.rsFromMethod = null;
        target.rvActivity = null;
        target.rfEstablish = null;
        target.rfEstablish2 = null;
        target.rfVote = null;
        target.rfTermEnd = null;

        // Listeners are detached through the private copies. Each is non-null, because a
        // constructor that returned normally set all twelve.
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
        viewSecretaryCountName.setOnClickListener(null);
        viewSecretaryCountName = null;
        viewDeputyCountName.setOnClickListener(null);
        viewDeputyCountName = null;
        viewCommitteeCountName.setOnClickListener(null);
        viewCommitteeCountName = null;
        viewMethodName.setOnClickListener(null);
        viewMethodName = null;
        viewAccordanceName.setOnClickListener(null);
        viewAccordanceName = null;
        viewListName.setOnClickListener(null);
        viewListName = null;
        // The container's listener is removed like the others; its private copy is cleared last.
        viewActivity.setOnClickListener(null);
        viewActivity = null;
    }
}
