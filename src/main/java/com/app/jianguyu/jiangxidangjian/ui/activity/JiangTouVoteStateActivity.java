package com.app.jianguyu.jiangxidangjian.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/base/jiangTouVoteState")
public class JiangTouVoteStateActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;

    private ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Reused across initTabData calls and cleared first, so pages are not doubled when tabs are
     * rebuilt.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Autowired
    String activityId;
    @Autowired
    int canPutongVote;
    @Autowired
    int canMzpyVote;

    @Override
    public int setLayoutID() {
        return R.layout.activity_jiang_tou_vote_state;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before initTabData, which reads the three injected fields.
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("投票情况");
        initTabData();
    }

    @OnClick({R.id.img_back})
    void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    private void initTabData() {
        fragments.clear();
        ArrayList<String> titles = new ArrayList<>();

        if (canPutongVote > 0) {
            titles.add("普通投票");
            JiangTouVoteStateFragment fragment = JiangTouVoteStateFragment.newInstance(false, activityId);
            fragments.add(fragment);
        }
        if (canMzpyVote > 0) {
            titles.add("民主评议");
            JiangTouVoteStateFragment fragment = JiangTouVoteStateFragment.newInstance(true, activityId);
            fragments.add(fragment);
        }
        // Example: canPutongVote=1 and canMzpyVote=0 give one page and a hidden strip, while 1 and
        // 1 give two pages with the strip shown.
        if (canPutongVote == 0 || canMzpyVote == 0) {
            pagerTabstrip.setVisibility(View.GONE);
        }
        String[] strings = new String[titles.size()];
        for (int i = 0; i < titles.size(); i++) {
            strings[i] = titles.get(i);
        }
        // Drops the old adapter's tabs if initTabData runs again.
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }
        // Retains all built pages next to the current one, so none is torn down while switching
        // between the tabs.
        pager.setOffscreenPageLimit(strings.length);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        mTabsAdapter.addAllTab(strings);
    }

}
