/*
 * Presenter for the party-organization map. It fetches the units inside the visible bounds, one
 * unit's details, and keyword search pages. Each response becomes list rows (MultiItemResult
 * wrapping ScrollDownFragment items) and map markers (ClusterItem). Every request follows the same
 * path: cancel the earlier request with the same key in RequestManager, post a JSON body, then on
 * success build the view data on an io thread and deliver it to MapView2 on the main thread;
 * failures go to showError. Search state lives in fields shared by both search methods: a refresh
 * call resets it and later calls extend it.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.presenter;

import android.text.TextUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.map.AreaUnitsBean;
import com.app.jianguyu.jiangxidangjian.bean.map.SearchUnitsBean;
import com.app.jianguyu.jiangxidangjian.bean.map.StreetUnitBean;
import com.app.jianguyu.jiangxidangjian.bean.map.UnitDetailBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.MapInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.map.ScrollDownFragment;
import com.app.jianguyu.jiangxidangjian.ui.map.ClusterItem;
import com.app.jianguyu.jiangxidangjian.ui.map.constact.MapContact;
import com.app.jianguyu.jiangxidangjian.ui.map.CoordinateUtils;
import com.evverio.component.utils.ContextUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MapPresenter extends MapContact.Presenter {
    /**
     * List rows for the result panel. Both search methods replace it on refresh and append to it
     * otherwise, and the view is handed this same list object.
     */
    private List<MultiItemResult> results;
    /**
     * Markers currently shown. An area or street response replaces it, a search refresh empties
     * it, and later searchUnitsByKey pages append to it.
     */
    private List<ClusterItem> clusterItems;
    /**
     * Page number shared by both search methods: the last page received in searchUnitsByKey, the
     * last page requested in searchMapByKey.
     */
    private int page = 1;

    /**
     * 获取区域内部分党组织
     */
    @Override
    public void getAreaPartyUnit(String leftX, String rightX, String downY, String upY, final int type, LatLng mapCenter) {
        // Cancels any viewport request still in flight, so only the latest bounds can reach the
        // success callback.
        RequestManager.getInstance().remove("getAreaPartyUnit");
        // Levels below 4 return aggregated areas, one marker per area with a unit count; 4 and
        // above switch to the street endpoint, which lists individual units.
        if (type < 4) {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("leftX", leftX);
            paramMap.put("rightX", rightX);
            paramMap.put("northY", upY);
            paramMap.put("southY", downY);
            paramMap.put("level", type);
            // The bounds are sent as the strings received, for example {"leftX":..., "rightX":...,
            // "northY":..., "southY":..., "level":2}.
            JSONObject jsonObject = new JSONObject(paramMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            Subscription subscription = subscribeOn(HttpRetrofit.getInstance().
                    getMainService(MapInterface.class).getAreaPartyUnit(requestBody), new HttpSubscriber2<List<AreaUnitsBean>>("result") {
                // Filled on the io thread by buildAreaSummary and read on the main thread by
                // showAreaUnits, after the summary has been emitted.
                private List<ClusterItem> areaItems;

                @Override
                public void onSuccess(List<AreaUnitsBean> data) {
                    handleAreaUnits(data);
                }

                @Override
                public void onFail(Throwable e) {
                    findView(MapContact.MapView2.class).showError(e);
                }

                public void handleAreaUnits(List<AreaUnitsBean> areaUnits) {
                    // Builds the markers and summary off the main thread, then shows them on the
                    // main thread; addSubscription ties this follow-up work to the presenter.
                    MapPresenter.this.addSubscription(Observable.<String>create(emitter -> buildAreaSummary(areaUnits, type, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(summary -> showAreaUnits(type, summary)));
                }

                private void buildAreaSummary(List<AreaUnitsBean> areaUnits, int type, Subscriber emitter) {
                    StringBuilder summary = new StringBuilder();
                    areaItems = new ArrayList<>();
                    int organizationTotal = 0;
                    int memberTotal = 0;
                    // A null or empty response leaves both totals at zero, which produces the
                    // placeholder text below.
                    if (areaUnits != null && !ContextUtils.isEmpty(areaUnits)) {
                        for (AreaUnitsBean unitsBean : areaUnits) {
                            // Server coordinates pass through CoordinateUtils.convert before
                            // becoming a marker position.
                            LatLng latLng = CoordinateUtils.convert(new LatLng(unitsBean.getLatitude(), unitsBean.getLongitude()));

                            ClusterItem clusterItem = new ClusterItem(latLng);
                            clusterItem.setState(0);
                            // Inverts the level into the marker type, for example level 1 gives
                            // type 4 and level 3 gives type 1.
                            clusterItem.setType(4 - type);
                            clusterItem.setTitle(unitsBean.getAreaName());
                            clusterItem.setCode(unitsBean.getAreaid());
                            // The marker shows the area's unit count, and the same count is added
                            // to the organization total.
                            clusterItem.setCount(unitsBean.getUnitTotal());

                            organizationTotal += unitsBean.getUnitTotal();
                            memberTotal += unitsBean.getUserTotal();
                            areaItems.add(clusterItem);
                        }
                    }
                    // The placeholder appears only when both totals are zero; units with no
                    // members still produce the counted summary.
                    if (organizationTotal == 0 && memberTotal == 0) {
                        summary.append("当前区域党组织正在加入，暂无数据");
                    } else {
                        summary.append("当前区域：");
                        summary.append(getTotal(organizationTotal));
                        summary.append("个党组织 ");
                        summary.append(getTotal(memberTotal));
                        summary.append("名党员");
                    }

                    emitter.onNext(summary.toString());
                    emitter.onCompleted();
                }

                private void showAreaUnits(int type, String summary) {
                    // Replaces the shared marker list with this response's list only once it is
                    // ready on the main thread.
                    clusterItems = areaItems;
                    findView(MapContact.MapView2.class).showAreaUnits(clusterItems, summary, type);
                }
            });
            // Stored under the same key that the next call removes first.
            RequestManager.getInstance().add("getAreaPartyUnit", subscription);
        } else {
            // The street endpoint takes the same bounds but no level.
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("leftX", leftX);
            paramMap.put("rightX", rightX);
            paramMap.put("northY", upY);
            paramMap.put("southY", downY);
            JSONObject jsonObject = new JSONObject(paramMap);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Subscription subscription = subscribeOn(HttpRetrofit.getInstance().
                    getMainService(MapInterface.class).getStreetPartyUnits(requestBody), new HttpSubscriber2<List<StreetUnitBean>>("result") {
                private List<ClusterItem> streetItems;

                @Override
                public void onSuccess(List<StreetUnitBean> data) {
                    handleStreetUnits(data);
                }

                @Override
                public void onFail(Throwable e) {
                    findView(MapContact.MapView2.class).showError(e);
                }

                public void handleStreetUnits(List<StreetUnitBean> streetUnits) {
                    MapPresenter.this.addSubscription(Observable.<String>create(emitter -> buildStreetSummary(streetUnits, mapCenter, emitter))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(summary -> showAreaUnits(type, summary)));
                }

                private void buildStreetSummary(List<StreetUnitBean> streetUnits, LatLng mapCenter, Subscriber emitter) {
                    int organizationTotal = 0;
                    int memberTotal = 0;
                    StringBuilder summary = new StringBuilder();
                    streetItems = new ArrayList<>();
                    if (streetUnits != null && !ContextUtils.isEmpty(streetUnits)) {
                        for (StreetUnitBean unitBean : streetUnits) {
                            LatLng itemLatLng = CoordinateUtils.convert(new LatLng(unitBean.getLatitude(), unitBean.getLongitude()));
                            ClusterItem clusterItem = new ClusterItem(itemLatLng);
                            clusterItem.setState(0);
                            // Each street row is a single unit, so the marker uses type 0 with
                            // count 1, and the organization total simply counts rows.
                            clusterItem.setType(0);
                            clusterItem.setTitle(unitBean.getUnitName());
                            clusterItem.setCode(unitBean.getUnitId());
                            clusterItem.setCount(1);
                            ++organizationTotal;
                            memberTotal += unitBean.getUserTotal();

                            // Attaches the detail card to the marker so tapping it can show the
                            // unit without another request.
                            ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
                            addressItem.name = unitBean.getUnitName();
                            if (!TextUtils.isEmpty(unitBean.getLeader())) {
                                // The suffix is added only when a leader name exists; otherwise
                                // leader stays unset.
                                addressItem.leader = unitBean.getLeader() + "书记";
                            }
                            addressItem.address = unitBean.getUnitAddress();
                            addressItem.memberNum = getNum(unitBean.getUserTotal());
                            addressItem.type = unitBean.getUnitTypeName();
                            // mapCenter is the centre passed to getAreaPartyUnit; distance is
                            // straight-line metres, shown as text here and truncated to an int for
                            // sortIndex below.
                            addressItem.distance = getDistance(AMapUtils.calculateLineDistance(mapCenter, itemLatLng));
                            addressItem.latLng = itemLatLng;
                            addressItem.code = unitBean.getUnitId();
                            addressItem.sortIndex = (int)AMapUtils.calculateLineDistance(mapCenter, itemLatLng);
                            clusterItem.setAddressItem(addressItem);
                            streetItems.add(clusterItem);
                        }
                    }

                    if (organizationTotal == 0 && memberTotal == 0) {
                        summary.append("当前区域党组织正在加入，暂无数据");
                    } else {
                        summary.append("当前区域：");
                        summary.append(getTotal(organizationTotal));
                        summary.append("个党组织 ");
                        summary.append(getTotal(memberTotal));
                        summary.append("名党员");
                    }

                    emitter.onNext(summary.toString());
                    emitter.onCompleted();
                }

                // Passes the original type, 4 or more, back to the view as the level.
                private void showAreaUnits(int type, String summary) {
                    clusterItems = streetItems;
                    findView(MapContact.MapView2.class).showAreaUnits(clusterItems, summary, type);
                }

            });
            RequestManager.getInstance().add("getAreaPartyUnit", subscription);
        }
    }

    /**
     * Formats totals above 10000 in units of 万 with two decimals, always rounding up. For example,
     * 12345 gives ceil(123.45)=124, so "1.24万"; 10050 gives 101, so "1.01万". Totals of 10000 or
     * less are digit-grouped, so 10000 becomes "10,000".
     */
    private String getTotal(int total) {
        if (total > 10000) {
            int t = (int) Math.ceil(total / 100.0);
            // 保留两位小数，不足两位时补零
            return t / 100 + "." + (t % 100 < 10 ? "0" : "") + t % 100 + "万";
        } else {
            return micrometer(total);
        }
    }


    /**
     * Exactly 0 (a unit at the map centre) shows "--". Under 1000 the value is truncated to whole
     * metres, so 523.7 gives "523米". Otherwise it is shown in kilometres with two decimals, so
     * 2500 gives "2.50公里".
     */
    public String getDistance(double distance) {
        if (distance == 0) {
            return "--";
        } else if(distance < 1000) {
            return (int)distance + "米";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(distance / 1000) + "公里";
        }
    }

    /**
     * Above 100000, a fixed cap text is used. From 1 upward the count is grouped, so 2345 gives
     * "共2,345名党员". Zero or negative counts give an empty string.
     */
    private String getNum(int memberNum) {
        if (memberNum > 100000) {
            return "超过10万名党员";
        } else if (memberNum > 0) {
            return "共" + micrometer(memberNum) + "名党员";
        } else {
            return "";
        }
    }

    private String micrometer(double num) {
        // The pattern "#,###" groups thousands and drops any fraction.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * 根据ID获取党组织详情
     */
    @Override
    public void getUnitDetailById(String unitId, LatLng latLng) {
        // Cancels the previous detail request so a slower earlier reply cannot replace the unit
        // now selected.
        RequestManager.getInstance().remove("getUnitDetailById");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("unitId", unitId);
        JSONObject jsonObject = new JSONObject(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Subscription subscription = subscribeOn(HttpRetrofit.getInstance().
                getMainService(MapInterface.class).getUnitDetailById(requestBody), new HttpSubscriber2<UnitDetailBean>() {
            @Override
            public void onSuccess(UnitDetailBean data) {
                handleUnitDetail(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(MapContact.MapView2.class).showError(e);
            }

            public void handleUnitDetail(UnitDetailBean unitDetail) {
                MapPresenter.this.addSubscription(Observable.<List<MultiItemResult>>create(emitter -> buildUnitDetail(unitDetail, latLng, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> showUnitDetail(list)));
            }

            private void buildUnitDetail(UnitDetailBean unitDetail, LatLng latLng, Subscriber emitter) {
                // A local list that shadows the results field, so showing details leaves search
                // state untouched.
                List<MultiItemResult> results = new ArrayList<>();
                // Needs both a count entry and a record; if either is missing, an empty list is
                // emitted and the view receives no rows.
                if (unitDetail.getCount() != null && unitDetail.getCount().size() > 0 && unitDetail.getRecords() != null && unitDetail.getRecords().size() > 0) {
                    UnitDetailBean.CountBean unitBaseInfo = unitDetail.getCount().get(0);
                    UnitDetailBean.ListBean listBean = unitDetail.getRecords().get(0);
                    ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
                    addressItem.name = listBean.getUnitName();
                    if (!TextUtils.isEmpty(listBean.getLeader())) {
                        addressItem.leader = listBean.getLeader() + "书记";
                    }

                    addressItem.address = listBean.getUnitAddress();
                    // Member text uses the count block's all-party total, not a field from the
                    // record.
                    addressItem.memberNum = getNum(unitBaseInfo.getAllPartyCount());
                    addressItem.type = listBean.getUnitTypeName();
                    LatLng itemLatLng = CoordinateUtils.convert(new LatLng(listBean.getLatitude(), listBean.getLongitude()));
                    addressItem.distance = getDistance(AMapUtils.calculateLineDistance(latLng, itemLatLng));
                    addressItem.sortIndex = (int)AMapUtils.calculateLineDistance(latLng, itemLatLng);
                    addressItem.latLng = itemLatLng;
                    addressItem.code = listBean.getUnitId();
                    // The first argument is the row type: 0 for the address card, 4 for member
                    // structure, 3 for text with a title, and 6 with no data when there is no
                    // intro text.
                    results.add(new MultiItemResult(0, addressItem, null));

                    // The member structure row is added only when the unit has at least one
                    // member.
                    if (unitBaseInfo.getAllPartyCount() > 0) {
                        ScrollDownFragment.MemberStructure memberStructure = new ScrollDownFragment.MemberStructure();
                        memberStructure.memberNum = micrometer(unitBaseInfo.getAllPartyCount());
                        memberStructure.potentialNum = micrometer(unitBaseInfo.getYbpartyCount());
                        memberStructure.mobileNum = micrometer(unitBaseInfo.getLdpartyCount());
                        results.add(new MultiItemResult(4, memberStructure, null));
                    }
                    // Exactly one of the intro row or the type 6 row is added, so a complete
                    // response always yields two or three rows.
                    if (!TextUtils.isEmpty(listBean.getUnitCreatecource())) {
                        results.add(new MultiItemResult(3, listBean.getUnitCreatecource(), "组织简介"));
                    }else {
                        results.add(new MultiItemResult(6, null, null));
                    }
                }

                emitter.onNext(results);
                emitter.onCompleted();
            }

            private void showUnitDetail(List list) {
                findView(MapContact.MapView2.class).showResults(list);
            }
        });
        RequestManager.getInstance().add("getUnitDetailById", subscription);
    }


    /**
     * 关键字搜索
     */
    @Override
    public void searchUnitsByKey(String name, boolean isRefresh, LatLng mapCenter) {
        // A refresh resets both lists and returns to page 1. Any other call requests the next page and
        // appends, so rows accumulate across pages until the next refresh.
        final int requestPage;
        if (isRefresh) {
            results = new ArrayList<>();
            clusterItems = new ArrayList<>();
            page = 1;
            requestPage = 1;
        } else {
            // Asks for the page after the last one received, so on a fresh search the second call
            // requests page 2.
            requestPage = page + 1;
        }

        // The page counter moves only when a page arrives, so a cancelled or failed page is asked
        // for again by the next call.
        RequestManager.getInstance().remove("searchUnitsByKey");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keywords", name);
        JSONObject jsonObject = new JSONObject(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Subscription subscription = subscribeOn(HttpRetrofit.getInstance().
                getMainService(MapInterface.class).searchUnitsByKey(requestPage, 10, requestBody), new HttpSubscriber2<BPPageResult<SearchUnitsBean.RowsBean>>("result") {
            @Override
            public void onSuccess(BPPageResult<SearchUnitsBean.RowsBean> data) {
                // Recorded only here, on success, which also sets the page that the next
                // non-refresh call builds on.
                page = requestPage;
                handleSearchResult(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(MapContact.MapView2.class).showError(e);
            }

            public void handleSearchResult(BPPageResult<SearchUnitsBean.RowsBean> searchUnitResult) {
                MapPresenter.this.addSubscription(Observable.<Integer>create(emitter -> buildSearchResult(searchUnitResult, mapCenter, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(total -> showSearchTotal(total)));
            }

            private void buildSearchResult(BPPageResult<SearchUnitsBean.RowsBean> searchUnitResult,
                                           LatLng mapCenter, Subscriber emitter) {
                // A null or empty page adds no rows but still emits a total, so the view is
                // refreshed either way.
                if (searchUnitResult != null && !ContextUtils.isEmpty(searchUnitResult.getRecords())) {
                    for (SearchUnitsBean.RowsBean rowsBean : searchUnitResult.getRecords()) {
                        ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
                        // Numbers rows by their running position in the shared list, for example
                        // the first row of page 2 becomes "11. " after ten rows.
                        addressItem.name = results.size() + 1 + ". " + rowsBean.getUnitName();
                        if (!TextUtils.isEmpty(rowsBean.getLeader())) {
                            addressItem.leader = rowsBean.getLeader() + "书记";
                        }

                        addressItem.address = rowsBean.getUnitAddress();
                        addressItem.memberNum = getNum(rowsBean.getUserTotal());
                        addressItem.type = rowsBean.getUnitTypeName();
                        LatLng itemLatLng = CoordinateUtils.convert(new LatLng(rowsBean.getLatitude(), rowsBean.getLongitude()));
                        addressItem.distance = getDistance(AMapUtils.calculateLineDistance(mapCenter, itemLatLng));
                        addressItem.sortIndex = (int)AMapUtils.calculateLineDistance(mapCenter, itemLatLng);
                        addressItem.latLng = itemLatLng;
                        addressItem.code = rowsBean.getUnitId();
                        results.add(new MultiItemResult(0, addressItem, null));

                        //展示地图上对应图标
                        ClusterItem clusterItem = new ClusterItem(itemLatLng);
                        clusterItem.setState(0);
                        // Search markers use type 3 with count 1; every row adds both one list row
                        // and one marker.
                        clusterItem.setType(3);
                        // The marker title is the running marker number, which matches the list
                        // number when both lists were reset by the same refresh.
                        clusterItem.setTitle("" + (clusterItems.size() + 1));
                        clusterItem.setCode(rowsBean.getUnitId());
                        clusterItem.setCount(1);
                        clusterItem.setAddressItem(addressItem);
                        clusterItems.add(clusterItem);
                    }
                }

                // Reports the server's overall match count, not the number of rows on this page; 0
                // when the response is null.
                emitter.onNext(searchUnitResult != null ? searchUnitResult.getTotal() : 0);
                emitter.onCompleted();
            }

            private void showSearchTotal(Integer total) {
                // Passes the shared field lists themselves, with all pages gathered so far.
                findView(MapContact.MapView2.class).showSearchResults(results, clusterItems, total);
            }
        });
        RequestManager.getInstance().add("searchUnitsByKey", subscription);
    }


    /**
     * 地图关键字搜索
     */
    public void searchMapByKey(String name, boolean isRefresh) {
        // A refresh resets the row list and puts a first row holding the keyword itself. It leaves
        // clusterItems unchanged.
        if (isRefresh) {
            results = new ArrayList<>();
            ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
            addressItem.name = name;
            results.add(0, new MultiItemResult(0, addressItem, null));
            page = 1;
        } else {
            // Unlike searchUnitsByKey, the page number advances before the request is sent.
            page++;
        }

        RequestManager.getInstance().remove("searchMapByKey");
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keywords", name);
        JSONObject jsonObject = new JSONObject(paramMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        Subscription subscription = subscribeOn(HttpRetrofit.getInstance().
                getMainService(MapInterface.class).searchUnitsByKey(page, 10, requestBody), new HttpSubscriber2<BPPageResult<SearchUnitsBean.RowsBean>>("result") {
            @Override
            public void onSuccess(BPPageResult<SearchUnitsBean.RowsBean> data) {
                handleSearchResult(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(MapContact.MapView2.class).showError(e);
            }

            public void handleSearchResult(BPPageResult<SearchUnitsBean.RowsBean> searchUnitResult) {
                MapPresenter.this.addSubscription(Observable.<Integer>create(emitter -> buildSearchResult(searchUnitResult, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(total -> showSearchTotal(total)));
            }

            private void buildSearchResult(BPPageResult<SearchUnitsBean.RowsBean> searchUnitResult, Subscriber emitter) {
                if (searchUnitResult != null && !ContextUtils.isEmpty(searchUnitResult.getRecords())) {
                    for (SearchUnitsBean.RowsBean rowsBean : searchUnitResult.getRecords()) {
                        ScrollDownFragment.AddressItem addressItem = new ScrollDownFragment.AddressItem();
                        // Names are not numbered here, and no distance or sortIndex is set,
                        // because this search does not use a map centre.
                        addressItem.name = rowsBean.getUnitName();
                        if (!TextUtils.isEmpty(rowsBean.getLeader())) {
                            addressItem.leader = rowsBean.getLeader() + "书记";
                        }

                        addressItem.address = rowsBean.getUnitAddress();
                        addressItem.memberNum = getNum(rowsBean.getUserTotal());
                        addressItem.type = rowsBean.getUnitTypeName();
                        addressItem.latLng = CoordinateUtils.convert(new LatLng(rowsBean.getLatitude(), rowsBean.getLongitude()));
                        addressItem.code = rowsBean.getUnitId();
                        results.add(new MultiItemResult(0, addressItem, null));
                    }
                }
                emitter.onNext(searchUnitResult != null ? searchUnitResult.getTotal() : 0);
                emitter.onCompleted();
            }
            private void showSearchTotal(Integer total) {
                // No markers are produced for this search, so null is sent in their place.
                findView(MapContact.MapView2.class).showSearchResults(results, null, total);
            }
        });
        RequestManager.getInstance().add("searchMapByKey", subscription);
    }

    @Override
    public void unSubscribe() {
        // Cancels every request still held by the shared RequestManager before the base class
        // cleans up its own subscriptions.
        RequestManager.getInstance().removeAll();
        super.unSubscribe();
    }
}
