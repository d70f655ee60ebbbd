/*
 * Backs the map screen's pull-up results panel with a list that shows one of three things: keyword
 * search results with paged loading, the detail of one unit, or the party units inside a map
 * rectangle. MapActivity drives it through searchKeyword, loadUnitDetail and searchArea, which set
 * or reset the shared request state (keyword, unitId, the corner pair and level) before calling
 * MapPresenter. The presenter reports back through the MapView2 callbacks. Those callbacks fill
 * the adapter and push cluster lists and detail views to the activity. refreshData replays
 * whatever request that state describes, which is how the retry button works.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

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
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.ui.map.constact.MapContact;
import com.app.jianguyu.jiangxidangjian.ui.map.presenter.MapPresenter;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseFragment;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.evverio.component.view.portrait.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class ScrollDownFragment extends BaseFragment<MapPresenter> implements MapContact.MapView2 {

    /**
     * Bundle key for msgType, so the value is kept in the fragment arguments and survives
     * recreation.
     */
    private static final String ARG_MSG = "ARG_MSG";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Overlay on recyclerView that swaps between the loading, empty, no-data and failure views.
     */
    private RecyclerEmptyHelper statusView;
    private ScrollDownAdapter adapter;
    /**
     * Read in initView and passed as the first argument of every updateAllClustersToMap call.
     */
    private int msgType;

    /**
     * Current unit-detail request. refreshData checks it before keyword, so a set unitId wins over
     * a keyword.
     */
    private String unitId;
    private String keyword;
    /**
     * Last cluster list received. It is replayed to the map when the same keyword or rectangle is
     * asked for again, instead of querying again.
     */
    private List<ClusterItem> clusters;

    /**
     * Corners of the last rectangle sent to the server. searchArea compares against them to skip a
     * reload, and searchKeyword nulls them so refreshData stops repeating the area request.
     */
    private LatLng firstCorner;
    private LatLng secondCorner;

    /**
     * Level of the latest searchArea call, used to drop area replies that belong to an older
     * level.
     */
    int level;
    /**
     * fullResults holds every row of the last search. displayResults holds at most two rows plus a
     * MORE row. showResultList switches between them.
     */
    private List<MultiItemResult> fullResults;
    private List<MultiItemResult> displayResults;

    /**
     * Creates the fragment with its message type stored in the arguments rather than in a field.
     */
    public static ScrollDownFragment newInstance(int msgType) {
        Bundle args = new Bundle();
        args.putInt(ARG_MSG, msgType);
        ScrollDownFragment fragment = new ScrollDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showError(Throwable e) {
        // A failed load-more only ends the footer and keeps the rows shown. Otherwise the list is
        // cleared before showing the failure view.
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(false);
            return;
        }
        adapter.setNewData(new ArrayList<MultiItemResult>());
        statusView.showFailure();
    }

    @Override
    public void showAreaUnits(List<ClusterItem> result, String name, int level) {
        if (4 - level == this.level) {
            clusters = result;
        }
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            // The area request is sent with 4 - level, so the reply's level maps back the same way
            // (searchArea level 1 sends 3, and 4 - 3 = 1). Only a reply for the level last set by
            // searchArea updates the map and area text. Clusters are stored above only for that
            // level as well.
            int currentLevel = 4 - level;
            if (currentLevel == this.level) {
                activity.updateAllClustersToMap(msgType, 0, result);
                activity.updateAreaInfoText(name);
            }
        }
    }


    /**
     * Reads msgType first because the cluster calls below depend on it. clusters starts non-null,
     * so replaying before any reply sends an empty list.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            msgType = getArguments().getInt(ARG_MSG);
        }
        clusters = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ScrollDownAdapter();
        recyclerView.setAdapter(adapter);
        // When a scroll settles, the panel is made draggable only if the list can no longer scroll
        // up. A drag at the top then moves the panel, and anywhere else it scrolls the list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果不能向下滑动则设置层可拖动
                    MapActivity activity = (MapActivity) getActivity();
                    if (activity != null) {
                        activity.setScrollDownLayoutDraggable(!recyclerView.canScrollVertically(-1));
                    }
                }
            }
        });

        adapter.setNewData(new ArrayList<MultiItemResult>());
        // Retry re-sends the current request through refreshData.
        statusView = new RecyclerEmptyHelper.Builder(getContext(), recyclerView)
                .setEmptyText("暂无相关内容\n请换个关键字试试吧~")
                .setEmptyImage(R.drawable.ic_map_empty)
                .setOnRetryClickListener(v -> retryLoad(v))
                .build();

        // Only paging from the bottom is allowed. Pull-to-refresh stays off, and the load-more
        // gesture fetches the next page of the keyword search.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> loadMore(refreshLayout1));

        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void retryLoad(View v) {
        refreshData();
    }

    /**
     * Passes false, where searchByKey passes true for a fresh first-page search. This asks for the
     * next page, and fullResults is not cleared here.
     */
    private void loadMore(RefreshLayout refreshLayout1) {
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            mPresenter.searchUnitsByKey(keyword, false, activity.getCurLatLng());
        }
    }

    /**
     * Only PARTY rows open the unit detail and only the MORE row opens the full result list. Taps
     * on the other row types do nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult item = (MultiItemResult) this.adapter.getItem(position);
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null && item != null) {
            switch (item.getItemType()) {
                case ScrollDownAdapter.PARTY:
                    activity.showDetail((AddressItem) item.getData(), true, true);
                    break;
                case ScrollDownAdapter.MORE:
                    activity.showAllSearchItem();
                    break;
            }
        }
    }

    /**
     * tv_guide is registered as a child click only in PARTY, SERVICE and MAN rows, whose data is
     * an AddressItem. It starts navigation from the current position to the row's coordinates.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemResult item = (MultiItemResult) this.adapter.getItem(position);
        if (item != null) {
            switch (view.getId()) {
                case R.id.tv_guide:
                    MapActivity activity = (MapActivity) getActivity();
                    if (activity != null) {
                        MapUtils.openNavigation(getActivity(), activity.getCurLatLng(), ((AddressItem) item.getData()).latLng, ((AddressItem) item.getData()).name);
                    }
                    break;
            }
        }
    }

    /**
     * unitId is checked before keyword, so only one of those two requests is sent. The area
     * request is separate and goes out as well whenever both corners are set.
     */
    void refreshData() {
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            if (!TextUtils.isEmpty(unitId)) {
                adapter.setNewData(new ArrayList<MultiItemResult>());
                statusView.showLoading();
                mPresenter.getUnitDetailById(unitId, activity.getCurLatLng());
            } else if (!TextUtils.isEmpty(keyword)) {
                searchByKey(keyword, activity);
            }
            if (firstCorner != null && secondCorner != null) {
                LatLng firstLatLng = MapUtils.convertCoordinate(firstCorner);
                LatLng secondLatLng = MapUtils.convertCoordinate(secondCorner);
                // min/max makes the bounds independent of corner order. For example, converted
                // corners (28.7, 115.9) and (28.6, 116.0) give latitude 28.6 to 28.7 and longitude
                // 115.9 to 116.0. The level goes out as 4 - level.
                mPresenter.getAreaPartyUnit("" + Math.min(secondLatLng.latitude, firstLatLng.latitude), "" + Math.max(secondLatLng.latitude, firstLatLng.latitude), "" + Math.min(firstLatLng.longitude, secondLatLng.longitude), "" + Math.max(firstLatLng.longitude, secondLatLng.longitude), 4 - level, activity.getCurLatLng());
            }
        }
    }

    /**
     * Uses the same top-of-list test as the scroll listener.
     */
    boolean isAtTop() {
        return !recyclerView.canScrollVertically(-1);
    }

    /**
     * refreshLayout is null until the views are bound, so calls that arrive before then are
     * ignored. Clearing unitId and the corners leaves keyword as the only request refreshData will
     * repeat. An empty keyword is stored but nothing is requested.
     */
    void searchKeyword(String keyword) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        unitId = null;
        firstCorner = null;
        secondCorner = null;
        if (TextUtils.isEmpty(keyword)) {
            this.keyword = keyword;
            return;
        }
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            if (keyword.equals(this.keyword)) {
                //2.之前搜索过相同的关键字
                activity.updateAllClustersToMap(msgType, 1, clusters);
                return;
            }
            //3.新关键字
            this.keyword = keyword;
            searchByKey(keyword, activity);
        }
    }

    /**
     * Both result lists and the adapter are emptied and loading is shown before the first-page
     * request, so old rows are not visible while the new search runs.
     */
    private void searchByKey(String keyword, MapActivity activity) {
        fullResults = new ArrayList<>();
        displayResults = new ArrayList<>();
        adapter.setNewData(new ArrayList<MultiItemResult>());
        statusView.showLoading();
        mPresenter.searchUnitsByKey(keyword, true, activity.getCurLatLng());
    }

    /**
     * Turns off paging and drops the keyword, but leaves the corners set. If name is null or the
     * same as unitId, nothing is requested: only the first row's distance is recomputed from the
     * current position. Otherwise the unit is fetched from the server.
     */
    void loadUnitDetail(String name) {
        refreshLayout.setEnableLoadMore(false);
        keyword = null;
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            if (name == null || name.equals(unitId)) {
                //1.加载本地数据
                if (adapter.getData().size() > 0) {
                    // Assumes row 0 wraps an AddressItem. The straight-line metre distance is
                    // formatted into display text by the presenter.
                    AddressItem firstItem = (AddressItem) ((MultiItemResult) adapter.getData().get(0)).getData();
                    ((AddressItem) ((MultiItemResult) adapter.getData().get(0)).getData()).distance = mPresenter.getDistance(AMapUtils.calculateLineDistance(activity.getCurLatLng(), firstItem.latLng));
                    adapter.notifyItemChanged(0);
                }
            } else {
                //2.加载服务器数据
                unitId = name;
                adapter.setNewData(new ArrayList<MultiItemResult>());
                statusView.showLoading();
                mPresenter.getUnitDetailById(name, activity.getCurLatLng());
            }
        }
    }


    /**
     * level is stored before the cache check, so replies are filtered by the newest level even
     * when no request is sent. On the first call this.firstCorner is null, equals returns false
     * and the server is queried.
     */
    void searchArea(int level, LatLng firstCorner, LatLng secondCorner) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableLoadMore(false);
        keyword = null;
        this.level = level;
        MapActivity activity = (MapActivity) getActivity();
        if (activity != null) {
            if (firstCorner.equals(this.firstCorner) && secondCorner.equals(this.secondCorner)) {
                //1.加载本地数据
                activity.updateAllClustersToMap(msgType, 1, clusters);
            } else {
                //2.加载服务器数据
                this.firstCorner = firstCorner;
                this.secondCorner = secondCorner;
                LatLng firstLatLng = MapUtils.convertCoordinate(this.firstCorner);
                LatLng secondLatLng = MapUtils.convertCoordinate(this.secondCorner);
                mPresenter.getAreaPartyUnit("" + Math.min(secondLatLng.latitude, firstLatLng.latitude), "" + Math.max(secondLatLng.latitude, firstLatLng.latitude), "" + Math.min(firstLatLng.longitude, secondLatLng.longitude), "" + Math.max(firstLatLng.longitude, secondLatLng.longitude), 4 - level, activity.getCurLatLng());
            }
        }
    }

    /**
     * true shows every loaded result and false shows the short preview. Both lists are set by
     * showSearchResults and searchByKey.
     */
    void showResultList(boolean show1000) {
        if (show1000) {
            adapter.setNewData(fullResults);
        } else {
            adapter.setNewData(displayResults);
        }
    }

    /**
     * A null or empty result shows the failure view, not the no-data view.
     */
    @Override
    public void showResults(List<MultiItemResult> result) {
        if (result != null && result.size() > 0) {
            adapter.setNewData(result);
        } else {
            adapter.setNewData(new ArrayList<MultiItemResult>());
            statusView.showFailure();
        }
    }

    /**
     * max is the total match count. When it is 1 and an activity is attached, the single unit
     * opens directly and the list and clusters are left untouched. Otherwise paging is closed as
     * finished once all max rows have loaded, and the preview keeps the first two rows plus a MORE
     * row.
     */
    @Override
    public void showSearchResults(List<MultiItemResult> result, List<ClusterItem> clusters, int max) {
        if (result != null && result.size() > 0) {
            if (max == 1) {
                MapActivity activity = (MapActivity) getActivity();
                if (activity != null) {
                    activity.showDetail((AddressItem) result.get(0).getData(), true);
                    return;
                }
            }
            // Compares the rows loaded so far with the total. When they are equal, the footer
            // finishes after a 300 ms delay and is marked as having no more data.
            if (result.size() == max) {
                //全部
                refreshLayout.finishLoadMore(300, true, true);
            } else {
                refreshLayout.finishLoadMore();
            }
            this.clusters = clusters;
            fullResults = result;
            displayResults = new ArrayList<>();
            // For example, with 5 rows and max 37 the preview is row 1, row 2 and a MORE row
            // reading 37. If max is 1000 or more the MORE row shows 999+. With two or fewer rows,
            // no MORE row is added.
            for (MultiItemResult multiItemResult : result) {
                if (displayResults.size() != 2) {
                    displayResults.add(multiItemResult);
                } else {
                    if (max < 1000) {
                        displayResults.add(new MultiItemResult(ScrollDownAdapter.MORE, "查看全部" + max + "条结果>", null));
                    } else {
                        displayResults.add(new MultiItemResult(ScrollDownAdapter.MORE, "查看全部999+条结果>", null));
                    }
                    break;
                }
            }
            MapActivity activity = (MapActivity) getActivity();
            if (activity != null) {
                activity.updateAllClustersToMap(msgType, 1, clusters);
                // While the panel is closed the full list is bound instead of the preview.
                if (activity.getStatus() == ScrollDownLayout.Status.CLOSED) {
                    adapter.setNewData(result);
                    return;
                }
                adapter.setNewData(displayResults);
            }
        } else {
            // No matches clears both lists and the map clusters before showing the no-data view.
            fullResults = new ArrayList<>();
            displayResults = new ArrayList<>();
            adapter.setNewData(new ArrayList<MultiItemResult>());
            refreshLayout.finishLoadMore();
            MapActivity activity = (MapActivity) getActivity();
            if (activity != null) {
                activity.updateAllClustersToMap(msgType, 1, new ArrayList<>());
            }
            statusView.showNoData();
        }
    }

    /**
     * Multi-type adapter whose item type constants map to row layouts. EMPTY has a layout but
     * convertItem binds nothing for it.
     */
    public static class ScrollDownAdapter extends BaseMultiItemQuickAdapter {
        public static final int PARTY = 0;
        public static final int SERVICE = 1;
        public static final int MAN = 2;
        public static final int INFO = 3;
        public static final int MEMBER_STRUCTURE = 4;
        public static final int MORE = 5;
        public static final int EMPTY = 6;

        ScrollDownAdapter() {
            super(new ArrayList<MultiItemResult>());
            addItemType(PARTY, R.layout.item_map_address_party);
            addItemType(SERVICE, R.layout.item_map_address_service);
            addItemType(MAN, R.layout.item_map_address_man);
            addItemType(INFO, R.layout.item_map_info);
            addItemType(MEMBER_STRUCTURE, R.layout.item_map_member_structure);
            addItemType(MORE, R.layout.item_map_more);
            addItemType(EMPTY, R.layout.item_map_empty);
        }

        /**
         * The base adapter is raw, so each item arrives as Object and is cast here.
         */
        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            convertItem(holder, (MultiItemResult) item);
        }

        /**
         * The data type depends on the item type. PARTY, SERVICE and MAN expect an AddressItem.
         * INFO expects a String tag and String data. MEMBER_STRUCTURE expects a MemberStructure
         * and MORE expects a String.
         */
        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            switch (item.getItemType()) {
                case PARTY:
                    AddressItem party = (AddressItem) item.getData();
                    helper.setText(R.id.tv_party_name, party.name);
                    helper.setText(R.id.tv_party_distance, party.distance);
                    helper.setText(R.id.tv_party_address, party.address);
                    helper.setText(R.id.tv_party_type, party.type);
                    // setGone with true makes the view visible, so the leader line appears only
                    // when a leader is set.
                    if (!TextUtils.isEmpty(party.leader)) {
                        helper.setGone(R.id.tv_party_leader, true);
                        helper.setText(R.id.tv_party_leader, party.leader);
                    } else {
                        helper.setGone(R.id.tv_party_leader, false);
                    }
                    helper.setText(R.id.tv_party_member_num, party.memberNum);
                    helper.addOnClickListener(R.id.tv_guide);
                    break;
                case SERVICE:
                    AddressItem service = (AddressItem) item.getData();
                    helper.setText(R.id.tv_service_name, service.name);
                    helper.setText(R.id.tv_service_distance, service.distance);
                    helper.setText(R.id.tv_service_address, service.address);
                    helper.setText(R.id.tv_service_describe, service.description);
                    helper.addOnClickListener(R.id.tv_guide);
                    break;
                case MAN:
                    AddressItem person = (AddressItem) item.getData();
                    CircleImageView civ_man_icon = helper.getView(R.id.civ_man_icon);
                    // The avatar loads only while the app is in the foreground and a URL is
                    // present. Otherwise the image view is left as it is.
                    if (AppUtils.isAppInForeground(mContext) && !TextUtils.isEmpty(person.avatarUrl)) {
                        Glide.with(mContext).load(person.avatarUrl).into(civ_man_icon);
                    }
                    helper.setText(R.id.tv_man_name, person.name);
                    helper.setText(R.id.tv_man_distance, person.distance);
                    helper.setText(R.id.tv_man_address, person.address);
                    helper.setText(R.id.tv_man_describe, person.description);
                    helper.addOnClickListener(R.id.tv_guide);
                    break;
                case INFO:
                    helper.setText(R.id.tv_title, (String) item.getTag());
                    helper.setText(R.id.tv_content, (String) item.getData());
                    break;
                case MEMBER_STRUCTURE:
                    MemberStructure memberStructure = (MemberStructure) item.getData();
                    helper.setText(R.id.tv_member_num, memberStructure.memberNum);
                    helper.setText(R.id.tv_potential_num, memberStructure.potentialNum);
                    helper.setText(R.id.tv_mobile_num, memberStructure.mobileNum);
                    break;
                case MORE:
                    helper.setText(R.id.tv_content, (String) item.getData());
                    break;
            }

        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.fragment_search_community;
    }

    /**
     * Map point with its display text, where distance is already a formatted string. It is
     * Parcelable so it can travel in Bundles and Intents, and sortIndex sets its ordering.
     */
    public static class AddressItem implements Parcelable, Comparable {
        public String avatarUrl;
        public String name;
        public String distance;
        public String address;
        public String type;
        public String leader;
        public String memberNum;
        public String description;
        public LatLng latLng;
        public String code;

        public int sortIndex;

        /**
         * Casts to AddressItem, so comparing with any other type throws ClassCastException.
         */
        @Override
        public int compareTo(@NonNull Object o) {
            return compareBySortIndex((AddressItem) o);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields must be written in exactly the order the Parcel constructor reads them. A
         * mismatch shifts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.avatarUrl);
            dest.writeString(this.name);
            dest.writeString(this.distance);
            dest.writeString(this.address);
            dest.writeString(this.type);
            dest.writeString(this.leader);
            dest.writeString(this.memberNum);
            dest.writeString(this.description);
            dest.writeParcelable(this.latLng, flags);
            dest.writeString(this.code);
            dest.writeInt(this.sortIndex);
        }

        public AddressItem() {
        }

        /**
         * Reads in the same order writeToParcel wrote, with LatLng's own class loader for the
         * nested Parcelable.
         */
        protected AddressItem(Parcel in) {
            this.avatarUrl = in.readString();
            this.name = in.readString();
            this.distance = in.readString();
            this.address = in.readString();
            this.type = in.readString();
            this.leader = in.readString();
            this.memberNum = in.readString();
            this.description = in.readString();
            this.latLng = in.readParcelable(LatLng.class.getClassLoader());
            this.code = in.readString();
            this.sortIndex = in.readInt();
        }

        /**
         * Parcelable requires a static CREATOR to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<AddressItem> CREATOR = new Creator<AddressItem>() {
            @Override
            public AddressItem createFromParcel(Parcel source) {
                return new AddressItem(source);
            }

            @Override
            public AddressItem[] newArray(int size) {
                return new AddressItem[size];
            }
        };

        /**
         * Lower sortIndex sorts first. For example, 2 against 5 returns -3.
         */
        public int compareBySortIndex(@NonNull AddressItem o) {
            return sortIndex - o.sortIndex;
        }
    }

    /**
     * Counts kept as display strings and shown unchanged in MEMBER_STRUCTURE rows.
     */
    public static class MemberStructure {
        public String memberNum;
        public String potentialNum;
        public String mobileNum;
    }
}
