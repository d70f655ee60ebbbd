/*
 * Shows the user's approval lists as two tabs, "待审批" and "已审批", each backed by a
 * FileApprovalFragment created with 1 or 2. The fragments, the tab strip and the pager are all
 * passed to ViewPageFragmentAdapter, which links them. The back button finishes the activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport.fragment.FileApprovalFragment;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/old/fileMyApproval")
public class FileMyApprovalActivity extends BaseActivity {
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gtlm.app.comm.R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Fragments are stored in tab order, so index 0 pairs with the first title in pagerTitle and
     * index 1 with the second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_file_my_approval;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        rl_title.setBackgroundColor(Color.WHITE);
        tvTitle.setText("我审批的");
        tvConfirm.setVisibility(View.GONE);

        String[] pagerTitle = new String[]{"待审批", "已审批"};

        // The argument (1 here, 2 below) is the only difference between the two pages, and its
        // order has to match the order of the titles.
        FileApprovalFragment fragment1 = FileApprovalFragment.newInstance(1);
        fragments.add(fragment1);

        FileApprovalFragment fragment2 = FileApprovalFragment.newInstance(2);
        fragments.add(fragment2);

        // The limit equals the page count (2), so the pager keeps both fragments alive when the
        // user swipes between them and does not rebuild them.
        pager.setOffscreenPageLimit(fragments.size());

        ViewPageFragmentAdapter adapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        // Titles are added after the adapter exists; the number of titles has to match the number
        // of fragments.
        adapter.addAllTab(pagerTitle);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
