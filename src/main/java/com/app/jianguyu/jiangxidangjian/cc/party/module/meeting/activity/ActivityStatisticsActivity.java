/*
 * Shows activity statistics for one unit: a pair of counts from the presenter and an embedded
 * OrganizeLifeFragment for that unit and a year and month. The unit, its name and the period
 * arrive as route extras. Picking a new date from the title bar updates the period and tells the
 * fragment to reload.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.MeetingAnalysisContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment.OrganizeLifeFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.MeetingAnalysisPresenter;
import com.app.jianguyu.jiangxidangjian.pick.TimePickerDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.Calendar;
import java.util.Locale;

@Route(path = "/party/ActivityStatistics")
public class ActivityStatisticsActivity extends BaseActivity<MeetingAnalysisPresenter>
		implements MeetingAnalysisContact.ActivityCountView{
	@BindView(R2.id.tv_unit_name) TextView tv_unit_name;
	@BindView(R2.id.tv_activity_num) TextView tv_activity_num;
	@BindView(R2.id.tv_activity_sum) TextView tv_activity_sum;
	@BindView(R2.id.titleBar) CommTitleBar titleBar;

	@Autowired
	String unitId;
	@Autowired
	int year;
	@Autowired
	int month;
	@Autowired
	String unitName;

	OrganizeLifeFragment organizeLifeFragment;

	@Override
	public int setLayoutID() {
		return R.layout.activity_statistics;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		// Must run first, because the lines below read unitId, unitName, year and month, which are
		// null or 0 until injection.
		ARouter.getInstance().inject(this);
		final ActivityStatisticsActivity activity=this;

		tv_unit_name.setText(unitName);
		titleBar.setTitleBarRightListener(view -> {
			// The picked month is stored 1-based (Calendar.MONTH plus 1), and both fields are set
			// before refreshData reads them.
			TimePickerDialog.show(activity.getActivity(), 3, (date, pickerView) -> {
				Calendar select= Calendar.getInstance();
				select.setTime(date);
				activity.month=select.get(Calendar.MONTH)+1;
				activity.year=select.get(Calendar.YEAR);
				organizeLifeFragment.refreshData(unitId,year,month);
			});

		});

		// The fragment receives unitId and the caller's year and month here; a later pick reaches it
		// through refreshData.
		organizeLifeFragment = (OrganizeLifeFragment) ARouter.getInstance()
				.build("/party/OrganizeLifeFragment")
				.withString("unitId",  unitId)
				.withInt("year", year)
				.withInt("month", month)
				.withBoolean("isLazyLoad", false)
				.withBoolean("isForUnit", true)
				.navigation();
		loadRootFragment(R.id.container, organizeLifeFragment);

		// Only unitId is passed, with no year or month; the answer arrives in getActivityCountSuc.
		mPresenter.getUnitActivityCount(unitId);
	}

	@Override
	public void getActivityCountSuc(int sumNum, int totalNum) {
		// sumNum fills the activity-number label and totalNum fills the sum label.
		tv_activity_num.setText(String.format(Locale.getDefault(),"%d",sumNum));
		tv_activity_sum.setText(String.format(Locale.getDefault(),"%d",totalNum));
	}
}
