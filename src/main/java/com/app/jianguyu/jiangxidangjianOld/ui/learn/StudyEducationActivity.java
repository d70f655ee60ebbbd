/*
 * Shows two fixed pages in a ViewPager, a study page and a custom-study page. The user switches
 * between them by swiping or by tapping the left and right titles, which act as a two-way toggle.
 * channelId, filled from the intent by ARouter, is handed to both page fragments in their
 * arguments. Each page change posts a RefreshEvent and flips the title selection. The integral
 * action removed on entry is updated again in finish.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.event.RefreshEvent;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/studyEducation")
public class StudyEducationActivity extends BaseActivity {

    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    @Autowired
    long channelId;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // The left title starts selected to match page 0. changeSelectTitle relies on exactly one
        // title being selected.
        tv_title_left.setSelected(true);
        UserSessionManager.getInstance().removeIntegralAction("APP_STUDYEDU");
        initViewPager();
    }

    private void initViewPager() {
        // The list serves both as the pager items and, through pageTitle, as the page titles. Its
        // order fixes which page is 0 and which is 1.
        List<String> titles = new ArrayList<>();
        titles.add("学习教育");
        titles.add("特色定制");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change broadcasts a RefreshEvent on the default EventBus, whichever
                // page is shown.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
                // Toggling both flags works because there are exactly two pages, so each selection
                // event moves to the other page. For example, on leaving page 0 the right title
                // becomes selected and the left one is cleared.
                changeSelectTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getSupportFragmentManager(), titles) {


            @Override
            public Fragment getItem(int position, String item) {
                return createPageFragment(position, item);
            }

            @Override
            public CharSequence getPositionTitle(String s) {
                return pageTitle(s);
            }

            public Fragment createPageFragment(int position, String item) {
                Fragment fragment = null;
                // Page 0 gets the study fragment; any other position gets the custom-study
                // fragment.
                if (position == 0) {
                    fragment = new StudyEducationFragmentLeft();
                } else {
                    fragment = new CustomStudyFragment();
                }
                Bundle bundle = new Bundle();
                // Both fragments read the same channelId from the "channelId" argument key.
                bundle.putLong("channelId", channelId);
                fragment.setArguments(bundle);
                return fragment;
            }

            public CharSequence pageTitle(String title) {
                return title;
            }
        });

    }

    /**
     * Jumps to the custom-study page. The page listener then updates the titles.
     */
    public void toCustomStudy() {
        viewPager.setCurrentItem(1);
    }

    @OnClick({R.id.tv_title_left, R.id.tv_title_right, R.id.img_back})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_title_left:
                // Tapping the already-selected title does nothing. Otherwise the pager move
                // triggers onPageSelected, which updates the titles.
                if (!tv_title_left.isSelected())
                    viewPager.setCurrentItem(0);
                break;
            case R.id.tv_title_right:
                if (!tv_title_right.isSelected())
                    viewPager.setCurrentItem(1);
                break;
        }
    }

    private void changeSelectTitle() {
        tv_title_left.setSelected(!tv_title_left.isSelected());
        tv_title_right.setSelected(!tv_title_right.isSelected());
    }

    @Override
    public void finish() {
        // Pairs with removeIntegralAction in initView under the same "APP_STUDYEDU" key.
        UserSessionManager.getInstance().updateIntegral("APP_STUDYEDU");
        super.finish();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_study_education;
    }


}
