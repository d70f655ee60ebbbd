/*
 * Shows the user's red-heart balance, taken from the launching intent, above a three-tab pager of
 * heart detail lists. initView fills the header from the score and totalScore extras.
 * setupViewPager then creates one HeartDetailFragment per tab and tells each one which records to
 * list through its type argument.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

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

    @BindView(R.id.tv_my_heart)
    TextView tvMyHeart;
    @BindView(R.id.tv_total_heart)
    TextView tvTotalHeart;
    @BindView(R.id.tv_used_heart)
    TextView tvUsedHeart;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private Fragment[] fragments = new Fragment[3];

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_heart_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        tvMyHeart.setText(intent.getIntExtra("score", 0) + "");
        tvTotalHeart.setText("总获得红心: " + intent.getIntExtra("totalScore", 0));
        // Used hearts are derived as total minus current, so totalScore 120 and score 80 show 40.
        // Missing extras count as 0.
        tvUsedHeart.setText("总消耗红心：" + (intent.getIntExtra("totalScore", 0) - intent.getIntExtra("score", 0)));
        setupViewPager();
    }

    //添加 Fragment
    private void setupViewPager() {
        String[] titles = {"全部", "获得", "消耗"};
        for (short i = 0; i < fragments.length; i++) {
            fragments[i] = new HeartDetailFragment();
            Bundle data = new Bundle();
            // Tabs 0, 1 and 2 get types -1, 0 and 1, matching the titles all, gained and spent in
            // that order.
            data.putShort("type", (short) (i - 1));
            fragments[i].setArguments(data);
        }
        // A limit of 3 keeps every page's fragment alive, so switching tabs does not rebuild them.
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

    @OnClick(R.id.icon_back)
    void onClick(View v) {
        if (v.getId() == R.id.icon_back) {
            finish();
        }
    }

}
