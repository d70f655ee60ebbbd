/*
 * Builds the discovery screen: four tabs over a ViewPager, each page a fragment made in
 * initFragments, plus a search icon and a more icon in the title bar. Search opens the community
 * search route. More builds a popup with three entries, two of which navigate to other routes
 * through ARouter. param1 and param2 are read from the arguments in onCreate when present.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.views.pop.BasePopWindow;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.status.StatusView;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页
 *
 */
public class DiscoveryFragment extends BaseFragment {
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tab_discovery)
    DachshundTabLayout tabDiscovery;
    @BindView(R.id.iv_do_more)
    ImageView ivDoMore;
    @BindView(R.id.ll_title_discover)
    LinearLayout llTitleDiscover;
    @BindView(R.id.ll_discover_top)
    LinearLayout llDiscoverTop;
    @BindView(R.id.vp_discover)
    ViewPager vpDiscover;

    private List<BaseFragment> fragments;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Four titles for four fragments; the pager serves pages by index, so both lists have to
        // stay in the same order.
        String[] titles={"社区","问答","党建智库","连心活动"};
        initFragments();
        // With a limit of 2, from the last tab the first page is three away and falls outside the
        // limit, so its view may be torn down and rebuilt.
        vpDiscover.setOffscreenPageLimit(2);
        vpDiscover.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        tabDiscovery.setupWithViewPager(vpDiscover);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        fragments.add(DiscoveryCircleFragment.newInstance("",""));
        fragments.add(DiscoveryQAFragment.newInstance("",""));
        fragments.add(DiscoveryPaperTankFragment.newInstance("",""));
        fragments.add(DiscoveryContentHeartFragment.newInstance("",""));
    }

    @OnClick({R.id.iv_do_more, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_do_more:
                // A fresh popup and fresh entry listeners are created on every tap of the more
                // icon.
                BasePopWindow basePopWindow = new BasePopWindow(getActivity(), R.layout.popupwindow_dicovery_add);
                TextView tvPublish = basePopWindow.getViewHolder().getView(R.id.tv_pop_publish);
                TextView tvQuestion = basePopWindow.getViewHolder().getView(R.id.tv_pop_question);
                TextView tvImport = basePopWindow.getViewHolder().getView(R.id.tv_pop_import);

                // Each entry forwards to a static handler that uses no fragment state, only
                // ARouter.
                tvPublish.setOnClickListener(v -> onPublishClick(v));
                tvQuestion.setOnClickListener(v -> onQuestionClick(v));
                tvImport.setOnClickListener(v -> onImportClick(v));

                // Anchors the popup to ivDoMore, offset 95 dp to the left, converted to pixels for
                // the current screen density.
                basePopWindow.toggle(ivDoMore, -DensityUtils.dp2px(getActivity(),95),0);
                break;
            case R.id.iv_search:
                // Opens the community search screen through its ARouter path.
                ARouter.getInstance().build("/base/searchCommunity").navigation();
                break;
        }
    }

    private static void onPublishClick(View v){
        ARouter.getInstance().build("/party/NeedDo").navigation();
    }
    private static void onQuestionClick(View v){
        ARouter.getInstance().build("/party/DraftBox").navigation();
    }
    private static void onImportClick(View v){

    }

}
