/*
 * Shows an organization screen with a title bar and a tabbed ViewPager whose tab set depends on
 * the post type held by UserSessionManager. initView first lets ARouter fill permissionId and
 * unitId from the Intent, then initTabData builds the fragments and puts both ids in each one's
 * arguments. The fragments and tab titles go to ViewPageFragmentAdapter, which ties the pager to
 * the PagerSlidingTabStrip. The back icon finishes the activity, and the right bar icon routes to
 * "/old/main".
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjian.ui.map.EvaluationFragment;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;
import com.netease.nim.uikit.R;

import java.util.ArrayList;

@Route(path = "/old/myOrganization")
public class MyOrganizationActivity extends BaseActivity {
    /**
     * Pages in tab order, emptied and refilled on every initTabData call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.pager)
    ViewPager pager;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    /**
     * Filled from the Intent extras of the same names by ARouter.inject in initView, and null when
     * an extra is absent.
     */
    @Autowired
    String permissionId, unitId;
    @BindView(R.id.img_bar_right)
    ImageView imgBarRight;
    private String titles[];
    private ViewPageFragmentAdapter mTabsAdapter;

    @Override
    public int setLayoutID() {
        return com.app.jianguyu.jiangxidangjian.R.layout.oldactivity_my_organization;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Has to run before initTabData, because that method copies these ids into the fragments'
        // Bundle.
        ARouter.getInstance().inject(this);
        v1.setVisibility(View.INVISIBLE);
        tvBarTitle.setText("我的组织");

        imgBarRight.setImageResource(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_home_tab1);
        imgBarRight.setVisibility(View.VISIBLE);

        initTabData();
    }

    private void initTabData() {
        // Clearing the list and the old adapter's tabs first keeps a repeated call from stacking
        // duplicate pages.
        fragments.clear();
        if (null != mTabsAdapter) {
            mTabsAdapter.removeAll();
        }
        int tag = UserSessionManager.getInstance().getPostType();


        // The overview page is added for every post type, so there is always at least one tab.
        OrganizationSurveyFragment fragment = new OrganizationSurveyFragment();

        Bundle bundle = new Bundle();
        bundle.putString("permissionId", permissionId);
        bundle.putString("unitId", unitId);
        // This one Bundle instance is passed as the arguments of every fragment built below.
        fragment.setArguments(bundle);
        fragments.add(fragment);
        // 0: overview only; 1 or 2: all three tabs; otherwise overview and activity data
        if (tag == 0) {
            titles = new String[]{"组织概况"};
        } else {
            ActivityDataFragment activityDataFragment = new ActivityDataFragment();
            activityDataFragment.setArguments(bundle);
            fragments.add(activityDataFragment);
            if (tag == 1||tag==2) {
                EvaluationFragment evaluationFragment = new EvaluationFragment();
                evaluationFragment.setArguments(bundle);
                fragments.add(evaluationFragment);
                titles = new String[]{"组织概况", "活动数据", "考核评价"};
            } else {
                titles = new String[]{"组织概况", "活动数据"};
            }
            // Only the multi-tab branches make the strip visible; with tag 0 it keeps whatever
            // visibility the layout gives it.
            pagerTabstrip.setVisibility(View.VISIBLE);

        }
        // The limit equals the tab count, for example 3 when tag is 1 or 2, so no page is torn
        // down while the user swipes between tabs.
        pager.setOffscreenPageLimit(titles.length);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);

        pagerTabstrip.setSlidingRatio(0.4F);
        pagerTabstrip.setAllowWidthFull(true);

        // titles and fragments were filled in the same order, so each title lines up with the page
        // at its index.
        mTabsAdapter.addAllTab(titles);
    }

    @OnClick({R.id.img_back, R.id.img_bar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_bar_right:
                // Opens "/old/main" and leaves this activity on the back stack.
                ARouter.getInstance().build("/old/main").navigation();
                break;
        }
    }
}
