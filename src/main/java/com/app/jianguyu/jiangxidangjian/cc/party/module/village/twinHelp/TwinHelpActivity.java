/*
 * Hosts the pairing-assistance tabs. It always shows "我的结对帮扶" and adds "身边结对帮扶" plus the title-bar
 * right button only when UserSession reports isPartyOrLeader. The pager adapter creates each page
 * fragment by position and keeps a reference to it. The right button opens a web page for a
 * result, and on success getData refreshes whichever lists exist. SideTwinHelpFragment calls
 * showTitle to hide and restore the title bar, tabs and divider.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 结对帮扶
 */

@Route(path = "/party/TwinHelp")
public class TwinHelpActivity extends BaseActivity {

    @BindView(R.id.title)
    CommTitleBar commTitleBar;

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.v1)
    View v1;


    /**
     * Filled when the pager creates pages, so either may be null until then; getData recovers
     * pages restored from saved state.
     */
    private MyTwinHelpFragment myTwinHelpFragment;
    private SideTwinHelpFragment sideTwinHelpFragment;

    @Override
    public int setLayoutID() {
        return R.layout.activity_twin_help;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        List<String> titles = new ArrayList<>();
        titles.add("我的结对帮扶");
        // 满足条件时才显示身边结对帮扶标签和标题栏右侧按钮
        if (UserSession.getInstance().isPartyOrLeader()) {
            titles.add("身边结对帮扶");
            tabLayout.setVisibility(View.VISIBLE);
            commTitleBar.setRightShow(true);
        }
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2<String>(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position, String s) {

                // Position 0 is always the personal list; any other position gets the nearby
                // fragment, which is requested only when the second title was added.
                if (position == 0) {
                    myTwinHelpFragment = new MyTwinHelpFragment();
                    return myTwinHelpFragment;
                }

                sideTwinHelpFragment = new SideTwinHelpFragment();
                return sideTwinHelpFragment;
            }

            @Override
            public CharSequence getPositionTitle(String s) {
                return s;
            }

        });
        // Tab labels come from getPositionTitle, which returns each title string unchanged.
        tabLayout.setupWithViewPager(viewPager);

        commTitleBar.setTitleBarRightListener(v -> {
            TwinHelpActivity activity = TwinHelpActivity.this;
            // The page URL is the HTTP client's base URL followed by the fixed help-in-pairs path.
            RequestHelper.startForResult(activity,
                    ARouter.getInstance()
                            .build("/party/DevelopmentWeb")
                            .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/fc_party/help-in-pairs")
                            .withInt("fullscreen",2),
                    (success, data) -> {
                        // Only a successful result triggers a refresh; cancelling leaves both
                        // lists as they are.
                        if (success) {
                            activity.getData();
                        }
            });
        });
    }

    public void getData() {
        // Pages restored after recreation are not created through getItem, so take them from the manager
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // A field is filled only while it is null, so a reference kept from getItem wins over
            // one found in the manager.
            if (myTwinHelpFragment == null && fragment instanceof MyTwinHelpFragment) {
                myTwinHelpFragment = (MyTwinHelpFragment) fragment;
            } else if (sideTwinHelpFragment == null && fragment instanceof SideTwinHelpFragment) {
                sideTwinHelpFragment = (SideTwinHelpFragment) fragment;
            }
        }
        if (myTwinHelpFragment != null) {
            myTwinHelpFragment.loadList(true);
        }
        //刷新数据
        if (sideTwinHelpFragment != null) {
            sideTwinHelpFragment.loadList(true);
        }
    }

    /**
     * The title bar, tabs and divider v1 are toggled together; showing sets the tabs visible
     * without the isPartyOrLeader check, and the only caller here is SideTwinHelpFragment, which
     * exists only when that check passed.
     */
    public void showTitle(boolean show){
        commTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
        tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        v1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
