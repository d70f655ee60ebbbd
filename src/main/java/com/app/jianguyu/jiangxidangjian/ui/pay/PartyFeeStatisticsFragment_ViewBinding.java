/*
 * Connects the layout's views and clicks to PartyFeeStatisticsFragment through ButterKnife. The
 * constructor looks up each required view, assigns it to the fragment's fields and routes clicks
 * on four views to onViewClicked through debounced listeners. It keeps those four views so that
 * unbind can detach their listeners and clear every bound field. unbind may run only once per
 * binding.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartyFeeStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null value is how a second unbind is detected.
     */
    private PartyFeeStatisticsFragment target;

    /**
     * These are kept only so that unbind can remove their click listeners.
     */
    private View calView;
    private View selectedUnitView;
    private View seeInfoView;
    private View remindView;

    @UiThread
    public PartyFeeStatisticsFragment_ViewBinding(PartyFeeStatisticsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, so every bound id must
        // exist in the fragment's layout.
        view = Utils.findRequiredView(source, R.id.tv_cal, "field 'tvCal' and method 'onViewClicked'");
        target.tvCal = Utils.castView(view, R.id.tv_cal, "field 'tvCal'", TextView.class);
        calView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // dialogs or two routes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tv_unit_name, "field 'tvUnitName'", TextView.class);
        target.tvPeopleSituation = Utils.findRequiredViewAsType(source, R.id.tv_people_situation, "field 'tvPeopleSituation'", TextView.class);
        target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llSeeInfo = Utils.findRequiredViewAsType(source, R.id.ll_see_info, "field 'llSeeInfo'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName' and method 'onViewClicked'");
        target.tvSelectedUnitName = Utils.castView(view, R.id.tv_selected_unit_name, "field 'tvSelectedUnitName'", TextView.class);
        selectedUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These views have no field in the fragment; they exist only to trigger onViewClicked.
        view = Utils.findRequiredView(source, R.id.rtv_see_info, "method 'onViewClicked'");
        seeInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rtv_remind, "method 'onViewClicked'");
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PartyFeeStatisticsFragment target = this.target;
        // A second call throws IllegalStateException rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCal = null;
        target.tvUnitName = null;
        target.tvPeopleSituation = null;
        target.tvPayNum = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.llSeeInfo = null;
        target.tvSelectedUnitName = null;

        // Removing the listeners stops them holding the fragment after the bindings are cleared.
        calView.setOnClickListener(null);
        calView = null;
        selectedUnitView.setOnClickListener(null);
        selectedUnitView = null;
        seeInfoView.setOnClickListener(null);
        seeInfoView = null;
        remindView.setOnClickListener(null);
        remindView = null;
    }
}
