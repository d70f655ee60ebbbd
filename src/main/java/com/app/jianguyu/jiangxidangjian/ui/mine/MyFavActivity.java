/*
 * Shows the user's saved items in five tabs, one per favourites category, each backed by a
 * MyFavTypeFragment created by MyFavPagerAdapter. The tag list is rebuilt in getFavTypeTag, after
 * which initActivityTab builds the tab titles, works out which page matches the routed tagId, and
 * installs a new adapter. A title-bar button toggles an edit mode that fragments read through
 * isEditState; each toggle or page change makes the current fragment refresh. A new intent resets
 * tagId and the page and rebuilds everything, and finishing the activity releases every playing
 * video.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import com.alibaba.android.arouter.launcher.ARouter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityTagBean;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened through ARouter at this path; the optional tagId extra picks the starting tab.
 */
@Route(path = "/base/myfav")
public class MyFavActivity extends BaseActivity {
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tv_confirm)
    TextView tvBarRight;
    @BindView(R.id.tv_title)
    TextView barTitle;
    /**
     * Tab list shared with the adapter, which reads ids from it by position, so it must not change
     * while the adapter is in use.
     */
    private List<ActivityTagBean> activityTagList = new ArrayList<>();
    /**
     * Filled by ARouter.inject from the intent; 0 matches no tab, so page 0 is shown.
     */
    @Autowired
    int tagId;
    /**
     * Index of the tab to show; set from tagId before setup and kept in step with swipes
     * afterwards.
     */
    private int currentPage = 0;
    /**
     * Read by the adapter through isEditState when it creates or returns fragments.
     */
    private boolean isEditState;
    private MyFavPagerAdapter collectAdapter;
    @Override
    public int setLayoutID() {
        return R.layout.activity_my_fav;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before getFavTypeTag, because initActivityTab compares tagId against
        // the tab ids.
        ARouter.getInstance().inject(this);
        barTitle.setText("收藏");
        tvBarRight.setText("编辑");
        getFavTypeTag();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Cleared first so the tab chosen comes from the new intent; if no tab matches,
        // currentPage stays 0.
        tagId = 0;
        ARouter.getInstance().inject(this);
        currentPage = 0;
        getFavTypeTag();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Toggles edit mode and swaps the button text between the edit and cancel labels.
                if (isEditState) {
                    isEditState = false;
                    tvBarRight.setText("编辑");
                } else {
                    isEditState = true;
                    tvBarRight.setText("取消");
                }
                // getCurrentFragment pushes the new edit state into the fragment before it
                // refreshes; before the first page is shown it is null and nothing happens.
                if (collectAdapter != null) {
                    if (collectAdapter.getCurrentFragment() != null) {
                        collectAdapter.getCurrentFragment().refreshAdapter();
                    }
                }
                break;
            case R.id.iv_back:
               finish();
                break;
        }
    }

    private void getFavTypeTag() {
        // Cleared first because onNewIntent calls this again and the tabs would otherwise be added
        // twice.
        activityTagList.clear();
        // The second argument is the id the fragment receives as its tagId; for example a routed
        // tagId of 10150017 selects index 2.
        activityTagList.add(new ActivityTagBean("资讯收藏", 10150015, 0));
        activityTagList.add(new ActivityTagBean("问答收藏", 10150016, 1));
        activityTagList.add(new ActivityTagBean("活动收藏", 10150017, 2));
        activityTagList.add(new ActivityTagBean("资料收藏", 10150018, 3));
        activityTagList.add(new ActivityTagBean("学习收藏", 10150019, 4));
        initActivityTab();
    }

    public boolean isEditState() {
        return isEditState;
    }

    private void initActivityTab() {
        String[] titles = new String[activityTagList.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = activityTagList.get(i).getName();
            int id = activityTagList.get(i).getId();
            // Checked for every tag, so if two ids matched, the last match would win.
            if (tagId == id) {
                currentPage = i;
            }
        }
        // Replaces any earlier adapter, so a new intent gets fresh fragments built from the new
        // list.
        collectAdapter = new MyFavPagerAdapter(this, activityTagList,getSupportFragmentManager(), titles);
        viewPager.setAdapter(collectAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps currentPage matching the visible tab, then lets the newly shown fragment
                // refresh with the current edit state.
                currentPage = i;

                if (collectAdapter != null) {
                    if (collectAdapter.getCurrentFragment() != null) {
                        collectAdapter.getCurrentFragment().refreshAdapter();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabStrip.setupWithViewPager(viewPager);
        // Runs after the tab strip is linked so the strip also moves to the chosen tab.
        viewPager.setCurrentItem(currentPage);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 12.0F));
    }

    @Override
    public void onBackPressedSupport() {
        // When JzvdStd.backPress() returns true the back press is consumed and the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        } else {
            super.onBackPressedSupport();
        }


    }

    @Override
    public void finish() {
        // Stops and releases video players in the fragments before the activity closes, whether it
        // closes by the back key or the back button.
        JzvdStd.releaseAllVideos();
        super.finish();
    }
}
