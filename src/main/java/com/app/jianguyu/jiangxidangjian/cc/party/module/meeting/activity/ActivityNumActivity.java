/*
 * Shows a paged, pull-to-refresh list of activity counts per branch, with a total above it,
 * filtered by a unit-name text box and a picked year and month. Every refresh, load-more, date
 * pick or keystroke in the name box goes through requestData, which asks the presenter for both
 * the paged list and the sum. The presenter answers through setData or onFail, which hand off to
 * PagingHelper, and through getActivityCountSuc. Tapping a row opens the per-unit statistics
 * screen and passes it the row's unit and the current year and month.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityCountBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.MeetingAnalysisContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingAnalysisPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@Route(path = "/party/activityNum")
public class ActivityNumActivity extends BaseActivity<MeetingAnalysisPresenter>
		implements MeetingAnalysisContact.ActivityCountView, MeetingAnalysisContact.ActivityTotalView {

	@BindView(R2.id.tv_bar_title) TextView tv_bar_title;
	@BindView(R2.id.img_bar_right) ImageView img_bar_right;
	@BindView(R2.id.tv_bar_right) TextView tv_bar_right;
	@BindView(R2.id.refreshLayout) SmartRefreshLayout refreshLayout;
	@BindView(R2.id.rv_activity_num) RecyclerView rv_activity_num;
	@BindView(R2.id.tv_activity_sum) TextView tv_activity_sum;
	@BindView(R2.id.et_unit_name) EditText et_unit_name;

	/**
	 * Filter period sent with every request; both stay 0 until a date is picked, after which month
	 * holds 1 to 12.
	 */
	private int year;
	private int month;

	@Override
	public int setLayoutID() {
		return R.layout.activity_num;
	}

	/**
	 * Turns presenter results into list updates; it is created in initView after the adapter, so
	 * setData and onFail depend on initView having run.
	 */
	PagingHelper<ActivityCountBean> refreshHelper;

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		tv_bar_title.setText("各支部活动统计");
		img_bar_right.setImageResource(R.drawable.ic_filter);
		img_bar_right.setVisibility(View.VISIBLE);

		rv_activity_num.setLayoutManager(new LinearLayoutManager(this));

		Adapter adapter = new Adapter();
		final ActivityNumActivity activity=this;
		// Year and month are read when the row is tapped, so the detail screen gets the period in
		// effect at that moment, not the one at setup.
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			ActivityCountBean organizeBean = (ActivityCountBean) adapter1.getItem(position);
			if (null != organizeBean) {
				ARouter.getInstance().build("/party/ActivityStatistics")
						.withString("unitName", organizeBean.getUnitName())
						.withString("unitId", organizeBean.getUnitId())
						.withInt("year", year)
						.withInt("month", month)
						.navigation();
			}
		});
		rv_activity_num.setAdapter(adapter);

		// Refresh passes true to reload from the first page; load-more passes false to append the
		// next page.
		refreshHelper = new PagingHelper<>(refreshLayout, rv_activity_num, adapter);
		refreshLayout.setOnRefreshListener(refreshLayout -> {
			activity.requestData(true);
		});
		refreshLayout.setOnLoadMoreListener(refreshLayout -> {
			activity.requestData(false);
		});

		// Text the helper's placeholder shows when the list comes back empty.
		refreshHelper.getPlaceholder()
				.getBuilder()
				.setEmptyText("暂无组织统计");
		// The first load runs only after the listeners are set, using the current filter.
		requestData(true);
	}

	/**
	 * Both requests use the same name text and period. getActivityTotal takes isRefresh and feeds
	 * the paged list, while getActivityCount is scoped to the session's unit id and feeds the sum
	 * label, so load-more also requests the sum again.
	 */
	protected void requestData(boolean isRefresh) {
		mPresenter.getActivityTotal(isRefresh,
				et_unit_name.getText().toString(), year, month);
		mPresenter.getActivityCount(
				BeiPingSession.getInstance().getUnitId(),
				et_unit_name.getText().toString(), year, month);
	}

	@OnClick({R2.id.img_back, R2.id.img_bar_right})
	void OnClick(View view) {
		int i = view.getId();
		if (i == R.id.img_back) {
			finish();
		} else if (i == R.id.img_bar_right || i == R.id.tv_bar_right) {
			// On confirm, the picked date is split into year and month and the list reloads from
			// the start. Calendar.MONTH counts from 0, so March comes back as 2 and is stored as
			// 3.
			TimePickerDialog.show(getActivity(), 3, (date, pickerView) -> {
				Calendar select = Calendar.getInstance();
				select.setTime(date);
				year = select.get(Calendar.YEAR);
				month = select.get(Calendar.MONTH) + 1;
				requestData(true);
			});

		}
	}

	/**
	 * Fires on every character change, so each keystroke restarts the list from its first page.
	 */
	@OnTextChanged(R2.id.et_unit_name)
	void unitNameChanged() {
		requestData(true);
	}

	@Override
	public void getActivityCountSuc(int sumNum, int totalNum) {
		// Writes sumNum as a plain decimal integer in the device locale.
		tv_activity_sum.setText(String.format(Locale.getDefault(), "%d", sumNum));
	}

	@Override public void setData(boolean isRefresh, List<ActivityCountBean> datas, boolean canLoadMore) {
		refreshHelper.setData(isRefresh, datas, canLoadMore);
	}

	@Override public void onFail(boolean isRefresh, String message) {
		refreshHelper.onFail(isRefresh, message);
	}

	/**
	 * One row per unit: its name and its activity number, which is turned into text by appending
	 * an empty string.
	 */
	public static class Adapter extends BaseQuickAdapter<ActivityCountBean, BaseViewHolder> {

		public Adapter() {
			super(R.layout.item_activity_num);
		}

		@Override
		protected void convert(BaseViewHolder helper, ActivityCountBean item) {
			bindItemView(helper, item);
		}

		protected void bindItemView(BaseViewHolder helper, ActivityCountBean item) {
			helper.setText(R.id.tv_unit_name, item.getUnitName())
					.setText(R.id.tv_activity_num, item.getActivityNo() + "");
		}
	}

}
