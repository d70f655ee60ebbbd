package com.app.jianguyu.jiangxidangjian.ui.notice;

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
import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeInfo;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/base/noticeState")
public class NoticeStateActivity extends BaseActivity {

    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @Autowired
    NoticeInfo mDetailInfo;
    @Autowired
    String noticeId;

    private ViewPageFragmentAdapter mTabsAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index order must match the fragment order in initTabData: the read list first, then the
     * unread list.
     */
    private String[] titles = new String[] { "已查看", "未查看" };

    @Override
    public void initView(@Nullable Bundle savedInstance) {
        // Must run before mDetailInfo is read. Until injection, both @Autowired fields are still
        // null.
        ARouter.getInstance().inject(this);
        tv_bar_title.setText("公告查看情况");
        // Without detail info the screen shows only the title bar and no tabs.
        if (mDetailInfo != null) {
            initTabData();
        }
    }

    private void initTabData() {
        // Clears old fragments and tabs first, so a repeated call does not stack duplicate pages.
        fragments.clear();
        if (mTabsAdapter != null) mTabsAdapter.removeAll();
        // Type 1 is the read list and type 2 the unread list. The fragment uses the type to pick
        // its label and whether the remind panel is shown.
        fragments.add(NoticeStateFragment.newInstance(1, noticeId, mDetailInfo.readUserInfosMap));
        fragments.add(NoticeStateFragment.newInstance(2, noticeId, mDetailInfo.noReadUserInfosMap));
        // Keeps both pages attached, so switching tabs does not rebuild either list.
        pager.setOffscreenPageLimit(2);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(),
                pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setSelectedTabColor(R.color.bp_color_5b8ef2);
        mTabsAdapter.addAllTab(titles);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_state;
    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }
}
