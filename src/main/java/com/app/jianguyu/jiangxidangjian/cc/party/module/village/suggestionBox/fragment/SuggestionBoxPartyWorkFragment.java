/*
 * Puts two list pages in a pager behind two title buttons. Both pages are list fragments with
 * searchType 3 and the total shown. Page 1 also filters by replyStatus 201734, while page 0 sends
 * no replyStatus, which the list reads as 0. Tapping a title moves the pager, and the page-change
 * listener recolours the buttons.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.round.RoundConstraintLayout;
import com.evverio.component.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 党委处理
 */
public class SuggestionBoxPartyWorkFragment extends BaseFragment {

    @BindView(R2.id.tv_title_left)
    RoundTextView tv_title_left;
    @BindView(R2.id.tv_title_right)
    RoundTextView tv_title_right;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.rl1)
    RoundConstraintLayout rl1;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_suggestion_box_party_work;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setupViewPager();
    }

    /**
     * 两个列表切换viewPager
     */
    private void setupViewPager() {
        // The two entries fix the page count at two and serve as the page titles.
        List<String> titles = new ArrayList<>();
        titles.add("1");
        titles.add("2");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recolours the buttons after each page change, whether by swipe or through
                // onClick.
                updateTitleColors();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position, String s) {
                // Each page built gets a fresh list fragment; no field keeps it, so nothing in
                // this class calls into the pages after they are created.
                SuggestionBoxListFragment listFragment = new SuggestionBoxListFragment();
                Bundle b = new Bundle();
                b.putBoolean("isShowTotal", true);
                b.putInt("searchType", 3);
                // Only page 1 gets a replyStatus filter.
                if (position == 1) {
                    b.putInt("replyStatus", 201734);
                }
                listFragment.setArguments(b);
                return listFragment;
            }

            @Override
            public CharSequence getPositionTitle(String s) {
                return s;
            }
        });
    }

    @OnClick({R2.id.tv_title_left, R2.id.tv_title_right})
    void onClick(View view) {
        int id = view.getId();
        // The left title shows page 0 and the right title shows page 1; a button that reports
        // itself selected does not move the pager.
        if (id == R.id.tv_title_left) {
            if (!tv_title_left.isSelected()) {
                viewPager.setCurrentItem(0);
            }
        } else if (id == R.id.tv_title_right) {
            if (!tv_title_right.isSelected()) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * 更新标题按钮的颜色
     */
    private void updateTitleColors() {
        // The button for the current page is filled #5b8ef2 with white text, and the other button
        // is white with #5b8ef2 text.
        if (viewPager.getCurrentItem() == 0) {
            tv_title_left.getDelegate().setBackgroundColor(Color.parseColor("#5b8ef2"));
            tv_title_right.getDelegate().setBackgroundColor(Color.WHITE);
            tv_title_left.setTextColor(Color.WHITE);
            tv_title_right.setTextColor(Color.parseColor("#5b8ef2"));
        } else {
            tv_title_left.getDelegate().setBackgroundColor(Color.WHITE);
            tv_title_right.getDelegate().setBackgroundColor(Color.parseColor("#5b8ef2"));
            tv_title_left.setTextColor(Color.parseColor("#5b8ef2"));
            tv_title_right.setTextColor(Color.WHITE);
        }
    }
}
