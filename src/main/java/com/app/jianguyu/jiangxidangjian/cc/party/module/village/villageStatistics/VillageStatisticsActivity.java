/*
 * Shows village statistics for one area in two tabs, basic figures and yearly figures. On start,
 * the area list for the session's unit is requested, and the first area returned builds the pager
 * from its id and code. The title bar's right button then opens the village list with that area. A
 * later new intent carrying areaId rebuilds the pager, and every rebuild sets a fresh adapter, so
 * both tab fragments are recreated with the new arguments.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.AreaBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment.VillageBaseStatisticsFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics.fragment.VillageYearStatisticsFragment;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.area.AreaContact;
import com.app.jianguyu.jiangxidangjian.common.area.AreaPresenter;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter2;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/party/VillageStatistics")
public class VillageStatisticsActivity extends BaseActivity {

    @Autowired
    String title;

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title)
    CommTitleBar cltitle;
    @Presenter
    AreaPresenter areaPresenter;
    private List<String> viewPagerList;
    private AreaBean area;
    private String areaId;
    private String areaCode;

    @Override
    public int setLayoutID() {
        return R.layout.activity_village_statistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Injection has to run before title is read on the next line, or the field is still null
        // and the layout's default title stays.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(title)) cltitle.setTitle(title);//设置标题
        UcInfoAreaParams params = new UcInfoAreaParams();
        params.unitId = UserSession.getInstance().getUnitId();
        // The request sends the session unit id. Only a non-empty result builds the pager, and a
        // failure shows the returned message as a toast.
        areaPresenter.view(() -> areaPresenter.getAreaInfo(RequestParams.create().put("unitId", UserSession.ensureInstance().getUnitId()).getParams()), new AreaContact.AreaListView() {
            @Override
            public void getDataSuc(ArrayList<AreaBean> areas) {
                loadArea(areas);
            }

            @Override
            public void getDataFail(String code, String msg) {
                ToastUtils.showToast(VillageStatisticsActivity.this.getActivity(), msg);
            }

            public void loadArea(ArrayList<AreaBean> list) {
                if (!ContextUtils.isEmpty(list)) {
                    // Only the first area is used. It is kept in the field so the right button can
                    // pass it on to the village list.
                    area = list.get(0);
                    cltitle.setRightShow(true);
                    initViewPager(area.id, area.code);
                }
            }
        });
        // initViewPager hands this list to the adapter, so it must be filled before the pager is
        // built. Its order fixes the tabs: index 0 is the basic tab and index 1 the yearly tab.
        viewPagerList = new ArrayList<String>();
        viewPagerList.add("基本信息统计");
        viewPagerList.add("年度统计");
        cltitle.setTitleBarRightListener(view -> {//区域选择
            // The current area and a from marker go with the request, which uses request code 1.
            ARouter.getInstance().build("/party/villageList")
                    .withParcelable("area", area)
                    .withString("from", "villageStatistics")
                    .navigation(VillageStatisticsActivity.this, 1);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras are read on every new intent. A missing or empty areaId leaves the current
        // pager as it is.
        areaId = intent.getStringExtra("areaId");
        areaCode = intent.getStringExtra("areaCode");
        if (!TextUtils.isEmpty(areaId)) {
            initViewPager(areaId, areaCode);
        }
    }

    private void initViewPager(String areaId, String areaCode) {
        // Old views are removed before the new adapter is set, so the tabs always show the last
        // area passed in.
        viewPager.removeAllViews();//先清空
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter2(getSupportFragmentManager(), viewPagerList) {
            @Override
            public Fragment getItem(int position, Object item) {
                return createFragment(position, (String) item);
            }

            @Override
            public CharSequence getPositionTitle(Object item) {
                return getItemTitle((String) item);
            }

            public Fragment createFragment(int position, String title) {
                // Position 0 gets both the area id and the code, because the base fragment uses
                // the code for its reserve cadre query; every other position gets only the id.
                if (position == 0) {
                    VillageBaseStatisticsFragment fragment = new VillageBaseStatisticsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", areaId);
                    bundle.putString("areaCode", areaCode);
                    fragment.setArguments(bundle);
                    return fragment;
                } else {
                    VillageYearStatisticsFragment fragment = new VillageYearStatisticsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", areaId);
                    fragment.setArguments(bundle);
                    return fragment;
                }
            }

            public CharSequence getItemTitle(String item) {
                return item;
            }
        });
        // The tabs are linked again after each new adapter, so their titles come from
        // getPositionTitle, which returns the list strings unchanged.
        tabLayout.setupWithViewPager(viewPager);
    }
}
