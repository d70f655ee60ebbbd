/*
 * Shows two SuggestListFragment pages in a pager under a two-tab selector and keeps the tab tints
 * in step with the visible page. Tab clicks go through onClick, which moves the pager and recolors
 * both tabs; page swipes call performClick on the matching tab, so both paths end in the same
 * recoloring. The injected position picks the opening tab. fragmentList, filled as the adapter
 * creates or restores pages, lets refreshOtherFragment reach a page by index.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.suggest;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjian.views.custom.MyViewPager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/old/suggest")
public class SuggestListActivity extends BaseActivity {
    @BindView(com.netease.nim.uikit.R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tv_bar_right)
    TextView tvBarRight;
    @BindView(R.id.img_suggest)
    ImageView imgSuggest;
    @BindView(R.id.tv_suggest)
    TextView tvSuggest;
    @BindView(R.id.img_suggest_list)
    ImageView imgSuggestList;
    @BindView(R.id.tv_suggest_list)
    TextView tvSuggestList;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.ll_suggest_list)
    LinearLayout llSuggestList;
    @BindView(R.id.viewPager)
    MyViewPager viewPager;
    @BindView(R.id.rll_select)
    RoundLinearLayout rllSelect;
    /**
     * Indexed by pager position; it grows only in instantiateItem and may hold null for a page not
     * yet created.
     */
    private List<SuggestListFragment> fragmentList = new ArrayList<>();

    /**
     * Set from the intent extra in initView; 1 opens the second tab and every other value opens
     * the first.
     */
    @Autowired
    int position;
    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_suggest_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvBarTitle.setText("建言献策");
        // Injection has to run before position is read at the end of this method.
        ARouter.getInstance().inject(this);

        // The selector row and the pager's scroll flag are set opposite each other: hiding the
        // tabs passes true to setScroll, showing them passes false.
        if (!UserSessionManager.getInstance().hasPost()&&UserSessionManager.getInstance().isSamePid("A0052D")){
            rllSelect.setVisibility(View.GONE);
            viewPager.setScroll(true);
        }else {
            rllSelect.setVisibility(View.VISIBLE);
            viewPager.setScroll(false);
        }
//        viewpager的显示
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is built with newInstance(true) and page 1 with false. instantiateItem
                // records each page in fragmentList at its own position, whether new or restored.
                SuggestListFragment suggestListFragment = SuggestListFragment.newInstance(position == 0);
                return suggestListFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SuggestListFragment suggestListFragment = (SuggestListFragment) super.instantiateItem(container, position);
                // Pads with nulls so set() has a slot: if page 1 comes first on an empty list, two
                // nulls are added and index 1 is filled, leaving index 0 null.
                while (fragmentList.size() <= position) {
                    fragmentList.add(null);
                }
                fragmentList.set(position, suggestListFragment);
                return suggestListFragment;
            }

            @Override
            public int getCount() {
                // Two pages, matching the fixed indexes 0 and 1 used by refreshOtherFragment and
                // the tab handlers.
                return 2;
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    llSuggestList.performClick();
                } else {
                    llSuggest.performClick();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, this limit keeps both pages attached once created.
        viewPager.setOffscreenPageLimit(2);

        // Opening the first tab by clicking it sets the page and both tab tints through one path.
        if (position == 1) {
            llSuggestList.performClick();
        } else {
            llSuggest.performClick();
        }
    }

    /**
     * This reads fragmentList by index (0 when isSelf, else 1). It throws until the adapter has
     * instantiated that page.
     */
    public void refreshOtherFragment(boolean isSelf) {
        SuggestListFragment suggestListFragment;
        if (isSelf)
            suggestListFragment = fragmentList.get(0);
        else
            suggestListFragment = fragmentList.get(1);
        suggestListFragment.loadSuggestList();
    }

    @OnClick({R.id.img_back, R.id.ll_suggest, R.id.ll_suggest_list})
    void onClick(View view) {
        int primaryColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.newPrimary_color);
        int titleColor = ContextCompat.getColor(this, com.gtlm.app.comm.R.color.title_color);
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_suggest:
                viewPager.setCurrentItem(0, true);
                imgSuggest.setColorFilter(primaryColor);
                tvSuggest.setTextColor(primaryColor);
                imgSuggestList.setColorFilter(titleColor);
                tvSuggestList.setTextColor(titleColor);
                break;
            case R.id.ll_suggest_list:
                viewPager.setCurrentItem(1, true);
                imgSuggest.setColorFilter(titleColor);
                tvSuggest.setTextColor(titleColor);
                imgSuggestList.setColorFilter(primaryColor);
                tvSuggestList.setTextColor(primaryColor);
                break;
        }
    }
}
