/*
 * Hosts a two-tab pager of HeartToHeartListFragment instances: tab 0 lists entries for the current
 * user and tab 1 is not tied to a user id. The title bar's right button opens one of two publish
 * screens, chosen by a remote config flag that the fragments also read through
 * showReportCondition. Results return here. Request code 1, from the publish, edit and take
 * screens, reloads both tabs. Request code 2, from the detail screen, pushes updated like and
 * comment counts into both tabs.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.config.ConfigPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/heartToHeartList")
public class HeartToHeartListActivity extends BaseActivity {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    CommTitleBar titleBar;
    @Autowired
    String title;
    @Presenter
    ConfigPresenter configPresenter;

    /**
     * Each array index equals the list type passed to that fragment. initFragment fills the array,
     * so refreshData and updateLikeAndComment must not run before initView.
     */
    private HeartToHeartListFragment[] fragments = new HeartToHeartListFragment[2];
    /**
     * Set from the config callback, so it stays false until that answer arrives. Nothing here sets
     * it back to false afterwards.
     */
    protected boolean showReportCondition = false;

    @Override
    public int setLayoutID() {
        return R.layout.activity_heart_to_heart_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is read, because injection fills title from the intent.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        // Only the exact value "1" switches the publish route to the GF screen.
        configPresenter.getConfig("heatToHeatWithCommunity", ((success, result) -> {
            if (success && !TextUtils.isEmpty(result) && "1".equals(result)){
                showReportCondition = true;
            }
        }));

        initFragment();

        titleBar.setTitleBarRightListener(v->{
            if (showReportCondition){
                ARouter.getInstance()
                        .build("/base/heartToHeartPublishGF")
                        .navigation(getActivity(), 1);
            }else{
                ARouter.getInstance()
                        .build("/base/heartToHeartPublish")
                        .navigation(getActivity(), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (RESULT_OK == resultCode) {
            if (requestCode == 1){
                refreshData();
            }else if (requestCode == 2){
                if (data!=null){
                    // Missing extras arrive as -1 for both counts.
                    updateLikeAndComment(data.getStringExtra("id"),data.getIntExtra("likeCount",-1),data.getIntExtra("commentCount",-1));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void refreshData() {
        for (HeartToHeartListFragment fragment : fragments){
            fragment.loadFirstPage();
        }
    }

    public void updateLikeAndComment(String id,int likeCount,int commentCount){
        for (HeartToHeartListFragment fragment : fragments){
            fragment.updateLikeAndComment(id,likeCount,commentCount);
        }
    }

    private void initFragment(){
        for (int i=0;i<fragments.length;++i){
            fragments[i] = HeartToHeartListFragment.newInstance(i);
        }

        List<String> list = new ArrayList<>();
        list.add("我的连心服务");
        list.add("身边连心服务");

        // The adapter returns the fragments built above instead of creating new ones, and it uses
        // each list string as its tab title.
        HeartToHeartListActivity.this.viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getSupportFragmentManager(), list) {
            @Override
            public Fragment getItem(int i, String item) {
                return this.getFragmentAt(i, item);
            }

            public Fragment getFragmentAt(int position, String item) {
                return fragments[position];
            }

            @Override
            public CharSequence getPositionTitle(String s) {
                return this.getTitleFor(s);
            }

            public CharSequence getTitleFor(String item) {
                return item;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The right title-bar button is shown only on the first tab.
                titleBar.setRightShow(position==0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setupWithViewPager(viewPager);
    }
}
