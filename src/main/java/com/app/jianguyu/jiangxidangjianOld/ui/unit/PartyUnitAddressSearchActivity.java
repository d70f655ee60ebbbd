/*
 * Lets the user type a keyword and runs paged AMap POI searches limited to the city passed in the
 * intent. The matches are listed with the keyword highlighted, and the tapped place's address,
 * area code and coordinates are returned as the activity result. Each text change resets
 * currentPage to 1 and calls searchPoi. onPoiSearched then replaces or appends rows, and load-more
 * advances the page and searches again. currentPage is shared by these steps and by
 * showEmptyState, which steps it back when a later page fails.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PartyUnitAddressSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    /**
     * One-based page number sent with every query. After each response it names the last page
     * whose rows are shown, because showEmptyState undoes the increment when a later page is
     * empty.
     */
    private int currentPage = 1;
    private PartyUnitAddressAdapter resultAdapter;
    private RecyclerEmptyHelper emptyView;
    @BindView(R.id.tv_search)
    EditText tvSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    /**
     * Read once from the "city" extra and passed to every query, which is held to that city by
     * setCityLimit(true).
     */
    private String city;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_party_unit_address_search;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        city = getIntent().getStringExtra("city");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new PartyUnitAddressAdapter();
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter data directly, and each item wraps a
                // PoiItem as its data.
                MultiItemResult multiItemResult = (MultiItemResult) resultAdapter.getData().get(position);
                PoiItem poi = (PoiItem) (multiItemResult).getData();
                Intent intent = new Intent();
                //处理地址完整度
                String address = poi.getSnippet();
                // Province, city and district are prefixed only when a province name is present.
                // Example: province "P", city "C", district "D", snippet "S" gives "PCDS". If
                // province and city are equal, as with "C" and "C", the name appears once: "CDS".
                if (poi.getProvinceName() != null) {
                    if (!poi.getProvinceName().equals(poi.getCityName())) {
                        address = poi.getProvinceName() + poi.getCityName()
                                + poi.getAdName() + address;
                    } else {
                        address = poi.getCityName()
                                + poi.getAdName() + address;
                    }
                }
                intent.putExtra("address", address);
                intent.putExtra("areaCode", poi.getAdCode());//所属区县
                intent.putExtra("longitude", poi.getLatLonPoint().getLongitude());//经度
                intent.putExtra("latitude", poi.getLatLonPoint().getLatitude());//纬度
                // The caller receives the extras through its activity result, and this screen
                // closes.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(resultAdapter);

        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView).setLoadingText("暂无相关内容\n请换个关键字试试吧~").setNoDataIcon(R.drawable.old_ic_map_empty).build();
        // Both gestures start off. onPoiSearched enables load-more only after a response arrives
        // while the field holds text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the search so the query asks for the next page. If
                // that page is empty or fails, showEmptyState steps it back.
                currentPage++;
                searchPoi();
            }
        });
        // The blank view shows until the first keyword is typed.
        emptyView.showBlank();
    }


    protected void searchPoi() {
        // The keyword is read from the field at call time, so load-more searches whatever text is
        // there now. The second argument restricts results to the listed POI types.
        PoiSearch.Query query = new PoiSearch.Query(this.tvSearch.getText().toString(), "住宅区|学校|楼宇", this.city);
        query.setCityLimit(true);
        // Each page holds at most 20 items, and the page number is set from currentPage.
        query.setPageSize(20);
        query.setPageNum(currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The search runs asynchronously and replies through onPoiSearched. Each call creates its
        // own PoiSearch, so several requests can be pending at once.
        poiSearch.searchPOIAsyn();
    }

    @OnTextChanged(R.id.tv_search)
    void onTextChanged(CharSequence keyword) {
        // currentPage is set to 1 before showEmptyState so it takes the page-1 branch and clears
        // the rows. showBlank then replaces the no-data view it shows.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.setEnableLoadMore(false);
            ivClearSearch.setVisibility(View.GONE);
            currentPage = 1;
            showEmptyState();
            emptyView.showBlank();
        } else {
            // Rows are cleared and the loading view shows at once. Load-more stays off until this
            // search answers.
            resultAdapter.setNewData(new ArrayList());
            emptyView.showLoading();
            refreshLayout.setEnableLoadMore(false);
            ivClearSearch.setVisibility(View.VISIBLE);
            currentPage = 1;
            searchPoi();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // A reply that arrives after the field was cleared is ignored, leaving the blank state and
        // load-more off.
        if (TextUtils.isEmpty(this.tvSearch.getText().toString())) {
            refreshLayout.setEnableLoadMore(false);
            return;
        } else
            refreshLayout.setEnableLoadMore(true);
        // A response for a keyword other than the one now in the field is dropped.
        if (result != null && result.getQuery() != null
                && !this.tvSearch.getText().toString().equals(result.getQuery().getQueryString())) {
            return;
        }
        // Rows are read only when rCode is 1000 and result and query are non-null. Every other
        // reply goes to showEmptyState.
        if (1000 == rCode && result != null && result.getQuery() != null) {
            List<PoiItem> poiItems = result.getPois();
            if (poiItems != null && poiItems.size() > 0) {
                List<MultiItemResult> list = new ArrayList<>();
                for (PoiItem item : poiItems) {
                    // Type 1 matches the only layout the adapter registers.
                    list.add(new MultiItemResult(1, item, null));
                }
                // Page 1 replaces the rows and stores the keyword for highlighting. Later pages
                // append.
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                    this.resultAdapter.setNewData(list);
                    resultAdapter.setKeyword(this.tvSearch.getText().toString());
                } else {
                    refreshLayout.finishLoadMore();
                    // Example with no header: 20 old rows plus 20 new make 40, so 0 + 40 - 20 - 1
                    // = 19, the index of the previous last row.
                    this.resultAdapter.addData(list);
                    // The row that was last before this page shows its divider again.
                    this.resultAdapter.notifyItemChanged(this.resultAdapter.getHeaderLayoutCount() + this.resultAdapter.getData().size() - list.size() - 1);
                }
            } else {
                showEmptyState();
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * Only page 1 clears the list and shows the no-data view. A failed or empty later page ends
     * the load-more spinner, steps the page back and keeps the rows already loaded.
     */
    private void showEmptyState() {
        if (currentPage == 1) {
            refreshLayout.finishRefresh();
            resultAdapter.setNewData(new ArrayList<>());
            resultAdapter.setKeyword(this.tvSearch.getText().toString());
            emptyView.showNoData();
        } else {
            refreshLayout.finishLoadMore();
            currentPage--;
        }
    }

    /**
     * Both the clear icon and the cancel text arrive here and are told apart by view id.
     */
    @OnClick({R.id.iv_clear_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                this.finish();
                break;
            case R.id.iv_clear_search:
                // Emptying the field fires onTextChanged, which resets the page, rows and views.
                tvSearch.setText("");
                break;
        }
    }

    /**
     * Uses a single row type, 1. It highlights the stored keyword in each row's title and address.
     */
    private class PartyUnitAddressAdapter extends BaseMultiItemQuickAdapter {
        /**
         * Empty until a page-1 reply stores the keyword that was searched.
         */
        private String keyword;

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            this.convertPoi(holder, (MultiItemResult) item);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        PartyUnitAddressAdapter() {
            super(new ArrayList());
            this.addItemType(1, R.layout.olditem_select_location);
            keyword = "";
        }

        protected void convertPoi(BaseViewHolder holder, MultiItemResult item) {
            // The highlight colour is passed with the keyword to SpanUtils for both title and
            // address.
            int color = ContextCompat.getColor(this.mContext, com.gtlm.app.comm.R.color.color_0097ee);
            // Only the row whose data index is the last one hides its divider. setGone with false
            // makes the view GONE.
            if (holder.getLayoutPosition() - this.getHeaderLayoutCount() == this.getData().size() - 1) {
                holder.setGone(R.id.divider, false);
            } else {
                holder.setGone(R.id.divider, true);
            }
            holder.setTextColor(R.id.tv_title, this.mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
            holder.setText(R.id.tv_title, SpanUtils.highlightFirstSnippet(color, ((PoiItem) item.getData()).getTitle(), keyword));
            String address = ((PoiItem) item.getData()).getSnippet();
            // This builds the same address as the click handler.
            if (((PoiItem) item.getData()).getProvinceName() != null) {
            if (!((PoiItem) item.getData()).getProvinceName().equals(((PoiItem) item.getData()).getCityName())) {
                address = ((PoiItem) item.getData()).getProvinceName() + ((PoiItem) item.getData()).getCityName()
                        + ((PoiItem) item.getData()).getAdName() + address;
            } else {
                address = ((PoiItem) item.getData()).getCityName() + ((PoiItem) item.getData()).getAdName() + address;
            }
            }
            holder.setText(R.id.tv_content, SpanUtils.highlightFirstSnippet(color, address, keyword));
        }
    }
}
