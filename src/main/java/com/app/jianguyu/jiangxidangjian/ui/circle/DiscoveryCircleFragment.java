/*
 * Shows three circle tabs in a ViewPager under a DachshundTabLayout, each page a fragment created
 * once in initFragments. The adapter is given the titles array and serves fragments by position,
 * so the two lists are kept in the same order. param1 and param2 come from the arguments in
 * onCreate.
 */
package com.app.jianguyu.jiangxidangjian.ui.circle;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentPagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现圈子fragment
 *
 */
public class DiscoveryCircleFragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    @BindView(R.id.tab_discovery_circle)
    DachshundTabLayout tabDiscoveryCircle;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.vp_discover_circle)
    ViewPager vpDiscoverCircle;

    private List<BaseFragment> fragments;

    public DiscoveryCircleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DiscoveryCircleFragment.
     */
    public static DiscoveryCircleFragment newInstance(String param1, String param2) {
        // Both values go into the arguments Bundle and are read back in onCreate.
        DiscoveryCircleFragment fragment = new DiscoveryCircleFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_discovery_circle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them param1 and param2 stay null.
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String[] titles={"推荐","组织","好友"};
        // Must run before setAdapter, because getItem reads the fragments list.
        initFragments();
        // A limit of 2 keeps pages up to two away alive; with three pages, every page stays loaded
        // from any position.
        vpDiscoverCircle.setOffscreenPageLimit(2);
        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than to the
        // activity's.
        vpDiscoverCircle.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(),titles) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        // Called after the adapter is set so the tabs take their labels and count from it.
        tabDiscoveryCircle.setupWithViewPager(vpDiscoverCircle);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // Each child gets empty strings for both parameters.
        fragments.add(DiscoveryCircleRecommendFragment.newInstance("",""));
        fragments.add(DiscoveryCircleOrganizeFragment.newInstance("",""));
        fragments.add(DiscoveryCircleFriendFragment.newInstance("",""));
    }
}
