/*
 * Binds ActivityDataFragment's views by id, routes clicks on the four range tabs to its onclick,
 * and clears all of it on unbind. The constructor looks up each required view and assigns it to
 * the matching fragment field. It keeps the four clickable views so that unbind can later detach
 * their listeners. unbind nulls every field and then removes those listeners, and it may run only
 * once for each binding.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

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
import com.app.jianguyu.jiangxidangjian.ui.map.MarkerLineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.evverio.component.view.round.RoundTextView;

public class ActivityDataFragment_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks this binding as released.
	 */
	private ActivityDataFragment target;
	/**
	 * These four clickable views are held only so that unbind can remove their listeners.
	 */
	private View viewDayStart;
	private View viewDayEnd;
	private View view30Day;
	private View view90Day;

	@UiThread
	public ActivityDataFragment_ViewBinding(final ActivityDataFragment target, View source) {
		this.target = target;

		View view;
		target.pieChart_meeting = Utils.findRequiredViewAsType(source, R.id.pieChart_meeting, "field 'pieChart_meeting'", PieChart.class);
		view = Utils.findRequiredView(source, R.id.tv_day_start, "field 'tv_day_start' and method 'onclick'");
		target.tv_day_start = Utils.castView(view, R.id.tv_day_start, "field 'tv_day_start'", RoundTextView.class);
		viewDayStart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onclick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_day_end, "field 'tv_day_end' and method 'onclick'");
		target.tv_day_end = Utils.castView(view, R.id.tv_day_end, "field 'tv_day_end'", RoundTextView.class);
		viewDayEnd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onclick(clicked);
			}
		});
		target.lc_activity = Utils.findRequiredViewAsType(source, R.id.lc_activity, "field 'lc_activity'", MarkerLineChart.class);
		target.tv_dydh = Utils.findRequiredViewAsType(source, R.id.tv_dydh, "field 'tv_dydh'", TextView.class);
		target.tv_dzbwyh = Utils.findRequiredViewAsType(source, R.id.tv_dzbwyh, "field 'tv_dzbwyh'", TextView.class);
		target.tv_dxzh = Utils.findRequiredViewAsType(source, R.id.tv_dxzh, "field 'tv_dxzh'", TextView.class);
		target.tv_dk = Utils.findRequiredViewAsType(source, R.id.tv_dk, "field 'tv_dk'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_30_day, "field 'tv_30_day' and method 'onclick'");
		target.tv_30_day = Utils.castView(view, R.id.tv_30_day, "field 'tv_30_day'", RoundTextView.class);
		view30Day = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onclick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_90_day, "field 'tv_90_day' and method 'onclick'");
		target.tv_90_day = Utils.castView(view, R.id.tv_90_day, "field 'tv_90_day'", RoundTextView.class);
		view90Day = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onclick(clicked);
			}
		});
		target.tv_struct_time = Utils.findRequiredViewAsType(source, R.id.tv_struct_time, "field 'tv_struct_time'", TextView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, com.evverio.component.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.llDydh = Utils.findRequiredViewAsType(source, R.id.ll_dydh, "field 'llDydh'", LinearLayout.class);
		target.llDzbwyh = Utils.findRequiredViewAsType(source, R.id.ll_dzbwyh, "field 'llDzbwyh'", LinearLayout.class);
		target.llDxzh = Utils.findRequiredViewAsType(source, R.id.ll_dxzh, "field 'llDxzh'", LinearLayout.class);
		target.llDk = Utils.findRequiredViewAsType(source, R.id.ll_dk, "field 'llDk'", LinearLayout.class);
		// v5 is bound as a plain View, so no cast is needed.
		target.v5 = Utils.findRequiredView(source, R.id.v5, "field 'v5'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityDataFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.pieChart_meeting = null;
		target.tv_day_start = null;
		target.tv_day_end = null;
		target.lc_activity = null;
		target.tv_dydh = null;
		target.tv_dzbwyh = null;
		target.tv_dxzh = null;
		target.tv_dk = null;
		target.tv_30_day = null;
		target.tv_90_day = null;
		target.tv_struct_time = null;
		target.recyclerView = null;
		target.llDydh = null;
		target.llDzbwyh = null;
		target.llDxzh = null;
		target.llDk = null;
		target.v5 = null;

		viewDayStart.setOnClickListener(null);
		viewDayStart = null;
		viewDayEnd.setOnClickListener(null);
		viewDayEnd = null;
		view30Day.setOnClickListener(null);
		view30Day = null;
		view90Day.setOnClickListener(null);
		view90Day = null;
	}
}
