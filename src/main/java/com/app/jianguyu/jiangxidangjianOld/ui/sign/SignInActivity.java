/*
 * Runs the sign-in screen for one event. initView reads the event's id, centre coordinates, time
 * range, address and name from the launching Intent and shows them, then sets up the map and a
 * round geofence around the centre. Fence status broadcasts reach geoFenceReceiver, which sets
 * inFence and the button label. Successful fixes from the location client are kept in
 * lastLocation. A tap on the sign-in area posts that location to the server only while inFence is
 * true. A server-seeded clock, advanced by ClockThread and drawn through uiHandler, shows the
 * running time.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolygonOptions;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.party.ActivityRecordBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.http.response.ResponseParser;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.util.ClickUtils;
import com.app.jianguyu.jiangxidangjianOld.util.DateUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class SignInActivity extends BaseActivity implements GeoFenceListener, AMapLocationListener, LocationSource{
    /**
     * The same action string is given to createPendingIntent and to the receiver's IntentFilter;
     * if the two differ, fence broadcasts never reach geoFenceReceiver.
     */
    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.round";

    private String logTag = SignInActivity.class.getSimpleName();
    @BindView(R.id.smap)
    MapView mapView;
    @BindView(R.id.tv_sign_time_run)
    TextView tv_sign_time_run;
    @BindView(R.id.tv_sign_in_btn)
    TextView tv_sign_in_btn;
    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;
    @BindView(R.id.tv_sign_name)
    TextView tv_sign_name;
    @BindView(R.id.tv_activity_site)
    TextView tv_activity_site;
    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;

    private AMap aMap = null;

    private GeoFenceClient geoFenceClient = null;

    /**
     * Passed as the radius to addGeoFence around centerLatLng in addCenterFence.
     */
    private float fenceRadius = 1000;// 定义希望创建的坐标点周边的围栏半径

    /**
     * Sent with the fence and returned both in onGeoFenceCreateFinished and in the broadcast
     * bundle under BUNDLE_KEY_CUSTOMID.
     */
    private String fenceCustomId = "活动id";// 定义希望创建的围栏custome id

    private int fenceEventType = GeoFenceClient.GEOFENCE_IN;// 定义希望判断的事件类型是：进入围栏

    /**
     * Collects fence centres and polygon vertices as they are drawn.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

    /**
     * Cleared on the first location callback that sees a non-null centerLatLng, so the camera
     * jumps to the centre only once.
     */
    private boolean isFirstLocate = true;
    /**
     * Written only by geoFenceReceiver; while false, submitSignIn returns without a request or any
     * message.
     */
    private boolean inFence = false;
    private String userPhone;
    private String token;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Holds the latest fix with error code 0 and stays null until one arrives; failed fixes and
     * deactivate leave it unchanged.
     */
    private AMapLocation lastLocation;
    private int locationType;
    private int activityId;
    /**
     * Filled from the "addX" extra and used as longitude; centerLat comes from "addY" and is used
     * as latitude.
     */
    private String centerLng;
    private String centerLat;
    /**
     * startTime and endTime are used here only to build the date range shown in tv_sign_time.
     */
    private long startTime;
    private long endTime;
    private String address;
    private String activityName;

    /**
     * Set on the main thread by syncServerTime, then advanced by ClockThread on its own thread and
     * read by uiHandler for display.
     */
    private long currentTime;

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_sign_in;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        loadUserInfo();
        Intent intent = getIntent();
        activityId = intent.getIntExtra("activityId", 0);
        centerLng = intent.getStringExtra("addX");
        centerLat = intent.getStringExtra("addY");
        // Both extras must match "yyyy-MM-dd HH:mm:ss"; DateUtils.parseToMillis turns them into
        // epoch milliseconds.
        startTime = DateUtils.parseToMillis(intent.getStringExtra("start_time"), "yyyy-MM-dd HH:mm:ss");
        endTime = DateUtils.parseToMillis(intent.getStringExtra("end_time"), "yyyy-MM-dd HH:mm:ss");
        address = intent.getStringExtra("address");
        activityName = intent.getStringExtra("activity_name");
        Date sDate = new Date(startTime);
        Date eDate = new Date(endTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        // Joins the day parts only, giving "yyyy.MM.dd-yyyy.MM.dd"; the times of day are dropped.
        String time = dateFormat.format(sDate) + "-" + dateFormat.format(eDate);

        tv_sign_name.setText(activityName);
        tv_activity_site.setText(address);
        tv_sign_time.setText(time);
        // 创建一个地理围栏管理类
        geoFenceClient = new GeoFenceClient(getApplicationContext());
        // Must run before setupMapAndFence, because that method calls mapView.getMap().
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // setupMapAndFence fills centerLatLng, which addCenterFence reads; if the two calls are
        // swapped, no fence is added.
        setupMapAndFence();
        addCenterFence();

        syncServerTime();
    }

    /**
     * Fetches the server time on the io scheduler and handles it on the main thread. Each path
     * shown here seeds currentTime and starts one ClockThread: server time on success, device time
     * on a network error or a JSON failure.
     */
    void syncServerTime() {
        tv_sign_in_btn.setText("活动签到");
        Observable<ResponseBody> observable = RetrofitClient.getInstance()
                .getOfficeInterface().getSystemCurrentTime();
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Falls back to the device clock so that the running clock still starts when the
                // request fails.
                currentTime = System.currentTimeMillis();
                new ClockThread().start();
            }

            @Override
            public void onNext(Object o) {
                onResponse((ResponseBody) o);
            }

            public void onResponse(ResponseBody response) {
                ResponseParser.parseResponse(SignInActivity.this, response,
                        new ResponseParser.ResponseCallback() {
                            @Override
                            public void success(String jsonString) {
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(jsonString);
                                    // Reads the "result" field as "yyyy-MM-dd HH:mm:ss" text.
                                    currentTime = DateUtils.parseToMillis(jsonObject.getString("result"), "yyyy-MM-dd HH:mm:ss");
                                } catch (JSONException e) {
                                    currentTime = System.currentTimeMillis();
                                    e.printStackTrace();
                                }
                                // Started only after currentTime is seeded, so the first tick adds
                                // 1000 ms to the seeded value.
                                new ClockThread().start();
                            }
                        });
            }
        });
    }

    /**
     * Alpha 180 for the stroke and 163 for the fill keeps drawn fences partly see-through over the
     * map.
     */
    private static final int STROKE_COLOR = Color.argb(180, 63, 145, 252);
    private static final int FILL_COLOR = Color.argb(163, 118, 212, 243);

    /**
     * 初始化map ，配置map
     */
    private void setupMapAndFence() {
        // Map setup and the location layer run only while aMap is unset.
        if (aMap == null) {
            aMap = mapView.getMap();
            // zoomBy changes the zoom relative to the current level; the first fix later sets an
            // absolute zoom of 15 on the event centre.
            CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(15);
            aMap.moveCamera(cameraUpdate);
            setupMyLocation();
        }
        // 注册广播，监听围栏行为
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED limits the receiver to
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(geoFenceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(geoFenceReceiver, filter);
        }
        // 设置希望侦测的围栏触发行为：进入、离开、停留
        geoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        geoFenceClient.setGeoFenceListener(this);
        // All three actions are enabled, so the receiver can see STATUS_IN, STATUS_OUT and
        // STATUS_STAYED.
        geoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);

        LogUtil.d("centerLatLng", "addY:" + centerLng + "   addX:" + centerLat);
        // Both strings are needed. A value that is not a number makes Double.valueOf throw
        // NumberFormatException. Note the order: addY is the first LatLng argument (latitude) and
        // addX the second (longitude).
        if (centerLat != null && centerLng != null) {
            centerLatLng = new LatLng(Double.valueOf(centerLat), Double.valueOf(centerLng));
        }
    }

    private LatLng centerLatLng = null;

    /**
     * 设置自定义定位蓝点
     */
    private void setupMyLocation() {
        // Makes this activity the map's LocationSource, so the map calls activate and deactivate,
        // and fixes pass back through onLocationChanged.
        aMap.setLocationSource(this); // 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        // Both stroke and fill use alpha 0, so the accuracy circle is hidden and only the custom
        // icon shows.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.old_gps_point));
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        // Enabling the layer is what makes the map call activate and start locating.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    @OnClick(R.id.tv_sign_exit)
    void setExit() {
        finish();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client and clears locationClient, so the next activate
        // call builds a new one.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        /**
         * activity销毁时，停止定位
         */
        mapView.onDestroy();
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered, so any failure is caught
        // and ignored.
        try {
            unregisterReceiver(geoFenceReceiver);
        } catch (Throwable e) {
        }
        if (geoFenceClient != null) {
            // Removes the fences created by this client, so they stop producing broadcasts.
            geoFenceClient.removeGeoFence();
        }
        // locationClient is usually already null here, because onPause calls deactivate.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
    }


    /**
     * 定位激活（打开地图定位图层）
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built only when none exists, so
        // repeated calls never start a second client.
        locationListener = listener;
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(this);
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置为连续定位
            locationOption.setOnceLocation(false);
            // 设置是否需要显示地址信息
            locationOption.setNeedAddress(true);
            //设置发起定位请求的时间间隔为3000ms
            locationOption.setInterval(3000);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener stops fixes from being passed to the map, though the camera step
        // in onLocationChanged can still run.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            // An error code of 0 means success; on a failed fix lastLocation keeps the previous
            // fix.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                lastLocation = aMapLocation;
                locationType = lastLocation.getLocationType();
                locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                AppConfig.getInstance();
                if (AppConfig.isDebug) {
                    Log.e("AmapErr", errText);
                }
            }
        }
        //首次定位时将地图移到活动中心点
        if (isFirstLocate && centerLatLng != null) {
            isFirstLocate = false;
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newCameraPosition(CameraPosition.fromLatLngZoom(centerLatLng, 15));
            aMap.moveCamera(cameraUpdate);
        }
    }

    @OnClick(R.id.rl_sign)
    void setSignIn() {
        // Taps that come too quickly after the previous one are dropped.
        if (!ClickUtils.isFastDoubleClick()) {
            submitSignIn();
        }
    }

    private void loadUserInfo() {
        SharedPreferences userInfo = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        // Missing keys give empty strings.
        userPhone = userInfo.getString("userphone", "");
        token = userInfo.getString("token", "");
    }

    /**
     * Needs a fix and inFence true before it sends anything. The JSON body puts longitude in
     * locationX and latitude in locationY, the same order as the addX/addY extras. On success the
     * screen returns RESULT_OK and closes. On failure nothing changes, so the user can tap again.
     */
    private void submitSignIn() {
        if (lastLocation == null) {
            Toast.makeText(this, "定位失败,请检查您的位置功能是否打开", Toast.LENGTH_LONG).show();
            return;
        }
        AppConfig.getInstance();
        if (AppConfig.isDebug) {
            Log.e(logTag, lastLocation.getLatitude() + "   " + lastLocation.getLongitude());
        }
        if (inFence) {
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", activityId);
            map.put("locationX", lastLocation.getLongitude());
            map.put("locationY", lastLocation.getLatitude());
            map.put("area", lastLocation.getAddress());
            Observable<ResponseBody> temp = RetrofitClient.getInstance().getOfficeInterface()
                    .signInByUserId(RequestBody.create(MediaType.parse("application/json"),
                            new org.json.JSONObject(map).toString()));
            subscribeOn(temp, new HttpSubscriber<ActivityRecordBean>(this) {
                @Override
                public void onSuccess(ActivityRecordBean activityRecordBean) {
                    tv_sign_in_btn.setText("签到成功");
                    ToastUtils.showToast(SignInActivity.this, "签到成功");
                    SignInActivity.this.setResult(RESULT_OK);
                    SignInActivity.this.finish();
                }

                @Override
                public void onFail(Throwable e) {
                }
            });
        }
    }

    /**
     * 添加中心点围栏
     */
    private void addCenterFence() {
        // With no centre there is no fence, so nothing is drawn and the receiver gets no fence
        // broadcasts.
        if (centerLatLng != null) {
            DPoint centerPoint = new DPoint();
            centerPoint.setLatitude(centerLatLng.latitude);
            centerPoint.setLongitude(centerLatLng.longitude);
            // Fence creation is asynchronous; its result arrives in onGeoFenceCreateFinished and
            // is drawn through uiHandler message 0.
            geoFenceClient.addGeoFence(centerPoint, fenceRadius, fenceCustomId);
        }
    }

    /**
     * 绘制尚未绘制过的围栏
     */
    private void drawFences() {
        // fenceMap records drawn fence ids, so repeated calls draw each fence only once.
        if (fenceList == null || fenceList.isEmpty()) return;
        for (GeoFence fence : fenceList) {
            if (fenceMap.containsKey(fence.getFenceId())) {
                continue;
            }
            drawFence(fence);
            fenceMap.put(fence.getFenceId(), fence);
        }
    }

    /**
     * 绘制封闭的区域图形（圓形或多邊形）
     *
     * @param fence {@link GeoFence}
     */
    private void drawFence(GeoFence fence) {

        // Round and POI fences are drawn as circles, polygon and district fences as polygons; any
        // other type is skipped and is still marked as drawn by drawFences.
        switch (fence.getType()) {
            case GeoFence.TYPE_ROUND:
            case GeoFence.TYPE_AMAPPOI:
                drawCircleFence(fence);
                break;
            case GeoFence.TYPE_POLYGON:
            case GeoFence.TYPE_DISTRICT:
                drawPolygonFence(fence);
                break;
            default:
                break;
        }
    }

    /**
     * 将fence以多边形的方式绘制到地图上
     *
     * @param fence {@link GeoFence}
     */
    private void drawPolygonFence(GeoFence fence) {
        // Each inner list is one closed ring, so a fence with several areas becomes several
        // separate polygons.
        List<List<DPoint>> dPointList = fence.getPointList();
        if (dPointList == null || dPointList.isEmpty()) return;
        for (List<DPoint> subList : dPointList) {
            List<LatLng> lst = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : subList) {
                lst.add(new LatLng(point.getLatitude(), point.getLongitude()));
                // 将围栏各顶点加入可视区域
                boundsBuilder.include(new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOption.addAll(lst);
            polygonOption
                    .strokeColor(STROKE_COLOR)
                    .fillColor(FILL_COLOR)
                    .strokeWidth(5.0f);
            aMap.addPolygon(polygonOption);
        }
    }

    /**
     * 将fence以圆形的方式绘制到地图上
     *
     * @param fence {@link GeoFence}
     */
    private void drawCircleFence(GeoFence fence) {
        // The circle uses the fence's own centre and radius, so it matches the area the client
        // watches.
        LatLng center = new LatLng(fence.getCenter().getLatitude(), fence
                .getCenter().getLongitude());
        aMap.addCircle(new CircleOptions().center(center)
                .radius(fence.getRadius()).strokeColor(STROKE_COLOR)
                .fillColor(FILL_COLOR).strokeWidth(5f));
        boundsBuilder.include(center);
    }

    /**
     * Keys are fence ids already drawn on the map; drawFences reads it.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<>();

    /**
     * 创建围栏的广播接收器
     */
    private BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(GEOFENCE_BROADCAST_ACTION)) {
                Bundle bundle = intent.getExtras();
                String customId = bundle.getString(GeoFence.BUNDLE_KEY_CUSTOMID);
                String fenceId = bundle.getString(GeoFence.BUNDLE_KEY_FENCEID);
                //status标识的是当前的围栏状态，不是围栏行为
                int status = bundle.getInt(GeoFence.BUNDLE_KEY_FENCESTATUS);
                StringBuffer sb = new StringBuffer();
                // STAYED sets inFence true like IN but adds no text. LOCFAIL clears inFence but
                // leaves the button label as it was.
                switch (status) {
                    case GeoFence.STATUS_LOCFAIL:
                        sb.append("定位失败");
                        inFence = false;
                        break;
                    case GeoFence.STATUS_IN:
                        sb.append("进入围栏 ");
                        tv_sign_in_btn.setText("活动签到");
                        inFence = true;
                        break;
                    case GeoFence.STATUS_OUT:
                        sb.append("离开围栏 ");
                        tv_sign_in_btn.setText("超出范围");
                        inFence = false;
                        break;
                    case GeoFence.STATUS_STAYED:
                        tv_sign_in_btn.setText("活动签到");
                        inFence = true;
                        break;
                    default:
                        break;
                }
                // Ids are added to the status text only when the status is not a location failure.
                if (status != GeoFence.STATUS_LOCFAIL) {

                    if (!TextUtils.isEmpty(customId)) {
                        sb.append(" customId: " + customId);
                    }
                    sb.append(" fenceId: " + fenceId);
                }
                String str = sb.toString();
                Message msg = Message.obtain();
                msg.obj = str;
                msg.what = 2;
                // Message 2 carries the status text to uiHandler.
                uiHandler.sendMessage(msg);
            }
        }
    };

    /**
     * The Handler is created without a Looper during field setup, so it is bound to the thread
     * that builds the activity. Codes: 0 fence added, 1 add failed (error in arg1), 2 status text,
     * 3 clock tick.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //添加围栏成功
                case 0:
                    StringBuffer sb = new StringBuffer();
                    sb.append("添加围栏成功");
                    String customId = (String) msg.obj;
                    if (!TextUtils.isEmpty(customId)) {
                        sb.append("customId: ").append(customId);
                    }
                    // Drawing waits for this message, so map overlays are added on the handler's
                    // thread and not inside the fence callback.
                    drawFences();
                    break;
                //添加围栏失败
                case 1:
                    int errorCode = msg.arg1;
                    Toast.makeText(getApplicationContext(), "添加围栏失败 " + errorCode,
                            Toast.LENGTH_SHORT).show();
                    break;
                //围栏状态广播信息
                case 2:
                    String fenceInfo = (String) msg.obj;
                    break;
                case 3:
                    // The null check covers ticks that arrive after the view bindings have been
                    // cleared.
                    if (tv_sign_time_run != null) {
                        // Shows only the time of day; for example, after three ticks a seed of
                        // 10:15:30 reads 10:15:33.
                        tv_sign_time_run.setText(DateUtils.formatMillis(currentTime, "HH:mm:ss"));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BitmapDescriptor bigMarkerIcon = BitmapDescriptorFactory.defaultMarker(60);
    private BitmapDescriptor smallMarkerIcon = BitmapDescriptorFactory.defaultMarker(0);
    private MarkerOptions markerOptions = null;
    /**
     * Replaced by the list passed to onGeoFenceCreateFinished on success; drawFences walks it.
     */
    List<GeoFence> fenceList = new ArrayList<>();

    /**
     * 创建围栏回调接口
     *
     * @param fences
     * @param errorCode
     * @param customId
     */
    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId) {
        Message msg = Message.obtain();
        // On success the fences and customId go to message 0; otherwise the error code goes in
        // arg1 of message 1.
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {//判断围栏是否创建成功
            fenceList = fences;
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        uiHandler.sendMessage(msg);
    }

    /**
     * Each tick sleeps 1000 ms and then adds 1000 to currentTime. After 60 ticks the display is 60
     * s past its seed. It ends once the screen is destroyed.
     */
    public class ClockThread extends Thread {
        @Override
        public void run() {
            // The check runs before each sleep, so at most one more tick can arrive after the
            // activity is destroyed. Time spent sleeping and delivering messages is not counted,
            // so the clock only approximates real time.
            while (!isDestroyed()) {
                try {
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 3;
                    currentTime += 1000;
                    uiHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    // An interrupt is printed and the loop carries on; only isDestroyed ends the
                    // thread.
                    e.printStackTrace();
                }
            }
        }
    }
}
