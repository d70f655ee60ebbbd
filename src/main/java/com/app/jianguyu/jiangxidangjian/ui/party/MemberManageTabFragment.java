/*
 * Shows a pager of party-member lists for one unit in one of two modes chosen by the injected
 * type. A type of 0 gives five category tabs in llMember1; any other type takes the flow branches
 * with two tabs in llMember2. initView must run first: it injects the arguments and builds an
 * adapter whose pages are MemberManageFragment instances obtained by route and cached by position.
 * It then links tab clicks and page changes in both directions and requests counts from the
 * presenter to fill the tab labels. onNewBundle switches to a new unit, refreshes any pages
 * already created and requests the counts again.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.MemberManagerContact;
import com.app.jianguyu.jiangxidangjian.ui.party.presenter.MemberManagerPresenter;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.stateList.StateListTextView;

import java.util.Map;

@Route(path = "/base/MemberManageTabFragment")
public class MemberManageTabFragment extends BaseFragment<MemberManagerPresenter> {

    @Autowired
    int type;

    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search)
    RoundLinearLayout llSearch;
    @BindView(R.id.tv_tab1)
    StateListTextView tvTab1;
    @BindView(R.id.ll_tab1)
    LinearLayout llTab1;
    @BindView(R.id.tv_tab2)
    StateListTextView tvTab2;
    @BindView(R.id.ll_tab2)
    LinearLayout llTab2;
    @BindView(R.id.tv_tab3)
    StateListTextView tvTab3;
    @BindView(R.id.ll_tab3)
    LinearLayout llTab3;
    @BindView(R.id.tv_tab4)
    StateListTextView tvTab4;
    @BindView(R.id.ll_tab4)
    LinearLayout llTab4;
    @BindView(R.id.tv_tab5)
    StateListTextView tvTab5;
    @BindView(R.id.ll_tab5)
    LinearLayout llTab5;
    @BindView(R.id.ll_member1)
    LinearLayout llMember1;

    @BindView(R.id.tv_tab21)
    StateListTextView tvTab21;
    @BindView(R.id.ll_tab21)
    LinearLayout llTab21;
    @BindView(R.id.tv_tab22)
    StateListTextView tvTab22;
    @BindView(R.id.ll_tab22)
    LinearLayout llTab22;
    @BindView(R.id.ll_member2)
    LinearLayout llMember2;

    @Autowired
    String unitId;

    @Autowired
    String unitName;

    private BaseFragmentStatePagerAdapter mAdapter;
    /**
     * Indexed by page position; an entry stays null until the adapter first creates that page, so
     * loops over it must skip nulls.
     */
    private MemberManageFragment[] fragments;
    /**
     * Page last reported by the pager listener; setSelectTab clears this child before marking the
     * new one, and it starts at 0 to match the first setSelectTab(0).
     */
    int perPosition;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before type, unitId and unitName are read below, since every branch in this
        // method depends on the injected values.
        ARouter.getInstance().inject(this);
        String[] titles;
        if (type == 0) {
            titles = new String[]{
                    "正式党员",
                    "预备党员",
                    "女党员",
                    "少数民族党员",
                    "大专及以上党员",
            };

        } else {
            titles = new String[]{
                    "流出党员",
                    "流入党员",
            };
        }
        llMember1.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        llMember2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Sized to the title count so getItem can store each page at its own position.
        fragments = new MemberManageFragment[titles.length];
        mAdapter = new BaseFragmentStatePagerAdapter(getChildFragmentManager(), titles) {

            @Override
            public Fragment getItem(int position) {
                // An empty unitId falls back to the session's unit id, so a page opened without a
                // unit still gets one.
                MemberManageFragment fragment = (MemberManageFragment) ARouter.getInstance().build("/base/MemberManageFragment")
                        .withInt("position", position)
                        .withInt("type",type)
                        .withString("unitId",TextUtils.isEmpty(unitId)?BeiPingSession.getInstance().getUnitId():unitId)
                        .navigation();
                // Keeping the page lets onNewBundle push a new unit into it later; if the state
                // adapter recreates a page, the newer instance replaces the old entry.
                fragments[position] = fragment;
                return fragment;
            }
        };
        viewPager.setAdapter(mAdapter);
        // Runs before any page-change event; perPosition is still 0, so child 0 is deselected and
        // then selected again.
        setSelectTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
                // Stored after setSelectTab has used the old value, so the next change clears this
                // tab.
                perPosition = position;
            }
        });
        if (type == 0){
            // Child i of the tab row opens page i; index is copied because the loop variable is
            // not effectively final and cannot be captured by the lambda.
            for (int i = 0; i < llMember1.getChildCount(); i++) {
                int index = i;
                llMember1.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(index));
            }
        }else {
            for (int i = 0; i < llMember2.getChildCount(); i++) {
                int index = i;
                llMember2.getChildAt(i).setOnClickListener(v -> viewPager.setCurrentItem(index));
            }
        }
        requestCountMember();
    }

    private void setSelectTab(int position) {
        if (type == 0) {
            // ViewGroup.getChildAt returns null for an index outside the row, so both positions
            // must stay below the row's child count.
            llMember1.getChildAt(perPosition).setSelected(false);
            llMember1.getChildAt(position).setSelected(true);
        }else {
            llMember2.getChildAt(perPosition).setSelected(false);
            llMember2.getChildAt(position).setSelected(true);
        }
    }

    /**
     * 统计党员
     */
    private void requestCountMember() {
        // The category mode uses the session unit when unitId is empty. It writes formal,
        // probationary, female, minority and highlyEducated into tabs 1, 2, 3, 4 and 5, so female
        // goes to tvTab3 and minority to tvTab4.
        if (type == 0) {
            mPresenter.view(() -> mPresenter.countMembers(TextUtils.isEmpty(unitId) ? BeiPingSession.getInstance().getUnitId() : unitId), (MemberManagerContact.MemberCountView) map -> {
                if (map != null) {
                    tvTab1.setText(map.get("formal"));
                    tvTab2.setText(map.get("probationary"));
                    tvTab4.setText(map.get("minority"));
                    tvTab3.setText(map.get("female"));
                    tvTab5.setText(map.get("highlyEducated"));
                }
            });
        }else {
            // The flow mode passes unitId unchanged, without the session fallback, together with
            // searchType 2 and partyType 1.
            Map<String,Object> params = new ArrayMap<>();
            params.put("unitId", unitId);
            params.put("searchType", 2);
            params.put("partyType", 1);
            // Puts the flow-out count on the first flow tab and the flow-in count on the second.
            mPresenter.view(()->mPresenter.getFlowMembers(true,params), (MemberManagerContact.MemberCountView) map -> {
                tvTab21.setText(map.get("flowOutCount"));
                tvTab22.setText(map.get("flowInCount"));
            });
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_menber_manage_tab;
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // Bundle.getString gives null for a missing key, so a bundle without unitId clears the
        // field, and the category counts then fall back to the session unit.
        unitName = args.getString("unitName");
        unitId = args.getString("unitId");
        // The search label and the pages are refreshed only when a unit name arrives, while the
        // counts below are requested again either way.
        if (!TextUtils.isEmpty(args.getString("unitName"))) {
            tv_search.setText(unitName);
            for (MemberManageFragment fragment : fragments) {
                if (fragment!=null) fragment.refreshData(unitId);
            }
        }
        requestCountMember();
    }

    @OnClick({R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Opens member search and asks for flow search only when type is 1.
                ARouter.getInstance().build("/base/searchMember").withBoolean("searchFlow",type == 1).navigation();
                break;
        }
    }
}
