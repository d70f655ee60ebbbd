/*
 * Shows two ViewPager tabs under a tab strip, each a ThoughtReportFragment built with type 1 or 2.
 * The title bar's right button opens a menu that starts the upload screen with reportType 1 or 2
 * under request code 1. A RESULT_OK reply is passed on to whichever tab is showing at that moment.
 * A new Intent runs setupTabs again, which only reloads both tabs once they exist.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

/**
 * @description: 思想汇报
 */
public class ThoughtReportActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout mTabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private String[] tabTitles;
    /**
     * Holds the two tab fragments in page order. A size of 2 marks the tabs as already built.
     */
    private ArrayList<ThoughtReportFragment> fragments = new ArrayList<>();

    
    @Override
    public int setLayoutID() {
        return R.layout.activity_thought_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setTitleBarRightListener(v -> showAddMenu(v));

        setupTabs(1);
    }

    private void showAddMenu(View v) {
        ThoughtReportActivity mActivity = this;
        BasePopWindow popupWindow = new BasePopWindow(getActivity(), R.layout.popupwindow_add);
        BaseViewHolder viewHolder = popupWindow.getViewHolder();
        viewHolder.setOnClickListener(R.id.tv_thought, view -> mActivity.uploadThought(popupWindow, view));
        viewHolder.setOnClickListener(R.id.tv_feeling, view -> mActivity.uploadFeeling(popupWindow, view));
        // The popup is toggled against the clicked view with an x offset of -70dp.
        popupWindow.toggle(v, -DensityUtils.dp2px(getActivity(), 70f), 0);
    }

    private void uploadThought(BasePopWindow popupWindow, View view) {
        // Request code 1 is the code onActivityResult matches. The menu is dismissed after
        // navigating.
        ARouter.getInstance().build("/base/uploadReport")
                .withInt("reportType",1)
                .navigation(getActivity(), 1);

        popupWindow.dismiss();
    }

    private void uploadFeeling(BasePopWindow popupWindow, View view) {
        ARouter.getInstance().build("/base/uploadReport")
                .withInt("reportType",2)
                .navigation(getActivity(), 1);
        popupWindow.dismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing type extra defaults to 1, the first tab.
        setupTabs(intent.getIntExtra("type",1));
    }

    private void setupTabs(int type) {
        // Once both fragments exist, the tabs are only reloaded and type is ignored. For example,
        // a new Intent with type 2 does not switch to the second tab.
        if(fragments.size() == 2){
            fragments.get(0).reload();
            fragments.get(1).reload();
            return;
        }
        tabTitles = getResources().getStringArray(R.array.report_viewpager);
        fragments.clear();
        ThoughtReportFragment fg1 = ThoughtReportFragment.newInstance(1);
        fragments.add(fg1);

        ThoughtReportFragment fg2 = ThoughtReportFragment.newInstance(2);
        fragments.add(fg2);

        // A limit of 2 keeps both pages alive while either one is shown.
        mViewPager.setOffscreenPageLimit(2);
        BaseFragmentPagerAdapter mTabsAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Keeps the list pointing at whatever super.instantiateItem returns, even when
                // that is not the instance created above. Later reload() and result calls then
                // reach the fragment the pager actually holds.
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (ThoughtReportFragment) item);
                return item;
            }
        };
        mViewPager.setAdapter(mTabsAdapter);

        // Types other than 1 and 2 leave the pager on its current page.
        switch (type){
            case 1:
                mViewPager.setCurrentItem(0);
                break;
            case 2:
                mViewPager.setCurrentItem(1);
                break;
        }
        mTabStrip.setupWithViewPager(mViewPager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK){
            // The upload screen was started from the activity, so its result arrives here. It is
            // posted to the pager and handed to the fragment at the current item when the post
            // runs.
            mViewPager.post(() -> fragments.get(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data));
        }
    }
}
