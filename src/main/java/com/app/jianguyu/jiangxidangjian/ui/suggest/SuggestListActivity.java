/*
 * Hosts suggestion lists in a ViewPager with a tab strip. Party-work users get two tabs and see
 * the strip; everyone else gets only the first tab. Each page is a SuggestListFragment created
 * with true for the first page and false for the second. An injected title, when non-empty,
 * replaces the title bar text.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest;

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
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

@Route(path = "/base/suggest")
public class SuggestListActivity extends BaseActivity {

    @Autowired
    int position;

    @Autowired
    String title;

    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;

    private String[] titles;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggest_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must come before the title check, since injection fills title.
        ARouter.getInstance().inject(this);

        // On an empty or null title, the title bar keeps the text from its layout.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }

        if (BeiPingSession.getInstance().isPartyWork()) {
            titles = new String[]{"我的建言", "党组织建言"};
            // The strip is made visible only here; for single-tab users it keeps its layout
            // visibility.
            tabStrip.setVisibility(View.VISIBLE);
        } else {
            titles = new String[]{"我的建言"};
        }
        // A limit of 2 covers both pages, so neither fragment is destroyed while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // Here position is the page index parameter, which shadows the injected field.
                return SuggestListFragment.newInstance(position == 0);
            }
        });
        tabStrip.setupWithViewPager(viewPager);
    }

}
