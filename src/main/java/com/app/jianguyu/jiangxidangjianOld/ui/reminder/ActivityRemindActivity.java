/*
 * Shows the user's reminders as one scrollable tab per month, each tab backed by a child fragment
 * for that month. Two bottom buttons switch between the "mine join" and "mine upload" modes. Each
 * switch updates the isMineUpload flag, posts a MineUploadEvent and refreshes the red tip dots on
 * the month tabs. The tip dots are filled from a server list of dates in join mode and hidden in
 * upload mode. onStart resizes the tab views once they are laid out, and onResume fetches the tips
 * again and posts the current mode again.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.event.MineUploadEvent;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.round.RoundLinearLayout;
import com.netease.nim.uikit.R;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Route(path = "/old/activityRemind")
public class ActivityRemindActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rv_month)
    TabLayout tabLayout;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.viewPager)
    ViewPager viewPager;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_mine_join)
    TextView tvMineJoin;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_mine_upload)
    TextView tvMineUpload;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.rll_bottom)
    RoundLinearLayout rllBottom;

    /**
     * False means join mode. It is read both when pages are built and when tip dots are drawn.
     */
    private boolean isMineUpload;     //default show mine join

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_remind_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("我的提醒");
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The position of each month name in this array is its tab index and its ViewPager page
        // index.
        final String[] months = getResources().getStringArray(com.gtlm.app.comm.R.array.month_array);
        final BaseFragmentStatePagerAdapter pagerAdapter = new BaseFragmentStatePagerAdapter(
                getSupportFragmentManager(), months) {
            @Override
            public Fragment getItem(int position) {
                // Pages are built lazily, so each fragment gets the mode that is current when it
                // is created, plus a 1-based month: page 0 is month 1.
                return ActivityReminderChildFragment.newInstance(isMineUpload, position+1);
            }
        };

        // The bottom bar is shown only for users with a post. The add button below follows the
        // same check.
        if (UserSessionManager.getInstance().hasPost()) {
            rllBottom.setVisibility(View.VISIBLE);
        } else {
            rllBottom.setVisibility(View.GONE);
        }

        // Calendar.MONTH is 0-based, so it can be used directly as the tab and page index for the
        // current month.
        final int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager creates plain tabs from the adapter titles. These are cleared and
        // rebuilt with the custom month layout, which holds the rtv_month text and the rtv_tip dot
        // that later code looks up.
        tabLayout.removeAllTabs();
        for (int i = 0; i < months.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(com.app.jianguyu.jiangxidangjian.R.layout.olditem_reminder_month);
            tabLayout.addTab(tab);
            // The current month is selected while the tabs are being added. The listener is
            // registered only afterwards, so this first selection does not recolour its text.
            if (i == currentMonth)
                tab.select();
            // getCustomView is non-null here because setCustomView was called on this tab just
            // above.
            TextView tvMonth = (TextView) tab.getCustomView().findViewById(com.gtlm.app.comm.R.id.rtv_month);
            tvMonth.setText(months[i]);
        }

        viewPager.setCurrentItem(currentMonth);

        final int newPrimaryColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.newPrimary_color);
        tvMineJoin.setBackgroundColor(newPrimaryColor);
        tvMineJoin.setTextColor(Color.WHITE);
        if (UserSessionManager.getInstance().hasPost()) {
            imgBarRight.setVisibility(View.VISIBLE);
            imgBarRight.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_part_aff_add);
        }

        final int selectedColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.base_red_color);
        final int unSelectedColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.title_color);
        // Only the month text colour changes on selection: red when selected, title colour when
        // unselected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(com.gtlm.app.comm.R.id.rtv_month);
                tv.setTextColor(selectedColor);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = (TextView) tab.getCustomView().findViewById(com.gtlm.app.comm.R.id.rtv_month);
                tv.setTextColor(unSelectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        getReminderTip();
    }

    @OnClick({R.id.img_back, R.id.img_bar_right, com.app.jianguyu.jiangxidangjian.R.id.tv_mine_join,
            com.app.jianguyu.jiangxidangjian.R.id.tv_mine_upload})
    public void onClick(View v) {
        // The two mode buttons share these colours: the active one gets the primary colour and the
        // inactive one the grey.
        int color_cccccc = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.color_cccccc);
        final int newPrimaryColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.newPrimary_color);
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                // Opens the to-do page. The button is visible only for users with a post.
                ARouter.getInstance().build("/old/needDoWork")
                        .navigation();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_mine_join:
                tvMineJoin.setBackgroundColor(newPrimaryColor);
                tvMineUpload.setBackgroundColor(color_cccccc);
                // The flag is set before the event is posted and the tips are refreshed, so that
                // getReminderTip and any page built afterwards see the new mode.
                isMineUpload = false;
                EventBus.getDefault().post(new MineUploadEvent(false));
                getReminderTip();
                break;
            case com.app.jianguyu.jiangxidangjian.R.id.tv_mine_upload:
                tvMineJoin.setBackgroundColor(color_cccccc);
                tvMineUpload.setBackgroundColor(newPrimaryColor);
                isMineUpload = true;
                EventBus.getDefault().post(new MineUploadEvent(true));
                getReminderTip();
                break;
        }
    }


    private void getReminderTip() {
        // In upload mode no request is made and every tip dot is hidden.
        if (isMineUpload) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                View tvRedPoint = tab.getCustomView().findViewById(com.gtlm.app.comm.R.id.rtv_tip);
                tvRedPoint.setVisibility(View.INVISIBLE);
            }
        } else {
            // In join mode the server returns dates for which reminders exist. A failed request
            // leaves the dots as they were.
            subscribeOn(RetrofitClient.getInstance().getCommunityInterface().getRemindTips(), new HttpSubscriber<List<String>>(this) {
                @Override
                public void onSuccess(List<String> o) {
                    showRemindTips((List<String>) o);
                }

                @Override
                public void onFail(Throwable throwable) {
                }


                private void showRemindTips(List<String> dateList) {
                    // Only the month numbers are collected, so duplicate dates produce a single
                    // entry. An empty or null list leaves every dot hidden.
                    Set<Integer> monthSet = new HashSet<>(12);
                    if(!ContextUtils.isEmpty(dateList)){
                        for (String date : dateList) {
                            int monthIndex = date.indexOf("-");
                            // The text after the first '-' is parsed as the month, so an entry
                            // ending in "-05" marks month 5.
                            String monthText = date.substring(monthIndex + 1);
                            int month = Integer.parseInt(monthText);
                            monthSet.add(month);
                        }
                    }

                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        // Tab i shows month i+1, so index 4 is lit when month 5 is in the set.
                        boolean contains = monthSet.contains((i + 1));
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        View tvRedPoint = tab.getCustomView().findViewById(com.gtlm.app.comm.R.id.rtv_tip);
                        tvRedPoint.setVisibility(contains ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            });
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Posted so that it runs after the TabLayout has been laid out and its tab strip exists.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout != null) {
                    try {
                        // The first child of the TabLayout is taken to be the strip that holds the
                        // tab views. If it is not a LinearLayout, the cast fails and is only
                        // logged.
                        LinearLayout mTabStripObj = (LinearLayout) tabLayout.getChildAt(0);
                        int dp10 = DensityUtils.dp2px(ActivityRemindActivity.this, 10f);
                        for (int i = 0; i < mTabStripObj.getChildCount(); i++) {
                            View tabView = mTabStripObj.getChildAt(i);
                            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            // The first ten tabs are 45dp wide and any later ones 65dp. The 10dp
                            // spacing is split into 5dp on each side of every tab.
                            p.width = DensityUtils.dp2px(ActivityRemindActivity.this, i > 9 ? 65f : 45f);
                            p.leftMargin = dp10 / 2;
                            p.rightMargin = dp10 / 2;
                            tabView.setLayoutParams(p);
                            tabView.invalidate();
                        }

                    } catch (ClassCastException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the tips on every return to the screen and posts the current mode again, so
        // that any subscriber matches the restored flag.
        getReminderTip();
        EventBus.getDefault().post(new MineUploadEvent(isMineUpload));
    }
}
