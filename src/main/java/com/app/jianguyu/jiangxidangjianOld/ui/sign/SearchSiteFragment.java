/*
 * Lets the user pick a custom location on an AMap map. After each camera move, the map centre is
 * reverse-geocoded to fill the address, ad code and coordinates that a confirm sends out. Typing
 * requests input tips into a suggestion list, and tapping a suggestion forward-geocodes it and
 * moves the camera there. The fragment talks to its host through EventBus: it receives location,
 * search-state and confirm events, and posts the chosen text, the centre's address and the final
 * ConfirmEvent. onCreate registers for events and builds both geocoders before onCreateView builds
 * the map, which creates aMap and the shared locationMarker that most handlers move.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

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
import android.widget.AdapterView;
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
import com.amap.api.services.core.AMapException;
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
import com.app.jianguyu.jiangxidangjianOld.event.ConfirmEvent;
import com.app.jianguyu.jiangxidangjianOld.event.ConfirmSiteEvent;
import com.app.jianguyu.jiangxidangjianOld.event.AddressEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SiteInputEvent;
import com.app.jianguyu.jiangxidangjianOld.event.LocationResultEvent;
import com.app.jianguyu.jiangxidangjianOld.event.SearchStateEvent;
import com.app.jianguyu.jiangxidangjianOld.event.LocationEvent;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加自定义定位地址
 */
public class SearchSiteFragment extends Fragment implements TextWatcher, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    /**
     * Created once by initMap. Handlers that move the camera rely on it existing.
     */
    private AMap aMap;
    MapView mapView;
    /**
     * Mirrors the last ConfirmSiteEvent's flag.
     */
    private boolean shouldFinish;
    private View rootView;
    private GeocodeSearch forwardSearch;
    private GeocodeSearch reverseSearch;
    private GeocodeAddress forwardAddress;
    private GeocodeAddress reverseAddress;
    /**
     * The single marker that every handler moves, rather than adding new markers.
     */
    private Marker locationMarker;
    private MarkerOptions markerOptions;
    private AMapOptions mapOptions;
    private ListView inputList;
    /**
     * Limits input tips and the forward geocode of a tapped suggestion to this city. It is set
     * from location results and from the fragment's own geocode callback.
     */
    private String city;
    /**
     * Together with selectedAddress and adCode, these hold the last successful reverse geocode and
     * are what a confirm posts. Until one succeeds, they stay at their defaults.
     */
    private double latitude;
    private double longitude;
    private String selectedAddress;
    private String adCode;
    private LatLng lastLatLng;
    private  SimpleAdapter poiAdapter;
    //数据
    private List<HashMap<String, String>> suggestions = new ArrayList<>();

    private AMapLocation currentLocation;
    /**
     * Static, so its value is shared by every instance of this fragment and outlives any single
     * one. It gates whether the suggestion list may be shown.
     */
    private static boolean suggestionsAllowed = true;

    private boolean locationReady = false;
    private String TAG = "SearchSiteFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds each suggestion map to a row: "displayName" fills poi_field_id and "address" fills
        // poi_value_id.
        poiAdapter = new SimpleAdapter(getActivity().getApplicationContext(), suggestions,
                R.layout.olditem_layout, new String[] { "displayName", "address" }, new int[] {
                R.id.poi_field_id, R.id.poi_value_id });
        rootView = inflater.inflate(R.layout.oldfragment_search_site, null);
        inputList = (ListView) rootView.findViewById(R.id.inputlist);
        mapView = (MapView) rootView.findViewById(R.id.map);


        inputList.setAdapter(poiAdapter);
        inputList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The tapped row's name is read before suggestions is cleared below, since
                // clearing empties the list that position indexes into.
                String text = suggestions.get(position).get("displayName");
                EventBus.getDefault().post(new SiteInputEvent(text));

                inputList.setVisibility(View.GONE);
                // Forward-geocodes the tapped name within city. forwardSearch's listener then
                // moves the marker and camera to the first match.
                GeocodeQuery query = new GeocodeQuery(suggestions.get(position).get("displayName"), city);
                forwardSearch.getFromLocationNameAsyn(query);
                hideKeyboard();
                suggestions.clear();
                poiAdapter.notifyDataSetChanged();
                // Blocks the list from reappearing until a SearchStateEvent allows suggestions
                // again.
                suggestionsAllowed = false;
            }

        });

        try {
            // Runs before initMap so the map is set up before mapView is used.
            MapsInitializer.initialize(getActivity());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        initMap();

        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Events can therefore arrive for the whole fragment
        // lifetime, including before onCreateView has run.
        EventBus.getDefault().register(this);
        forwardSearch = new GeocodeSearch(getActivity());
        forwardSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // 解析result获取地理编码结果
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {  //CODE_AMAP_SUCCESS:1000
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used. A failed result code is ignored without a
                        // message, and only a successful but empty result shows no_result.
                        forwardAddress = geocodeResult.getGeocodeAddressList().get(0);
                        LatLng searchLatLon = new LatLng(forwardAddress.getLatLonPoint().getLatitude(), forwardAddress.getLatLonPoint().getLongitude());
                        String addressName = "经纬度值:" + forwardAddress.getLatLonPoint() + "\n位置描述:"
                                + forwardAddress.getFormatAddress();
                        WindowManager wm = getActivity().getWindowManager();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(outMetrics);
                        int width = outMetrics.widthPixels;// 得到宽度
                        int height = outMetrics.heightPixels;// 得到高度；
                        locationMarker.setTitle("");
                        locationMarker.setPosition(searchLatLon);
                        locationMarker.showInfoWindow();
                        // Pins the marker to the screen centre in pixels. For example, on a 1080 ×
                        // 1920 display it sits at (540, 960). The size comes from the display, not
                        // from the map view.
                        locationMarker.setPositionByPixels(width / 2, height / 2);
                        CameraUpdate changeZoom = CameraUpdateFactory.newCameraPosition(
                                CameraPosition.fromLatLngZoom(searchLatLon, 18));
                        aMap.moveCamera(changeZoom);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_result));
                    }
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

            }
        });

        reverseSearch = new GeocodeSearch(getActivity());
        reverseSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int i) {
                // Runs after each camera move. The address, adCode and coordinates stored here are
                // what the confirm event sends. A failed search leaves them as they were.
                if (i != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                String address = AppUtils.formatAddress(regeocodeAddress);
                //抛出事件，通知地址选择后发回地址参数
                EventBus.getDefault().post(new AddressEvent(address));
                //点击确认后设置外部地址为此地址
                selectedAddress = address;
                adCode = regeocodeAddress.getAdCode();
                // The coordinates come from the query point, which is the camera centre.
                LatLonPoint queryPoint = result.getRegeocodeQuery().getPoint();
                latitude = queryPoint.getLatitude();
                longitude = queryPoint.getLongitude();
                // Shows the resolved address in the marker's info window.
                locationMarker.setSnippet(address);
                locationMarker.showInfoWindow();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {  //CODE_AMAP_SUCCESS:1000
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Keeps the first match in reverseAddress. A failed code is ignored, and
                        // an empty success shows no_result.
                        reverseAddress = geocodeResult.getGeocodeAddressList().get(0);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_result));
                    }
                }
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // Together with the null check, this makes map setup run at most once, even though both
        // onCreateView and location results call it. It needs mapView, which onCreateView assigns.
        synchronized (this) {
            // 初始化地图
            if (aMap == null) {
                // The layout's MapView shows the map (AMap's SupportMapFragment is an old support-library Fragment).
                mapView.onCreate(null);
                aMap = mapView.getMap();
                aMap.getUiSettings().setZoomGesturesEnabled(true);
                aMap.getUiSettings().setScrollGesturesEnabled(true);
                setupMap();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationEvent event) {
        Log.e(TAG, "X:"+event.getX()+"Y:"+event.getY());
        // Only records that a location event arrived. The coordinates are just logged.
        locationReady=true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfirmSiteEvent event) {
        shouldFinish = event.isConfirmed();
        if (shouldFinish) {
            // Sends the values from the last reverse geocode. If none has succeeded yet, address
            // and adCode are null and both coordinates are 0.0, the field defaults. The host
            // activity is then closed.
            EventBus.getDefault().post(new ConfirmEvent(selectedAddress, adCode, latitude, longitude));
            getActivity().finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocationResultEvent event) {
        currentLocation = event.getLocation();
        // getCity is called directly, so the event must carry a location. The city it stores
        // limits later tips and geocodes.
        city = currentLocation.getCity();
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;// 得到宽度
        int height = outMetrics.heightPixels;// 得到高度；
        // Makes sure aMap and locationMarker exist before they are used below.
        initMap();
        LatLng currentLatLon = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        locationMarker.setPosition(currentLatLon);
        locationMarker.setTitle("");
        locationMarker.setSnippet(currentLocation.getAddress());
        locationMarker.setPositionByPixels(width / 2, height / 2);
        locationMarker.showInfoWindow();
        CameraUpdate changeZoom = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(currentLatLon, 16));
        aMap.moveCamera(changeZoom);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SearchStateEvent event) {
        // Two cases follow. With allowed true, typed false and the list hidden, the list is shown
        // and its rows kept. With allowed true and typed true, stale rows are cleared and
        // visibility is left as it was.
        suggestionsAllowed = event.isSuggestionsAllowed();
        Boolean typed = event.isTyped();
        if (inputList.getVisibility() != View.VISIBLE && suggestionsAllowed && !typed) {
            inputList.setVisibility(View.VISIBLE);
        }
        // 输入状态改变时清空联想列表
        if (typed && suggestionsAllowed) {
            suggestions.clear();
            poiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment lifecycle forwarded to it. onPause and onDestroy do the same
        // below.
        mapView.onResume();
        // Resets the search UI on each resume: the list is hidden and emptied, and suggestions are
        // blocked until a SearchStateEvent allows them.
        if (inputList != null) {
            inputList.setVisibility(View.GONE);
        }
        // 收起键盘
        hideKeyboard();
        suggestions.clear();
        poiAdapter.notifyDataSetChanged();
        suggestionsAllowed = false;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE);
        // Uses rootView's window token, so it only works once onCreateView has run.
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    /**
     * 设置AMap对象
     */
    private void setupMap() {
        // Makes this fragment the location source, so the map calls activate when the location
        // layer is enabled on the next line.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        aMap.setOnMarkerClickListener(this);
        // Ensures a single marker, even if setup runs again.
        if (locationMarker == null)
            locationMarker = aMap.addMarker(markerOptions);


        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latLng = cameraPosition.target;
                LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Searches within 1000 metres of the centre, using AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000,
                        GeocodeSearch.AMAP);
                reverseSearch.getFromLocationAsyn(query);
            }
        });

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //获取输入文字，进行关联搜索
        String inputText = s.toString().trim();
        Log.e(TAG, inputText);
        InputtipsQuery inputtipsQuery = new InputtipsQuery(inputText, city);
        inputtipsQuery.setCityLimit(true);
        Inputtips inputtips = new Inputtips(getActivity(), inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
        // The emptiness check uses the untrimmed text. For example, "  " has length 2, so it does
        // not clear the list even though the query sent was empty.
        if (s.length() == 0) {      //输入长度为零，清除搜索栏
            suggestions.clear();
            poiAdapter.notifyDataSetChanged();
        } else if (inputList.getVisibility() != View.VISIBLE && suggestionsAllowed) {
            inputList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        //关键词搜索的结果返回
        if (rCode == 1000) {
            // Old rows are replaced only when the new list is non-empty. An empty result keeps the
            // previous suggestions on screen. For example, three tips clear the list and add three
            // rows, each with a name and a district.
            if(tipList != null && tipList.size() > 0)
                suggestions.clear();
            if (tipList != null) {
                for (int i = 0; i < tipList.size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("displayName", tipList.get(i).getName());
                    Log.e(TAG, "displayName:"+tipList.get(i).getName());
                    map.put("address", tipList.get(i).getDistrict());
                    Log.e(TAG, "address:"+tipList.get(i).getDistrict());
                    suggestions.add(map);
                }
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Called by the map's location layer. It centres the marker and camera on currentLocation
        // at zoom 16.
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;// 得到宽度
        int height = outMetrics.heightPixels;// 得到高度；
        // Needs currentLocation from a LocationResultEvent, since only that handler assigns it.
        if (currentLocation == null) {
            return;
        }
        LatLng currentLatLon = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        locationMarker.setPosition(currentLatLon);
        locationMarker.setPositionByPixels(width / 2, height / 2);
        locationMarker.setSnippet(currentLocation.getAddress());
        locationMarker.showInfoWindow();
        CameraUpdate changeZoom = CameraUpdateFactory.newCameraPosition(
                CameraPosition.fromLatLngZoom(currentLatLon, 16));
        aMap.moveCamera(changeZoom);
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // 解析result获取地理编码结果
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {  //CODE_AMAP_SUCCESS:1000
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Takes the first match, adopts its city for later searches, and keeps its point
                // in lastLatLng before centring the camera there at zoom 16.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                city = address.getCity();
                lastLatLng = new LatLng(address.getLatLonPoint().getLatitude(),
                        address.getLatLonPoint().getLongitude());
                CameraUpdate changeZoom = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(lastLatLng, 16));
                aMap.moveCamera(changeZoom);
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.no_result));
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Toast.makeText(getActivity(), "最终的任务地点", Toast.LENGTH_LONG).show();
        // Returning true consumes the click, so the map's default marker handling does not run
        // after the toast.
        return true;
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
        // Paired with register in onCreate, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
