/*
 * Hosts a two-tab search screen whose first tab searches organisations and second searches people,
 * each tab a fragment given the current search-box text and the searchPayment flag. Route
 * injection fills the flag first, then initTabData builds the fragments and the pager adapter.
 * Every text change rebuilds both fragments with the new text, so a search runs by creating fresh
 * fragments rather than by updating the existing ones. The page listener records the selected tab
 * in currentIndex so each rebuild returns to that tab.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.other.adapter.ViewPageFragmentAdapter;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/old/searchMember")
public class SearchMemberActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Rebuilt from scratch by every initTabData call; index 0 holds the unit fragment and index 1
     * the member fragment, matching the order of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ViewPageFragmentAdapter mTabsAdapter;
    private String[] titles = {"组织", "个人"};
    /**
     * Written by the page listener and read back at the end of initTabData, so it survives the
     * rebuild that each keystroke causes.
     */
    private int currentIndex;
    /**
     * Passed unchanged to both fragments, where it switches them between their two kinds of query.
     */
    @Autowired
    boolean searchPayment;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before initTabData, otherwise the fragments would be created with the field's
        // default false instead of the value passed in the intent.
        ARouter.getInstance().inject(this);
        initTabData();
        StringUtils2.showKeyboard(etSearch);
    }

    private void initTabData() {
        // Clearing the list and the adapter's tabs first keeps a rebuild from appending a second
        // pair of fragments and tabs to the old ones.
        fragments.clear();
        if (mTabsAdapter != null) {
            mTabsAdapter.removeAll();
        }

        SearchUnitFragment fragment1 = SearchUnitFragment.newInstance(etSearch.getText().toString(), searchPayment);
        fragments.add(fragment1);
        SearchMemberFragment fragment2 = SearchMemberFragment.newInstance(etSearch.getText().toString(), searchPayment);
        fragments.add(fragment2);
        // A limit of 2 keeps both pages alive, so switching tabs does not destroy and reload the
        // other fragment's results.
        pager.setOffscreenPageLimit(2);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setAllowWidthFull(false);
        mTabsAdapter.addAllTab(titles);

        // Replaced on every rebuild; only onPageSelected does work, recording the new tab index.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                LogUtil.debug("aaa", "currentIndex:" + currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Restores the tab chosen before the rebuild; for example, typing while on the person tab
        // (index 1) keeps the pager on index 1 instead of jumping back to 0.
        pager.setCurrentItem(currentIndex);
    }

    @OnClick({R.id.tv_back, R.id.iv_clear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires the text watcher, so searchChange hides this icon and
                // reruns both searches with an empty key.
                etSearch.setText("");
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @OnTextChanged(R.id.et_search)
    void searchChange() {
        // The clear icon shows only while the box holds text, and is hidden again as soon as it is
        // emptied.
        if ("".equals(etSearch.getText().toString())) {
            ivClearSearch.setVisibility(View.GONE);
        } else {
            ivClearSearch.setVisibility(View.VISIBLE);
        }
        // Rebuilds both tabs on every change, one character at a time, so each keystroke starts
        // new queries in both fragments.
        initTabData();
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_search_member;
    }
}
