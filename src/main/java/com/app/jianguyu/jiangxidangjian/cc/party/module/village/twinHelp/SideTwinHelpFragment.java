/*
 * Shows the nearby pairing-assistance list as a paged list, narrowed by a subject type chosen on a
 * filter screen, with a keyword search screen that can be laid over it. initView hands the list
 * adapter to a PagingHelper whose loader calls reload; reload works out the selected subject type
 * from filterItems and asks the presenter for a page. The presenter answers through setData and
 * onFail, which pass results back to the PagingHelper. A "filterItems" fragment event brings back
 * edited filters, redraws the filter summary and starts a fresh load. While the search or filter
 * screen is shown, the host activity's title bar, tabs and divider are hidden, and they are shown
 * again when that screen pops.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.TwinHelpContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.TwinHelpPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment.FilterItem;
import com.app.jianguyu.jiangxidangjian.ui.SearchFragment;
import com.app.jianguyu.jiangxidangjian.views.FilterViewAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.lifecycle.Result2;
import com.evverio.component.utils.CollectionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 身边结对帮扶页面
 */

public class SideTwinHelpFragment extends BaseFragment<TwinHelpPresenter> implements TwinHelpContact.TwinHelpSearchView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by a cast in initView, so the host must be a TwinHelpActivity or initView throws
     * ClassCastException; used to hide and restore the title area.
     */
    private TwinHelpActivity activity;

    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.rv_filter_condition)
    RecyclerView rv_filter_condition;
    @BindView(R.id.iv_clear_filter)
    ImageView iv_clear_filter;

    /**
     * Null until a "filterItems" event arrives or the filter screen is first opened; reload, the
     * filter screen and the clear button all read this same list.
     */
    ArrayList<FilterItem> filterItems;
    /**
     * Null means no subject-type constraint; reload recomputes it before every request, and
     * loadList sends it.
     */
    private String selectedSubjectType;
    private PagingHelper<RSMap> refreshHelper;
    private FilterViewAdapter filterAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.fragment_side_twin_help;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        activity = (TwinHelpActivity) getActivity();
        Adapter adapter = createAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        // The PagingHelper passes a boolean refresh flag here, so both pull-to-refresh and
        // load-more go through reload.
        refreshHelper.bindLoader((page) -> this.reload(page));

        // Edited filters come back as this event rather than as a return value, so
        // onFilterItemsLoaded runs each time the filter screen publishes them.
        RequestHelper.observeFragmentEvent(this, "filterItems", this::onFilterItemsLoaded);
    }

    private void reload(boolean refresh) {
        // Reset first, so that if nothing is selected, or filterItems is null, the request carries
        // no type.
        selectedSubjectType = null;
        // Every selected option overwrites the value, so if several are selected the last one in
        // list order wins; option "0" (全部) maps back to null, for example selecting "2" sends "2"
        // while selecting "0" sends null.
        CollectionUtils.forEachIndexed(filterItems, (item, index) -> {
            CollectionUtils.forEachIndexed(item.multipleChoiceData, (data, index1) -> {
                if (data.isSelect()) {
                    if ("0".equals(data.getData())) {
                        selectedSubjectType = null;
                    } else {
                        selectedSubjectType = (String) data.getData();
                    }
                }
            });
        });

        loadList(refresh);
    }

    private void onFilterItemsLoaded(boolean success, Result2 event) {

        // Unchecked cast: the event value must be an ArrayList of FilterItem or a
        // ClassCastException follows.
        filterItems = (ArrayList<FilterItem>) event.value;
        // The filter adapter and its layout manager are set up once; later events only rebind
        // data.
        if (filterAdapter == null) {
            filterAdapter = new FilterViewAdapter();
            rv_filter_condition.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_filter_condition.setAdapter(filterAdapter);
        }
        filterAdapter.bindFilterData(filterItems, tv_filter_condition, rv_filter_condition, iv_clear_filter);
        // Passing true reloads from the first page through reload, so the new selection takes
        // effect at once.
        refreshHelper.requestLoad(true);
    }

    /**
     * Also called by TwinHelpActivity.getData after the web page reports success; if no presenter
     * is attached it does nothing.
     */
    public void loadList(boolean refresh) {
        if (mPresenter != null)
            mPresenter.getTwinHelpList(refresh, 2, selectedSubjectType, null);
    }

    @OnClick({R.id.fl_goto_screen, R.id.fl_goto_search, R.id.iv_clear_filter})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.fl_goto_search:
                // The search screen gets its own adapter from createAdapter, so tapping a search
                // result opens the same detail route.
                SearchFragment searchFragment = SearchFragment.newInstance(createAdapter());
                searchFragment.setCancelMode(true);
                // A separate presenter keeps search results out of this fragment's list: its
                // responses go to the SearchFragment through bindSearchResults.
                TwinHelpPresenter twinHelpPresenter = new TwinHelpPresenter();
                twinHelpPresenter.setProvider(this);
                searchFragment.setSearchHint("请输入责任人姓名或电话或责任组织名称或责任单位", "暂无数据");
                searchFragment.setLoadListener((refresh, keyword) -> bindSearchResults(twinHelpPresenter, searchFragment, refresh, keyword));
                searchFragment.setPopCallback(() -> restoreTitle());
                loadRootFragment(R.id.cl_container, searchFragment, true, true);
                activity.showTitle(false);
                break;
            case R.id.fl_goto_screen:
                // When no filter event has arrived yet, a default single "类型" group is built,
                // whose option values "0", "1" and "2" are the ones reload reads.
                if (filterItems == null) {
                    filterItems = new ArrayList<FilterItem>(Collections.singletonList(
                            new FilterItem("subjectType", "类型", 22, 1, new ArrayList<MultiItemResult>(Arrays.asList(
                                    new MultiItemResult<>(0, "0", "全部"),
                                    new MultiItemResult<>(0, "1", "结对责任人"),
                                    new MultiItemResult<>(0, "2", "结对责任组织")
                            )))
                    ));
                }
                FilterFragment filterFragment = FilterFragment.newInstance(filterItems);
                // The pop callback only restores the title; the reload after filtering comes from
                // the "filterItems" event.
                filterFragment.setPopCallback(hasSetData -> restoreTitleAfterFilter(hasSetData));
                loadRootFragment(R.id.cl_container, filterFragment, true, true);
                activity.showTitle(false);
                break;
            case R.id.iv_clear_filter:
                // Hides the summary views, clears the selections and reloads from the first page,
                // so reload recomputes the type from the cleared items.
                filterAdapter.setViewsVisible(false);
                filterAdapter.clearFilters(filterItems);
                refreshHelper.requestLoad(true);
                break;
        }
    }

    /**
     * Attaches an inline view to the search presenter that forwards every result and failure to
     * the SearchFragment; the supplied loader runs the keyword query.
     */
    private void bindSearchResults(TwinHelpPresenter twinHelpPresenter, SearchFragment searchFragment, boolean refresh, String keyword) {
        twinHelpPresenter.view(() -> queryTwinHelp(twinHelpPresenter, refresh, keyword), new TwinHelpContact.TwinHelpSearchView() {
            @Override
            public void setData(boolean s, List<RSMap> list, boolean cancleLoadmore) {
                searchFragment.setData(s, list, cancleLoadmore);
            }

            @Override
            public void onFail(boolean s, String f) {
                searchFragment.onFail(s, f);
            }
        });
    }

    /**
     * A keyword search always passes a null subject type, so it ignores the current filter
     * selection.
     */
    private static void queryTwinHelp(TwinHelpPresenter twinHelpPresenter, boolean refresh, String keyword) {
        twinHelpPresenter.getTwinHelpList(refresh, 2, null, keyword);
    }

    /**
     * Runs when the search screen pops, showing the title area hidden in onclick again.
     */
    private void restoreTitle() {
        activity.showTitle(true);
    }

    private void restoreTitleAfterFilter(boolean hasSetData) {
        activity.showTitle(true);
    }

    private Adapter createAdapter() {
        Adapter adapter = new Adapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> openItemDetail(adapter, baseQuickAdapter, view, position));
        return adapter;
    }

    /**
     * The item at the tapped position supplies the "id" extra for the "/party/SideTwinHelp" route;
     * a null item leads to no navigation.
     */
    private static void openItemDetail(Adapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        RSMap rsMap = adapter.getItem(position);
        if (rsMap != null) {
            ARouter.getInstance().build("/party/SideTwinHelp")
                    .withString("id", rsMap.with().getString("id"))
                    .navigation();
        }
    }

    @Override
    public void setData(boolean s, List<RSMap> data, boolean cancleLoadmore) {
        // The PagingHelper decides from s and cancleLoadmore whether to replace or append rows and
        // whether more pages can load.
        refreshHelper.setData(s, data, cancleLoadmore);
    }

    @Override
    public void onFail(boolean s, String f) {
        refreshHelper.onFail(s, f);
    }


    /**
     * Row adapter shared by the main list and the search screen; each row is an RSMap read through
     * with().
     */
    public static class Adapter extends BaseQuickAdapter<RSMap, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_side_twin_help);
        }

        @Override
        protected void convert(BaseViewHolder helper, RSMap item) {
            bindItemView(helper, item);
        }

        protected void bindItemView(BaseViewHolder helper, RSMap item) {

            RSMap.Build build = item.with();
            // The object count and assistance total come from getInt and are concatenated into
            // labelled text.
            helper.setText(R.id.tv_company, "结对对象：" + build.getInt("dutyPairingObjectAmount") + "个")
                    .setText(R.id.tv_time, "帮扶总次数：" + build.getInt("dutyPairingAmount") + "次");
            // An empty dutyUserId means the row is shown as a unit (unit name, organization unit,
            // secretary); otherwise it is shown as a person (name, unit, mobile).
            if (TextUtils.isEmpty(build.getString("dutyUserId"))) {
                helper.setText(R.id.tv_no, build.getString("dutyUnitName"))
                        .setText(R.id.tv_name, "所在单位：" + build.getString("partyOrganizationUnitName"))
                        .setText(R.id.tv_post, "党组织书记：" + build.getString("unitSecretary"));
            } else {
                helper.setText(R.id.tv_no, build.getString("dutyUserName"))
                        .setText(R.id.tv_name, "所在党组织：" + build.getString("dutyUnitName"))
                        .setText(R.id.tv_post, "电话：" + build.getString("dutyUserMobile"));
            }
        }
    }

}
