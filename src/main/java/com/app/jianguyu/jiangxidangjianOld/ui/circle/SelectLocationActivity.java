/*
 * Lets the user pick a place and return it to the caller: it takes one location fix, searches
 * points of interest around it, and offers keyword suggestions as the user types. The AMap
 * location callback stores the city and centre point that searchPoi and the input-tip queries
 * read, so nearby searching depends on a successful fix. Both search paths refill the one shared
 * results list that LocationResultAdapter draws, and each row's tag decides how it is drawn and
 * what a tap does. Picking a place ends the activity with RESULT_OK and the extras title, snippet
 * and LatLonPoint; the no-location row finishes without a result.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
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
import com.evverio.component.view.round.RoundConstraintLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity implements the three AMap callbacks itself, so the location client, each Inputtips
 * request and each PoiSearch all report back to this instance.
 */
public class SelectLocationActivity
        extends BaseActivity
        implements AMapLocationListener,
        Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    @BindView(com.netease.nim.uikit.R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.ll_search)
    RoundConstraintLayout llSearch;
    @BindView(com.netease.nim.uikit.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.divider_top)
    View dividerTop;

    private RecyclerEmptyHelper statusLayout;
    /**
     * Shared with the adapter by reference; every update clears or refills it in place and then
     * calls notifyDataSetChanged, so replacing the list object would leave the adapter drawing the
     * old one.
     */
    private List<MultiItemResult> results;
    private LocationResultAdapter adapter;
    /**
     * Row for the device's own position, rebuilt on each successful fix; it is listed only when
     * the search box is empty.
     */
    private PoiItem currentPoiItem;

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Null until the first successful fix; onTextChanged checks it to choose between requesting a
     * new fix and a nearby search.
     */
    private String city;
    private PoiSearch.Query poiQuery;
    //开始搜索的页码
    private int pageNum = 0;
    /**
     * Coordinates of the last fix; when set, searchPoi limits the POI search to a circle around
     * this point.
     */
    private LatLonPoint centerPoint;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_select_location;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //启动定位
        initLocation();

        results = new ArrayList<>();
        //recyclerview
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LocationResultAdapter(results);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows are built with 1, 2 or 3 as the third MultiItemResult argument, the
                // same numbers these cases test: 1 is the no-location row, 2 holds a PoiItem, 3
                // holds a Tip.
                int type = (int) results.get(position).getTag();
                switch (type) {
                    //不显示位置
                    case 1:
                        // Finishes without calling setResult, so the caller gets RESULT_CANCELED
                        // and no extras.
                        finish();
                        break;
                    case 2:
                        PoiItem poiItem = (PoiItem) results.get(position).getData();
                        Intent intent = new Intent();
                        intent.putExtra("title", poiItem.getTitle());
                        intent.putExtra("snippet", poiItem.getSnippet());
                        intent.putExtra("LatLonPoint", poiItem.getLatLonPoint());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 3:
                        Tip tip = (Tip) results.get(position).getData();
                        Intent intent2 = new Intent();
                        intent2.putExtra("title", tip.getName());
                        // Some tips have no street address; the district then serves as the
                        // snippet, the same fallback the adapter uses when drawing a tip row.
                        if (TextUtils.isEmpty(tip.getAddress())) {
                            intent2.putExtra("snippet", tip.getDistrict());
                        } else {
                            intent2.putExtra("snippet", tip.getAddress());
                        }
                        intent2.putExtra("LatLonPoint", tip.getPoint());
                        setResult(RESULT_OK, intent2);
                        finish();
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        //空布局
        statusLayout = new RecyclerEmptyHelper.Builder(this, recyclerView).setFullScreen(false)
                .setEmptyText("暂无地址信息~")
                .setFailureText("获取位置信息失败，点击重试")
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        statusLayout.showLoading();
                        // Retry depends only on the box: empty restarts location, whose success
                        // leads back to searchPoi; otherwise the city-limited tip query for the
                        // current text is sent again.
                        if (TextUtils.isEmpty(etSearch.getText().toString())) {
                            locationClient.startLocation();
                        } else {
                            //开启地址搜索
                            InputtipsQuery inputquery = new InputtipsQuery(etSearch.getText().toString(), city);
                            inputquery.setCityLimit(true);// 限制在当前城市
                            Inputtips inputTips = new Inputtips(SelectLocationActivity.this, inputquery);
                            inputTips.setInputtipsListener(SelectLocationActivity.this);
                            inputTips.requestInputtipsAsyn();
                        }
                    }
                })
                .build();
        flashSoftInput(etSearch);
        // Loading stays up until the first location callback replaces it with results or with the
        // failure view.
        statusLayout.showLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that initLocation created during initView.
        locationClient.onDestroy();
    }

    //初始化定位
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 先弹出再收起软键盘
     */
    private void flashSoftInput(View mEditText) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != inputManager) {
            inputManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
            inputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    /**
     * 文本变换
     */
    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence text) {
        // Runs on every edit, including the clear done by img_clear; each edit sends a new
        // request, and whichever callback arrives refills the list.
        statusLayout.showLoading();
        // Empty text brings back the back button, title and top divider and hides cancel and
        // clear; non-empty text swaps them.
        if (TextUtils.isEmpty(text)) {
            dividerTop.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            imgClear.setVisibility(View.GONE);
            // A nearby search is scoped by city, so without one a fix is requested first, and its
            // callback then calls searchPoi.
            if (city == null) {
                //重新定位
                locationClient.startLocation();
            } else {
                //搜索附近
                searchPoi();
            }
        } else {
            dividerTop.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            imgClear.setVisibility(View.VISIBLE);
            //开启地址搜索
            InputtipsQuery inputquery = new InputtipsQuery(etSearch.getText().toString(), city);
            inputquery.setCityLimit(true);// 限制在当前城市
            Inputtips inputTips = new Inputtips(SelectLocationActivity.this, inputquery);
            inputTips.setInputtipsListener(SelectLocationActivity.this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @OnClick({com.netease.nim.uikit.R.id.img_back, R.id.img_clear, com.netease.nim.uikit.R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Back and cancel both close the screen without a result; clearing the text fires
        // onTextChanged with empty text, which reloads the nearby list.
        switch (view.getId()) {
            case com.netease.nim.uikit.R.id.img_back:
                finish();
                break;
            case R.id.img_clear:
                etSearch.setText("");
                break;
            case com.netease.nim.uikit.R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // rCode is not checked here: a null or empty tip list shows the empty view whatever the
        // code. Each tip becomes a tag-3 row, so 4 tips give exactly 4 rows and no no-location
        // row.
        results.clear();
        if (tipList != null && tipList.size() > 0) {
            statusLayout.clear();
            for (Tip tip : tipList) {
                results.add(new MultiItemResult(1, tip, 3));
            }
        } else {
            statusLayout.showNoData();
        }
        // The keyword is read from the box when the reply arrives, so rows highlight the text
        // typed at that moment.
        adapter.setKeyword(etSearch.getText().toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPoi() {
        // With an empty box the keyword is empty, so the query relies on the category list and,
        // when centerPoint is set, the 10000 m circle to return nearby places.
        pageNum = 0;
        poiQuery = new PoiSearch.Query(etSearch.getText().toString(), "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", city);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域
        // Limits results to city as it stands when the query is built.
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(100);// 设置每页最多返回多少条poi item
        poiQuery.setPageNum(pageNum);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        //设置搜索的中心点
        if (centerPoint != null) {
            // The third argument true asks AMap to sort results by distance from the centre point.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 10000, true));//设置周边搜索的中心点以及半径
        }
        poiSearch.searchPOIAsyn();
    }

    //返回定位信息
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix counts only with error code 0 and a non-empty city, because city scopes every
        // later search.
        if (amapLocation != null && amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCity())) {
            //定位成功回调信息，设置相关消息
            city = amapLocation.getCity();
            //中心点经纬度
            centerPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            //位置信息
            String address = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum();
            // The current-location row gets province plus city as its title and the full address
            // as its snippet.
            currentPoiItem = new PoiItem("regeo", centerPoint, amapLocation.getProvince() + amapLocation.getCity(), address);
            //开始搜索附近
            searchPoi();
        } else {
            //显示定位失败的状态，点击重试
            statusLayout.showFailure();
        }
        // Stops after the first callback, success or not, so each startLocation gives one fix;
        // retry and onTextChanged start it again when needed.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is AMap's success code; any other code leaves the list and status view as they are.
        if (rcode == 1000) {
            // A result without its query shows the failure view, while a valid result with no POIs
            // shows the empty view; both clear the list first so stale rows disappear.
            if (result != null && result.getQuery() != null) {
                // 搜索poi的结果
                List<PoiItem> poiItems = result.getPois();
                if (poiItems != null && poiItems.size() > 0) {
                    //结果处理显示
                    showPoiResults(poiItems);
                    statusLayout.clear();
                } else {
                    results.clear();
                    adapter.setKeyword(etSearch.getText().toString());
                    adapter.notifyDataSetChanged();
                    statusLayout.showNoData();
                }
            } else {
                results.clear();
                adapter.setKeyword(etSearch.getText().toString());
                adapter.notifyDataSetChanged();
                statusLayout.showFailure();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private void showPoiResults(List<PoiItem> poiItems) {
        // Example: an empty box, a known current location and 3 POIs give 5 rows: no-location,
        // current location, then the 3 POIs in search order; with text in the box only the 3 POIs
        // appear.
        results.clear();
        //添加不显示位置项
        if (TextUtils.isEmpty(etSearch.getText().toString())) {
            results.add(new MultiItemResult(1, "", 1));
            //添加当前位置
            if (currentPoiItem != null) {
                results.add(new MultiItemResult(1, currentPoiItem, 2));
            }
        }
        //添加poi列表
        for (PoiItem poiItem : poiItems) {
            results.add(new MultiItemResult(1, poiItem, 2));
        }
        adapter.setKeyword(etSearch.getText().toString());
        adapter.notifyDataSetChanged();
    }

    /**
     * Draws every row with one layout registered as item type 1, the first argument every row is
     * built with; the row tag then picks the content, and keyword is set by the activity before
     * each refresh.
     */
    private class LocationResultAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        private String keyword;

        LocationResultAdapter(List<MultiItemResult> data) {
            super(data);
            addItemType(1, R.layout.olditem_select_location);
            keyword = "";
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MultiItemResult item) {
            convertResult(baseViewHolder, item);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        protected void convertResult(BaseViewHolder baseViewHolder, MultiItemResult item) {
            int keyWordFrontColor = ContextCompat.getColor(mContext, com.gtlm.app.comm.R.color.color_0097ee);//内容关键字高亮颜色
            //最后一项隐藏分隔线
            if (baseViewHolder.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
                baseViewHolder.setGone(com.netease.nim.uikit.R.id.divider, false);
            } else {
                baseViewHolder.setGone(com.netease.nim.uikit.R.id.divider, true);
            }
            int type = (int) item.getTag();
            switch (type) {
                case 1:
                    //不显示位置
                    baseViewHolder.setText(R.id.tv_title, "不显示位置");
                    // Rows are recycled, so each case sets the title colour and content visibility
                    // itself rather than relying on what an earlier row left.
                    baseViewHolder.setTextColor(R.id.tv_title, mContext.getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    baseViewHolder.setGone(com.netease.nim.uikit.R.id.tv_content, false);
                    break;
                case 2:
                    //poi位置
                    baseViewHolder.setTextColor(R.id.tv_title, mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                    // Title and snippet pass through SpanUtils.highlightFirstSnippet with the
                    // keyword highlight colour and the current keyword.
                    baseViewHolder.setText(R.id.tv_title, SpanUtils.highlightFirstSnippet(keyWordFrontColor, ((PoiItem)item.getData()).getTitle(), keyword));
                    baseViewHolder.setText(com.netease.nim.uikit.R.id.tv_content, SpanUtils.highlightFirstSnippet(keyWordFrontColor, ((PoiItem)item.getData()).getSnippet(), keyword));
                    baseViewHolder.setGone(com.netease.nim.uikit.R.id.tv_content, true);
                    break;
                case 3:
                    //输入提示的位置
                    baseViewHolder.setTextColor(R.id.tv_title, mContext.getResources().getColor(com.gtlm.app.comm.R.color.base_title_color));
                    baseViewHolder.setText(R.id.tv_title, SpanUtils.highlightFirstSnippet(keyWordFrontColor, ((Tip)item.getData()).getName(), keyword));
                    if (TextUtils.isEmpty(((Tip)item.getData()).getAddress())) {
                        baseViewHolder.setText(com.netease.nim.uikit.R.id.tv_content, SpanUtils.highlightFirstSnippet(keyWordFrontColor, ((Tip)item.getData()).getDistrict(), keyword));
                    } else {
                        baseViewHolder.setText(com.netease.nim.uikit.R.id.tv_content, SpanUtils.highlightFirstSnippet(keyWordFrontColor, ((Tip)item.getData()).getAddress(), keyword));
                    }

                    baseViewHolder.setGone(com.netease.nim.uikit.R.id.tv_content, true);
                    break;
            }
        }
    }
}
