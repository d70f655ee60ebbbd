/*
 * Shows a paged view of vote status for one activity, with one JiangTouVoteStateFragment for each
 * enabled vote kind. ARouter injection in initView fills the three int fields from the intent and
 * must run before initTabData reads them. Each tab's title and fragment are added in the same
 * order, so the adapter pairs them by index.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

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
import java.util.List;

@Route(path = "/old/jiangTouVoteState")
public class JiangTouVoteStateActivity extends BaseActivity {

    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @Autowired
    int activityId;
    @Autowired
    int canPutongVote;
    @Autowired
    int canMzpyVote;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPageFragmentAdapter mTabsAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_jiang_tou_vote_state;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        tvBarTitle.setText("投票情况");
        initTabData();
    }

    private void initTabData() {
        fragments.clear();
        List<String> tabTitles = new ArrayList<>();
        // A positive flag enables a tab. The first tab's fragment gets a null flag string and the
        // second gets "notnull", which the fragment passes on in its requests.
        if (canPutongVote > 0) {
            tabTitles.add("普通投票");
            JiangTouVoteStateFragment f = JiangTouVoteStateFragment.newInstance(null, activityId);
            fragments.add(f);
        }
        if (canMzpyVote > 0) {
            tabTitles.add("民主评议");
            JiangTouVoteStateFragment f = JiangTouVoteStateFragment.newInstance("notnull", activityId);
            fragments.add(f);
        }
        // The tab strip is hidden unless both kinds are enabled; with one kind the single page
        // shows without tabs, and with neither the pager has no pages.
        if (canPutongVote == 0 || canMzpyVote == 0) {
            pagerTabstrip.setVisibility(View.GONE);
        }

        String[] titles = new String[tabTitles.size()];
        for (int i = 0; i < tabTitles.size(); i++) {
            titles[i] = tabTitles.get(i);
        }
        // Removes earlier tabs if initTabData runs again; the fragments list was already cleared
        // above.
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }
        // Keeps every page alive, so switching tabs does not recreate fragments and repeat their
        // requests.
        pager.setOffscreenPageLimit(titles.length);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        mTabsAdapter.addAllTab(titles);
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back})
    void onClick(View view) {
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            finish();
        }
    }
}
