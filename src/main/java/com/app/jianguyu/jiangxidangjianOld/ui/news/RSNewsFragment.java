/*
 * Hosts the news section: it loads the user's channels and shows one ViewPager page and tab for
 * each, with a status view for loading and failure. CategoryPagerAdapter creates each page lazily,
 * picking the child fragment from the channel name. EventBus handlers select a channel by position
 * or by name, replace the channel list, or show a floating ad. Playing videos are released when
 * the selected page changes or the fragment is hidden.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.event.CategoryChangedEvent;
import com.app.jianguyu.jiangxidangjianOld.event.FloatAdEvent;
import com.app.jianguyu.jiangxidangjian.bean.TargetEvent;
import com.app.jianguyu.jiangxidangjianOld.bean.news.Category;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RSNewsFragment extends BaseFragment {

    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.fl_add_category)
    FrameLayout flAddCategory;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private CategoryPagerAdapter pagerAdapter;
    private EmptyView statusView;
    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;

    @Override
    public int setLayoutID() {
        return R.layout.oldfragment_rs_news;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The status view covers the pager, and its retry action repeats loadChannels after a
        // failure.
        statusView = new EmptyView.Builder(viewPager)
                .setFailureIcon(R.drawable.old_ic_empty)
                .setRetryListener(view -> loadChannels())
                .build();
        // The tabs stay hidden until the channels arrive, and showCategories makes them visible.
        tabLayout.setVisibility(View.INVISIBLE);
        statusView.ensureLoading();
        loadChannels();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releasing on each page change stops a video left playing on the page just left.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Each successful load builds a new CategoryPagerAdapter from the user's channels, queried by
     * phone, token, user id and area code; a failure shows the failure view, whose retry calls
     * this again.
     */
    private void loadChannels() {
        RetrofitClient.getInstance()
                .getHttpInterface()
                .getChannelListByUserId(UserSessionManager.getInstance().getUserPhone(),
                        UserSessionManager.getInstance().getToken(),
                        UserSessionManager.getInstance().getUserId(),
                        UserSessionManager.getInstance().getAreaCode())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ArrayList<Category>>(getActivity(), "list") {
                    @Override
                    public void onSuccess(ArrayList<Category> categories) {
                        showCategories(categories);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        statusView.showFailure();
                    }

                    public void showCategories(ArrayList<Category> categories) {
                        statusView.hideEmptyView();
                        tabLayout.setVisibility(View.VISIBLE);
                        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), categories);
                        viewPager.setAdapter(pagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        // ViewPager raises a limit below 1 to 1, so one page on each side stays
                        // alive.
                        viewPager.setOffscreenPageLimit(0);
                        // This 10 dp margin is set when the channels arrive, after the 8 dp margin
                        // set in onStart.
                        tabLayout.setChildMargin(DensityUtils.dp2px(getContext(), 10.0F));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @OnClick(R.id.ll_search)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchNewsActivity.class));
    }

    @OnClick(R.id.fl_add_category)
    public void onAddCategory() {

        // Opens the editor only once channels are loaded, passing the current page index and the
        // live channel list.
        if(pagerAdapter != null && !ContextUtils.isEmpty(pagerAdapter.categories)) {
            Intent intent = new Intent(getActivity(), EditCategoryActivity.class);
            intent.putExtra("current", viewPager.getCurrentItem());
            intent.putParcelableArrayListExtra("category", pagerAdapter.getCategories());
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        tabLayout.setChildMargin(DensityUtils.dp2px(getContext(), 8.0F));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryChangedEvent(CategoryChangedEvent categoryChangedEvent) {
        // A position other than -1 selects that page; -1 replaces the whole channel list instead.
        // In both cases the tabs are then set up again from the pager.
        if (categoryChangedEvent.getPosition() != -1) {
            viewPager.setCurrentItem(categoryChangedEvent.getPosition());
        } else {
            pagerAdapter.setCategories(categoryChangedEvent.getCategories());
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTargetEvent(TargetEvent targetEvent) {

        // Channels are searched in order and the first name match is selected; with channels A, B,
        // C and the name C, page 2 opens. When nothing matches, the current page stays.
        if("news".equals(targetEvent.type)) {
            String categoryName = targetEvent.params.get("categoryName");

            if(!TextUtils.isEmpty(categoryName)) {

                if(pagerAdapter != null && !ContextUtils.isEmpty(pagerAdapter.categories)) {

                    int index = 0;
                    for(Category category : pagerAdapter.categories) {
                        if(categoryName.equals(category.getName())) {
                            viewPager.setCurrentItem(index);
                            break;
                        }
                        index ++;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloatAd(FloatAdEvent floatAdEvent) {
        AdManager.showBannerAd(getContext(), clContainer, 3);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(!isVisibleToUser) {
            // 当左右滑动切换到其他fragment的时候，让视频停下来
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Caches one fragment per position in an array sized to the channel list, so getCount always
     * follows that list.
     */
    public static class CategoryPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;
        private ArrayList<Category> categories;
        /**
         * This time is added to every item id, so ids change whenever the channel list is
         * replaced.
         */
        private long lastUpdateTime = System.currentTimeMillis();

        private CategoryPagerAdapter(FragmentManager fm, ArrayList<Category> categories) {
            super(fm);
            this.categories = categories;
            this.fragments = new Fragment[this.categories.size()];
        }

        @Override
        public Fragment getItem(int position) {

            // Each page is created on its first request and reused afterwards.
            if (fragments[position] == null) {
                // the "视频" channel gets the video list page
                if("视频".equals(categories.get(position).getName())) fragments[position] = RSNewsVideoFragment.newInstance(categories.get(position).getId());
                else fragments[position] = RsNewsChildFragment.newInstance(categories.get(position).getId());
            }
            return fragments[position];
        }

        /**
         * FragmentPagerAdapter finds fragments it already added by this id; a new lastUpdateTime
         * gives every position a new id, for example 2 + T1 becoming 2 + T2, so fresh fragments
         * are made. Together with POSITION_NONE, every page is rebuilt.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position) + lastUpdateTime;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            //该方法代表的意思是 相应的Item对象有可能会随着adapter的数据源的改变而改变，它的返回值决定了信息的局部刷新和整体刷新。
            return POSITION_NONE;
        }

        /**
         * The time is updated before notifyDataSetChanged, so the rebuild already sees the new
         * ids, and the fragment cache is emptied to match the new size.
         */
        public void setCategories(ArrayList<Category> categories) {
            lastUpdateTime = System.currentTimeMillis();
            this.categories = categories;
            this.fragments = new Fragment[this.categories.size()];
            this.notifyDataSetChanged();
        }
        /**
         * Returns the list the adapter uses, not a copy.
         */
        public ArrayList<Category> getCategories() {
            return categories;
        }
    }
}
