/*
 * Hosts the organizational-life screen as a row of tabs, one for each activity type, above a
 * ViewPager of OrganizeLifeChildFragment pages. initView injects the routed arguments, falls back
 * to the session unit, and asks the presenter for activity types while a loading view covers the
 * pager. getActivityTypeSuc may fold several configured type codes into one merged tab. It then
 * builds an "全部" page plus one page per type, each of which receives the shared year, month, unit
 * and screen filters. refreshData and refreshScreen update those filters and push them into every
 * child page already created.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.CustomInfoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.WorkTypesBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.PartyContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.PartyPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.AppSession;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.view.empty.EmptyView;
import com.evverio.component.view.tableLayout.DachshundTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织生活--活动类型
 */
@Route(path = "/party/OrganizeLifeFragment")
public class OrganizeLifeFragment extends BaseFragment<PartyPresenter> implements PartyContact.ActivityTypeView {

    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    /**
     * Filled by ARouter injection from the route arguments. Every child page receives them, and
     * refreshData or refreshScreen can later overwrite year, month and screenType.
     */
    @Autowired
    int year, month, typePosition, screenType;
    @Autowired
    String unitId;
    @Autowired
    boolean isSelectMode, isLazyLoad, isForUnit;

    private EmptyView emptyView;


    @Override
    public int setLayoutID() {
        return R.layout.fragment_organize_life;
    }

    /**
     * One slot per tab. A slot stays null until the adapter creates that page, and the array
     * itself stays null until activity types arrive.
     */
    private OrganizeLifeChildFragment fragments[];

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Must run before unitId is read below, or the routed value would be ignored.
        ARouter.getInstance().inject(this);
        // With no routed unit, the logged-in session's unit is used.
        if (TextUtils.isEmpty(unitId)) {
            unitId = AppSession.getInstance().getUnitId();
        }
        // Tabs stay hidden until types load, so only the empty/loading view shows.
        tabStrip.setVisibility(View.GONE);
        // Retry repeats the same presenter request that initView makes.
        emptyView = new EmptyView.Builder(viewPager).setOnRetryListener(emptyButtonView -> mPresenter.getActivityType()).build();
        emptyView.ensureLoading();
        mPresenter.getActivityType();
    }

    @Override
    protected boolean isLazyLoad() {
        return isLazyLoad;
    }

    /**
     * 刷新页面内部每个自Fragment内部的数据
     */
    public void refreshData(String unitId, int year, int month) {
        this.unitId = unitId;
        this.year = year;
        this.month = month;
        // Before types load, or for pages not yet built, only the stored fields change. New pages
        // pick these values up when getItem creates them.
        if (null != fragments) {
            for (OrganizeLifeChildFragment organizeLifeChildFragment : fragments) {
                if (null != organizeLifeChildFragment) {
                    organizeLifeChildFragment.refreshData(unitId, year, month);
                }
            }
        }
    }

    /**
     * 刷新页面内部每个自Fragment内部的数据
     */
    public void refreshScreen(int screenType) {
        // The stored value is what pages created later will receive.
        this.screenType = screenType;
        if (null != fragments) {
            for (OrganizeLifeChildFragment
                    organizeLifeChildFragment : fragments) {
                if (null != organizeLifeChildFragment) {
                    organizeLifeChildFragment.refreshScreen(screenType);
                }
            }
        }
    }

    /**
     * 获取活动类型成功
     */
    @Override
    public void getActivityTypeSuc(List<ActivityTypesBean> activityTypes) {
        emptyView.hideIfLoading();
        tabStrip.setVisibility(View.VISIBLE);
        //将自定义配置中的活动类型合并为一个新类型
        CustomInfoBean customInfoBean = AppSession.getInstance().getCustomInfo();
        // Merging happens only when there are types and the custom configuration has both a
        // non-empty code list and a non-blank name for the merged tab.
        if (!ContextUtils.isEmpty(activityTypes) && null != customInfoBean && null != customInfoBean.joined_type_code && !ContextUtils.isEmpty(customInfoBean.joined_type_code.type_codes) && !TextUtils.isEmpty(customInfoBean.joined_type_code.new_type_name)) {
            List<String> typeCodes = new ArrayList<>();
            for (CustomInfoBean.JoinedTypeCodeBean.TypeCodesBean codeBean : customInfoBean.joined_type_code.type_codes) {
                typeCodes.add(codeBean.activityTypeCode);
            }
            // Ends as the lowest index of a matched type, where the merged tab is inserted. If
            // nothing matches, it stays 0 and the merged tab goes first with an empty code.
            int position = 0;
            ActivityTypesBean typesBean = new ActivityTypesBean();
            typesBean.setActivityTypeName(customInfoBean.joined_type_code.new_type_name);
            typesBean.setActivityTypeCode("");
            // Walking backwards lets remove(i) run without shifting entries not yet visited.
            // Example: types [A,B,C,D] with configured codes {B,D}. At i=3, D matches, so the code
            // becomes "D##" and position is 3. At i=1, B matches, so the code becomes "D##B##" and
            // position is 1. The list is now [A,C].
            for (int i = activityTypes.size() - 1; i >= 0; i--) {
                if (typeCodes.contains(activityTypes.get(i).getActivityTypeCode())) {
                    position = i;
                    typesBean.setActivityTypeCode(typesBean.getActivityTypeCode() + activityTypes.get(i).getActivityTypeCode() + "##");
                    activityTypes.remove(i);
                }
            }
            // Drops the trailing separator, so "D##B##" becomes "D##B", and the merged tab lands
            // at index 1: [A, merged, C].
            if (typesBean.getActivityTypeCode().endsWith("##")) {
                typesBean.setActivityTypeCode(typesBean.getActivityTypeCode().substring(0, typesBean.getActivityTypeCode().length() - 2));
            }
            activityTypes.add(position, typesBean);
        }
        // Slot 0 is the "全部" page. Each later slot i shows activityTypes[i-1].
        String[] titles = new String[activityTypes.size() + 1];
        titles[0] = "全部";
        int index = 1;
        for (ActivityTypesBean type : activityTypes) {
            titles[index++] = type.getActivityTypeName();
        }
        // The limit is set to the page count so created pages stay alive and remain reachable
        // through fragments for refreshData and refreshScreen.
        viewPager.setOffscreenPageLimit(titles.length);
        fragments = new OrganizeLifeChildFragment[titles.length];
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getChildFragmentManager(), titles) {
            @Override
            public Fragment getItem(int position) {
                // The page is stored by position before it is returned. Page 0 gets an empty
                // typeCode, and any other page gets the code of activityTypes[position-1], which
                // for a merged tab is its "##"-joined codes.
                fragments[position] = (OrganizeLifeChildFragment) ARouter
                        .getInstance()
                        .build("/party/OrganizeLifeChildFragment")
                        .withInt("typePosition", typePosition)
                        .withInt("year", year)
                        .withBoolean("isForUnit", isForUnit)
                        .withInt("month", month)
                        .withString("unitId", unitId)
                        .withString("typeCode", position == 0 ? "" : activityTypes.get(position - 1).getActivityTypeCode())
                        .withInt("screenType", screenType)
                        .withBoolean("isSelectMode", isSelectMode)
                        .navigation();
                return fragments[position];
            }
        });
        // Called after setAdapter so the tab strip reads the adapter's titles.
        tabStrip.setupWithViewPager(viewPager);
    }

    @Override
    public void getActivityTypeFail() {
        // The failure view offers the retry wired up in initView.
        emptyView.showFailure();
    }

    /**
     * Part of the shared view contract. This screen only requests activity types, so this is left
     * empty.
     */
    @Override
    public void getWorkTypeSuc(WorkTypesBean bean) {

    }
}
