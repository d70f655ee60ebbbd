/*
 * Hosts two tabs for the route /old/activityAppraisement: a SelfEvaluationFragment built from
 * activityId and a VoteWebFragment loading url. ARouter injection in initView must run before the
 * tabs are built, because both fragments take injected values. Every call to finish returns
 * RESULT_OK with the isZpOk and isHpOk flags to the caller.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.app.Activity;
import android.content.Intent;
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
import com.app.jianguyu.jiangxidangjianOld.ui.activity.VoteWebFragment;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/old/activityAppraisement")
public class AppraisementActivity extends BaseActivity {
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPageFragmentAdapter mTabsAdapter;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @Autowired
    String url;
    @Autowired
    int activityId;
    @Autowired
    int mzpyVoteZp;
    @Autowired
    int mzpyVoteHp;
    /**
     * Completion flags that finish reports to the caller. initView sets a flag true when its vote
     * extra is 0, and the flags are public, so code outside this class may also set them.
     */
    public boolean isZpOk,isHpOk;
    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_appraisement;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);
        tvBarTitle.setText("民主评议");
        initTabData();
        // 0 表示该项无需投票，直接视为已完成
        if(mzpyVoteZp==0)
            isZpOk=true;
        if(mzpyVoteHp==0)
            isHpOk=true;
    }

    /**
     * Clears any earlier fragments and tabs before rebuilding, so a repeat call does not duplicate
     * tabs. An offscreen limit of 2 keeps both pages alive while switching tabs.
     */
    private void initTabData() {
        String[] tabStrings = new String[]{"党员自评", "党员互评"};
        fragments.clear();
        if (mTabsAdapter != null)
            mTabsAdapter.removeAll();
        SelfEvaluationFragment selfEvaluationFragment = SelfEvaluationFragment.newInstance(activityId);
        fragments.add(selfEvaluationFragment);
        VoteWebFragment voteWebFragment = VoteWebFragment.newInstance(url);
        fragments.add(voteWebFragment);
        pager.setOffscreenPageLimit(tabStrings.length);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        mTabsAdapter.addAllTab(tabStrings);
    }


    @OnClick({R.id.img_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("isZpOk",isZpOk);
        intent.putExtra("isHpOk",isHpOk);
        setResult(Activity.RESULT_OK,intent);
        super.finish();
    }
}
