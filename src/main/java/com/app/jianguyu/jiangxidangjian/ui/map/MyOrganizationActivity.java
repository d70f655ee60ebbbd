/*
 * Organization page at route /base/myOrganization. It reads unitId and title from the launch
 * intent, then builds a tab pager whose fragments all get that unit id. Users without party work
 * see a single overview page with the tab strip hidden; the others get three pages. The title
 * bar's right action opens an organization picker for a result, and the unit id it returns is
 * pushed into each fragment by list index, so that order must match initTabData.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

@Route(path = "/base/myOrganization")
public class MyOrganizationActivity extends BaseActivity {
    @Autowired
    String unitId;
    @Autowired
    String title;

    /**
     * Request code for the organization picker, checked in onActivityResult.
     */
    private final int SELCET_UNIT_CODE = 0x101;

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;

    /**
     * Pager pages in tab order: the overview, then statistics and evaluation when they are shown.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title or unitId is read, since it fills both from the intent.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_blue_right_mini);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleBar.getRightTextView().setCompoundDrawables(null, null, drawable, null);
        titleBar.getRightTextView().setCompoundDrawablePadding(AppUtils.dp2px(this, 8.0F));
        // Opens the picker with its search box shown and waits for the result under
        // SELCET_UNIT_CODE.
        titleBar.setTitleBarRightListener(view -> {
            ARouter.getInstance()
                    .build("/party/OrganizationSelection")
                    .withBoolean("isShowSearch", true)
                    .navigation(MyOrganizationActivity.this, SELCET_UNIT_CODE);
        });
        initTabData();

    }

    private void initTabData() {
        // Cleared so that a repeated call does not append a second set of pages.
        fragments.clear();
        //组织概况
        OrganizationSurveyFragment organizationFragment = new OrganizationSurveyFragment();
        Bundle bundle = new Bundle();
        // The same Bundle instance is set as arguments on every fragment, so all of them read the
        // same unit id.
        bundle.putString("unitId", unitId);
        organizationFragment.setArguments(bundle);
        fragments.add(organizationFragment);
        String[] titles;
        if (!BeiPingSession.getInstance().isPartyWork()) {
            titles = new String[]{"\u7ec4\u7ec7\u6982\u51b5"};
            tabStrip.setVisibility(View.GONE);
        } else {
            //数据统计
            tabStrip.setVisibility(View.VISIBLE);
            DataStatisticsFragment dataStatisticsFragment = new DataStatisticsFragment();
            dataStatisticsFragment.setArguments(bundle);
            fragments.add(dataStatisticsFragment);
            //考核评价
            EvaluationFragment evaluationFragment = new EvaluationFragment();
            evaluationFragment.setArguments(bundle);
            fragments.add(evaluationFragment);
            titles = new String[]{"\u7ec4\u7ec7\u6982\u51b5", "\u6570\u636e\u7edf\u8ba1", "\u8003\u6838\u8bc4\u4ef7"};
        }

        // Keeps every page alive off screen (for example, 3 for three tabs), so switching tabs
        // does not recreate the fragments.
        pager.setOffscreenPageLimit(titles.length);
        pager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance; titles and fragments have the same length, either
                // 1 or 3.
                return fragments.get(position);
            }
        });
        tabStrip.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancellations and results with no data.
        if (requestCode == SELCET_UNIT_CODE && resultCode == RESULT_OK && data != null) {
            // This local shadows the field, so the field keeps the id from the launch intent.
            String unitId = data.getStringExtra("unitId");
            // The index casts follow the order in initTabData, so this check must agree with the
            // one used when the pages were built.
            if (!BeiPingSession.getInstance().isPartyWork()) {
                OrganizationSurveyFragment surveyFragment = (OrganizationSurveyFragment) fragments.get(0);
                surveyFragment.setUnitId(unitId);

            } else {
                OrganizationSurveyFragment surveyFragment = (OrganizationSurveyFragment) fragments.get(0);
                surveyFragment.setUnitId(unitId);
                DataStatisticsFragment dataFragment = (DataStatisticsFragment) fragments.get(1);
                dataFragment.updateUnitId(unitId);
                EvaluationFragment fragment = (EvaluationFragment) fragments.get(2);
                fragment.setUnitId(unitId);
            }

        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_my_organization;
    }
}
