/*
 * Shows two approval lists as tabs in a pager: a FileApprovalFragment built with argument 1 under
 * the "待审批" tab and one built with argument 2 under "已审批". ViewPageFragmentAdapter joins the
 * pager, the tab strip and the fragment list, and it gets the tab names only after it is
 * constructed.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.fileReport;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjian.ui.party.fileReport.fragment.FileApprovalFragment;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

/*
		我的审批
*/
@Route(path = "/base/fileMyApproval")
public class FileMyApprovalActivity extends BaseActivity {


	@BindView(R.id.titleBar)
	CommTitleBar titleBar;
	@BindView(R.id.pager_tabstrip)
	PagerSlidingTabStrip pagerTabstrip;
	@BindView(R.id.divider)
	View divider;
	@BindView(R.id.pager)
	ViewPager pager;


	/**
	 * Filled once in initView. Its order must match tabNames, because index 0 pairs with the first
	 * tab name and index 1 with the second.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	@Override
	public int setLayoutID() {
		return R.layout.activity_file_my_approval;
	}

	@Override
	public void initView(@Nullable Bundle savedInstanceState) {
		String[] tabNames = new String[]{"待审批", "已审批"};
		FileApprovalFragment fragment1 = FileApprovalFragment.newInstance(1);
		fragments.add(fragment1);
		FileApprovalFragment fragment2 = FileApprovalFragment.newInstance(2);
		fragments.add(fragment2);


		// With two pages, a limit of 2 keeps both fragments alive while the user switches tabs.
		pager.setOffscreenPageLimit(2);
		ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
		pagerTabstrip.setSlidingRatio(0.4f);
		adapter.addAllTab(tabNames);

	}
}
