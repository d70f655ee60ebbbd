/*
 * Shows warning statuses as a tab strip over a pager. initView asks the presenter for the tab
 * list. When the list arrives through getWarningTabsSuc, one WarningStatusFragment is built per
 * tab bean, and the tab strip is wired to the pager. The strip's child padding and margin are then
 * set to zero.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.warningStatus.WarningStatusTagsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.WarningStatusContact;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.fragment.WarningStatusFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.WarningStatusPresenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.viewpager.NoScrollViewPager;

import java.util.List;

@Route(path = "/party/WarningStatus")
public class WarningStatusActivity extends BaseActivity<WarningStatusPresenter> implements WarningStatusContact.WarningTabsView {

    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;

    @Override
    public int setLayoutID() {
        return R.layout.activity_warning_status;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The pager has no adapter until getWarningTabsSuc runs, so the pager and the tab strip
        // stay empty if this request never succeeds.
        mPresenter.getWarningTabs();

    }

    @Override
    public void getWarningTabsSuc(List<WarningStatusTagsBean> beans) {
        // Each call installs a new adapter built on this list of tab beans and replaces any
        // adapter the pager already had.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<WarningStatusTagsBean>(getSupportFragmentManager(), beans) {

            @Override
            public Fragment getItem(int position, WarningStatusTagsBean item) {
                return createFragment(position, item);
            }

            @Override

            public CharSequence getPositionTitle(WarningStatusTagsBean item) {
                return createTitle(item);
            }

            public Fragment createFragment(int position, WarningStatusTagsBean item) {
                // Each page gets its tab's code and warning count. The fragment uses the count to
                // decide whether its remind-all button is shown.
                return WarningStatusFragment.newInstance(item.tabCode,item.warningCount);
            }

            public CharSequence createTitle(WarningStatusTagsBean item) {
                return item.tabName;
            }
        });
        // Called after setAdapter so that the strip links to a pager that already has its pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setChildPadding(new int[]{0, 0, 0, 0});
        tabLayout.setChildMargin(0);

    }
}
