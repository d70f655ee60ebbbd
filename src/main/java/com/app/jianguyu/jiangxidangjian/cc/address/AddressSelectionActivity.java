/*
 * Lets the user pick an address from an AMap map and hands it back to whoever opened the screen.
 * The map first centers on cached coordinates or on fixed fallback ones. Once the map activates
 * this screen as its location source, the first good fix moves the camera to the device. Each time
 * the camera stops, its center is reverse-geocoded; a successful answer sets the city and a
 * synthetic "regeo" item, then starts a paged nearby POI search whose pages fill the list. Tapping
 * a row, or a pick made in the search screen, is returned either as a CC result (when opened
 * through a CC navigate call) or as an Activity result, and the screen then closes.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.CCResult;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.empty.RecyclerEmptyHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own location source, location listener, geocode listener and POI listener, so every
 * asynchronous callback lands here and works on the same fields below.
 */
public class AddressSelectionActivity extends BaseActivity implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvBarTitle;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private TextDialogLoading loadingDialog;
    private String city;
    private AddressAdapter addressAdapter;
    private PoiItem regeoPoi;
    private RecyclerEmptyHelper emptyView;

    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private Marker locationMarker;
    private Circle accuracyCircle;
    private SensorEventHelper sensorHelper;
    /**
     * Opaque stroke and a translucent fill (alpha 80 of 255) for the accuracy circle.
     */
    private static final int strokeColor = Color.argb(255, 255, 255, 255);
    private static final int fillColor = Color.argb(80, 98, 156, 251);
    /**
     * While true, the next successful fix recenters the camera and creates the circle and marker;
     * the location button sets it again when no fix has arrived yet.
     */
    private boolean isFirstLocate = true;
    private GeocodeSearch geocodeSearch;

    /**
     * Center for both reverse geocoding and POI search; set by the first fix and by every camera
     * stop, and both requests do nothing while it is null.
     */
    private LatLonPoint searchCenter;
    /**
     * One-based POI page: reset to 1 on each camera stop and raised by load-more; page 1 replaces
     * the list and puts the regeo item first, later pages append.
     */
    private int pageNum = 1;
    /**
     * Latest POI query; onPoiSearched drops any response whose query is not equal to this one.
     */
    private PoiSearch.Query poiQuery;

    private LatLng currentLatLng; // 当前位置

    /**
     * Sent to the CC caller when the screen closes; starts as an error, so leaving without a pick
     * reports failure.
     */
    private CCResult ccResult;
    /**
     * Non-null only when the screen was opened by a CC navigate call, which selects the CC return
     * route over setResult.
     */
    private String callId; // CC

    @Override
    public int setLayoutID() {
        return R.layout.activity_address_selection;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {

        callId = CCUtil.getNavigateCallId(this);
        ccResult = CCResult.error("");
        tvBarTitle.setText("选择地址");
        tvConfirm.setVisibility(View.GONE);

        initList();
        // The MapView must receive onCreate with the saved state before initMap calls getMap.
        map.onCreate(savedInstanceState);
        initMap();


        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Shown until the first location callback arrives while a listener is set, whether that
        // fix succeeds or fails.
        loadingDialog = new TextDialogLoading(this);
        loadingDialog.setMessage("正在获取位置信息...");
        loadingDialog.show();
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter();
        addressAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> onAddressItemClick(adapter, view, position));
        recyclerView.setAdapter(addressAdapter);
        emptyView = new RecyclerEmptyHelper.Builder(this, recyclerView)
                .setLoadingText("无结果")
                .build();
        emptyView.showLoading();

        // Only load-more is enabled; fresh first pages come from camera moves instead of
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> onLoadMore(layout));
    }

    /**
     * Builds the returned address from the POI snippet. With province P, city C, district D and
     * snippet S it gives PCDS, or CDS when P equals C; with no province name the snippet is used
     * as-is.
     */
    private void onAddressItemClick(BaseQuickAdapter adapter, View view, int position) {
        PoiItem item = (PoiItem) addressAdapter.getData().get(position).getData();
        String address = item.getSnippet();
        if (item.getProvinceName() != null) {
            if (!item.getProvinceName().equals(item.getCityName())) {
                address = item.getProvinceName() + item.getCityName() + item.getAdName() + address;
            } else {
                address = item.getCityName() + item.getAdName() + address;
            }
        }
        // Returns the same four values by one of two routes: stored in ccResult for a CC caller,
        // or as an RESULT_OK intent otherwise.
        if (callId != null) {
            ccResult = CCResult.success();
            ccResult.addData("address", address);
            ccResult.addData("areaCode", item.getAdCode());
            ccResult.addData("longitude", item.getLatLonPoint().getLongitude());
            ccResult.addData("latitude", item.getLatLonPoint().getLatitude());
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", address);
            intent.putExtra("areaCode", item.getAdCode());
            intent.putExtra("longitude", item.getLatLonPoint().getLongitude());
            intent.putExtra("latitude", item.getLatLonPoint().getLatitude());
            setResult(Activity.RESULT_OK, intent);
        }
        // Closing goes through the override below, which also sends ccResult for CC callers.
        onBackPressedSupport();
    }

    /**
     * Loads the next page around the same center and city.
     */
    private void onLoadMore(RefreshLayout layout) {
        pageNum++;
        searchPois();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result from the search screen is forwarded unchanged as this screen's
        // result, and the screen closes; a cancel keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            setResult(Activity.RESULT_OK, data);
            onBackPressedSupport();
        }
    }

    private void showPoiResults(List<PoiItem> poiItems) {
        List<MultiItemResult> datas = new ArrayList<>();
        // The regeo item goes first on page 1 only. It is wrapped with 2 where POIs use 1,
        // matching the two cases in convertItem.
        if (regeoPoi != null && pageNum == 1) {
            datas.add(new MultiItemResult(1, regeoPoi, 2));
        }
        for (PoiItem poiItem : poiItems) {
            datas.add(new MultiItemResult(1, poiItem, 1));
        }
        if (pageNum == 1) {
            refreshLayout.finishLoadMore();
            addressAdapter.setNewData(datas);
        } else {
            refreshLayout.finishLoadMore();
            // For example, with no header, 20 old rows and 20 new ones, the notify below targets 0
            // + 40 - 20 - 1 = 19, the former last row, so convertItem re-runs for it.
            addressAdapter.addData(datas);
            // The row that was last before this page shows its divider again.
            addressAdapter.notifyItemChanged(addressAdapter.getHeaderLayoutCount() + addressAdapter.getData().size() - datas.size() - 1);
        }
    }

    // 初始化地图
    private void initMap() {
        // The map is fetched and configured only once.
        if (aMap == null) {
            aMap = map.getMap();
            setupMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // A camera stop starts a new search: paging resets, the list is cleared, and the
                // new center is reverse-geocoded; the POI search starts only from the geocode
                // callback, because it needs the city.
                pageNum = 1;
                searchCenter = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                requestRegeocode();
                addressAdapter.setNewData(new ArrayList<>());
                emptyView.showLoading();
            }
        });
        // The pin is added once the map has loaded, so the projection can turn the camera target
        // into screen pixels.
        aMap.setOnMapLoadedListener(() -> addCenterPin());
    }

    // 逆地址编码
    public void requestRegeocode() {
        if (searchCenter != null) {
            // Looks up the address within 200 meters of the center, using AMap coordinates.
            RegeocodeQuery query = new RegeocodeQuery(searchCenter, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    // 添加地图中心标记
    private void addCenterPin() {
        LatLng cameraTarget = aMap.getCameraPosition().target;
        Point targetDisplay = aMap.getProjection().toScreenLocation(cameraTarget);
        Marker centerPin = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin)));
        // The pin is placed by screen pixels rather than by coordinate, so it stays over the map
        // center that each camera stop searches around; z-index 1 keeps it above other markers.
        centerPin.setPositionByPixels(targetDisplay.x, targetDisplay.y);
        centerPin.setZIndex(1.0f);
    }

    private void setupMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Setting this screen as location source and then enabling my-location makes the map call
        // activate, which creates the location client.
        aMap.setLocationSource(this);// 设置定位监听
        sensorHelper = new SensorEventHelper(this);
        sensorHelper.register();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        // The built-in location dot is hidden; this screen draws its own marker and accuracy
        // circle.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 开启定位

        // 读取缓存的经纬度，没有时使用默认坐标
        String lng = SpUtils.getString(this, "lng");
        String lat = SpUtils.getString(this, "lat");
        // The cached values are strings and are parsed below; if either one is empty, both fall
        // back to the fixed pair.
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            lng = "115.848541";
            lat = "28.692136";
        }
        LatLng latlng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16)); // 设置地图当前定位点
    }

    /**
     * 添加位置Marker
     */
    private void addLocationMarker(LatLng locationLatLng) {
        // Only one location marker is ever created; later fixes move it in onLocationChanged.
        if (locationMarker != null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions();
        // The icon is decoded and scaled to 16 by 30 dp, converted to pixels.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(scaleBitmap(
                BitmapFactory.decodeResource(getResources(), R.mipmap.map_gps_locked),
                AppUtils.dpToPx(this, 16f),
                AppUtils.dpToPx(this, 30f)))); // 设置小蓝点的图标
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(locationLatLng);

        locationMarker = aMap.addMarker(markerOptions);
    }

    /**
     * Scales by w/width and h/height independently, so the aspect ratio may change; e.g. a 48x90
     * source scaled to 16x30 uses 1/3 on both axes.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleW = ((float) w) / width;
        float scaleH = ((float) h) / height;
        matrix.postScale(scaleW, scaleH);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }

    // POI查询
    protected void searchPois() {
        // 第一个参数为关键字，第二个参数为POI类型，第三个参数为城市
        poiQuery = new PoiSearch.Query("", "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", city);
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiItem
        poiQuery.setPageNum(pageNum);//设置查询页码
        // The query is replaced even when no center is set yet, but a search is only sent once a
        // center exists.
        if (searchCenter != null) {
            PoiSearch poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Searches within 1000 meters of the center; true asks for results sorted by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(searchCenter, 1000, true));//设置周边搜索的中心点以及区域
            poiSearch.searchPOIAsyn();//异步搜索
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the map, the location updates and the sensor that onPause suspends.
        if (map != null) {
            map.onResume();
        }
        if (null != locationClient) {
            locationClient.startLocation();
        }

        if (sensorHelper != null) {
            sensorHelper.register();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (map != null) {
            map.onPause();
        }
        if (null != locationClient) {
            locationClient.stopLocation();
        }
        if (sensorHelper != null) {
            sensorHelper.unregister();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (map != null) {
            map.onSaveInstanceState(outState);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the map, marker, location client and sensor; locationClient may already be null
        // after deactivate.
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
        }
        if (null != locationMarker) {
            locationMarker.destroy();
        }
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();

        }
        if (sensorHelper != null) {
            sensorHelper.setMarker(null);
            sensorHelper = null;
        }
    }

    /**
     * 绘制1像素宽的精度范围圈
     */
    private void drawAccuracyCircle(LatLng latlngPoint, double accuracy) {
        // Called only on the first fix; later fixes move and resize this same circle, with the
        // accuracy as its radius in meters.
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(1);
        circleOptions.fillColor(fillColor);
        circleOptions.strokeColor(strokeColor);
        circleOptions.center(latlngPoint);
        circleOptions.radius(accuracy);
        accuracyCircle = aMap.addCircle(circleOptions);
    }

    // 定位
    @Override
    public void onLocationChanged(AMapLocation location) {
        // Fixes that arrive after deactivate are ignored, because the listener is then null.
        if (locationListener != null && location != null) {
            loadingDialog.dismissDelayed();
            if (location.getErrorCode() == 0) {
                // Error code 0 means success; the fix is passed to the map's own listener as well.
                locationListener.onLocationChanged(location);
                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                if (isFirstLocate) {
                    // The first fix becomes the search center, moves the camera to zoom 16, and
                    // creates the circle and marker that the sensor helper then drives.
                    searchCenter = new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 16));
                    isFirstLocate = false;
                    drawAccuracyCircle(currentLatLng, location.getAccuracy());
                    addLocationMarker(currentLatLng);
                    sensorHelper.setMarker(locationMarker);
                } else {
                    // Later fixes only move the existing circle and marker, which the first-fix
                    // branch has created.
                    accuracyCircle.setCenter(currentLatLng);
                    accuracyCircle.setRadius(location.getAccuracy());
                    locationMarker.setPosition(currentLatLng);
                }
            } else {
                // A failed fix is only logged; the loading dialog is already dismissed above.
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this after setMyLocationEnabled; the client is built once in high-accuracy
        // mode and started right away, with this screen receiving its fixes.
        locationListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Destroys the client and nulls it, so the next activate builds a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    // 逆地理编码回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code. Without a formatted address nothing is shown and no POI
        // search runs.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                city = result.getRegeocodeAddress().getCity();
                String cityDescribe = result.getRegeocodeAddress().getProvince()
                        + result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict()
                        + result.getRegeocodeAddress().getTownship();
                // The synthetic item sits at the search center; its title is province, city,
                // district and township joined, and its snippet is the formatted address.
                regeoPoi = new PoiItem("regeo", searchCenter, cityDescribe, result.getRegeocodeAddress().getFormatAddress());
                // The area code is set so that tapping the regeo row returns an area code too.
                regeoPoi.setAdCode(result.getRegeocodeAddress().getAdCode());
                //开始搜索兴趣点
                searchPois();
            }

        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showToast(this, "高德服务异常: " + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    // POI回调
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops responses to older queries, for example when the camera moved again before
                // the previous answer arrived.
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    if (result.getPois() != null && result.getPois().size() > 0) {
                        showPoiResults(result.getPois());
                    } else {
                        // An empty page still goes through showPoiResults, so page 1 shows just
                        // the regeo row.
                        showPoiResults(new ArrayList<>());
                        refreshLayout.finishLoadMore();
                        ToastUtils.showToast(this, "无搜索结果");
                    }
                }
            }
        } else {
            refreshLayout.finishLoadMore();
            ToastUtils.showToast(this, "高德服务异常: " + rCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.iv_back, R.id.tv_search_address, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            case R.id.tv_search_address:
                if (callId != null) {
                    // Under CC, the search screen is opened as a CC action with the current city,
                    // and its result comes back in handleCCResult on the main thread.
                    CC.obtainBuilder("ComponentAddress")
                            .setActionName("showActivityAddressSearch")
                            .addParam("city", city)
                            .setContext(this)
                            .build()
                            .callAsyncCallbackOnMainThread((cc, result) -> handleCCResult(cc, result));
                } else {
                    Intent intent = new Intent(this, AddressSearchActivity.class);
                    intent.putExtra("city", city);
                    // Outside CC, the search screen's RESULT_OK is forwarded in onActivityResult.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.iv_location:
                // With a known fix, animates back to it while keeping the current zoom; without
                // one, re-arms first-locate handling and restarts the client.
                if (currentLatLng != null) {
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(currentLatLng, aMap.getCameraPosition().zoom));
                    aMap.animateCamera(update);
                } else {
                    isFirstLocate = true;
                    locationClient.startLocation();
                }
                break;
        }
    }

    private void handleCCResult(CC cc, CCResult result) {
        // A successful search result replaces ccResult with the search component's data and closes
        // this screen; a failure keeps the screen open.
        if (result.isSuccess()) {
            ccResult = CCResult.success();
            ccResult.setDataMap(result.getDataMap());
            onBackPressedSupport();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Every exit path runs through here; a CC caller always receives ccResult, which is the
        // initial error unless a pick was made.
        if (!TextUtils.isEmpty(callId)) {
            CC.sendCCResult(callId, ccResult);
        }
        super.onBackPressedSupport();
    }

    /**
     * Registers a single layout for item type 1; the item tag picks how each row is styled.
     */
    private class AddressAdapter extends BaseMultiItemQuickAdapter<MultiItemResult, BaseViewHolder> {

        AddressAdapter() {
            super(new ArrayList<>());
            addItemType(1, R.layout.item_info_address_selection);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemResult item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, MultiItemResult item) {
            // Hides the divider on the last data row, with header rows subtracted; e.g. with no
            // header and 20 rows, layout position 19 equals 19, and false hides the divider.
            if (helper.getLayoutPosition() - getHeaderLayoutCount() == getData().size() - 1) {
                helper.setGone(R.id.divider, false);
            } else {
                helper.setGone(R.id.divider, true);
            }
            // Tag 1 is a POI row with the normal title color and the full address built as in
            // onAddressItemClick; tag 2 is the regeo row with a highlight color, its raw snippet
            // and its own icon.
            switch (((int) item.getTag())) {
                case 1:
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.base_title_color));
                    helper.setText(R.id.tv_title, ((PoiItem) item.getData()).getTitle());
                    String address = ((PoiItem) item.getData()).getSnippet();
                    if (((PoiItem) item.getData()).getProvinceName() != null) {
                    if (!((PoiItem) item.getData()).getProvinceName().equals(((PoiItem) item.getData()).getCityName())) {
                        address = ((PoiItem) item.getData()).getProvinceName() + ((PoiItem) item.getData()).getCityName() + ((PoiItem) item.getData()).getAdName() + address;
                    } else {
                        address = ((PoiItem) item.getData()).getCityName() + ((PoiItem) item.getData()).getAdName() + address;
                    }
                    }
                    helper.setText(R.id.tv_content, address);
                    helper.setImageResource(R.id.iv_point, R.drawable.party_unit_info_point);
                    break;
                case 2:
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_0097ee));
                    helper.setText(R.id.tv_title, ((PoiItem) item.getData()).getTitle());
                    helper.setText(R.id.tv_content, ((PoiItem) item.getData()).getSnippet());
                    helper.setImageResource(R.id.iv_point, R.drawable.party_unit_info_point_blue);
                    break;
            }
        }
    }
}
