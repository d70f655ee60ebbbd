/*
 * Full-screen page for the user's red-heart record. A header shows the current, total earned and
 * total spent hearts, read from the launching intent. Below it, a tab strip over a pager holds
 * three HeartDetailFragment pages for all, earned and spent entries. The back icon closes the
 * page.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

public class HeartDetailActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(com.netease.nim.uikit.R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.tv_my_heart)
    TextView tvMyHeart;
    @BindView(R.id.tv_total_heart)
    TextView tvTotalHeart;
    @BindView(R.id.tv_used_heart)
    TextView tvUsedHeart;
    /**
     * Filled once in initPager and returned by position from the pager adapter.
     */
    private Fragment[] fragments = new Fragment[3];
    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_heart_detail;
    }


    @OnClick({R.id.icon_back})
    void onClick(View view) {
        if (view.getId() == R.id.icon_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra counts as 0. Hearts spent are derived as totalScore minus score, so a
        // total of 120 and a score of 45 shows 75.
        tvMyHeart.setText(intent.getIntExtra("score", 0) + "");
        tvTotalHeart.setText("总获得红心: " + intent.getIntExtra("totalScore", 0));
        tvUsedHeart.setText("总消耗红心：" + (intent.getIntExtra("totalScore", 0) - intent.getIntExtra("score", 0)));
        initPager();
    }

    private void initPager() {
        String[] titles = {"全部", "获得", "消耗"};
        Fragment fragment;
        Bundle bundle;
        // Indexes 0, 1 and 2 give the types -1, 0 and 1, matching the tabs in the order of titles.
        for (short i = 0; i < 3; i++) {
            fragment = new HeartDetailFragment();
            bundle = new Bundle();
            bundle.putShort("type", (short) (i - 1));
            fragment.setArguments(bundle);
            fragments[i] = fragment;
        }

        // A limit of 3 with only three pages keeps every page alive, so switching tabs never
        // rebuilds a page.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });
        tabStrip.setupWithViewPager(mViewPager);
        mViewPager.setVisibility(View.VISIBLE);
    }
}
