/*
 * Lets the user pick a task site on a map, either by typing a place name or by panning the map.
 * Each text change in the host activity's site field fires an input-tip query limited to the
 * current city, and the results fill a hidden list. Picking a tip geocodes it and moves the marker
 * and camera there. Every time the camera stops, its centre is reverse-geocoded, and the fields
 * address, adCode, latitude and longitude are stored. A confirm event then sends these stored
 * values on as LocationInfo. The host activity and this fragment share state through EventBus
 * events, while the static listshow flag decides whether typing may reveal the list.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.event.AddressHolder;
import com.app.jianguyu.jiangxidangjian.event.BooleanPair;
import com.app.jianguyu.jiangxidangjian.event.BooleanValue;
import com.app.jianguyu.jiangxidangjian.event.ContentHolder;
import com.app.jianguyu.jiangxidangjian.event.LatLng2;
import com.app.jianguyu.jiangxidangjian.event.LocationHolder;
import com.app.jianguyu.jiangxidangjian.event.LocationInfo;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the TextWatcher for the activity's site field, the map's LocationSource and marker
 * listener, the geocode listener for the activity's GeocodeSearch, and the input-tip listener.
 */
public class SearchSiteFragment extends Fragment implements TextWatcher, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {


    private AMap aMap;

    MapView mapView;


    private AMapOptions mapOptions;
    private GeocodeSearch geocodeSearch;
    private GeocodeSearch regeocodeSearch;
    private GeocodeAddress geocodeAddress;
    private LatLng latLng;
    private String city;
    private AMapLocation aMapLocation;
    private MarkerOptions markerOption;
    private Marker geoMarker;
    private GeocodeAddress el;
    /**
     * Static, so its value is shared by every instance of this fragment; it is cleared on a list
     * pick and in onResume, and set from BooleanPair events.
     */
    private static boolean listshow = true;

    private ListView inputList;
    private View view;
    private SimpleAdapter adapter;
    /**
     * Backs the adapter and is changed in place, so every change must be followed by
     * notifyDataSetChanged; each map holds the keys displayName and address.
     */
    private List<HashMap<String, String>> searchResList = new ArrayList<HashMap<String, String>>();
    /**
     * The next four fields hold the last reverse-geocode result and are what confirm sends; until
     * the first reverse geocode finishes they are null and 0.0.
     */
    private String address;
    private String adCode;
    private double latitude;
    private double longitude;
    private boolean islocation = false;
    private boolean yes;

    private String tag="SearchSiteFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The keys displayName and address map in order onto poi_field_id and poi_value_id in each
        // row.
        adapter = new SimpleAdapter(getActivity().getApplicationContext(), searchResList, R.layout.item_layout, new String[]{"displayName", "address"},
                new int[]{R.id.poi_field_id, R.id.poi_value_id});
        view = inflater.inflate(R.layout.fragment_search_site, null);
        inputList = view.findViewById(R.id.inputlist);
        mapView = view.findViewById(R.id.map);


        inputList.setAdapter(adapter);

        // On a pick, the ContentHolder post fills the activity's text field, the list is hidden,
        // and the name is geocoded within city, which stays null until a LocationHolder or geocode
        // result sets it. The keyboard is hidden, the list is cleared, and listshow goes false so
        // later text changes cannot reopen the list.
        inputList.setOnItemClickListener((parent, view1, position, id) -> {
            EventBus.getDefault().post(new ContentHolder(searchResList.get(position).get("displayName")));
            inputList.setVisibility(View.GONE);
            GeocodeQuery query = new GeocodeQuery(searchResList.get(position).get("displayName"), city);
            geocodeSearch.getFromLocationNameAsyn(query);
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            searchResList.clear();
            adapter.notifyDataSetChanged();
            listshow = false;
        });

        try {
            // The maps SDK is initialised before initMap reads the map from the MapView.
            MapsInitializer.initialize(getActivity());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        initMap();


        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this fragment for its
        // whole life, even before its view exists.
        EventBus.getDefault().register(this);

        // This instance serves only tip picks; its result places geoMarker on the first match at
        // zoom 18.
        geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);

                        LatLng latLng = new LatLng(geocodeAddress.getLatLonPoint().getLatitude(), geocodeAddress.getLatLonPoint().getLongitude());

                        String addressName = "经纬度值:" + geocodeAddress.getLatLonPoint() + "\n位置描述:"
                                + geocodeAddress.getFormatAddress();

                        // The screen size gives the centre pixel; on a 1080×1920 display the
                        // marker is pinned at (540, 960).
                        WindowManager wm = getActivity().getWindowManager();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);

                        int width = outMetrics.widthPixels;
                        int height = outMetrics.heightPixels;

                        geoMarker.setTitle("");
                        geoMarker.setPosition(latLng);

                        geoMarker.showInfoWindow();
                        // Pinning the marker to a screen pixel keeps it at the centre while the
                        // map pans, so it always marks the point that onCameraChangeFinish
                        // reverse-geocodes.
                        geoMarker.setPositionByPixels(width / 2, height / 2);

                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(latLng, 18));
                        aMap.moveCamera(cameraUpdate);
                    } else {
                        ToastUtils.showResToast(getActivity(), R.string.no_result);
                    }
                }
            }

        });
        // A second GeocodeSearch keeps the camera-centre reverse lookups apart from the tip-pick
        // geocoding above.
        regeocodeSearch = new GeocodeSearch(getActivity());
        regeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // 地图中心点逆地理编码完成，记录地址与坐标
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // address, adCode, latitude and longitude set here are the values sent as
                // LocationInfo on confirm. The coordinates come from the query point, which is the
                // camera centre.
                if (i != 1000 || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                String addressText = AppUtils.formatAddress(regeocodeAddress);
                EventBus.getDefault().post(new AddressHolder(addressText));
                address = addressText;
                adCode = regeocodeAddress.getAdCode();
                LatLonPoint queryPoint = regeocodeResult.getRegeocodeQuery().getPoint();
                latitude = queryPoint.getLatitude();
                longitude = queryPoint.getLongitude();
                geoMarker.setSnippet(addressText);
                geoMarker.showInfoWindow();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                if (i == 1000) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is kept in el; an empty result shows the no-result
                        // toast.
                        el = geocodeResult.getGeocodeAddressList().get(0);
                    } else {
                        ToastUtils.showResToast(getActivity(), R.string.no_result);
                    }
                }
            }
        });
    }

    /**
     * 初始化加载amap对象
     */
    private void initMap() {
        // The null check makes repeated calls, from onCreateView and from each LocationHolder, set
        // the map up only once.
        synchronized (this) {
            if (aMap == null) {//延迟加载
                // The layout's MapView shows the map (AMap's SupportMapFragment is an old support-library Fragment).
                mapView.onCreate(null);
                aMap = mapView.getMap();
                // 开启地图的缩放功能
                aMap.getUiSettings().setZoomGesturesEnabled(true);
                // 开启地图跟随屏幕滑动功能
                aMap.getUiSettings().setScrollGesturesEnabled(true);
                // Must run after aMap is assigned, because it adds geoMarker and the camera
                // listener to that map.
                setupMap();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LatLng2 event) {
        // Only logs the point and sets islocation; the map is left unchanged.
        Log.e(tag,"X:" + event.getLatitude() + "Y:" + event.getLongitude());
        islocation=true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanValue event) {
        // The activity posts true on confirm. The last reverse-geocoded values are then sent as
        // LocationInfo and the host activity is finished; before any reverse geocode they go out
        // as null, null, 0.0, 0.0.
        yes = event.getFlag();
        if (yes) {

            EventBus.getDefault().post(new LocationInfo(address,adCode, latitude, longitude));
            getActivity().finish();
        }
    }

    //点击定位，聚焦中心点

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationHolder event) {

        // Stores the device location, and the city from it that later scopes tip queries and
        // geocoding. It then centres the marker and camera there at zoom 16.
        aMapLocation = event.getLocation();
        city = aMapLocation.getCity();

        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        // Called before geoMarker is used, so the marker exists even if this event arrives first.
        initMap();
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());


        geoMarker.setPosition(latLng);
        geoMarker.setTitle("");
        geoMarker.setSnippet(aMapLocation.getAddress());
        geoMarker.setPositionByPixels(width / 2, height / 2);
        geoMarker.showInfoWindow();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(latLng, 16));
        aMap.moveCamera(cameraUpdate);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BooleanPair event) {
        // The first value sets listshow and the second says the field is empty. For example,
        // (true, false) shows a hidden list, while (true, true) clears the results and leaves
        // visibility unchanged.
        listshow = event.getFirst();
        Boolean flag2 = event.getSecond();
        if (inputList.getVisibility() != View.VISIBLE && listshow && !flag2) {
            inputList.setVisibility(View.VISIBLE);

        }
        if (flag2 && listshow) {
            searchResList.clear();
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();

        // On every resume the list, keyboard and results are reset, and listshow goes false, so
        // only a later BooleanPair with first true lets typing show the list.
        if (inputList != null) {
            inputList.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        searchResList.clear();
        adapter.notifyDataSetChanged();
        listshow = false;


    }

    // 设置amap属性
    private void setupMap() {

        // Setting this fragment as the location source makes the map call activate and deactivate
        // when location display is turned on.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);

        // The marker uses the default icon tinted to hue 210.
        markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210));

        aMap.setOnMarkerClickListener(this);

        // The null check makes sure only one marker is ever added, even if setupMap runs again.
        if (geoMarker == null) {
            geoMarker = aMap.addMarker(markerOption);
        }

        // 地图移动结束后，对屏幕中心点进行逆地理编码
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {//屏幕移动结束后，获取中心点的经纬度

                // The camera target is reverse-geocoded within a radius of 1000 using the given
                // coordinate type; the results arrive in regeocodeSearch's listener in onCreate.
                LatLonPoint latLng = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLng, 1000, "autonavi");
                regeocodeSearch.getFromLocationAsyn(regeocodeQuery);
            }

            /**
             * 屏幕移动监听事件
             */
            @Override
            public void onCameraChange(CameraPosition arg0) {
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        deactivate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * A tip request is sent on every change, empty text included, limited to city. Empty text
     * clears the list at once, while other text shows the list only if it is hidden and listshow
     * is true.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();
        Log.e(tag,newText);
        //搜索时展示listview

        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(getActivity(), inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
        if (s.length() == 0) {
            searchResList.clear();
            adapter.notifyDataSetChanged();
        } else if (inputList.getVisibility() != View.VISIBLE && listshow) {
            inputList.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only result code 1000 is handled. The old entries are cleared only when new tips exist,
        // so an empty tip list leaves the previous results shown.
        if (rCode == 1000) {// 正确返回
            if (tipList != null && tipList.size() > 0) {
                searchResList.clear();
            }
            if (null != tipList) {
                for (int i = 0; i < tipList.size(); i++) {
                    HashMap<String, String> searchNameMap = new HashMap<String, String>();
                    searchNameMap.put("displayName", tipList.get(i).getName());
                    Log.e(tag, "displayName:" + tipList.get(i).getName());
                    // The district is stored under address, which fills the second column of each
                    // row.
                    searchNameMap.put("address", tipList.get(i).getDistrict());
                    Log.e(tag, "address:" + tipList.get(i).getDistrict());
                    searchResList.add(searchNameMap);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    //进入页面定位且定位成功
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {


        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        // Does nothing until a LocationHolder has supplied aMapLocation; the screen metrics above
        // are read either way.
        if (aMapLocation == null) {
            return;
        }
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        geoMarker.setPosition(latLng);

        geoMarker.setPositionByPixels(width / 2, height / 2);
        geoMarker.setSnippet(aMapLocation.getAddress());
        geoMarker.showInfoWindow();

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(latLng, 16));
        aMap.moveCamera(cameraUpdate);



    }

    @Override
    public void deactivate() {

    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {


    }

    /**
     * Reached through the activity's GeocodeSearch when a city name is geocoded. It updates city
     * from the first match and moves only the camera to zoom 16; the camera stop then triggers the
     * centre reverse geocode.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress resultAddress = geocodeResult.getGeocodeAddressList().get(0);

                city = resultAddress.getCity();

                latLng = new LatLng(resultAddress.getLatLonPoint().getLatitude(), resultAddress.getLatLonPoint().getLongitude());

                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(latLng, 16));
                aMap.moveCamera(cameraUpdate);


            } else {
                ToastUtils.showResToast(getActivity(), R.string.no_result);
            }
        }
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        Toast.makeText(getActivity(), "最终的任务地点", Toast.LENGTH_LONG).show();
        // Returning true consumes the click, so the map's default marker-click handling does not
        // run.
        return true;
    }


}
