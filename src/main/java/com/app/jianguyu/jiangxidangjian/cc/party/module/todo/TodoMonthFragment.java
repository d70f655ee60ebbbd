package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.google.android.material.tabs.TabLayout;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

@Route(path = "/party/TodoMonthFragment")
public class TodoMonthFragment extends BaseFragment {

    @BindView(R.id.tabStrip)
    TabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_todo_month;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // Runs before any tab is created, so the minimum tab width it sets applies to all month
        // tabs.
        initTabLayout();

        tabStrip.setTabMode(TabLayout.MODE_SCROLLABLE);

        String[] titles = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        // A limit of twelve keeps every month page alive once created, so each stays subscribed to
        // refresh events instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(titles.length);

        Calendar c = Calendar.getInstance();
        // The Calendar is read once here and captured by getItem, so pages created later still use
        // the year from when initView ran.
        BaseFragmentStatePagerAdapter adapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // position is 0-based, so the first page asks for month 1 and the twelfth for
                // month 12.
                return (Fragment) ARouter.getInstance().build("/party/TodoListFragment").withInt("year", c.get(Calendar.YEAR)).withInt("month", position + 1).withBoolean("isAll", true).navigation();
            }
        };

        viewPager.setAdapter(adapter);

        tabStrip.setupWithViewPager(viewPager);
        // The default tabs are dropped so custom-view tabs can be added below; their count and
        // order must still match the adapter's titles.
        tabStrip.removeAllTabs();//删除所有Tab
        // Colours are resolved once, and without a context no listener is attached, so tab labels
        // then keep their layout colour.
        if (getContext() != null) {
            final int primaryColor = ContextCompat.getColor(getContext(), R.color.base_title_color);
            final int secondaryColor = ContextCompat.getColor(getContext(), R.color.base_text_color);
            tabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView textView = view.findViewById(R.id.rtv_month);
                        textView.setTextColor(primaryColor);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        TextView textView = view.findViewById(R.id.rtv_month);
                        textView.setTextColor(secondaryColor);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

        for (String title : titles) {
            TabLayout.Tab tab = tabStrip.newTab();
            tab.setCustomView(R.layout.item_reminder_month);
            tabStrip.addTab(tab);
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = view.findViewById(R.id.rtv_month);
                textView.setText(title);
            }
        }
        // Calendar.MONTH is 0-based, which matches the page index: in March it yields 2, selecting
        // "三月", whose page requests month 3.
        viewPager.setCurrentItem(c.get(Calendar.MONTH));
    }

    private void initTabLayout() {
        try {
            if (getContext() != null) {
                // Sets TabLayout's private minimum width for scrollable tabs to 52dp through
                // reflection. If the field does not exist, the stack trace is printed and the
                // default width stays.
                Field field = tabStrip.getClass().getDeclaredField("scrollableTabMinWidth");
                field.setAccessible(true);
                field.set(tabStrip, DensityUtils.dpToPx(getContext(), 52.0F));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
