/*
 * Connects TwoReportOneCommitActivity's annotated fields to views found in the source view and
 * sends clicks on three views to onViewClicked through debounced listeners. The constructor does
 * all the lookups, and a missing view fails there. unbind undoes everything exactly once, clearing
 * the activity's view fields and removing the three listeners it kept references to.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TwoReportOneCommitActivity_ViewBinding implements Unbinder {
	private TwoReportOneCommitActivity target;
	private View view;
	private View view2;
	private View view3;

	@UiThread
	public TwoReportOneCommitActivity_ViewBinding(TwoReportOneCommitActivity target, View source) {
		this.target = target;

		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommTitleBar.class);
		target.tv_filter_condition = Utils.findRequiredViewAsType(source, R.id.tv_filter_condition, "field 'tv_filter_condition'", TextView.class);
		target.rv_filter_condition = Utils.findRequiredViewAsType(source, R.id.rv_filter_condition, "field 'rv_filter_condition'", RecyclerView.class);
		// The clear button is both a bound field and a click target, so it is found once as a
		// plain View and then cast for the field.
		View view1 = Utils.findRequiredView(source, R.id.iv_clear_filter, "field 'iv_clear_filter' and method 'onViewClicked'");
		target.iv_clear_filter = Utils.castView(view1, R.id.iv_clear_filter, "field 'iv_clear_filter'", ImageView.class);
		view = view1;
		// DebouncingOnClickListener drops clicks that arrive in quick succession, so onViewClicked
		// will not run twice for a double tap.
		view1.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rcvReportCommit = Utils.findRequiredViewAsType(source, R.id.rcv_report_commit, "field 'rcvReportCommit'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		// The search and filter containers are click targets only. They are kept in view2 and
		// view3 solely so unbind can detach their listeners.
		view2 = Utils.findRequiredView(source, R.id.fl_goto_search, "method 'onViewClicked'");
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view3 = Utils.findRequiredView(source, R.id.fl_goto_screen, "method 'onViewClicked'");
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		TwoReportOneCommitActivity target = this.target;
		// Clearing target first makes a second unbind call fail with this exception instead of
		// running the cleanup again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.title = null;
		target.tv_filter_condition = null;
		target.rv_filter_condition = null;
		target.iv_clear_filter = null;
		target.rcvReportCommit = null;
		target.refreshLayout = null;

		// Detaching the listeners drops their references to the activity, so the views no longer
		// keep it reachable after unbinding.
		view.setOnClickListener(null);
		view = null;
		view2.setOnClickListener(null);
		view2 = null;
		view3.setOnClickListener(null);
		view3 = null;
	}
}
