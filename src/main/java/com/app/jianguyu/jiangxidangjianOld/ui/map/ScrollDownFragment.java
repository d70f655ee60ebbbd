/*
 * Drives the list inside the map's pull-up panel, which shows results from one of three queries:
 * keyword search, one unit's detail by id, or all units inside a box given by two map corners.
 * Public entry methods store the query in the keyword, unitId, pointA/pointB and level fields and
 * ask the presenter for data; the MapView2 callbacks then fill the adapter and push cluster
 * markers to the hosting MapActivity. refreshSearch replays whichever query is stored, which is
 * how the retry button works. The host activity is assumed to be a MapActivity, since every access
 * casts to it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.map.CoordinateUtils;
import com.app.jianguyu.jiangxidangjian.ui.map.MapUtils;
import com.app.jianguyu.jiangxidangjianOld.ui.map.contract.MapContract;
import com.app.jianguyu.jiangxidangjianOld.ui.map.presenter.MapPresenter;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.R;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/** 地图上拉浮动窗口界面，如搜索结果列表等 */

public class ScrollDownFragment extends BaseFragment<MapPresenter> implements
        MapContract.MapView2 {

    /**
     * Both view fields are package-visible so the view binding class can assign them; they are
     * null before binding and after unbind.
     */
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(com.app.jianguyu.jiangxidangjian.R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    private ScrollDownAdapter adapter;
    private RecyclerEmptyHelper loadingView;

    /**
     * Read from the "ARG_MSG" argument and passed back on every updateAllClustersToMap call; it
     * stays 0 if the fragment has no arguments.
     */
    private int clusterType;
    /**
     * Last cluster list received; it is redrawn without a new request when the same keyword or the
     * same area is asked for again.
     */
    private List<ClusterItem> clusters;
    /**
     * allResults holds every loaded row; displayResults holds at most two rows plus a "view all"
     * row, and switchResultList chooses between them.
     */
    private List<MultiItemResult> allResults;
    private List<MultiItemResult> displayResults;

    private String keyword;
    private LatLng pointA;
    private LatLng pointB;
    private String unitId;
    /**
     * Area level of the current box query; requests send 4 - level, and showClusters only accepts
     * replies whose areaLevel maps back to it.
     */
    int level;

    /**
     * The type is stored under "ARG_MSG" and read back in initView as clusterType.
     */
    public static ScrollDownFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("ARG_MSG", type);
        ScrollDownFragment fragment = new ScrollDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null)
            clusterType = getArguments().getInt("ARG_MSG");
        clusters = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScrollDownAdapter();
        recyclerView.setAdapter(adapter);

        // 列表滚动到顶部时才允许拖动上拉窗口
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is handled, so the panel's drag lock is updated once the
                // list has stopped scrolling, not on every frame.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        MapActivity activity = (MapActivity) getActivity();
                        if (activity != null)
                            activity.setScrollDownLayoutDraggable(!recyclerView.canScrollVertically(-1));
                        break;
                }
            }
        });
        // The list starts empty, and setLoadingOnStart(false) keeps the loading view hidden until
        // a query calls showLoading.
        adapter.setNewData(new ArrayList());
        loadingView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setEmptyText("暂无相关内容\n请换个关键字试试吧~").setEmptyImage(com.app.jianguyu.jiangxidangjian.R.drawable.old_ic_map_empty)
                .setOnRetryClickListener(new View.OnClickListener() {@Override public void onClick(View v) {refreshSearch();}})
                .setLoadingOnStart(false).build();

        // Pull-to-refresh is off and only load-more is used; the search methods switch load-more
        // off for detail and area views and back on for keyword search.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more sends the stored keyword with the refresh flag false, unlike the true that
            // doKeywordSearch sends.
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                MapActivity activity = (MapActivity) getActivity();
                if (activity != null)
                    mPresenter.searchUnitsByKey(keyword, false, activity.getCurLatLng());
            }
        });

        // 点击条目UI：展示详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult item = ScrollDownFragment.this.adapter.getItem(position);
                MapActivity activity = (MapActivity) getActivity();
                if (activity == null || item == null) return;
                // Only party-organisation rows (type 0) and the "view all" row (type 5) react to a
                // tap; other row types do nothing.
                switch (item.getItemType()) {
                    case 0:// 党组织
                        activity.showDetail((AddressItem) item.getData(), true, true);
                        break;
                    case 5:// 展示其他
                        activity.showAllSearchItem();
                        break;
                }
            }
        });

        // 一键导航
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemResult item = (MultiItemResult) ScrollDownFragment.this.adapter.getItem(position);
                if (item == null) return;

                // Only the tv_guide button is handled; convert registers it only for types 0, 1
                // and 2, which are the rows whose data is an AddressItem, so the cast holds.
                switch (view.getId()) {
                    case com.app.jianguyu.jiangxidangjian.R.id.tv_guide:
                        MapActivity activity = (MapActivity) getActivity();
                        if (activity != null)
                            MapUtils.openNavigation(getActivity(), activity.getCurLatLng(),
                                    ((AddressItem) item.getData()).location, ((AddressItem) item.getData()).name);
                        break;
                }
            }
        });
    }

    @Override public int setLayoutID() { return com.app.jianguyu.jiangxidangjian.R.layout.oldfragment_search_community; }

    /**
     * A stored unitId wins over a stored keyword, so only one list request is made; the area
     * request below is checked separately and can be sent as well.
     */
    public void refreshSearch() {
        MapActivity activity = (MapActivity) getActivity();
        if (activity == null) return;

        // 如果展示的是详情，刷新详情
        if (!TextUtils.isEmpty(unitId)) {
            adapter.setNewData(new ArrayList());
            loadingView.showLoading();
            mPresenter.getUnitDetailById(unitId, activity.getCurLatLng());
        } else if (!TextUtils.isEmpty(keyword)) { // 展示的是列表
            doKeywordSearch(keyword, activity, true);
        }
        // The corners are converted with CoordinateUtils.convert and then sorted with min/max, so
        // the box is the same whichever corner is pointA; for example latitudes 28.7 and 28.6 are
        // sent as min "28.6" and max "28.7".
        if (pointA != null && pointB != null) {
            LatLng gcjA = CoordinateUtils.convert(pointA);
            LatLng gcjB = CoordinateUtils.convert(pointB);
            mPresenter.getAreaPartyUnit(Math.min(gcjA.latitude, gcjB.latitude) + "", Math.max(gcjA.latitude, gcjB.latitude) + "",
                    Math.min(gcjA.longitude, gcjB.longitude) + "", Math.max(gcjA.longitude, gcjB.longitude) + "", 4 - level, activity.getCurLatLng());
        }
    }

    /**
     * Uses the same test as the drag lock: true when the list cannot scroll further up.
     */
    public boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    // 关键字搜索
    public void searchByKeyword(String keyword) {
        // Returns early while the view is not bound, so calls made before onCreateView or after
        // unbind do nothing.
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(true);
        // A keyword search drops any detail or area query, so refreshSearch will not replay them.
        this.unitId = null;
        this.pointA = null;
        this.pointB = null;
        // An empty keyword is only stored and sends no request, which also leaves refreshSearch
        // with no list query to replay.
        if (TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
        } else {
            MapActivity activity = (MapActivity) getActivity();
            if (activity == null) return;
            // Repeating the current keyword sends no request and only redraws the stored clusters,
            // using mode 1 as the keyword results do.
            if (keyword.equals(this.keyword)) {
                // 更新聚合点位图标
                activity.updateAllClustersToMap(clusterType, 1, clusters);
            } else {
                this.keyword = keyword;
                doKeywordSearch(keyword, activity, true);
            }
        }
    }

    // 关键字查询
    public void doKeywordSearch(String key, MapActivity activity, boolean refresh) {
        allResults = new ArrayList();
        displayResults = new ArrayList();
        adapter.setNewData(new ArrayList());
        loadingView.showLoading();
        mPresenter.searchUnitsByKey(key, refresh, activity.getCurLatLng());
    }

    // 根据ID查询详情
    public void showUnitDetail(String id) {
        // Detail view has no further pages, so load-more is turned off, and the keyword is cleared
        // so refreshSearch reloads this detail. The area corners are kept.
        refreshLayout.setEnableLoadMore(false);
        this.keyword = null;
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            // A new non-null id loads the detail; a null id or the id already shown sends no
            // request and only refreshes the distance.
            if (!(id == null || id.equals(this.unitId))) {
                this.unitId = id;
                adapter.setNewData(new ArrayList());
                loadingView.showLoading();
                mPresenter.getUnitDetailById(id, activity.getCurLatLng());
            } else {
                // 更新距离信息
                if (adapter.getData().size() > 0) {
                    // The first row is assumed to hold an AddressItem. Its distance is recomputed
                    // from the current location with AMapUtils.calculateLineDistance (metres) and
                    // formatted by the presenter.
                    AddressItem item = (AddressItem) ((MultiItemResult) adapter.getData().get(0)).getData();
                    ((AddressItem) ((MultiItemResult) adapter.getData().get(0)).getData())
                            .distance = mPresenter.getDistance(AMapUtils.calculateLineDistance(activity.getCurLatLng(), item.location));
                    // Only row 0 is redrawn, because only its distance text changed.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }

    // 区域查询详情
    public void searchArea(int level, LatLng pointA, LatLng pointB) {
        // pointA is dereferenced with equals below, so it must not be null; the level is stored
        // before the request so showClusters can match the reply to it.
        if (refreshLayout == null) return;
        refreshLayout.setEnableLoadMore(false);
        this.keyword = null;
        this.level = level;
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            // Same corners as last time means no request, only a redraw of the stored clusters.
            // The stored unitId is not cleared here.
            if (pointA.equals(this.pointA) && pointB.equals(this.pointB)) {
                activity.updateAllClustersToMap(clusterType, 1, clusters);
            } else {
                this.pointA = pointA;
                this.pointB = pointB;
                LatLng gcjA = CoordinateUtils.convert(this.pointA);
                LatLng gcjB = CoordinateUtils.convert(this.pointB);
                mPresenter.getAreaPartyUnit(Math.min(gcjA.latitude, gcjB.latitude) + "", Math.max(gcjA.latitude, gcjB.latitude) + "",
                        Math.min(gcjA.longitude, gcjB.longitude) + "", Math.max(gcjA.longitude, gcjB.longitude) + "", 4 - level, activity.getCurLatLng());
            }
        }
    }

    /**
     * true shows every loaded row, false the shortened list with its "view all" row.
     */
    public void switchResultList(boolean open) {
        if (open) {
            adapter.setNewData(allResults);
        } else {
            adapter.setNewData(displayResults);
        }
    }

    @Override public void showError(Throwable errorMsg) {
        // A failed page load only ends the load-more state and keeps the rows already shown; any
        // other failure empties the list and shows the failure view, whose retry calls
        // refreshSearch.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        adapter.setNewData(new ArrayList());
        loadingView.showFailure();
    }

    // 显示聚合点位图标
    @Override public void showClusters(List<ClusterItem> list, String areaText, int areaLevel) {
        if (4 - areaLevel == level) {
            clusters = list;
        }
        MapActivity activity = (MapActivity) getActivity();

        if (activity != null) {
            // The request sent 4 - level, so a response with areaLevel 3 matches level 1. A
            // response for any other level is not drawn, which skips replies to an area request
            // that is no longer current. The clusters are stored above only for that level too.
            if (4 - areaLevel == level) {
                // Area results are drawn with mode 0, while keyword results and repeated queries
                // use mode 1.
                activity.updateAllClustersToMap(clusterType, 0, list);
                activity.updateAreaInfoText(areaText);
            }
        }
    }

    // 显示列表结果
    @Override public void showResults(List<MultiItemResult> data) {
        // No rows shows the failure view with its retry button, not the no-data view used by
        // showResultsAndClusters.
        if (data == null || data.size() <= 0) {
            adapter.setNewData(new ArrayList());
            loadingView.showFailure();
        } else
            adapter.setNewData(data);
    }

    @Override
    public void showResultsAndClusters(List<MultiItemResult> data, List<ClusterItem> clusterItems, int count) {
        // An empty reply clears both lists, ends any load-more and removes all markers by passing
        // an empty list before showing the no-data view.
        if (data == null || data.size() <= 0) {
            allResults = new ArrayList<>();
            displayResults = new ArrayList<>();
            adapter.setNewData(new ArrayList());
            refreshLayout.finishLoadMore();
            MapActivity activity = (MapActivity) getActivity();
            if (activity != null)
                activity.updateAllClustersToMap(clusterType, 1, new ArrayList<ClusterItem>());
            loadingView.showNoData();
            return;
        }

        // 仅一条结果时直接展示详情
        if (count == 1) {
            MapActivity activity = (MapActivity) getActivity();
            if (activity != null) {
                activity.showDetail((AddressItem) data.get(0).getData(), true);
                return;
            }
        }

        // When every match has been loaded (rows equal count), load-more ends after 300 ms as a
        // success with no more data; otherwise it ends normally and further pages can be loaded.
        if (data.size() == count)
            refreshLayout.finishLoadMore(300, true, true);
        else
            refreshLayout.finishLoadMore();

        this.clusters = clusterItems;
        this.allResults = data;
        displayResults = new ArrayList<>();
        // The short list keeps the first two rows and then adds one "view all" row: 5 rows with
        // count 5 give row 1, row 2, "查看全部5条结果>". With two or fewer rows no such row is added. A
        // count of 1000 or more, say 1500, is shown as 999+.
        for (MultiItemResult result : data) {
            if (displayResults.size() != 2) {
                displayResults.add(result);
            } else {
                if (count < 1000)
                    displayResults.add(new MultiItemResult(ScrollDownAdapter.TYPE_MORE, "查看全部" + count + "条结果>", null));
                else
                    displayResults.add(new MultiItemResult(ScrollDownAdapter.TYPE_MORE, "查看全部999+条结果>", null));
                break;
            }
        }

        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            activity.updateAllClustersToMap(clusterType, 1, clusterItems);
            // When the activity reports CLOSED, the full list is shown; in every other status the
            // shortened list is shown.
            if (activity.getStatus() == ScrollDownLayout.Status.CLOSED) {
                adapter.setNewData(data);
            } else {
                adapter.setNewData(displayResults);
            }
        }
    }

    /**
     * Maps each row type constant to its layout; convert fills the views for the row's type. The
     * constants are the same numbers the fragment's click switch tests (0 and 5).
     */
    public static class ScrollDownAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        final static int TYPE_DANG = 0;// 党组织
        final static int TYPE_SERVICE = 1;// 服务点
        final static int TYPE_MAN = 2;// 党员
        final static int TYPE_INFO = 3;// 简介
        final static int TYPE_MEMBER = 4;// 党员结构
        final static int TYPE_MORE = 5;// 更多view
        final static int TYPE_EMPTY = 6;// 暂无信息

        ScrollDownAdapter() {
            super(new ArrayList<MultiItemResult>());
            addItemType(TYPE_DANG, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_address_party);
            addItemType(TYPE_SERVICE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_address_service);
            addItemType(TYPE_MAN, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_address_man);
            addItemType(TYPE_INFO, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_info);
            addItemType(TYPE_MEMBER, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_member_structure);
            addItemType(TYPE_MORE, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_more);
            addItemType(TYPE_EMPTY, com.app.jianguyu.jiangxidangjian.R.layout.olditem_map_empty);
        }

        /**
         * Types 0 to 2 expect an AddressItem as data, type 3 a String tag and String data, type 4
         * a MemberStructureItem, type 5 a String label, and type 6 has no data.
         */
        @Override protected void convert(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case TYPE_DANG:
                    AddressItem addressItem = (AddressItem) item.getData();

                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_name, addressItem.name);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_distance, addressItem.distance);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_address, addressItem.address);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_type, addressItem.type);

                    // setGone with true shows the view and with false hides it, so the leader line
                    // appears only when a leader name is present.
                    if (!TextUtils.isEmpty(addressItem.leader)) {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_party_leader, true);
                        helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_leader, addressItem.leader);
                    } else {
                        helper.setGone(com.app.jianguyu.jiangxidangjian.R.id.tv_party_leader, false);
                    }

                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_party_member_num, addressItem.memberCount);
                    // Registering tv_guide here is what routes its taps to onItemChildClick, which
                    // opens navigation to this row's location.
                    helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_guide);
                    break;
                case TYPE_SERVICE:
                    AddressItem addressItem2 = (AddressItem) item.getData();

                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_service_name, addressItem2.name);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_service_distance, addressItem2.distance);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_service_address, addressItem2.address);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_service_describe, addressItem2.describe);

                    // 一键导航
                    helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_guide);
                    break;
                case TYPE_MAN:
                    AddressItem addressItem3 = (AddressItem) item.getData();

                    CircleImageView civ = helper.getView(com.app.jianguyu.jiangxidangjian.R.id.civ_man_icon);
                    // The image is loaded only when the context is still valid and a URL is
                    // present.
                    if (StringUtils2.isContextValid(mContext) && !TextUtils.isEmpty(addressItem3.imageUrl)) {
                        Glide.with(mContext).load(addressItem3.imageUrl).into(civ);
                    }
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_man_name, addressItem3.name);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_man_distance, addressItem3.distance);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_man_address, addressItem3.address);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_man_describe, addressItem3.describe);

                    // 一键导航
                    helper.addOnClickListener(com.app.jianguyu.jiangxidangjian.R.id.tv_guide);
                    break;
                case TYPE_INFO:
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_title, (String) item.getTag());
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, (String) item.getData());
                    break;
                case TYPE_MEMBER:
                    MemberStructureItem memberItem = (MemberStructureItem) item.getData();
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_member_num, memberItem.memberNum);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_potential_num, memberItem.potentialNum);
                    helper.setText(com.app.jianguyu.jiangxidangjian.R.id.tv_mobile_num, memberItem.mobileNum);
                    break;
                case TYPE_MORE:
                    helper.setText(com.netease.nim.uikit.R.id.tv_content, (String) item.getData());
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }
    }

    /**
     * One map point with display strings and a location; it can be put in a Parcel, and items
     * compare by sortOrder.
     */
    public static class AddressItem implements Parcelable, Comparable {
        public String imageUrl;
        public String name;
        public String distance;
        public String address;
        public String type;
        public String leader;
        public String memberCount;
        public String describe;
        public LatLng location;
        public String remark;
        public int sortOrder;

        @Override
        public int compareTo(@NonNull Object o) {
            return compareSortOrder((AddressItem) o);
        }

        @Override public int describeContents() { return 0; }

        /**
         * Fields are written in a fixed order that the Parcel constructor reads back in the same
         * order, so both must change together.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imageUrl);
            dest.writeString(this.name);
            dest.writeString(this.distance);
            dest.writeString(this.address);
            dest.writeString(this.type);
            dest.writeString(this.leader);
            dest.writeString(this.memberCount);
            dest.writeString(this.describe);
            dest.writeParcelable(this.location, flags);
            dest.writeString(this.remark);
            dest.writeInt(this.sortOrder);
        }

        public AddressItem() {}

        protected AddressItem(Parcel in) {
            this.imageUrl = in.readString();
            this.name = in.readString();
            this.distance = in.readString();
            this.address = in.readString();
            this.type = in.readString();
            this.leader = in.readString();
            this.memberCount = in.readString();
            this.describe = in.readString();
            this.location = in.readParcelable(LatLng.class.getClassLoader());
            this.remark = in.readString();
            this.sortOrder = in.readInt();
        }

        public static final Parcelable.Creator<AddressItem> CREATOR = new Parcelable.Creator<AddressItem>() {
            @Override
            public AddressItem createFromParcel(Parcel source) { return new AddressItem(source); }

            @Override
            public AddressItem[] newArray(int size) { return new AddressItem[size]; }
        };

        /**
         * Returns the sortOrder difference, so lower values sort first: 3 against 5 gives -2.
         */
        public int compareSortOrder(@NonNull AddressItem o) {
            return this.sortOrder - o.sortOrder;
        }
    }

    /**
     * The three counts shown by a TYPE_MEMBER row, kept as ready-to-display strings.
     */
    public static class MemberStructureItem {
        public String memberNum;
        public String potentialNum;
        public String mobileNum;
    }
}
