/*
 * Shows a notice's viewing status in two tabs, viewed and not viewed, and is reached through the
 * route /old/noticeState. initView first has ARouter inject noticeId from the intent. It then sets
 * the bar title and builds two NoticeStateFragment pages for that notice, attaching them through
 * ViewPageFragmentAdapter to the tab strip and pager. The back image closes the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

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

/**
 * 公告查看情况
 */
@Route(path = "/old/noticeState")
public class NoticeStateActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tv_bar_title;
    private ViewPageFragmentAdapter mTabsAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles pair by index with the fragments added in initTabData: type 1 goes under the
     * first title and type 2 under the second.
     */
    private String[] titles = {"已查看", "未查看"};
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before initTabData, because the fragments are created with noticeId.
        ARouter.getInstance().inject(this);
        tv_bar_title.setText("公告查看情况");
        initTabData();
    }

    private void initTabData() {
        // Clearing the list and the old adapter's tabs first lets the method run again without
        // duplicating pages.
        fragments.clear();
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }
        fragments.add(NoticeStateFragment.newInstance(1, noticeId));
        fragments.add(NoticeStateFragment.newInstance(2, noticeId));
        pager.setOffscreenPageLimit(2);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setSelectedTabColor(com.gtlm.app.comm.R.color.color_0097ee);
        mTabsAdapter.addAllTab(titles);
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // The id check matches the uikit back-image id that the binding attaches this handler to.
        if (view.getId() == com.netease.nim.uikit.R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_notice_state;
    }

    @Autowired
    String noticeId;
}
