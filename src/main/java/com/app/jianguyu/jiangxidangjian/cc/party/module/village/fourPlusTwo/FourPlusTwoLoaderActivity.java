/*
 * Shows important matters for an area in two paged tabs, a statistics page and a list page, with a
 * horizontal breadcrumb of areas above them. addBreadcrumb appends an area and shows the bar once
 * it holds more than one entry. Tapping an earlier crumb trims the trail back to that crumb and
 * asks the statistics page to load the area. sonAreaDataBeans is the trail shared by the adapter,
 * the click listener and addBreadcrumb. The statistics page must stay at index 0 of baseFragments
 * for that call to reach it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.FourPlusTwoStatisticsBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.FourPlusTwoListLoaderFragment;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.FourPlusTwoStatisticsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragmentStatePagerAdapter;
import com.evverio.component.view.tableLayout.DachshundTabLayout;
import com.evverio.component.view.titlebar.CommTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/party/FourPlusTwoLoader")
public class FourPlusTwoLoaderActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    CommTitleBar titleBar;
    @BindView(R.id.tabStrip)
    DachshundTabLayout tabStrip;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.breadcrumb_recyclerView)
    RecyclerView breadcrumb_recyclerView;
    @BindView(R.id.view_breadcrumb)
    View view_breadcrumb;
    /**
     * Index 0 is the statistics page and index 1 the list page; the breadcrumb click casts index
     * 0.
     */
    private List<Fragment> baseFragments = Collections.synchronizedList(new ArrayList<Fragment>());
    //适配地区树的adapter
    private BaseQuickAdapter<FourPlusTwoStatisticsBean.AreaDataBean, BaseViewHolder> sonAreaAdapter;
    //当前展示区域的地区列表
    private List<FourPlusTwoStatisticsBean.AreaDataBean> sonAreaDataBeans = new ArrayList<>();

    @Override
    public int setLayoutID() {
        return R.layout.activity_four_plus_two_loader;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        String[] title = {"统计", "事项列表"};
        baseFragments.add(FourPlusTwoStatisticsFragment.newInstance());
        baseFragments.add(FourPlusTwoListLoaderFragment.newInstance());
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), title) {
            @Override
            public Fragment getItem(int position) {
                return baseFragments.get(position);
            }
        });
        tabStrip.setupWithViewPager(viewPager);

        titleBar.setTitleBarRight2Listener(v -> ARouter.getInstance().build("/party/FourPlusTwoSearch").navigation());
        titleBar.setTitleBarRightListener(v -> ARouter.getInstance().build("/party/NewItems").navigation());
        initRecyclerView();
    }


    private void initRecyclerView() {
        // The horizontal layout shows crumbs left to right in the order they were added.
        breadcrumb_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        sonAreaAdapter = new BaseQuickAdapter<FourPlusTwoStatisticsBean.AreaDataBean, BaseViewHolder>(R.layout.item_breadcrumb) {
            @Override
            protected void convert(BaseViewHolder helper, FourPlusTwoStatisticsBean.AreaDataBean item) {
                bindArea(helper, item);
            }

            protected void bindArea(BaseViewHolder helper, FourPlusTwoStatisticsBean.AreaDataBean item) {
                helper.setText(R.id.tv_areaName, item.areaName);
                // Every crumb except the last is drawn blue with a right arrow, and the last
                // crumb, the area now shown, is dark with no arrow; with three crumbs, indexes 0
                // and 1 get arrows and index 2 does not.
                int size = getData().size();
                TextView textView = helper.getView(R.id.tv_areaName);
                //最后一个不增加事件
                if (getData().indexOf(item) < size - 1) {
                    textView.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    Drawable cs = getResources().getDrawable(R.drawable.ic_arrow_right);
                    //一定要加上这句，否则图片显示不出来。
                    cs.setBounds(0, 0, cs.getMinimumWidth(), cs.getMinimumHeight());
                    textView.setCompoundDrawables(null, null, cs, null);
                } else {
                    textView.setTextColor(getResources().getColor(R.color.bp_color_333333));
                    // Clearing the drawable is needed because a recycled row may still carry an
                    // arrow from an earlier position.
                    textView.setCompoundDrawables(null, null, null, null);
                }
            }
        };
        breadcrumb_recyclerView.setAdapter(sonAreaAdapter);
        // The trail starts empty, so crumbs appear only after addBreadcrumb.
        sonAreaAdapter.setNewData(sonAreaDataBeans);
        sonAreaAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 如果position就是正在展示的数据，点击会刷新整体数据
            if (position == adapter.getData().size() - 1) return;
            // Keeps crumbs 0 through position; for example, four crumbs and a tap on index 1 leave
            // two. The field then holds a subList view of the earlier list.
            sonAreaDataBeans = sonAreaDataBeans.subList(0, position + 1);
            // At one crumb the bar is hidden rather than refreshed; addBreadcrumb shows it again
            // once a second crumb arrives.
            if (sonAreaDataBeans.size() <= 1) {
                breadcrumb_recyclerView.setVisibility(View.GONE);
                view_breadcrumb.setVisibility(View.GONE);
            } else {
                sonAreaAdapter.setNewData(sonAreaDataBeans);
            }
            // The tapped area is read from the adapter's data, and its areaId goes to the
            // statistics page at index 0 to reload figures for that area.
            FourPlusTwoStatisticsBean.AreaDataBean areaDataBean = (FourPlusTwoStatisticsBean.AreaDataBean) adapter.getData().get(position);
            ((FourPlusTwoStatisticsFragment) baseFragments.get(0)).loadAreaStatistics(areaDataBean.areaId);
        });
    }

    /**
     * 追加一级地区面包屑，多于一级时显示面包屑栏
     */
    public void addBreadcrumb(FourPlusTwoStatisticsBean.AreaDataBean areaDataBean) {
        // With one crumb nothing is shown or refreshed; from the second crumb on, the bar becomes
        // visible and the whole trail is pushed to the adapter.
        sonAreaDataBeans.add(areaDataBean);
        if (sonAreaDataBeans.size() > 1) {
            breadcrumb_recyclerView.setVisibility(View.VISIBLE);
            view_breadcrumb.setVisibility(View.VISIBLE);
            sonAreaAdapter.setNewData(sonAreaDataBeans);
        }
    }
}
