/*
 * Loads party-unit data for the map screen and turns each response into cluster markers, list rows
 * and summary text for the view. Every request method clears its SubscriptionManager key and
 * issues a Retrofit call. On success it builds the view data inside Observable.create on the io
 * scheduler and delivers it to the view on the Android main thread. The fields clusterItems,
 * results and page are shared: area and street loads replace clusterItems, and both keyword
 * searches reset results on refresh and append to it page by page.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.presenter;

import android.text.TextUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.map.AreaUnitsBean;
import com.app.jianguyu.jiangxidangjian.bean.map.SearchUnitsBean;
import com.app.jianguyu.jiangxidangjian.bean.map.StreetUnitBean;
import com.app.jianguyu.jiangxidangjian.bean.map.UnitDetailBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.map.ClusterItem;
import com.app.jianguyu.jiangxidangjian.ui.map.CoordinateUtils;
import com.app.jianguyu.jiangxidangjianOld.ui.map.ScrollDownFragment.AddressItem;
import com.app.jianguyu.jiangxidangjianOld.ui.map.ScrollDownFragment.MemberStructureItem;
import com.app.jianguyu.jiangxidangjianOld.ui.map.contract.MapContract;
import com.evverio.component.mvp.BasePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class MapPresenter extends BasePresenter<MapContract.MapView2> {

    /**
     * The marker list last handed to the view. Area and street loads replace it wholesale, and
     * searchUnitsByKey resets it on refresh and appends to it on later pages.
     */
    private List<ClusterItem> clusterItems;
    /**
     * The list rows shared by searchUnitsByKey and searchMapByKey. Each resets it on refresh, so
     * switching between the two searches without a refresh mixes their rows.
     */
    private List<MultiItemResult> results;
    /**
     * The 1-based page of the most recent search, shared by both keyword searches.
     */
    private int page = 1;

    //获取添加统计了人数的组织(区域地图)
    public void getAreaPartyUnit(String provinceCode, String cityCode, String areaCode, String streetCode, final int level, final LatLng latLng) {
        // Clears the entry under this key before the new request is stored under the same key
        // below, so the key refers to the latest area or street load.
        SubscriptionManager.getInstance().removeSubscription("getAreaPartyUnit");
        Subscription subscription;
        // Levels below 4 load area summaries; level 4 and above load the individual units in a
        // street.
        if (level < 4) {
            subscription = subscribeOn(RetrofitClient.getInstance().getMapInterface().getAreaPartyUnit(provinceCode, cityCode, areaCode, streetCode, level), new HttpSubscriber<List<AreaUnitsBean>>(context, "result") {
                private List<ClusterItem> areaItems;

                @Override
                public void onSuccess(List<AreaUnitsBean> rs) {
                    handleAreaUnits(rs);
                }

                @Override
                public void onFail(Throwable e) {
                    if (view != null) {
                        view.showError(e);
                    }
                }

                public void handleAreaUnits(final List<AreaUnitsBean> rs) {
                    // Building runs on the io scheduler and showing runs on the main thread, so
                    // the view is touched only on the main thread.
                    addSubscription(Observable.create((Subscriber<? super String> emitter) -> buildAreaSummary(rs, level, emitter)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(summary -> showAreaResult(level, summary)));
                }

                private void buildAreaSummary(List<AreaUnitsBean> rs, int level, Subscriber<? super String> emitter) {
                    StringBuilder builder = new StringBuilder();
                    // Rebuilt for each response and published to clusterItems only in
                    // showAreaResult, after the summary has been emitted.
                    areaItems = new ArrayList<>();
                    int unitTotal = 0;
                    int userTotal = 0;
                    ClusterItem<AreaUnitsBean> clusterItem;
                    for (AreaUnitsBean entity : rs) {
                        LatLng temp = new LatLng(entity.getLatitude(), entity.getLongitude());
                        temp = CoordinateUtils.convert(temp);
                        clusterItem = new ClusterItem<>(temp);
                        clusterItem.setClusterType(0);
                        // The marker level is inverted against the request level, e.g. level 1
                        // gives 3 and level 3 gives 1.
                        clusterItem.setLevel(4 - level);
                        clusterItem.setTitle(entity.getAreaName());
                        clusterItem.setId(entity.getAreaid());
                        // An area marker's count is the number of units in that area, not the
                        // number of members.
                        clusterItem.setCount(entity.getUnitTotal());
                        unitTotal += entity.getUnitTotal();
                        userTotal += entity.getUserTotal();
                        areaItems.add(clusterItem);
                    }
                    // Uses the totals text only when either sum is non-zero; an empty list or
                    // all-zero counts give the fixed message instead.
                    if (unitTotal != 0 || userTotal != 0) {
                        builder.append("\u5f53\u524d\u533a\u57df\uff1a").append(getTotal(unitTotal)).append("\u4e2a\u515a\u7ec4\u7ec7 ").append(getTotal(userTotal)).append("\u540d\u515a\u5458");
                    } else {
                        builder.append("\u5f53\u524d\u533a\u57df\u515a\u7ec4\u7ec7\u6b63\u5728\u52a0\u5165\uff0c\u6682\u65e0\u6570\u636e");
                    }
                    emitter.onNext(builder.toString());
                    emitter.onCompleted();
                }

                private void showAreaResult(int level, String summary) {
                    // Assigned here on the main thread rather than in buildAreaSummary, so
                    // clusterItems changes only when the view is about to be updated.
                    clusterItems = areaItems;
                    if (view != null) {
                        view.showClusters(clusterItems, summary, level);
                    }
                }
            });
            SubscriptionManager.getInstance().addSubscription("getAreaPartyUnit", subscription);
        } else {
            //获取街道下的党组织
            subscription = subscribeOn(RetrofitClient.getInstance().getMapInterface().getStreetPartyUnits(provinceCode, cityCode, areaCode, streetCode), new HttpSubscriber<List<StreetUnitBean>>(context, "result") {
                private List<ClusterItem> streetItems;

                @Override
                public void onSuccess(List<StreetUnitBean> rs) {
                    handleStreetUnits(rs);
                }

                @Override
                public void onFail(Throwable e) {
                    if (view != null) {
                        view.showError(e);
                    }
                }

                public void handleStreetUnits(List<StreetUnitBean> rs) {
                    addSubscription(Observable.create((Subscriber<? super String> emitter) -> buildStreetSummary(rs, latLng, emitter)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                        @Override
                        public void call(Object o) {
                            showStreetSummary((String) o);
                        }

                        public void showStreetSummary(String summary) {
                            clusterItems = streetItems;
                            if (view != null) {
                                view.showClusters(clusterItems, summary, level);
                            }
                        }
                    }));
                }

                private void buildStreetSummary(List<StreetUnitBean> rs, LatLng latLng, Subscriber<? super String> emitter) {
                    StringBuilder builder = new StringBuilder();
                    streetItems = new ArrayList<>();
                    int count = 0;
                    int userTotal = 0;
                    ClusterItem<StreetUnitBean> clusterItem;
                    for (StreetUnitBean entity : rs) {
                        LatLng temp = new LatLng(entity.getLatitude(), entity.getLongitude());
                        temp = CoordinateUtils.convert(temp);
                        clusterItem = new ClusterItem<>(temp);
                        clusterItem.setClusterType(0);
                        // Street markers always use level 0 and count 1, since each one stands for
                        // a single unit.
                        clusterItem.setLevel(0);
                        clusterItem.setTitle(entity.getUnitName());
                        clusterItem.setId(entity.getUnitId());
                        clusterItem.setCount(1);
                        count++;
                        userTotal += entity.getUserTotal();
                        AddressItem address = new AddressItem();
                        address.name = entity.getUnitName();
                        // The leader text is set only for a non-empty leader; otherwise the field
                        // keeps its default.
                        if (!TextUtils.isEmpty(entity.getLeader())) {
                            address.leader = entity.getLeader() + "\u4e66\u8bb0";
                        }
                        address.address = entity.getUnitAddress();
                        address.memberCount = getNum(entity.getUserTotal());
                        address.type = entity.getUnitTypeName();
                        // Distance is the straight-line metres from the caller's latLng to the
                        // converted position. sortOrder keeps the truncated metres, e.g. 1534.8
                        // gives 1534.
                        address.distance = getDistance(AMapUtils.calculateLineDistance(latLng, temp));
                        address.location = temp;
                        address.remark = entity.getUnitId();
                        address.sortOrder = (int) AMapUtils.calculateLineDistance(latLng, temp);
                        clusterItem.setAddressItem(address);
                        streetItems.add(clusterItem);
                    }
                    // count is the number of units returned, so a non-empty list always takes the
                    // totals branch.
                    if (count != 0 || userTotal != 0) {
                        builder.append("\u5f53\u524d\u533a\u57df\uff1a").append(getTotal(count)).append("\u4e2a\u515a\u7ec4\u7ec7 ").append(getTotal(userTotal)).append("\u540d\u515a\u5458");
                    } else {
                        builder.append("\u5f53\u524d\u533a\u57df\u515a\u7ec4\u7ec7\u6b63\u5728\u52a0\u5165\uff0c\u6682\u65e0\u6570\u636e");
                    }
                    emitter.onNext(builder.toString());
                    emitter.onCompleted();
                }
            });
            SubscriptionManager.getInstance().addSubscription("getAreaPartyUnit", subscription);
        }
    }

    /**
     * Above 10000, rounds up to hundreds and prints the value in units of ten thousand with two
     * decimals plus a suffix. For example, 12345 gives ceil(123.45) = 124, which prints as 1.24.
     * At 10000 or below, it uses micrometer grouping.
     */
    private String getTotal(int total) {
        if (total > 10000) {
            int num = (int) Math.ceil(total / 100.0);
            // The remainder is padded to two digits, e.g. 10001 gives num 101 and fraction 1,
            // printed as 1.01.
            int fraction = num % 100;
            return (num / 100) + "." + (fraction < 10 ? "0" : "") + fraction + "\u4e07";
        } else {
            return micrometer(total);
        }
    }

    //获取距离
    public String getDistance(double distance) {
        if (distance == 0) {
            return "--";
        }
        String addDistance;
        if (distance < 1000) {
            addDistance = (int) distance + "\u7c73";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            addDistance = decimalFormat.format(distance / 1000) + "\u516c\u91cc";
        }
        return addDistance;
    }

    /**
     * Above 100000 it returns a fixed text without the number; from 1 to 100000 it returns the
     * grouped count inside text; zero or negative gives an empty string.
     */
    private String getNum(int total) {
        if (total > 100000) {
            return "\u8d85\u8fc710\u4e07\u540d\u515a\u5458";
        } else if (total > 0) {
            return "\u5171" + micrometer(total) + "\u540d\u515a\u5458";
        }
        return "";
    }

    /**
     * Groups by thousands with no decimals, using the default locale's separator, e.g. 1234567
     * becomes 1,234,567 where the separator is a comma.
     */
    private String micrometer(double total) {
        DecimalFormat decimalFormat = new DecimalFormat("#,###");
        return decimalFormat.format(total);
    }

    //获取地图搜索党组织详情
    public void getUnitDetailById(final String id, final LatLng latLng) {
        // As in getAreaPartyUnit, the key is cleared and then re-registered, so it refers to the
        // latest detail request.
        SubscriptionManager.getInstance().removeSubscription("getUnitDetailById");
        Subscription subscription = subscribeOn(RetrofitClient.getInstance().getMapInterface().getUnitDetailById(id), new HttpSubscriber<UnitDetailBean>(context, "result") {
            @Override
            public void onSuccess(UnitDetailBean rs) {
                handleUnitDetail(rs);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.showError(e);
                }
            }

            public void handleUnitDetail(final UnitDetailBean rs) {
                addSubscription(Observable.create((Subscriber<? super List<MultiItemResult>> emitter) -> buildUnitDetail(rs, latLng, emitter)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(list -> showDetailResults(list)));
            }

            private void buildUnitDetail(UnitDetailBean rs, LatLng latLng, Subscriber<? super List<MultiItemResult>> emitter) {
                List<MultiItemResult> results = new ArrayList<>();
                // The detail needs both a count entry and a list entry. If either is missing or
                // empty, an empty list is still emitted, and the view receives no rows.
                if (rs.getCount() != null && rs.getCount().size() > 0 && rs.getList() != null && rs.getList().size() > 0) {
                    // Only the first element of each list is used; any others are ignored.
                    UnitDetailBean.CountBean countBean = rs.getCount().get(0);
                    UnitDetailBean.ListBean listBean = rs.getList().get(0);
                    AddressItem addressItem = new AddressItem();
                    addressItem.name = listBean.getUnitName();
                    if (!TextUtils.isEmpty(listBean.getLeader())) {
                        addressItem.leader = listBean.getLeader() + "\u4e66\u8bb0";
                    }
                    addressItem.address = listBean.getUnitAddress();
                    addressItem.memberCount = getNum(countBean.getAllPartyCount());
                    addressItem.type = listBean.getUnitTypeName();
                    LatLng temp = new LatLng(listBean.getLatitude(), listBean.getLongitude());
                    temp = CoordinateUtils.convert(temp);
                    addressItem.distance = getDistance(AMapUtils.calculateLineDistance(latLng, temp));
                    addressItem.sortOrder = (int) AMapUtils.calculateLineDistance(latLng, temp);
                    addressItem.location = temp;
                    addressItem.remark = listBean.getUnitId();
                    // Row types built here: 0 for the address card, 4 for the member structure, 3
                    // for a text block with a title, and 6 with no payload.
                    results.add(new MultiItemResult(0, addressItem, null));

                    // The member structure row is added only when the total is positive, so a unit
                    // with no members shows the address card and the text row only.
                    if (countBean.getAllPartyCount() > 0) {
                        //党员结构
                        MemberStructureItem memberStructureItem = new MemberStructureItem();
                        memberStructureItem.memberNum = micrometer(countBean.getAllPartyCount());
                        memberStructureItem.potentialNum = micrometer(countBean.getYbpartyCount());
                        memberStructureItem.mobileNum = micrometer(countBean.getLdpartyCount());
                        results.add(new MultiItemResult(4, memberStructureItem, null));
                    }

                    //组织简介
                    if (!TextUtils.isEmpty(listBean.getUnitCreatecource())) {
                        results.add(new MultiItemResult(3, listBean.getUnitCreatecource(), "\u7ec4\u7ec7\u7b80\u4ecb"));
                    } else {
                        // Takes the place of the text row when the text is empty, so a non-empty
                        // detail always ends with one row of type 3 or 6.
                        results.add(new MultiItemResult(6, null, null));
                    }
                }
                // Emitted even when empty, so the view is always told about the completed request.
                emitter.onNext(results);
                emitter.onCompleted();
            }

            private void showDetailResults(List<MultiItemResult> results) {
                if (view != null) {
                    view.showResults(results);
                }
            }
        });
        SubscriptionManager.getInstance().addSubscription("getUnitDetailById", subscription);
    }

    //搜索党组织
    public void searchUnitsByKey(String key, boolean isRefresh, LatLng latLng) {
        // The page counter moves only when a page arrives, so a cancelled or failed page is asked
        // for again by the next call.
        final int requestPage;
        // A refresh drops both lists and starts again from page 1, while a later call asks for the
        // page after the last one that arrived.
        if (isRefresh) {
            results = new ArrayList<>();
            clusterItems = new ArrayList<>();
            page = 1;
            requestPage = 1;
        } else {
            requestPage = page + 1;
        }
        // Re-keying here means a request started for the next page takes over the key from any
        // earlier search request.
        SubscriptionManager.getInstance().removeSubscription("searchUnitsByKey");
        Subscription subscription = subscribeOn(RetrofitClient.getInstance().getMapInterface().searchUnitsByKey(key, requestPage, 10), new HttpSubscriber<SearchUnitsBean>(context, "result") {
            @Override
            public void onSuccess(SearchUnitsBean rs) {
                page = requestPage;
                handleSearchUnits(rs);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.showError(e);
                }
            }

            public void handleSearchUnits(SearchUnitsBean rs) {
                // Rows are appended to results and clusterItems on the io thread; only the total
                // travels through onNext, and the view reads the shared lists on the main thread.
                addSubscription(Observable.create((Subscriber<? super Integer> emitter) -> buildSearchResults(rs, latLng, emitter)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showSearchTotal((Integer) o);
                    }

                    public void showSearchTotal(Integer total) {
                        if (view != null) {
                            view.showResultsAndClusters(results, clusterItems, total);
                        }
                    }
                }));
            }

            private void buildSearchResults(SearchUnitsBean rs, LatLng latLng, Subscriber<? super Integer> emitter) {
                ClusterItem<SearchUnitsBean.RowsBean> clusterItem;
                // A null response, null rows or empty rows leaves the lists unchanged but still
                // emits a total.
                if (rs != null && rs.getRows() != null && rs.getRows().size() > 0) {
                    for (SearchUnitsBean.RowsBean rowsBean : rs.getRows()) {
                        AddressItem address = new AddressItem();
                        // Numbering runs on across pages, e.g. after a first page of 10 rows, the
                        // next page's first row is numbered 11.
                        address.name = (results.size() + 1) + ". " + rowsBean.getUnitName();
                        if (!TextUtils.isEmpty(rowsBean.getLeader())) {
                            address.leader = rowsBean.getLeader() + "\u4e66\u8bb0";
                        }
                        address.address = rowsBean.getUnitAddress();
                        address.memberCount = getNum(rowsBean.getUserTotal());
                        address.type = rowsBean.getUnitTypeName();
                        LatLng temp = new LatLng(rowsBean.getLatitude(), rowsBean.getLongitude());
                        temp = CoordinateUtils.convert(temp);
                        address.distance = getDistance(AMapUtils.calculateLineDistance(latLng, temp));
                        address.sortOrder = (int) AMapUtils.calculateLineDistance(latLng, temp);
                        address.location = temp;
                        address.remark = rowsBean.getUnitId();
                        results.add(new MultiItemResult(0, address, null));
                        //生成标记
                        clusterItem = new ClusterItem<>(temp);
                        clusterItem.setClusterType(0);
                        // Search markers always use level 3 and count 1, one per unit.
                        clusterItem.setLevel(3);
                        // The marker title is its 1-based position in clusterItems, so after a
                        // refresh it matches the number prefixed to the list row.
                        clusterItem.setTitle((clusterItems.size() + 1) + "");
                        clusterItem.setId(rowsBean.getUnitId());
                        clusterItem.setCount(1);
                        clusterItem.setAddressItem(address);
                        clusterItems.add(clusterItem);
                    }
                }
                // The server's total, or 0 for a null response, is passed to the view with the
                // accumulated lists.
                emitter.onNext(rs != null ? rs.getTotal() : 0);
                emitter.onCompleted();
            }
        });
        SubscriptionManager.getInstance().addSubscription("searchUnitsByKey", subscription);
    }

    //搜索地图，包含地址，党组织
    public void searchMapByKey(String key, boolean isRefresh) {
        // A refresh seeds results with one row that holds only the typed key, ahead of any unit
        // rows.
        if (isRefresh) {
            results = new ArrayList<>();
            //第一行地址栏
            AddressItem search = new AddressItem();
            search.name = key;
            results.add(0, new MultiItemResult(0, search, null));
            page = 1;
        } else {
            // Here the page advances before the request is sent, so a failed load still moves the
            // counter.
            page++;
        }
        SubscriptionManager.getInstance().removeSubscription("searchMapByKey");
        // Uses the same search endpoint as searchUnitsByKey, with 10 rows per page.
        Subscription subscription = subscribeOn(RetrofitClient.getInstance().getMapInterface().searchUnitsByKey(key, page, 10), new HttpSubscriber<SearchUnitsBean>(context, "result") {
            @Override
            public void onSuccess(SearchUnitsBean rs) {
                handleMapSearch(rs);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.showError(e);
                }
            }

            public void handleMapSearch(SearchUnitsBean rs) {
                // A raw OnSubscribe, so the subscriber arrives as Object and is cast before
                // building.
                addSubscription(Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        buildMapResults((Subscriber<? super Integer>) o);
                    }

                    private void buildMapResults(Subscriber<? super Integer> emitter) {
                        // Unlike searchUnitsByKey, these rows get no number, distance, sortOrder
                        // or markers.
                        if (rs != null && rs.getRows() != null && rs.getRows().size() > 0) {
                            for (SearchUnitsBean.RowsBean rowsBean : rs.getRows()) {
                                AddressItem address = new AddressItem();
                                address.name = rowsBean.getUnitName();
                                if (!TextUtils.isEmpty(rowsBean.getLeader())) {
                                    address.leader = rowsBean.getLeader() + "\u4e66\u8bb0";
                                }
                                address.address = rowsBean.getUnitAddress();
                                address.memberCount = getNum(rowsBean.getUserTotal());
                                address.type = rowsBean.getUnitTypeName();
                                LatLng temp = new LatLng(rowsBean.getLatitude(), rowsBean.getLongitude());
                                temp = CoordinateUtils.convert(temp);
                                address.location = temp;
                                address.remark = rowsBean.getUnitId();
                                results.add(new MultiItemResult(0, address, null));
                            }
                        }
                        emitter.onNext(rs != null ? rs.getTotal() : 0);
                        emitter.onCompleted();
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        showMapTotal((Integer) o);
                    }

                    public void showMapTotal(Integer total) {
                        if (view != null) {
                            // No markers are built here, so the view receives null for the
                            // clusters.
                            view.showResultsAndClusters(results, null, total);
                        }
                    }
                }));
            }
        });
        SubscriptionManager.getInstance().addSubscription("searchMapByKey", subscription);
    }
}
