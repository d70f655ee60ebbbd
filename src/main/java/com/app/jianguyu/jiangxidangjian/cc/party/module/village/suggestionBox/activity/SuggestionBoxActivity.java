/*
 * Shows the suggestion box as a tab strip over a ViewPager with two fixed pages, and puts a search
 * action on the title bar. ARouter injection supplies an optional title before any view setup. The
 * adapter builds each page fragment from its position, and the page for position 1 depends on the
 * current session's role. The search action reads the visible page when it is tapped and passes a
 * matching searchType to the search route.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment.SuggestionBoxLeadFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment.SuggestionBoxListFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.suggestionBox.fragment.SuggestionBoxPartyWorkFragment;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/SuggestionBox")
public class SuggestionBoxActivity extends BaseActivity {
    @Autowired
    String title;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    CommTitleBar commTitleBar;

    @Override
    public int setLayoutID() {
        return R.layout.activity_suggestion_box;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection must come before the title check, because it is what fills title from the
        // Intent. A missing or empty title leaves the title bar's text unchanged.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            commTitleBar.setTitle(title);
        }

        // These two labels ("My opinions" and "Organization opinions") are the adapter's items and
        // also the tab text. Their order fixes which label goes with position 0 and which with
        // position 1.
        List<String> titles = new ArrayList();
        titles.add("我的意见");
        titles.add("组织意见");

        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2(getSupportFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position, Object item) {
                return createPageFragment(position, (String) item);
            }

            @Override
            public CharSequence getPositionTitle(Object item) {
                return getPageTitle((String) item);
            }

            // Position 0 always gives the list fragment. Any other position asks UserSession when
            // the adapter creates the page: leaders get the lead fragment and everyone else gets
            // the party-work fragment.
            public Fragment createPageFragment(int position, String item) {
               if (position == 0) {
                   return new SuggestionBoxListFragment();
               } else {
                   if (UserSession.getInstance().isLeader()) {
                       return new SuggestionBoxLeadFragment();
                   }

                   return new SuggestionBoxPartyWorkFragment();
               }
            }

            // The tab label is the item string as it stands, so tab text matches the titles list
            // exactly.
            public CharSequence getPageTitle(String item) {
                return item;
            }
        });

        // This runs after setAdapter so that the tabs are built from the adapter's two titles.
        tabLayout.setupWithViewPager(viewPager);

        // The page index is read at click time, not at setup. On tab 0 the search gets searchType
        // 2, and on any other tab it gets 3.
        commTitleBar.setTitleBarRightListener(v -> ARouter.getInstance().build("/party/SuggestionBoxSearch").withInt("searchType", viewPager.getCurrentItem() == 0 ? 2 : 3).navigation());
    }
}
