/*
 * Searches points of interest by keyword within one city and returns the chosen place's address,
 * area code and coordinates to whoever opened the screen. A non-null CC call id marks a component
 * navigation, which gets a CCResult when the screen goes back; otherwise the caller gets an Intent
 * through setResult. Each text change resets to page 1 and starts an asynchronous PoiSearch, and
 * load-more asks for the next page. onPoiSearched fills or extends the list, and pageNum, shared
 * by these steps, is stepped back when a later page comes back empty.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.CCResult;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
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
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.SpanUtils;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_search)
    EditText tvSearch;

    @Override
    public int setLayoutID() {
        return R.layout.activity_address_search;
    }

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    private String ccCallId;
    private CCResult ccResult;
    private String city;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // The call id decides both where the city comes from and how the chosen place is returned.
        ccCallId = CCUtil.getNavigateCallId(this);
        // Starts as an error, so leaving without picking a place still answers a CC caller, with
        // an empty message.
        ccResult = CCResult.error("");
        if (ccCallId == null) {
            city = getIntent().getStringExtra("city");
        } else {
            city = CCUtil.getNavigateParam(this, "city", null);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PoiItem data = ((MultiItemResult<PoiItem>) adapter.getData().get(position)).getData();
            String address = data.getSnippet();
            // The snippet is prefixed by province, city and district, leaving the province out
            // when it equals the city name. bindItem builds the row text by the same rule.
            if (data.getProvinceName() != null) {
                if (!data.getProvinceName().equals(data.getCityName())) {
                    address = data.getProvinceName() + data.getCityName()+data.getAdName() + address;
                }else {
                    address = data.getCityName()+data.getAdName() + address;
                }
            }
            if (ccCallId != null) {
                ccResult = CCResult.success();
                ccResult.addData("address", address);
                ccResult.addData("areaCode", data.getAdCode());
                ccResult.addData("longitude", data.getLatLonPoint().getLongitude());
                ccResult.addData("latitude", data.getLatLonPoint().getLatitude());
            } else {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                intent.putExtra("areaCode", data.getAdCode());
                intent.putExtra("longitude", data.getLatLonPoint().getLongitude());
                intent.putExtra("latitude", data.getLatLonPoint().getLatitude());
                setResult(Activity.RESULT_OK, intent);
            }
            // Leaving through onBackPressedSupport makes sure a CC caller is sent ccResult before
            // the screen closes.
            onBackPressedSupport();
        });
        recyclerView.setAdapter(adapter);
        statusLayout = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setEmptyText("暂无相关内容\n请换个关键字试试吧~")
                .build();
        // Both gestures start off; load-more is turned on only when a result arrives while the box
        // still has text.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        statusLayout.showBlank();
    }

    /**
     * Page of the current query. Every text change resets it to 1, load-more raises it, and an
     * empty later page lowers it again.
     */
    private int pageNum = 1;

    /**
     * Moves to the next page first; handleEmptyResult undoes the step if that page has no items.
     */
    private void onLoadMore(RefreshLayout refreshLayout1) {
        pageNum++;
        searchPoi();
    }

    protected void searchPoi() {
        // Query for the typed text, limited to the given city and to the three POI types joined by
        // |, with 20 results per page.
        PoiSearch.Query query = new PoiSearch.Query(tvSearch.getText().toString(), "住宅区|学校|楼宇", city);
        query.setCityLimit(true);
        query.setPageSize(20);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The reply arrives in onPoiSearched. Typing starts a new search without cancelling
        // earlier ones, so several can be in flight at once.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @OnTextChanged(value = R.id.tv_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s) {
        // handleEmptyResult clears the list at page 1, then showBlank replaces the empty message
        // it shows with the blank state.
        if (TextUtils.isEmpty(s)) {
            refreshLayout.setEnableLoadMore(false);
            ivClearSearch.setVisibility(View.GONE);
            pageNum = 1;
            handleEmptyResult();
            statusLayout.showBlank();
        } else {
            // The old rows are cleared and load-more is off until this query's first page arrives.
            adapter.setNewData(new ArrayList<>());
            statusLayout.showLoading();
            refreshLayout.setEnableLoadMore(false);
            ivClearSearch.setVisibility(View.VISIBLE);
            //开始查询
            pageNum = 1;
            searchPoi();
        }
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_clear_search) {
            tvSearch.setText("");
        } else if (id == R.id.tv_cancel) {
            onBackPressedSupport();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A reply that arrives after the box was cleared is dropped. Otherwise load-more is
        // enabled, even before rCode is checked.
        if (TextUtils.isEmpty(tvSearch.getText().toString())) {
            refreshLayout.setEnableLoadMore(false);
            return;
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        // Only rCode 1000 is read as a result; every other code is handled like an empty page.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies for an earlier query string are dropped, so a late reply cannot
                // overwrite the results for newer text.
                if (!tvSearch.getText().toString().equals(result.getQuery().getQueryString())) {
                    return;
                }
                List<PoiItem> list = result.getPois();
                if (list != null && list.size() > 0) {
                    List<MultiItemResult<PoiItem>> data = new ArrayList<>();
                    for (PoiItem poiItem : list) {
                        data.add(new MultiItemResult<>(1, poiItem, null));
                    }
                    if (pageNum == 1) {
                        refreshLayout.finishRefresh();
                        adapter.setNewData(data);
                        adapter.setKeyword(tvSearch.getText().toString());
                    } else {
                        refreshLayout.finishLoadMore();
                        adapter.addData(data);
                        // The row that was last before this page shows its divider again.
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + adapter.getData().size() - data.size() - 1);
                    }
                } else {
                    handleEmptyResult();
                }
            } else {
                handleEmptyResult();
            }
        } else {
            handleEmptyResult();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * On page 1 this shows the empty state. On later pages it ends the load-more spinner, steps the
     * page back and keeps rows already loaded.
     */
    private void handleEmptyResult() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh();
            adapter.setNewData(new ArrayList<>());
            adapter.setKeyword(tvSearch.getText().toString());
            statusLayout.showEmpty();
        } else {
            refreshLayout.finishLoadMore();
            // After the step back, the next load-more asks for the same page again.
            pageNum--;
        }
    }

    private RecyclerEmptyHelper statusLayout;

    private class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemResult<PoiItem>, BaseViewHolder> {
        private String keyword;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        SearchAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_info_address_search);
            keyword = "";
        }

        /**
         * Positions are offset by the header count, so only the last data row hides its divider
         * and every other row shows it.
         */
        protected void bindItem(BaseViewHolder holder, MultiItemResult<PoiItem> item) {
            @ColorInt int highLightColor = ContextCompat.getColor(mContext, R.color.color_0097ee);
            if (holder.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
                holder.setGone(R.id.divider, false);
            } else {
                holder.setGone(R.id.divider, true);
            }
            holder.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.base_title_color));
            holder.setText(R.id.tv_title, SpanUtils.highlightFirstSnippet(highLightColor, item.getData().getTitle(), keyword));
            String address = item.getData().getSnippet();
            if (item.getData().getProvinceName() != null) {
                if (!item.getData().getProvinceName().equals(item.getData().getCityName())) {
                    address = item.getData().getProvinceName() + item.getData().getCityName() +item.getData().getAdName()+ address;
                }else {
                    address = item.getData().getCityName() +item.getData().getAdName()+ address;
                }
            }
            holder.setText(R.id.tv_content, SpanUtils.highlightFirstSnippet(highLightColor,address,keyword));
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemResult<PoiItem> multiItemResult) {
            bindItem(baseViewHolder, multiItemResult);

        }
    }

    private SearchAdapter adapter;

    /**
     * Sends ccResult to a CC caller before closing: success with the picked place, or the error
     * set in initView. Plain starts skip the send.
     */
    @Override
    public void onBackPressedSupport() {
        if (!TextUtils.isEmpty(ccCallId)) {
            CC.sendCCResult(ccCallId, ccResult);
        }
        super.onBackPressedSupport();
    }
}
