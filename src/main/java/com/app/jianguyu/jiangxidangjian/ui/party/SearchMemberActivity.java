/*
 * Runs a search screen with a text box above two tabs: a unit search first, then a member search.
 * Each tab is a fragment given the current query and the searchPayment and searchFlow flags from
 * the launching Intent. Every text change throws away both fragments and builds new ones with the
 * new query. currentIndex keeps the user on the tab they last selected. The clear icon empties the
 * box through the same text-change path, so clearing also rebuilds the tabs.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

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
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjianOld.views.custom.PagerSlidingTabStrip;
import com.evverio.component.base.BaseActivity;

import java.util.ArrayList;

@Route(path = "/base/searchMember")
public class SearchMemberActivity extends BaseActivity {
    @Autowired
    boolean searchPayment;
    @Autowired
    boolean searchFlow;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @BindView(R.id.pager)
    ViewPager pager;
    private ViewPageFragmentAdapter mTabsAdapter;

    private String[] titles = new String[]{
            "组织",
            "个人",
    };

    private int currentIndex;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before initTabData, which passes searchPayment and searchFlow on; without it
        // both flags stay false.
        ARouter.getInstance().inject(this);
        initTabData();
        AppUtils.hideKeyboard(this);
    }


    private void initTabData(){
        // Empties the fragment list and the previous adapter so each call starts from nothing;
        // mTabsAdapter is null only on the first call, from initView.
        fragments.clear();
        if(mTabsAdapter != null){
            mTabsAdapter.removeAll();
        }
        // Fragment order must match titles: index 0 is the unit search and index 1 is the member
        // search.
        SearchUnitFragment unitFragment = SearchUnitFragment.newInstance(etSearch.getText().toString(),searchPayment);
        fragments.add(unitFragment);
        SearchMemberFragment memberFragment = SearchMemberFragment.newInstance(etSearch.getText().toString(),searchPayment,searchFlow);
        fragments.add(memberFragment);
        // Keeps both pages alive while swiping, so switching tabs does not recreate the other
        // fragment.
        pager.setOffscreenPageLimit(2);
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), pagerTabstrip, pager, fragments);
        pagerTabstrip.setSlidingRatio(0.4f);
        pagerTabstrip.setAllowWidthFull(false);
        mTabsAdapter.addAllTab(titles);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so the rebuild after the next keystroke reopens the same tab.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Restores the tab that was selected before the rebuild; on first creation currentIndex is
        // 0.
        pager.setCurrentItem(currentIndex);
    }


    /**
     * Runs on every text change, including the one caused by the clear icon, and rebuilds both
     * tabs each time.
     */
    @OnTextChanged(R.id.et_search)
    void searchChange() {
        // The clear icon is shown only while there is text to clear.
        if ("".equals(etSearch.getText().toString())) {
            ivClearSearch.setVisibility(View.GONE);
        } else {
            ivClearSearch.setVisibility(View.VISIBLE);
        }
        initTabData();
    }


    @OnClick({R.id.tv_back,  R.id.iv_clear_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_clear_search:
                // Emptying the box fires searchChange, which hides this icon and reloads both tabs
                // with an empty query.
                etSearch.setText("");
                break;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_search_member;
    }
}
