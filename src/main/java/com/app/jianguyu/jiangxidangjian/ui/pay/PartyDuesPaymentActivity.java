/*
 * Shows party-dues pages as tabs in a ViewPager and picks the tabs from the user's role. initView
 * injects the routed extras and sets up the title bar. initData then fetches user-center info
 * asynchronously through the ComponentUser component. On the main thread it fills the parallel
 * titles and fragments lists and attaches the adapter. When the statistics tab exists it is always
 * added first, so onNewIntent can treat fragments.get(0) as the statistics fragment. Later intents
 * either pass a chosen unit to that fragment or jump to the last tab.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.UserCenterInfoBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/base/paymentWithPost")
public class PartyDuesPaymentActivity extends BaseActivity {
    @BindView(R.id.commTitleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.divider)
    View divider;

    private List<String> titles = new ArrayList<>();
    private static final String STATISTICS = "实时统计";
    private static final String MY_FEE = "我的党费";


    /**
     * Kept parallel to titles: the adapter returns fragments.get(i) for tab i, so both lists must
     * be appended in the same order.
     */
    List<BaseFragment> fragments = new ArrayList<>();

    @Autowired
    boolean showMyPay;
    @Autowired
    String title;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before title and showMyPay are read, because this injection is what fills them
        // from the intent.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // The right-hand button opens member search in payment mode, and only party workers see
        // it.
        titleBar.setRightShow(UserSession.ensureInstance().isPartyWork());
        titleBar.setTitleBarRightListener(v -> {
            ARouter.getInstance()
                    .build("/base/searchMember")
                    .withBoolean("searchPayment", true)
                    .navigation();
        });
    }

    @Override
    public void initData() {
        PartyDuesPaymentActivity activity = this;
        CC.obtainBuilder("ComponentUser")
                .setContext(getActivity())
                .setActionName("getUserCenterInfo")
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    // On failure nothing is added, and the pager gets no adapter.
                    if (result.isSuccess()) {
                        UserCenterInfoBean roleInfo = (UserCenterInfoBean) result.getDataItem("userCenterInfo");

                        if (UserSession.ensureInstance().isPartyWork()) {
                            titles.add(STATISTICS);
                            fragments.add(PartyFeeStatisticsFragment.newInstance());
                        }
                        if (!ContextUtils.isEmpty(roleInfo.getPostList())) {
                            // The loop stops at the first matching post, so the personal tab is
                            // added at most once even when several posts match.
                            for (UserCenterInfoBean.PostListBean postListBean : roleInfo.getPostList()) {
                                // post 100085 also gets the personal fee tab
                                if ("100085".equals(postListBean.getPostSequence())) {
                                    titles.add(MY_FEE);
                                    fragments.add(MyPartyFeeFragment.newInstance());
                                    break;
                                }
                            }
                        }
                        // Tab titles come from the titles list, and getItem ignores the item and
                        // indexes fragments by position.
                        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2(getSupportFragmentManager(), titles) {
                            @Override
                            public Fragment getItem(int i, @Nullable Object item) {
                                return getFragmentAt(i, (String) item);
                            }

                            @Override
                            public CharSequence getPositionTitle(@Nullable Object item) {
                                return getTitleText((String) item);
                            }

                            public Fragment getFragmentAt(int position, String title) {
                                return activity.fragments.get(position);
                            }

                            public CharSequence getTitleText(String item) {
                                return item;
                            }
                        });

                        tabStrip.setupWithViewPager(viewPager);
                        // The tab strip and divider show only with two or more tabs. For example,
                        // a party worker holding the post gets tabs [statistics, my fee] and both
                        // stay visible, while a single tab hides them.
                        ContextUtils.setVisibility(titles.size() > 1 ? View.VISIBLE : View.GONE, tabStrip, divider);
                        // The personal tab, when present, is always last, so size-1 selects it:
                        // index 1 with both tabs, index 0 with only the personal tab.
                        if (showMyPay) {
                            viewPager.setCurrentItem(titles.size() - 1);
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The fragments.size() check covers an intent that arrives before the initData
            // callback has filled the list. For a party worker, index 0 is the statistics
            // fragment.
            if (UserSession.ensureInstance().isPartyWork() && fragments.size() > 0 && !TextUtils.isEmpty(intent.getStringExtra("unitId"))) {//选择单位
                ((PartyFeeStatisticsFragment) fragments.get(0)).selectUnit(intent.getStringExtra("unitId"), intent.getStringExtra("unitName"));
            } else if (intent.getBooleanExtra("showMyPay", false)) {
                viewPager.setCurrentItem(titles.size() - 1);
            }
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_party_dues_payment;
    }
}
