/*
 * Lists important matters in two paged tabs, each a FourPlusTwoListFragment built with its own
 * filter value, -1 or 0. Title bar buttons open the new-item screen and the search screen through
 * ARouter.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.FourPlusTwoListFragment;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/FourPlusTwoList")
public class FourPlusTwoListActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    //适配适配器的Fragmet
    private List<Fragment> baseFragments = Collections.synchronizedList(new ArrayList<Fragment>());


    @Override
    public int setLayoutID() {
        return R.layout.activity_four_plus_two_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        String[] title = {"全部", "填报中"};
        // -1 and 0 are the filters passed to the two pages; their order must match the titles
        // array, since getItem reads baseFragments by position.
        baseFragments.add(FourPlusTwoListFragment.newInstance(-1));
        baseFragments.add(FourPlusTwoListFragment.newInstance(0));
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), title) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }
        });
        tabStrip.setupWithViewPager(viewPager);

        // The right button opens the new-item route and the second right button opens search;
        // neither waits for a result.
        titleBar.setTitleBarRightListener(v -> ARouter.getInstance().build("/party/NewItems").navigation());
        titleBar.setTitleBarRight2Listener(v -> ARouter.getInstance().build("/party/FourPlusTwoSearch").navigation());
    }
}
