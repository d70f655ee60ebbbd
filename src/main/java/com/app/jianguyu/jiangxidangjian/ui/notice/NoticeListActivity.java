/*
 * Hosts two notice lists in a pager: notices the user received and notices published by the user's
 * organisation. Both fragments are built up front and kept in an array, so a return from the
 * new-notice screen can reload each of them. Party-work users see the tab strip and a title-bar
 * button that opens the new-notice screen; other users see neither, which leaves only the first
 * page.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/noticeList")
public class NoticeListActivity extends BaseActivity {

    @Autowired
    String title;
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.pager)
    MyViewPager viewPager;

    /**
     * Index 0 is the received list and index 1 the organisation's list; setViewPager relies on
     * this order to set isMine.
     */
    private String[] tabs = new String[2];
    private NoticeListFragment[] fragments = new NoticeListFragment[2];

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        // An empty or absent routed title falls back to the default title.
        titleBar.setTitle(TextUtils.isEmpty(title) ? "通知公告" : title);

        initTab();
        setViewPager();
        if (!UserSession.getInstance().isPartyWork()) {
            tabStrip.setVisibility(View.GONE);

            titleBar.setRightShow(false);
            // Swiping is off in both branches, so party-work users change page only through the
            // tabs.
            viewPager.setScroll(false);
        } else {
            titleBar.setRightShow(true);
            tabStrip.setVisibility(View.VISIBLE);

            viewPager.setScroll(false);
        }

        // Request code 1 is the code onActivityResult checks before reloading the lists.
        titleBar.setTitleBarRightListener(v -> ARouter.getInstance().build("/base/newNotice")
                .navigation(getActivity(), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful return from the new-notice screen reloads; both fragments restart from
        // page 1.
        if (Activity.RESULT_OK == resultCode && requestCode == 1) {
            for (NoticeListFragment fragment : fragments) {
                fragment.loadNotices();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initTab() {
        tabs[0] = "我接收的";
        tabs[1] = "本组织发布";
    }

    private void setViewPager() {
        for (int i = 0; i < tabs.length; i++) {
            NoticeListFragment noticeListFragment = new NoticeListFragment();
            Bundle bundle = new Bundle();
            // The first fragment gets isMine true and the second gets false.
            bundle.putBoolean("isMine", i == 0);
            noticeListFragment.setArguments(bundle);
            fragments[i] = noticeListFragment;
        }

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }
        });

        tabStrip.setupWithViewPager(viewPager);
        tabStrip.setChildMargin(DensityUtils.dp2px(this, 20.0F));

        // Selects the first page without animation after 80 ms; viewPager may already be cleared
        // by then if the screen is gone, hence the check.
        RxTimer.delayOnMain(80, this, controller -> {
            if (viewPager != null)
                viewPager.setCurrentItem(0, false);
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_notice_list;
    }
}
