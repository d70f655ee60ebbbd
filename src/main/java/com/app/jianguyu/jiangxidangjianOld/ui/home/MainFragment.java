/*
 * Hosts three child tab fragments under a bottom bar and switches between them by showing the new
 * one and hiding the previous. initView picks the start tab from the arguments, builds the bar
 * from the parallel TITLES and ICONS arrays, and either reuses tab fragments already attached as
 * children or creates and loads new ones. Bar positions index straight into the tabs array, so the
 * bar items, TITLES, ICONS and tabs must stay in the same order.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.MovePositionEvent;
import com.app.jianguyu.jiangxidangjianOld.ui.news.RSNewsFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.party.PartyAffairsFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.user.NewUserCenterFragment;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.view.bottom.BottomBarTab;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tabs of the older main screen: 0 news, 1 party affairs (the default), 2 me. A MovePositionEvent
 * selects a tab.
 */
public class MainFragment extends BaseFragment {

    private static final String[] TITLES = {"资讯", "党务", "我的"};
    private static final int[] ICONS = {R.drawable.old_ic_tab_news, R.drawable.old_ic_tab_party, R.drawable.old_ic_tab_mine};

    private BottomBar bottomBar;
    private BaseFragment[] tabs;

    public static MainFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(MainActivity.MOVE_POSITION, position);
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // A missing arguments bundle or key gives 1; any other value is clamped into
        // 0..TITLES.length-1, so 5 becomes 2 and -3 becomes 0.
        int start = Math.max(0, Math.min(TITLES.length - 1, getArguments() == null ? 1 : getArguments().getInt(MainActivity.MOVE_POSITION, 1)));
        bottomBar = rootView.findViewById(R.id.bottomBar);
        for (int i = 0; i < TITLES.length; i++) {
            bottomBar.addItem(new BottomBarTab(getContext(), ICONS[i], TITLES[i]));
        }
        // Looks up tab fragments already attached as children, as after a restore. Only the first
        // is checked: when it is absent, all three are created and loaded into fl_tab_container
        // with start visible.
        tabs = new BaseFragment[]{findChildFragment(RSNewsFragment.class), findChildFragment(PartyAffairsFragment.class), findChildFragment(NewUserCenterFragment.class)};
        if (tabs[0] == null) {
            tabs = new BaseFragment[]{new RSNewsFragment(), new PartyAffairsFragment(), new NewUserCenterFragment()};
            loadMultipleRootFragment(R.id.fl_tab_container, start, tabs);
        }
        bottomBar.setCurrentItem(start);
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(tabs[position], tabs[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMovePositionEvent(MovePositionEvent event) {
        // Removing the sticky copy stops it being delivered again on a later registration, so an
        // event that arrives while bottomBar is still null, or with a position outside 0..2, is
        // dropped for good.
        EventBus.getDefault().removeStickyEvent(event);
        if (bottomBar != null && event.getPosition() >= 0 && event.getPosition() < TITLES.length) {
            bottomBar.setCurrentItem(event.getPosition());
        }
    }
}
