/*
 * Hosts two pages of the same list fragment in a ViewPager, created with types 0 and 1, and keeps
 * two tab labels in step with the visible page. Tab clicks move the pager, and the page-change
 * listener then marks the matching tab selected, so selection follows the pager rather than the
 * click. The back view finishes the activity. Views are bound before initView runs, and
 * initFragment must run before the pager is set to page 0.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.netease.nim.uikit.R;

@Route(path = "/old/heartToHeartList")
public class HeartToHeartListActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_mine)
    TextView tvMine;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_myparty)
    TextView tvMyparty;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.viewpager)
    ViewPager viewpager;
    /**
     * Filled once in initFragment; the pager adapter returns these same instances, so indexes 0
     * and 1 must match the order of tabTexts.
     */
    private HeartToHeartListFragment fragments[] = new HeartToHeartListFragment[2];

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("连心服务");

        initFragment();
        viewpager.setCurrentItem(0);
        // Marks the first tab directly, so it shows as selected on open without relying on a
        // page-change callback for page 0.
        switchTabSelected(0);
    }

    private void initFragment() {
        for (int i = 0; i < 2; i++) {
            fragments[i] = HeartToHeartListFragment.newInstance(i);
        }
        String[] tabTexts = {"我的连心服务", "身边连心服务"};
        viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTexts) {

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This callback is the only place tab state changes after opening, whether the
                // page moved by swipe or by a tab click.
                switchTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_heart_to_heart_list;
    }

    private void switchTabSelected(int position) {
        tvMine.setSelected(position == 0);
        tvMyparty.setSelected(position == 1);
    }


    @OnClick({R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.tv_mine,
            com.app.jianguyu.jiangxidangjian.R.id.tv_myparty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_mine:
                // A tab that is already selected is left alone, so tapping it again does not move
                // the pager.
                if (!tvMine.isSelected()) {
                    viewpager.setCurrentItem(0);
                }
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_myparty:
                if (!tvMyparty.isSelected()) {
                    viewpager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }
}
