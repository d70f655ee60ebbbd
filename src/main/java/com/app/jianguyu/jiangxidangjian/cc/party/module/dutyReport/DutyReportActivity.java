/*
 * Shows the duty report list: an optional title from the route, a tip visible only for party-work
 * sessions, and a tab strip over a pager of two DutyReportFragment pages. The title bar's right
 * button opens the add/edit screen with no extras, which that screen treats as a new report.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;

@Route(path = "/party/DutyReportActivity")
public class DutyReportActivity extends BaseActivity {

    /**
     * Null when the "title" extra is missing; an empty or null title leaves the layout's own title
     * in place.
     */
    @Autowired
    String title;
    @BindView(R2.id.tv_show_tips)
    TextView tvShowTips;
    @BindView(R2.id.clb_title)
    CommTitleBar clbTitle;
    @BindView(R2.id.tb_tabLayout)
    DachshundTabLayout tbTabLayout;
    @BindView(R2.id.vp)
    ViewPager vp;

    private ArrayList<Fragment> baseFragments = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_duty_report;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title is read below, because this call fills title from the intent.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            clbTitle.setTitle(title);
        }
        boolean isPartyWork = BeiPingSession.getInstance().isPartyWork();
        tvShowTips.setVisibility(isPartyWork ? View.VISIBLE : View.GONE);
        clbTitle.setTitleBarRightListener(v -> {
            ARouter.getInstance().build("/party/DutyReportAddEdit").navigation();
        });

        // Pages are built with types 1 and 2; getItem(i) returns baseFragments.get(i), so the list
        // order must match the order of the two tab titles given to the adapter.
        baseFragments.add(DutyReportFragment.newInstance(1, ""));
        baseFragments.add(DutyReportFragment.newInstance(2, ""));
        vp.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), "我发起的", "草稿箱") {
            @Override
            public Fragment getItem(int i) {
                return baseFragments.get(i);
            }
        });
        tbTabLayout.setupWithViewPager(vp);
    }

}
