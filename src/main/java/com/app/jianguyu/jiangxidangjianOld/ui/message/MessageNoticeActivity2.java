/*
 * Shows a message center with three tabs. The first two switch a ViewPager between a
 * notice-message fragment and a push-message fragment, while the third opens MailActivity instead
 * of showing a page. The tabs and the pager keep each other in step through their listeners.
 * currentTab records the last page tab so that onResume can reselect it after the user returns
 * from the mail screen. An initType extra of "app_push" makes the push tab the starting one.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.message;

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
import com.app.jianguyu.jiangxidangjianOld.ui.mail.MailActivity;
import com.evverio.component.view.viewpager.NoScrollViewPager;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageNoticeActivity2 extends BaseActivity {

    @BindView(com.gtlm.app.comm.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tab_notice)
    TabLayout tabNotice;
    @BindView(R.id.vp_message_notice)
    NoScrollViewPager vpMessageNotice;

    private Context context;

    private List<Fragment> fragments;
    /**
     * Index of the last selected page tab. It starts at 0 and is only ever set to 0 or 1.
     */
    private int currentTab;
    private int selectedColor;
    private int unselectedColor;

    /**
     * tabIcons and tabTitles are parallel arrays. Their length fixes the tab count at three, and
     * the last entry is the mail tab, which has no fragment.
     */
    private int[] tabIcons = new int[]{R.drawable.old_ic_news_notice, R.drawable.old_ic_push_notice, R.drawable.old_ic_email_notice};
    private String[] tabTitles = new String[]{"消息", "APP通知", "邮件"};

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        context = this;
        String initType = getIntent().getStringExtra("initType");
        if(initType != null){
            if("app_push".equals(initType)){
                currentTab = 1;
            }
        }
        // With state saving turned off, the pager does not restore its own page after recreation,
        // and onResume selects currentTab instead.
        vpMessageNotice.setSaveEnabled(false);
        tvTitle.setText("消息中心");
        tvConfirm.setVisibility(View.GONE);
        tabNotice.setTabMode(TabLayout.MODE_FIXED);
        selectedColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.base_red_color);
        unselectedColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.title_color);
        initTabs();
        initFragments();
        MessagePagerAdapter adapter = new MessagePagerAdapter(getSupportFragmentManager(), fragments);
        tabNotice.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Positions 0 and 1 have fragments. Position 2 only launches the mail screen and
                // leaves currentTab unchanged. For example, page 1 then the mail tab then back
                // ends with tab 1 and page 1 selected again by onResume.
                if (position < tabIcons.length - 1) {
                    currentTab = position;
                    vpMessageNotice.setCurrentItem(position);
                    TextView tvName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                    tvName.setTextColor(selectedColor);
                } else {
                    Intent intent = new Intent(context, MailActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.tv_tab_name);
                tvName.setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpMessageNotice.setAdapter(adapter);
        vpMessageNotice.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab row in line when the page changes other than through a tab tap.
                // Selecting an already selected tab only fires onTabReselected, which does
                // nothing.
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
        // The check excludes the mail tab index. Since currentTab is only 0 or 1, this always
        // reselects a page tab, including on the first show, which applies the initType choice.
        if(currentTab < 2){
            tabNotice.getTabAt(currentTab).select();
            vpMessageNotice.setCurrentItem(currentTab);
        }
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        NoticeMessageFragment messageFragment = new NoticeMessageFragment();
        PushMessageFragment noticeFragment = new PushMessageFragment();
        // The list order must match the first two tab positions: the message fragment at 0 and the
        // push fragment at 1.
        fragments.add(messageFragment);
        fragments.add(noticeFragment);
    }

    private void initTabs() {
        tabNotice.removeAllTabs();
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = tabNotice.newTab();
            tab.setCustomView(R.layout.olditem_message_notice);
            tabNotice.addTab(tab);
            // The first tab is selected before the tab listener is attached, so its selected color
            // is set directly below instead of by the listener.
            if (i == 0) {
                tab.select();
            }
            ImageView ivIcon = tab.getCustomView().findViewById(R.id.iv_tab_icon);
            TextView tvName = tab.getCustomView().findViewById(R.id.tv_tab_name);

            Glide.with(context).load(tabIcons[i]).into(ivIcon);
            tvName.setText(tabTitles[i]);
            tvName.setTextColor(i == 0 ? selectedColor : unselectedColor);
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_message_notice2;
    }


    @OnClick(com.gtlm.app.comm.R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gtlm.app.comm.R.id.iv_back:
                finish();
                break;
        }
    }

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
