/*
 * Message center screen with a fixed strip of three icon tabs over a pager holding two fragments.
 * initTabs builds the tabs from the parallel tabIcons and tabTitles arrays, and initFragments
 * builds the page list. The tab and page listeners keep tab and page in step for positions 0 and
 * 1, while the third tab opens MailActivity instead of a page. selectedTab remembers the last page
 * tab, or 1 when the screen starts with initType "app_push", and onResume reselects it.
 */
package com.app.jianguyu.jiangxidangjian.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.ui.mail.MailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.message.NoticeMessageFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.viewpager.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:消息中心
 */
public class MessageNoticeActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tab_notice)
    TabLayout tabNotice;
    @BindView(R.id.vp_message_notice)
    NoScrollViewPager vpMessageNotice;

    private Context context;
    /**
     * Only 0 or 1 is ever stored; choosing the third tab leaves it unchanged, so returning from
     * mail brings back the page shown before.
     */
    private int selectedTab;
    private int selectedColor;
    private int unselectedColor;
    private List<Fragment> fragments;
    /**
     * Tab i takes icon tabIcons[i] and title tabTitles[i]; the array length sets the tab count of
     * three, while the fragment list holds two, so tabs and pages line up only at 0 and 1.
     */
    private int[] tabIcons = new int[]{R.drawable.ic_news_notice, R.drawable.ic_push_notice, R.drawable.ic_email_notice};
    private String[] tabTitles = new String[]{"消息", "APP通知", "邮件"};
    /**
     * @Description:创建视图
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        // Only the exact value "app_push" opens the second tab; any other or absent value keeps
        // tab 0.
        String initType = getIntent().getStringExtra("initType");
        if (initType != null && "app_push".equals(initType)) {
            selectedTab = 1;
        }
        // With state saving off, the pager does not restore its own page; onResume sets it from
        // selectedTab instead.
        vpMessageNotice.setSaveEnabled(false);
        tvTitle.setText("消息中心");
        tvConfirm.setVisibility(View.GONE);
        tabNotice.setTabMode(TabLayout.MODE_FIXED);
        // The colors are read before initTabs because it uses them to color each tab name.
        selectedColor = ContextCompat.getColor(this, R.color.base_red_color);
        unselectedColor = ContextCompat.getColor(this, R.color.bp_color_333333);
        // The tabs are built before the listener is attached, so the first tab's initial selection
        // fires no onTabSelected callback.
        initTabs();
        initFragments();
        MessagePagerAdapter pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        tabNotice.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0 and 1 switch the pager and highlight the tab name. Position 2 starts
                // MailActivity and leaves selectedTab and the current page as they were.
                if (position < 2) {
                    selectedTab = position;
                    vpMessageNotice.setCurrentItem(position);
                    TextView tvTabName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tvTabName.setTextColor(selectedColor);
                } else {
                    Intent intent = new Intent(context, MailActivity.class);
                    startActivity(intent);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvTabName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
                tvTabName.setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        vpMessageNotice.setAdapter(pagerAdapter);
        vpMessageNotice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step when the page changes; with two pages only tabs 0 and 1
                // are reached this way.
                tabNotice.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. For example, after returning from MailActivity with selectedTab 0,
        // tab 0 is selected again and the pager shows page 0.
        if (selectedTab < 2) {
            tabNotice.getTabAt(selectedTab).select();
            vpMessageNotice.setCurrentItem(selectedTab);
        }
    }

    private void initFragments() {

        fragments = new ArrayList<>();

        Fragment noticeMessageFragment = new NoticeMessageFragment();
        Fragment pushMessageFragment = new PushMessageFragment();
        fragments.add(noticeMessageFragment);
        fragments.add(pushMessageFragment);
    }

    private void initTabs() {
        // Clearing first makes the tab count equal the array length even if this runs again.
        tabNotice.removeAllTabs();
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = tabNotice.newTab();
            tab.setCustomView(R.layout.item_message_notice);
            tabNotice.addTab(tab);
            // The tab is added before it is selected; its custom view from item_message_notice
            // supplies the icon, loaded by Glide, and the name, colored red for tab 0 and grey
            // otherwise.
            if (i == 0) {
                tab.select();
            }
            ImageView ivTabIcon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_icon);
            TextView tvTabName = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_name);
            Glide.with(context).load(tabIcons[i]).into(ivTabIcon);
            tvTabName.setText(tabTitles[i]);
            tvTabName.setTextColor(i == 0 ? selectedColor : unselectedColor);
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_message_notice2;
    }
    /**
     * Serves the fixed fragment list by position; getCount is the list size, so the pager has two
     * pages.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;

        public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
