/*
 * Shows a paged list of letter-and-report clues and lets the user filter, search, open, create and
 * delete them. initView wires a PagingHelper to the list; its loader turns the current filterItems
 * into request parameters and asks the presenter for a page, which comes back through setData or
 * onFail. The filter screen publishes its choices as a "filterItems" event, which replaces the
 * shared filterItems list, redraws the condition bar and reloads from the first page. A confirmed
 * delete records the row in its adapter's pendingDeletes under its index, and deleteResult settles
 * it when the presenter reports back.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj;

import android.app.Activity;
import android.graphics.Color;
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
import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.LetterReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.presenter.LetterReportPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.PagingHelper;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.ui.FilterFragment;
import com.app.jianguyu.jiangxidangjian.ui.SearchFragment;
import com.app.jianguyu.jiangxidangjian.views.FilterViewAdapter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.app.jianguyu.jiangxidangjian.views.pop.BPPopPlus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.RequestHelper;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.CollectionUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.DensityUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.titlebar.CommTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信访举报
 */
@Route(path = "/party/LetterReport")
public class LetterReportActivity extends BaseActivity<LetterReportPresenter> implements LetterReportContact.LetterReportDeleteView, LetterReportContact.LetterReportListView {
    @BindView(R.id.title)
    CommTitleBar title;
    @BindView(R.id.tv_filter_condition)
    TextView tv_filter_condition;
    @BindView(R.id.rv_filter_condition)
    RecyclerView rv_filter_condition;
    @BindView(R.id.iv_clear_filter)
    ImageView iv_clear_filter;
    @BindView(R.id.rcv_report_commit)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Handles refresh and load-more for the main list; every path that changes the data set calls
     * requestLoad(true) to restart from the first page.
     */
    private PagingHelper<RSMap> refreshHelper;
    /**
     * Unset until the filter screen is first opened or reports back; the loader, the filter screen
     * and the clear button all work on this one list, so selections persist between openings.
     */
    ArrayList<FilterFragment.FilterItem> filterItems;
    private FilterViewAdapter filterViewAdapter;

    @Override
    public int setLayoutID() {
        return R.layout.activity_two_report_one_commit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        title.setTitle("信访举报");
        // The title bar's right button opens the web form without an id to create a clue; a true
        // result means something changed, so the list reloads from page one.
        title.setTitleBarRightListener(v -> RequestHelper.startForResult(this, ARouter.getInstance().build("/party/DevelopmentWeb")
                        .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/jqgj/xfjb")
                        .withInt("fullscreen", 2)
                ,
                (resultCode, data) -> {
                    if (resultCode) {
                        refreshHelper.requestLoad(true);
                    }
                }));
        Adapter adapter = initAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshHelper = new PagingHelper<>(refreshLayout, recyclerView, adapter);
        // Parameters are rebuilt from filterItems on every load, so later pages carry the same
        // filters as the refresh that started them.
        refreshHelper.bindLoader((isRefresh) -> {
            RequestParams params = RequestParams.create();
            CollectionUtils.forEachIndexed(filterItems,(item,pos)->{
                // The "date" item sends a time range instead of choices. Each bound is sent only
                // when set, with " 00:00:00" appended to the start day and " 23:59:59" to the end day.
                if("date".equals(item.formTag)){
                    if(!TextUtils.isEmpty(item.startTime))
                        params.put("startAccusationTime",item.startTime+" 00:00:00");
                    if(!TextUtils.isEmpty(item.endTime))
                        params.put("endAccusationTime",item.endTime+" 23:59:59");
                }else{
                    // Each selected choice is put under the item's own formTag, so several
                    // selections in one item all use the same key.
                    CollectionUtils.forEachIndexed(item.multipleChoiceData,(data,f)->{
                       if(data.isSelect()){
                           // The choice's data is its code, for example "2" for the 处理中 choice of
                           // the clueStatus item built in onclick.
                           String s = (String) data.getData();
                           params.put(item.formTag,s);
                       }
                    });
                }
            });
            mPresenter.getLetterReportList(isRefresh,params.toRequestBody());
        });
        // The filter bar adapter is created on the first event only and reused after that; each
        // event then rebinds it to the new list and reloads.
        RequestHelper.observeEvent(this, "filterItems",
                (success, data) -> {
                    filterItems = (ArrayList) data.value;
                    if (filterViewAdapter == null) {
                        filterViewAdapter = new FilterViewAdapter();
                        rv_filter_condition.setLayoutManager(new LinearLayoutManager(LetterReportActivity.this));
                        rv_filter_condition.setAdapter(filterViewAdapter);
                    }
                    filterViewAdapter.bindFilterData(filterItems, tv_filter_condition, rv_filter_condition, iv_clear_filter);
                    refreshHelper.requestLoad(true);
                });
        // First load when the screen opens, before any filter has been chosen.
        refreshHelper.requestLoad(true);
    }

    /**
     * Maps an undertakeMode code to its label, matching the undertakeMode filter choices; any
     * other code, such as "5", gives an empty string.
     */
    private String getWay(String s) {
        switch (s) {
            case "1":
                return "谈话函询";
            case "2":
                return "初步核实";
            case "3":
                return "审查调查";
            case "4":
                return "予以了结";
        }
        return "";
    }

    /**
     * Builds an adapter with the row menu and row click handlers; it is called for the main list
     * and again for each search screen, so each list has its own adapter and its own
     * pendingDeletes.
     */
    private Adapter initAdapter() {
        Adapter adapter = new Adapter();
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The row is looked up again when the delete is confirmed, and deleteResult removes
            // that row wherever it is in the adapter by then.
            RSMap data = (RSMap) adapter1.getData().get(position);
            if (view.getId() == R.id.iv_more) {
                ArrayList items = new ArrayList<>();
                items.add(BPPopPlus.createItem("delete", "删除此内容", 0));
                // The popup holds a single delete item and is shown 80 dp left of and 10 dp above
                // the tapped more button.
                BPPopPlus.create((Activity) getContext(), 0, items, (pop, item, view1, p) -> {
                    pop.dismiss();
                    if ("delete".equals(item.value)) {
                        new BPCenterDialog.Builder(getActivity(), 2, "删除后数据不可恢复，是否确认删除?")
                                .setTitle("线索删除确认")
                                .setLeftText("取消")
                                .setRightText("确认")
                                .setLeftListener((dialog, view11) -> dialog.dismiss())
                                .setRightListener((dialog, view12) -> {
                                    // The index is taken when the delete is confirmed, not from
                                    // the tap position, because the list may have changed while
                                    // the dialog was open; the presenter gets the index and
                                    // adapter and hands them back to deleteResult.
                                    int current = adapter.getData().indexOf(data);
                                    adapter.pendingDeletes.put(current, data);
                                    mPresenter.delete(data.with().getString("id"), current, adapter);
                                    dialog.dismiss();
                                })
                                .build()
                                .show();
                    }
                }).showAt(view, -DensityUtils.dpToPx(getActivity(), 80), -DensityUtils.dpToPx(getActivity(), 10));
            }
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RSMap map = (RSMap) adapter.getItem(position);
            // Opens the same web form with the clue's id, and reloads the list from page one when
            // it returns a true result.
            if (map != null)
                RequestHelper.startForResult(this, ARouter.getInstance().build("/party/DevelopmentWeb")
                                .withString("url", HttpRetrofit.getInstance().getBaseUrl() + "app/jqgj/xfjb?id=" + map.with().getString("id"))
                                .withInt("fullscreen", 2)
                        ,
                        (resultCode, data) -> {
                            if (resultCode) {
                                refreshHelper.requestLoad(true);
                            }
                        });

        });
        return adapter;
    }

    @OnClick({R.id.fl_goto_search, R.id.fl_goto_screen, R.id.iv_clear_filter})
    void onclick(View v) {
        int id = v.getId();
        if (id == R.id.fl_goto_search) {// 搜索信访举报线索  搜索线索标题、被举报直系人员姓名、被举报人员单位 相关关键字
            // Search gets its own presenter and a fresh adapter, so keyword results never mix with
            // the main list; only the keyword is sent, not the current filters.
            SearchFragment contendFragment = SearchFragment.newInstance(initAdapter());
            LetterReportPresenter presenter = new LetterReportPresenter();
            presenter.setProvider(this);
            contendFragment.setSearchHint("请输入标题或对象姓名或者对象单位", "暂无信访举报线索");
            contendFragment.setLoadListener((isRefresh, keyWord) -> {
                // Results of this request go to the search fragment through the listener view
                // passed alongside it, not to this activity.
                presenter.view(() -> presenter.getLetterReportList(isRefresh, RequestParams.create()
                        .put("keyword", keyWord)
                        .toRequestBody()), new LetterReportContact.LetterReportListView() {
                    @Override
                    public void setData(boolean isRefresh, List<RSMap> items, boolean isHasMore) {
                        contendFragment.setData(isRefresh, items, isHasMore);
                    }

                    @Override
                    public void onFail(boolean isRefresh, String message) {
                        contendFragment.onFail(isRefresh, message);
                    }
                });
            });
            loadRootFragment(contendFragment, true, true);
        } else if (id == R.id.fl_goto_screen) {
            // The default filter set is built only once; later openings pass the same list with
            // whatever selections it holds.
            if (filterItems == null) {
                filterItems = new ArrayList<>(Arrays.asList(
                        new FilterFragment.FilterItem("clueStatus", "线索状态", 22, 1, new ArrayList<MultiItemResult>(Arrays.asList(
                                new MultiItemResult<String>(0, "1", "待处理"),
                                new MultiItemResult<String>(0, "2", "处理中"),
                                new MultiItemResult<String>(0, "3", "已处理")))),
                        new FilterFragment.FilterItem("undertakeMode", "承办方式", 22, 1, new ArrayList<MultiItemResult>(Arrays.asList(
                               new MultiItemResult<String>(0, "1", "谈话函询"),
                                new MultiItemResult<String>(0, "2", "初步核实"),
                                new MultiItemResult<String>(0, "3", "审查调查"),
                                new MultiItemResult<String>(0, "4", "予以了结")
                        ))),
                        new FilterFragment.FilterItem("date", "举报时间", 21)));
            }
            loadRootFragment(FilterFragment.newInstance(filterItems), true, true);
        } else if (id == R.id.iv_clear_filter) {// 清除筛选
            // Hides the condition bar, resets the selections in the shared list and reloads the
            // first page without them.
            filterViewAdapter.setViewsVisible(false);
            filterViewAdapter.clearFilters(filterItems);
            refreshHelper.requestLoad(true);
        }
    }


    @Override
    public void deleteResult(boolean isSuccess, int postion, Adapter adapter) {
        ToastUtils.showLongToastDefault(getContext(), "删除" + (isSuccess ? "成功" : "失败"));
        RSMap removed = adapter.pendingDeletes.remove(postion);
        if (isSuccess) {
            int index = removed == null ? -1 : adapter.getData().indexOf(removed);
            if (index >= 0) {
                adapter.getData().remove(index);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    /**
     * Main-list pages from the presenter go to the paging helper with the refresh and has-more
     * flags unchanged.
     */
    @Override
    public void setData(boolean isRefresh, List<RSMap> items, boolean isHasMore) {
        refreshHelper.setData(isRefresh, items, isHasMore);
    }

    @Override
    public void onFail(boolean isRefresh, String message) {
        refreshHelper.onFail(isRefresh, message);
    }


    /**
     * Row adapter for clue maps; convert casts each item to RSMap and hands it to fillItem.
     */
    public class Adapter extends BaseQuickAdapter {

        /**
         * Rows awaiting a delete response, keyed by their list index at confirm time; deleteResult
         * removes the entry whatever the outcome.
         */
        private final Map<Integer, RSMap> pendingDeletes = new HashMap<>();

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            fillItem(helper, (RSMap) item);
        }

        public Adapter() {
            super(R.layout.item_letter_report);
        }

        protected void fillItem(BaseViewHolder helper, RSMap item) {
            // Registering iv_more as a child click view is what sends its taps to the menu
            // listener set in initAdapter; accusationTime is reformatted to drop the seconds.
            ImageView iv_status = helper.setText(R.id.tv_title, item.with().getString("title"))
                    .addOnClickListener(R.id.iv_more)
                    .setText(R.id.tv_clue_object, "线索对象：" + item.with().getString("clueObject"))
                    .setText(R.id.tv_object_unit, "对象单位：" + item.with().getString("objectUnit"))
                    .setText(R.id.tv_way, "承办方式：" + getWay(item.with().getString("undertakeMode")))
                    .setText(R.id.tv_time, DateUtils2.reformatDateWithPatterns(item.with().getString("accusationTime"), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"))
                    .getView(R.id.iv_status);
            // Status "1" and "3" get their own colors, while "2" and any unknown code share one;
            // the same color tints the status icon and the status text.
            int color = 0;
            switch (item.with().getString("clueStatus")) {
                case "1":
                    color = Color.parseColor("#FBAD02");
                    break;
                case "2":
                    color = Color.parseColor("#5B8EF2");
                    break;
                case "3":
                    color = Color.parseColor("#30C617");
                    break;
                default:
                    color = Color.parseColor("#5B8EF2");
                    break;
            }
            iv_status.setColorFilter(color);
            // The label shown is clueStatusStr as received, not derived from the clueStatus code.
            helper.setTextColor(R.id.tv_status, color)
                    .setText(R.id.tv_status, item.with().getString("clueStatusStr"));
        }
    }
}
