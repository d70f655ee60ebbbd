/*
 * Hosts two ThoughtReportFragment pages, for report types 1 and 2, in a ViewPager with a tab
 * strip, and opens a popup menu or closes from its title bar. initView builds the pager; later
 * arrivals through onNewIntent reuse the same fragments and only ask each to reload. The fragments
 * list is shared between setupPager and the adapter, which puts in the fragment instance the pager
 * actually shows, so reload calls reach the visible pages.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjianOld.views.custom.RightMenuPopup;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.netease.nim.uikit.R;

import java.util.ArrayList;

public class ThoughtReportActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tabStrip)
    DachshundTabLayout mTabStrip;

    /**
     * Holds exactly two entries once setupPager has run: index 0 is report type 1, index 1 is type
     * 2.
     */
    private ArrayList<ThoughtReportFragment> fragments = new ArrayList<>();
    /**
     * Tab labels from a string array resource, handed to the adapter as page titles.
     */
    private String tabTitles[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        tvBarTitle.setText("思想动态");

        imgBarRight.setVisibility(View.VISIBLE);
        imgBarRight.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_add);

        // First build opens on the first tab.
        setupPager(1);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A missing extra defaults to 1, the first tab.
        int type = intent.getIntExtra("type", 1);

        // With the pager already built this only reloads both pages; type has no effect then.
        setupPager(type);
    }

    /**
     * Builds the pager on the first call and reloads the two pages on each later one. type picks
     * the starting tab: 1 gives page 0, 2 gives page 1, any other value leaves the pager's
     * default.
     */
    private void setupPager(int type){

        // Pages already exist: only reload their data
        if(fragments.size() == 2){
            fragments.get(0).reload();
            fragments.get(1).reload();
            return;
        }



        tabTitles = getResources().getStringArray(com.app.jianguyu.jiangxidangjian.R.array.report_viewpager);

        // Leaves the list with exactly the two new pages, so positions 0 and 1 match the adapter.
        fragments.clear();

        ThoughtReportFragment fragment0 = ThoughtReportFragment.newInstance(1);
        fragments.add(fragment0);
        ThoughtReportFragment fragment1 = ThoughtReportFragment.newInstance(2);
        fragments.add(fragment1);
        // A limit of 2 keeps both pages alive, so neither page's view is destroyed while the other
        // is shown.
        mViewPager.setOffscreenPageLimit(2);
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), tabTitles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a re-creation the restored fragments are shown; they replace the new ones
                // in fragments, so reload() reaches the pages on screen.
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (ThoughtReportFragment) item);
                return item;
            }
        };
        mViewPager.setAdapter(adapter);

        if (type == 1) {
            mViewPager.setCurrentItem(0);
        } else if (type == 2) {
            mViewPager.setCurrentItem(1);
        }

        mTabStrip.setupWithViewPager(mViewPager);
    }


    @Override
    public int setLayoutID() {

        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_thought_report;
    }

    @OnClick(value = {R.id.img_bar_right, R.id.img_back})
    void onClick(View view) {
        // Both the add image and the back image land here; the view id picks the action.
        switch (view.getId()) {
            case R.id.img_bar_right:
                // A new popup is built on each tap and anchored to the add image.
                RightMenuPopup popup = new RightMenuPopup(this);
                popup.show(imgBarRight);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }
}
