/*
 * Shows favourites in five fixed tabs, each page a MyFavTypeFragment supplied by
 * MyFavPagerAdapter, and toggles an edit mode the pages share. initView and onNewIntent both
 * inject tagId from the intent, rebuild the tag list and reattach the pager, selecting the tab
 * whose id equals tagId. The right bar button flips isEditState; the adapter reads that flag when
 * it creates a page and pushes it to the current page before asking the page to refresh. The Jzvd
 * video player can consume back presses, and its videos are released on finish.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏界面
 */
@Route(path = "/old/myfav")
public class MyFavActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager viewPager;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.tv_bar_title)
    TextView barTitle;

    private MyFavPagerAdapter collectAdapter;
    private List<ActivityTagBean> activityTagList = new ArrayList<>();

    /**
     * Index of the tab to show. It is set from tagId in initActivityTab and kept in step with
     * swipes.
     */
    private int currentPage = 0;

    /**
     * Filled by ARouter injection from the "tagId" int extra; it chooses the starting tab.
     */
    @Autowired
    int tagId;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_my_fav;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        barTitle.setText("收藏");
        getFavTypeTag();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that inject reads the new extras. Resetting tagId to 0 makes a
        // missing extra fall back to id 0 rather than the previous tab.
        setIntent(intent);
        tagId = 0;
        ARouter.getInstance().inject(this);
        getFavTypeTag();
    }

    @OnClick({R.id.img_back, com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right})
    void OnClick(View view) {
        int id = view.getId();
        if (id != R.id.img_back) {
            if (id == com.app.jianguyu.jiangxidangjian.R.id.tv_bar_right) {
                // The flag flips before getCurrentFragment runs, because the adapter reads
                // isEditState there and hands it to the visible page.
                if (isEditState) {
                    isEditState = false;
                    tvBarRight.setText("编辑");
                } else {
                    isEditState = true;
                    tvBarRight.setText("取消");
                }
                if (collectAdapter != null && collectAdapter.getCurrentFragment() != null) {
                    collectAdapter.getCurrentFragment().refreshAdapter();
                }
            }
        } else {
            finish();
        }
    }

    private void getFavTypeTag() {
        // The list is cleared first so a repeated call from onNewIntent does not append five more
        // tags.
        activityTagList.clear();
        activityTagList.add(new ActivityTagBean("资讯收藏", 0, 0));
        activityTagList.add(new ActivityTagBean("问答收藏", 1, 1));
        activityTagList.add(new ActivityTagBean("活动收藏", 2, 2));
        activityTagList.add(new ActivityTagBean("资料收藏", 3, 3));
        activityTagList.add(new ActivityTagBean("学习收藏", 4, 4));
        initActivityTab();
    }

    private boolean isEditState;

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * 关联Fragment和TabLayout
     */
    private void initActivityTab() {
        String[] titles = new String[activityTagList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = activityTagList.get(i).getName();
            int tab = activityTagList.get(i).getId();
            // For example, tagId 3 matches the fourth tag and gives currentPage 3. If no id
            // matches, currentPage keeps its earlier value, which is 0 on first launch.
            if (tagId == tab) {
                currentPage = i;
            }
        }
        collectAdapter = new MyFavPagerAdapter(this, activityTagList, getSupportFragmentManager(), titles);
        viewPager.setAdapter(collectAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages pushes the current edit state to the newly primary page and
                // refreshes it.
                currentPage = position;
                if (collectAdapter != null && collectAdapter.getCurrentFragment() != null) {
                    collectAdapter.getCurrentFragment().refreshAdapter();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        // This runs after setupWithViewPager so the tab strip follows the chosen page.
        viewPager.setCurrentItem(currentPage);
        tabStrip.setChildMargin(DensityUtils.dip2px(this, 12.0F));
    }

    @Override
    public void onBackPressedSupport() {
        // If the video player handles the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void finish() {
        Jzvd.releaseAllVideos();
        super.finish();
    }
}
