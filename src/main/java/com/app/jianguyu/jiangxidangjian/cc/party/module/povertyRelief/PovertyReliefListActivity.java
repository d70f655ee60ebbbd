/*
 * Hosts the poverty-relief lists as four pager tabs, each a PovertyReliefListFragment that is
 * given a status number. The title bar's right button opens the web add form, with the current
 * user's type, identity and unit filled into its URL. onResume collects the list fragments the
 * fragment manager currently holds and reloads each from its first page.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.R2;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/party/PovertyReliefList")
public class PovertyReliefListActivity extends BaseActivity {

    /**
     * Placeholders in order: user type (%d), user id, user name, unit id, unit name. Values are
     * URL-encoded before they go in.
     */
    private static final String ADD_URL = "app/fc_party/poverty-relief?userType=%d&applyUserId=%s&applyUserIdStr=%s&mode=edit&unitId=%s&unitName=%s";

    @BindView(R2.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R2.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private List<PovertyReliefListFragment> fragmentList = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_poverty_relief_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        // For a user with no unit, the unit id and unit name placeholders get empty strings.
        // Otherwise both come from the session, URL-encoded.
        titleBar.setTitleBarRightListener((v) -> {
            UserSession.getInstance().hasNoUnitId();
            String url;
            if (UserSession.getInstance().hasNoUnitId()) {
                // If enc returns null, String.format writes the text "null" into that placeholder.
                url = String.format(Locale.getDefault(), ADD_URL, getUserTYpe(), enc(UserSession.getInstance().getUserId()), enc(UserSession.getInstance().getName()), "", "");
            } else {
                url = String.format(Locale.getDefault(), ADD_URL, getUserTYpe(), enc(UserSession.getInstance().getUserId()), enc(UserSession.getInstance().getName()),
                        enc(UserSession.getInstance().getUnitId()), enc(UserSession.getInstance().getUnitName()));
            }
            // The relative form URL is joined onto the HTTP base URL and opened full-screen
            // through the DevelopmentWeb route.
            ARouter.getInstance()
                    .build("/party/DevelopmentWeb")
                    .withInt("fullscreen", 2)
                    .withString("url", HttpRetrofit.getInstance().getBaseUrl() + url)
                    .navigation();
        });

        // Tab order fixes the status each fragment receives in getItem, so reordering these titles
        // changes which list each tab loads.
        String[] tabs = new String[]{"全部", "待帮扶", "帮扶中", "已完成"};

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), tabs) {
            @Override
            public Fragment getItem(int position) {
                PovertyReliefListFragment fragment = new PovertyReliefListFragment();
                Bundle bundle = new Bundle();
                // Status is the tab index minus one, so the first tab gets -1, and, for example,
                // the third tab (index 2) gets 1.
                bundle.putInt("povertyStatus", position - 1);
                fragment.setArguments(bundle);
                // onResume refreshes the list fragments the fragment manager currently holds.
                fragmentList.add(fragment);
                return fragment;
            }
        });
        tabStrip.setupWithViewPager(viewPager);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is rebuilt from the fragment manager, so fragments that getItem added but the
        // state pager has since dropped are not refreshed.
        fragmentList.clear();
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof PovertyReliefListFragment) {
                fragmentList.add((PovertyReliefListFragment) f);
            }
        }
        for (PovertyReliefListFragment fragment : fragmentList) {
            // Each live list reloads from page one whenever the activity comes back, for example
            // after returning from the web form.
            fragment.loadData(true);
        }
    }

    /**
     * The user type is 1 with no unit, 3 for a party-work user with a unit, and 2 for any other
     * user.
     */
    private int getUserTYpe() {
        if (UserSession.getInstance().hasNoUnitId()) {
            return 1;
        }
        if (UserSession.getInstance().isPartyWork()) {
            return 3;
        }
        return 2;
    }

    /**
     * Null stays null. Any other value goes through String.valueOf and then Uri.encode, so
     * reserved characters such as "&" become "%26" and cannot split the query string.
     */
    private static String enc(Object value) {
        return value == null ? null : Uri.encode(String.valueOf(value));
    }

}
