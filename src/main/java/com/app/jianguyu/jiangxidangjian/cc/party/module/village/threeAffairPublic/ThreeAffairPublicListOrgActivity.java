/*
 * Hosts three instances of one list fragment in a ViewPager, one for each public-affairs type:
 * party, village and financial. Tab titles come from a fixed array in the same order. The page
 * index drives the tab text colour and indicator colour, and the title bar's right text view opens
 * the publish route through ARouter. The fragment list is filled in initView before the adapter is
 * set, so getItem can index it by position 0 to 2.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/ThreeAffairPublicList")
public class ThreeAffairPublicListOrgActivity extends BaseActivity {


    /*公开状态 公开中201731 公开结束201732 */
    public static final int PUBLIC_ING = 201731;
    public static final int PUBLIC_END = 201732;

    /*数据获取类型 党务公开201702,村务公开201701 ,财务公开201703 */
    public static final int PARTY_AFFAIR = 201702;
    public static final int COUNTRY_AFFAIR = 201701;
    public static final int FINANCIAL_AFFAIR = 201703;

    /**
     * Fragments are kept in page order, so index i here must match pageTitles[i], because the
     * adapter serves both by the same position.
     */
    private List<Fragment> baseFragments = Collections.synchronizedList(new ArrayList<>());
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tab_layout)
    DachshundTabLayout tabLayout;
    @BindView(R.id.vp_three_public)
    ViewPager vpThreePublic;

    @Override
    public int setLayoutID() {
        return R.layout.activity_three_affair_public_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String[] pageTitles = {"党务公开", "村务公开", "财务公开"};
        baseFragments.add(ThreeAffairPublicListOrgFragment.newInstance(PARTY_AFFAIR, ""));
        baseFragments.add(ThreeAffairPublicListOrgFragment.newInstance(COUNTRY_AFFAIR, ""));
        baseFragments.add(ThreeAffairPublicListOrgFragment.newInstance(FINANCIAL_AFFAIR, ""));
        // getItem returns a fragment that already exists for position i rather than building a new
        // one, so each page keeps the type it was given above.
        vpThreePublic.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(),pageTitles) {
            @Override
            public Fragment getItem(int i) {
                return baseFragments.get(i);
            }
        });
        vpThreePublic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // During a drag, i is the leftmost visible page, so colours can change before a page
            // is selected. For example, dragging from page 1 back toward page 0 already reports 0,
            // so the party colours show mid-swipe.
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                updateTabColors(i);
            }

            // An index outside 0 to 2 leaves the colours as they are. Within range, the selected
            // text and the indicator share one colour per page, and unselected text always uses
            // text_color.
            private void updateTabColors(int i) {
                if (i == 0) {
                    tabLayout.setTabTextColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.color_affair_party));
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_affair_party));
                } else if (i == 1) {
                    tabLayout.setTabTextColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.color_affair_country));
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_affair_country));
                } else if (i == 2) {
                    tabLayout.setTabTextColors(getResources().getColor(R.color.text_color), getResources().getColor(R.color.color_affair_financial));
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_affair_financial));
                }

            }

            @Override
            public void onPageSelected(int i) {
                updateTabColors(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The tab layout is linked after the adapter is set, so the pager already has its pages
        // when the tabs attach to it.
        tabLayout.setupWithViewPager(vpThreePublic);
        // The right text view gets its listener directly, with no visibility or permission check
        // in this class.
        titleBar.getRightTextView().setOnClickListener(view -> {
            //进入发布页面
            ARouter.getInstance().build("/party/ThreeAffairPublishList").navigation();
        });

    }


}
