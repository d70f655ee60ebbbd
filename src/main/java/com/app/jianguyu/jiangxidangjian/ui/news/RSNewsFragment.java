/*
 * Hosts the news channels as tabs over a ViewPager. initView asks BpNewsPresenter for the user's
 * saved channel list, and onUserNewsMenu builds NewsPagerAdapter from it and links the tab strip;
 * failure or an empty list shows the retry or empty view instead. NewsPagerAdapter creates, once
 * per position, a video fragment for the channel named "视频" and an RSNewsChildFragment for the
 * rest. EventBus events jump to a tab by position or category name, or replace the whole channel
 * list after editing in EditCategoryActivity. Playing video is released on tab change and when
 * this fragment is hidden.
 */
package com.app.jianguyu.jiangxidangjian.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjian.bean.news.BpNewsMenu;
import com.app.jianguyu.jiangxidangjian.bean.news.BpUserNewsMenu;
import com.app.jianguyu.jiangxidangjian.bean.party.MenuBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.event.NewsMenuHolder;
import com.app.jianguyu.jiangxidangjian.ui.news.contact.BpNewsContact;
import com.app.jianguyu.jiangxidangjian.ui.news.presenter.BpNewsPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RSNewsFragment extends BaseFragment<BpNewsPresenter> implements BpNewsContact.UserNewsMenuView {
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.fl_add_category)
    FrameLayout flAddCategory;
    private NewsPagerAdapter pagerAdapter;
    private EmptyView statusView;

    /**
     * The menu list is cast to ArrayList for the Bundle, so callers must pass an ArrayList or the
     * cast throws.
     */
    public static RSNewsFragment newInstance(List<MenuBean> param1, String param2) {
        RSNewsFragment fragment = new RSNewsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("menus", (ArrayList<? extends android.os.Parcelable>) param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_rs_news;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The status view overlays the pager and its retry button reloads the menus; the tab strip
        // stays invisible until a channel list arrives.
        statusView = new EmptyView.Builder(viewPager).setOnRetryClickListener(this::onRetry).setEmptyText("暂无相关频道").build();
        tabLayout.setVisibility(View.INVISIBLE);
        loadMenus();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Switching tabs stops any video playing on the previous page.
                JzvdStd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void onRetry(View v) {
        loadMenus();
    }

    private void loadMenus() {
        statusView.ensureLoading();
        String unitId = UserSession.getInstance().getUnitId();
        // A missing unit id is sent as "0".
        mPresenter.getUserNewsMenu(TextUtils.isEmpty(unitId) ? "0" : unitId, UserSession.getInstance().getUserId());
    }

    @Override
    public void onUserNewsMenu(BpUserNewsMenu newsMenu) {
        // No menu object or no saved channels shows the empty view and leaves the pager without an
        // adapter.
        if (newsMenu == null || newsMenu.getUserSaved().size() <= 0) {
            statusView.showNoData();
            return;
        }
        statusView.hideEmptyView();
        tabLayout.setVisibility(View.VISIBLE);
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager(), newsMenu.getUserSaved());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager treats a limit below 1 as 1, so one neighbour on each side stays created.
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setChildMargin(DensityUtils.dp2px(getContext(), 10.0F));
    }

    @Override
    public void onUserNewsMenuFail(String msg) {
        statusView.showFailure();
    }

    @OnClick(R.id.fl_add_category)
    public void onAddCategory() {
        // Does nothing until channels have loaded; the editor gets the current tab index and the
        // full channel list.
        if (pagerAdapter == null || ContextUtils.isEmpty(pagerAdapter.getMenus())) {
            return;
        }
        Intent intent = new Intent(getActivity(), EditCategoryActivity.class);
        intent.putExtra("current", viewPager.getCurrentItem());
        intent.putParcelableArrayListExtra("category", pagerAdapter.getMenus());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChangedEvent(NewsMenuHolder event) {
        // A position other than -1 means jump to that tab; -1 means the event carries a new
        // channel list to install. The tab strip is relinked either way.
        if (event.getPosition() != -1) {
            viewPager.setCurrentItem(event.getPosition());
        } else {
            pagerAdapter.setMenus(event.getMenus());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetEvent(TargetEvent event) {
        // Reacts only to "news" events with a categoryName parameter, selecting the first tab with
        // that exact name; no match leaves the tab unchanged.
        if (!"news".equals(event.type)) {
            return;
        }
        String categoryName = event.params.get("categoryName");
        if (TextUtils.isEmpty(categoryName)) {
            return;
        }
        if (pagerAdapter == null || ContextUtils.isEmpty(pagerAdapter.getMenus())) {
            return;
        }
        int count = 0;
        for (BpNewsMenu newsMenu : pagerAdapter.getMenus()) {
            if (categoryName.equals(newsMenu.getName())) {
                viewPager.setCurrentItem(count);
                break;
            }
            ++count;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JzvdStd.releaseAllVideos();
        }
    }

    /**
     * Caches one fragment per position in an array sized to the channel list, so each page is
     * created at most once until setMenus replaces the array.
     */
    public static class NewsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<BpNewsMenu> menus;
        /**
         * Added to every item id so that after setMenus each position gets a new id; the pager
         * then makes new fragments instead of reusing ones tagged with the old id.
         */
        private long createTime = System.currentTimeMillis();
        private Fragment[] fragments;

        private NewsPagerAdapter(FragmentManager fm, ArrayList<BpNewsMenu> menus) {
            super(fm);
            this.menus = menus;
            this.fragments = new Fragment[menus.size()];
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments[position] == null) {
                if ("视频".equals(menus.get(position).getName())) {
                    fragments[position] = RSNewsVideoFragment.newInstance(menus.get(position).getId());
                } else {
                    fragments[position] = RSNewsChildFragment.newInstance(menus.get(position).getId(), menus.get(position).getUrl());
                }
            }
            return fragments[position];
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position) + createTime;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages against
            // the new list.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return menus.get(position).getName();
        }

        public void setMenus(ArrayList<BpNewsMenu> rows) {
            // The time stamp and fragment array are reset before notifying, so getItemId and
            // getItem already see the new list when the pager rebuilds.
            this.createTime = System.currentTimeMillis();
            this.menus = rows;
            this.fragments = new Fragment[menus.size()];
            notifyDataSetChanged();
        }

        public ArrayList<BpNewsMenu> getMenus() {
            return menus;
        }
    }
}
