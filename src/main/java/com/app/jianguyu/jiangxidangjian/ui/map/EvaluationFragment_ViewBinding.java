/*
 * Wires an EvaluationFragment to its inflated layout. The constructor looks up each chart and text
 * view by id in source and assigns it to the matching fragment field. Clicks on seven views all go
 * to the fragment's single onclick method, which must tell them apart by view id. Those seven
 * views are also kept here, so unbind can detach their listeners after it nulls the fragment's
 * view fields. Binding happens on the UI thread, and unbind may run only once per binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.github.mikephil.charting.charts.PieChart;
import com.evverio.component.view.round.RoundTextView;

public class EvaluationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private EvaluationFragment target;

    /**
     * These references exist only so unbind can remove the click listeners. viewLowerUnitState has
     * no matching fragment field because only its click is bound.
     */
    private View viewDayStart1;
    private View viewDayEnd1;
    private View viewLowerUnitState;
    private View view30Day;
    private View view90Day;
    private View viewParty;
    private View viewFirstParty;

    @UiThread
    public EvaluationFragment_ViewBinding(final EvaluationFragment target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the field description, when
        // the id is absent from source or the view has another type. A layout change therefore
        // fails at bind time instead of leaving a null field.
        target.pc_member_meeting = Utils.findRequiredViewAsType(source, R.id.pc_member_meeting, "field 'pc_member_meeting'", PieChart.class);
        target.pc_unit_meeting = Utils.findRequiredViewAsType(source, R.id.pc_unit_meeting, "field 'pc_unit_meeting'", PieChart.class);
        target.pc_group_meeting = Utils.findRequiredViewAsType(source, R.id.pc_group_meeting, "field 'pc_group_meeting'", PieChart.class);
        target.pc_party_class = Utils.findRequiredViewAsType(source, R.id.pc_party_class, "field 'pc_party_class'", PieChart.class);
        // A click-bound view is fetched once as a plain View and then cast for the field, so the
        // field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.tv_day_start1, "field 'tv_day_start1' and method 'onclick'");
        target.tv_day_start1 = Utils.castView(view, R.id.tv_day_start1, "field 'tv_day_start1'", RoundTextView.class);
        viewDayStart1 = view;
        // DebouncingOnClickListener ignores a click that arrives while another debounced click is
        // still being handled, so a quick double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_day_end1, "field 'tv_day_end1' and method 'onclick'");
        target.tv_day_end1 = Utils.castView(view, R.id.tv_day_end1, "field 'tv_day_end1'", RoundTextView.class);
        viewDayEnd1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.lc_sign = Utils.findRequiredViewAsType(source, R.id.lc_sign, "field 'lc_sign'", MarkerLineChart.class);
        target.lc_learn = Utils.findRequiredViewAsType(source, R.id.lc_learn, "field 'lc_learn'", MarkerLineChart.class);
        target.tv_state_time = Utils.findRequiredViewAsType(source, R.id.tv_state_time, "field 'tv_state_time'", TextView.class);
        target.tv_unit_num = Utils.findRequiredViewAsType(source, R.id.tv_unit_num, "field 'tv_unit_num'", TextView.class);
        target.tv_dysj_num = Utils.findRequiredViewAsType(source, R.id.tv_dysj_num, "field 'tv_dysj_num'", TextView.class);
        target.tv_activate_num = Utils.findRequiredViewAsType(source, R.id.tv_activate_num, "field 'tv_activate_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv_30_day' and method 'onclick'");
        target.tv_30_day = Utils.castView(view, R.id.tv_30_day, "field 'tv_30_day'", RoundTextView.class);
        view30Day = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_90_day, "field 'tv_90_day' and method 'onclick'");
        target.tv_90_day = Utils.castView(view, R.id.tv_90_day, "field 'tv_90_day'", RoundTextView.class);
        view90Day = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.chart_bar = Utils.findRequiredViewAsType(source, R.id.chart_bar, "field 'chart_bar'", MarkerBarChart.class);
        target.tvPartyCount = Utils.findRequiredViewAsType(source, R.id.tv_party_count, "field 'tvPartyCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_party, "field 'tvParty' and method 'onclick'");
        target.tvParty = Utils.castView(view, R.id.tv_party, "field 'tvParty'", RoundTextView.class);
        viewParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_first_party, "field 'tvFirstParty' and method 'onclick'");
        target.tvFirstParty = Utils.castView(view, R.id.tv_first_party, "field 'tvFirstParty'", RoundTextView.class);
        viewFirstParty = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // tv_lower_unit_state is bound for its click only, and the fragment keeps no reference to
        // it.
        view = Utils.findRequiredView(source, R.id.tv_lower_unit_state, "method 'onclick'");
        viewLowerUnitState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationFragment target = this.target;
        // Reading target and then clearing it makes a second unbind throw rather than pass
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment no longer references views from the layout it was
        // bound to.
        target.pc_member_meeting = null;
        target.pc_unit_meeting = null;
        target.pc_group_meeting = null;
        target.pc_party_class = null;
        target.tv_day_start1 = null;
        target.tv_day_end1 = null;
        target.lc_sign = null;
        target.lc_learn = null;
        target.tv_state_time = null;
        target.tv_unit_num = null;
        target.tv_dysj_num = null;
        target.tv_activate_num = null;
        target.tv_30_day = null;
        target.tv_90_day = null;
        target.chart_bar = null;
        target.tvPartyCount = null;
        target.tvParty = null;
        target.tvFirstParty = null;

        // Each listener is removed before its reference is dropped. The listener's closure
        // captures the fragment through the final target parameter, so the view would otherwise
        // keep the fragment reachable.
        viewDayStart1.setOnClickListener(null);
        viewDayStart1 = null;
        viewDayEnd1.setOnClickListener(null);
        viewDayEnd1 = null;
        view30Day.setOnClickListener(null);
        view30Day = null;
        view90Day.setOnClickListener(null);
        view90Day = null;
        viewParty.setOnClickListener(null);
        viewParty = null;
        viewFirstParty.setOnClickListener(null);
        viewFirstParty = null;
        viewLowerUnitState.setOnClickListener(null);
        viewLowerUnitState = null;
    }
}
