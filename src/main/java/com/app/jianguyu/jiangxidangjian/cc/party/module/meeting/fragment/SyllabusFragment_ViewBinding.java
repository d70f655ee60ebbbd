/*
 * Connects SyllabusFragment's annotated fields to the views found by id under a root view, and
 * routes clicks on four of them to onViewClicked. The constructor looks up and casts each view. It
 * keeps the four clickable views in its own fields, so that unbind can clear the fragment's fields
 * and remove those listeners. unbind may run only once; a second call throws.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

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
import com.evverio.component.view.round.RoundLinearLayout;

/**
 * Created with the fragment and its root view; unbind must be called before that root is
 * discarded, or the listeners keep referring to the fragment.
 */
public class SyllabusFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is also how a repeated unbind is detected.
     */
    private SyllabusFragment target;

    /**
     * The four clickable views are kept here only so that unbind can remove their listeners.
     */
    private View tvSyllabusSubmitView;
    private View tvSyllabusCountsView;
    private View tvWithdrawView;
    private View tvApprovalView;

    @UiThread
    public SyllabusFragment_ViewBinding(final SyllabusFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_syllabus_submit, "field 'tvSyllabusSubmit' and method 'onViewClicked'");
        target.tvSyllabusSubmit = Utils.castView(view, R.id.tv_syllabus_submit, "field 'tvSyllabusSubmit'", TextView.class);
        tvSyllabusSubmitView = view;
        // The debouncing listener drops rapid repeat clicks, so one burst of taps does not run
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields declared as plain View need no cast, so the lookup is stored directly.
        target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
        target.syllabusDetail = Utils.findRequiredView(source, R.id.syllabus_detail, "field 'syllabusDetail'");
        target.tvSyllabus = Utils.findRequiredViewAsType(source, R.id.tv_syllabus, "field 'tvSyllabus'", TextView.class);
        target.recyclerSyllabus = Utils.findRequiredViewAsType(source, R.id.recycler_syllabus, "field 'recyclerSyllabus'", RecyclerView.class);
        target.tvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'tvMaterial'", TextView.class);
        target.recyclerMaterial = Utils.findRequiredViewAsType(source, R.id.recycler_material, "field 'recyclerMaterial'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llSyllabusList = Utils.findRequiredViewAsType(source, R.id.ll_syllabus_list, "field 'llSyllabusList'", LinearLayout.class);
        target.llSyllabus = Utils.findRequiredViewAsType(source, R.id.ll_syllabus, "field 'llSyllabus'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_syllabus_counts, "field 'tvSyllabusCounts' and method 'onViewClicked'");
        target.tvSyllabusCounts = Utils.castView(view, R.id.tv_syllabus_counts, "field 'tvSyllabusCounts'", TextView.class);
        tvSyllabusCountsView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_approval, "field 'tvApproval' and method 'onViewClicked'");
        target.tvApproval = Utils.castView(view, R.id.tv_approval, "field 'tvApproval'", TextView.class);
        tvApprovalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rllBottomButton = Utils.findRequiredViewAsType(source, R.id.rll_bottom_button, "field 'rllBottomButton'", RoundLinearLayout.class);
    }

    /**
     * Clears this.target first, so a failure later in the method still makes the next call throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        SyllabusFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSyllabusSubmit = null;
        target.vDivider = null;
        target.syllabusDetail = null;
        target.tvSyllabus = null;
        target.recyclerSyllabus = null;
        target.tvMaterial = null;
        target.recyclerMaterial = null;
        target.recyclerView = null;
        target.llSyllabusList = null;
        target.llSyllabus = null;
        target.tvSyllabusCounts = null;
        target.tvShhTip = null;
        target.tvWithdraw = null;
        target.tvApproval = null;
        target.rllBottomButton = null;

        // Removing the listeners drops the anonymous listeners' captured reference to the
        // fragment.
        tvSyllabusSubmitView.setOnClickListener(null);
        tvSyllabusSubmitView = null;
        tvSyllabusCountsView.setOnClickListener(null);
        tvSyllabusCountsView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        tvApprovalView.setOnClickListener(null);
        tvApprovalView = null;
    }
}
