/*
 * Meeting sign-in screen that shows the meeting location on a map, surrounds it with a circular
 * geofence, and enables the sign-in button only while fence broadcasts report the device inside
 * it. Meeting id and coordinates come from a CC component call when one is present, otherwise from
 * ARouter injection. For a CC call, the outcome is sent back when the screen is left through
 * onBackPressedSupport. Fence-creation callbacks and a one-second clock thread both hand their
 * results to ActivityHandler, which applies them on the main thread. A tap on the enabled button
 * posts the meeting, user and current coordinates as JSON. On success the screen closes and
 * reports the result.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import com.alibaba.android.arouter.launcher.ARouter;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.CCResult;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolygonOptions;
import com.app.jianguyu.jiangxidangjian.cc.address.http.AddressHttpInterface;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseHelper;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ClickThrottle;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 新版会议签到页面
 * 1.基于高德围栏的签到设计
 * 2.基于经纬度的签到设计
 */

@Route(path = "/address/SignIn")
public class SignInActivity extends BaseActivity implements
        GeoFenceListener, AMapLocationListener, LocationSource {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rll_sign)
    RoundLinearLayout rllSign;

    /**
     * Non-null only when opened through CC; it decides where the parameters are read from and
     * whether a CCResult is sent on exit.
     */
    private String callId;
    /**
     * Starts as an error and becomes success only after the server accepts the sign-in, so leaving
     * early reports failure to the CC caller.
     */
    private CCResult ccResult;

    @Autowired
    String meetingId;//会议id
    @Autowired
    double latitude;//会议纬度
    @Autowired
    double longitude;//会议经度

    private static final String GEOFENCE_BROADCAST_ACTION = "com.example.geofence.round";

    private static final float STROKE_WIDTH = 5f;
    private static final int STROKE_COLOR = Color.argb(180, 63, 145, 252);
    private static final int FILL_COLOR = Color.argb(163, 118, 212, 243);

    /**
     * Fences already drawn, keyed by fence id, so calling drawFence2Map again does not draw the
     * same fence twice.
     */
    private HashMap<String, GeoFence> fenceMap = new HashMap<String, GeoFence>();
    private GeoFenceClient fenceClient = null;
    private AMapLocationClient aMapLocationClient;
    private LocationSource.OnLocationChangedListener mOnLocationChangedListener;
    /**
     * Replaced by the list delivered to onGeoFenceCreateFinished when creation succeeds;
     * drawFence2Map reads it.
     */
    private List<GeoFence> fenceList = new ArrayList<GeoFence>();
    /**
     * Collects every drawn circle center and polygon vertex.
     */
    private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    private ActivityHandler handler;
    private AMap aMap = null;
    private LatLng centerLatLng = null;
    /**
     * Last fix with error code 0. It stays null until the first good fix, and both sign-in and
     * recentering need it.
     */
    private AMapLocation currentLocation;
    /**
     * Makes the camera jump to the meeting center on the first location callback only.
     */
    private boolean isFirst = true;
    /**
     * Set when the location button is tapped before any fix exists; the next location callback
     * animates to the fix and clears the flag.
     */
    private boolean moveToCurrent = false;

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_sign_in;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //解析数据
        callId = CCUtil.getNavigateCallId(this);//声明当页ICompoent的id
        // Without a CC call id, ARouter fills the @Autowired fields; otherwise they are read from
        // the CC parameters, defaulting to null and 0.
        if (callId == null) {
            ARouter.getInstance().inject(this);
        } else {
            ccResult = CCResult.error("");//生成CCResult
            meetingId = CCUtil.getNavigateParam(this, "meetingId", null);//获取入参
            latitude = CCUtil.getNavigateParam(this, "latitude", 0d);//获取入参
            longitude = CCUtil.getNavigateParam(this, "longitude", 0d);//获取入参
        }

        // Must exist before init and addRoundFence run, because both fence callbacks and
        // ClockThread post to it.
        handler = new ActivityHandler(this);
        tvTitle.setText("签到");
        tvConfirm.setVisibility(View.GONE);

        //高德渲染地图
        mapView.onCreate(savedInstanceState);
        // init sets centerLatLng and creates fenceClient, and addRoundFence needs both, so this
        // order must be kept.
        init();

        addRoundFence();
        initText();
        //进入围栏前禁用签到按钮
        setSignEnable(false);
    }

    /**
     * Disabling also stops clicks, and the dimmed color variant shows the disabled state.
     */
    private void setSignEnable(boolean enable) {
        rllSign.setEnabled(enable);
        rllSign.getDelegate().setBackgroundColor(enable ? getResources().getColor(R.color.bp_color_5b8ef2) :
                getResources().getColor(R.color.bp_color_80_5b8ef2));
    }

    /**
     * 初始化签到文本信息
     */
    void initText() {
        // Asks the server for its current time to seed the clock. The reply's "result" field is
        // parsed as yyyy-MM-dd HH:mm:ss, with local time used if parsing throws. A request error
        // also starts the clock from local time, so the clock is started once on either path.
        subscribeOn(HttpRetrofit.getInstance().getDefaultService(AddressHttpInterface
                .class)
                .getSystemCurrentTime(), new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponseBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        //默认开始从本地时间来进行
                        new ClockThread(System.currentTimeMillis()).start();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponseBody(ResponseBody body) {
                        ResponseHelper.handleResponse(SignInActivity
                                .this, body, s -> startClock(s));
                    }

                    private void startClock(String s) {
                        long curTime = 0L;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            curTime = AppUtils.parseToMillis(jsonObject
                                    .getString("result"), "yyyy-MM-dd HH:mm:ss");
                        } catch (JSONException e) {
                            curTime = System.currentTimeMillis();
                            e.printStackTrace();
                        }
                        new ClockThread(curTime).start();
                    }
                });

    }


    /**
     * Null check because a tick message can arrive after the views have been unbound.
     */
    public void setTime(String time) {
        if (tvTime != null) tvTime.setText(time);
    }

    /**
     * Counts forward from the seed time on its own thread and sends each new value to the handler
     * as message 2, which formats it as HH:mm:ss.
     */
    public class ClockThread extends Thread {
        long elapsedMillis;

        ClockThread(long time) {
            elapsedMillis = time;
        }

        @Override
        public void run() {
            // 如果当前的activity没有进行销毁则会一直进行
            while (true) {
                try {
                    Thread.sleep(1000L);
                    //使用handler来更新界面上的时间
                    Message msg = new Message();
                    msg.what = 2;
                    // Incremented before sending, so the first value shown is the seed plus one
                    // second.
                    elapsedMillis += 1000L;
                    msg.obj = elapsedMillis;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The loop ends only when the activity is finishing, checked after each tick; an
                // interrupt is printed and the loop goes on.
                if (isFinishing())
                    return;
            }
        }
    }

    /**
     * 添加围栏
     */
    private void addRoundFence() {
        // centerLatLng is always set by init before this runs. The circular fence is requested
        // with radius 1000, and the outcome arrives in onGeoFenceCreateFinished.
        if (centerLatLng != null) {
            DPoint centerPoint = new DPoint();
            //设置中心点纬度
            centerPoint.setLatitude(centerLatLng.latitude);
            //设置中心点经度
            centerPoint.setLongitude(centerLatLng.longitude);
            //设置半径
            float radius = 1000;
            //创建一个圆形围栏
            fenceClient.addGeoFence(centerPoint, radius, "活动id");
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // If the CC parameters were missing, the center is 0,0 because of the defaults used above.
        centerLatLng = new LatLng(latitude, longitude);
        if (aMap == null) {
            aMap = mapView.getMap();
            // Only the first call sets up the map; the first location callback later replaces this
            // zoom with a fixed zoom of 16 on the meeting center.
            aMap.moveCamera(CameraUpdateFactory.zoomBy(15));
            setUpMap();
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(GEOFENCE_BROADCAST_ACTION);
        // Connectivity broadcasts are received too, but onReceive ignores every action except the
        // fence action.
        registerReceiver(mGeoFenceReceiver, filter);

        //实例化地理围栏管理类
        fenceClient = new GeoFenceClient(getApplicationContext());
        // 创建pendingIntent
        fenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
        // 设置返回地理围栏触发状态监听
        fenceClient.setGeoFenceListener(this);
        //设置地理围栏的触发行为,默认为进入
        fenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN |
                GeoFenceClient.GEOFENCE_OUT | GeoFenceClient.GEOFENCE_STAYED);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the location source makes the map call activate and deactivate,
        // which own the location client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.gps_point));// 设置小蓝点的图标
        // The transparent stroke and fill hide the accuracy circle, leaving only the icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.setMyLocationEnabled(true);// 显示定位蓝点并开始定位
    }


    /**
     * 用来接收围栏的状态反馈
     */
    private BroadcastReceiver mGeoFenceReceiver = new BroadcastReceiver() {
        // The status read below defaults to 4 when the "event" extra is absent, and case 4
        // disables the button. IN and STAYED enable sign-in, OUT disables it, and any other value
        // leaves the state unchanged.
        @Override
        public void onReceive(Context context, Intent intent) {
            //status标识的是当前的围栏状态，不是发生了什么动作
            int status = intent.getIntExtra("event", 4);
            if (GEOFENCE_BROADCAST_ACTION.equals(intent.getAction())) {
                switch (status) {
                    case GeoFence.STATUS_IN:
                        tvContent.setText("签到打卡");
                        setSignEnable(true);
                        break;
                    case GeoFence.STATUS_OUT:
                        tvContent.setText("超出范围");
                        setSignEnable(false);
                        break;
                    case GeoFence.STATUS_STAYED:
                        tvContent.setText("签到打卡");
                        setSignEnable(true);
                        break;
                    case 4:
                        setSignEnable(false);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.rll_sign, R.id.location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedSupport();
                break;
            //点击签到按钮之处
            case R.id.rll_sign:
                // Without a fix yet, the tap does nothing.
                if (ClickThrottle.isCalledTooSoon()) {
                    // 忽略连续快速点击
                } else if (currentLocation != null) {
                    // The request body carries meetingId, userId, longitude and latitude,
                    // serialized as a JSON object.
                    Map map = new HashMap();
                    map.put("meetingId", meetingId);
                    map.put("userId", UserSession.getInstance().getUserId());
                    map.put("longitude", currentLocation.getLongitude());
                    map.put("latitude", currentLocation.getLatitude());
                    JSONObject json = new JSONObject(map);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json")
                            , json.toString());
                    subscribeOn(HttpRetrofit.getInstance().getMainService(AddressHttpInterface
                            .class)
                            .signMeeting(requestBody), new HttpSubscriber2<Boolean>() {
                                @Override
                                public void onSuccess(Boolean o) {
                                    handleSignResult(o);
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    // Only shows a toast when the error has a non-empty message.
                                    if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                                        ToastUtils.showShortToast(SignInActivity
                                                .this, e.getMessage());
                                    }
                                }

                                // RESULT_OK serves callers that used startActivityForResult, while
                                // CC callers get success through ccResult, which
                                // onBackPressedSupport sends as the screen closes.
                                public void handleSignResult(Boolean result) {
                                    ToastUtils.showLongToastDefault(SignInActivity
                                            .this, "签到成功");
                                    setResult(Activity.RESULT_OK);
                                    if (callId != null) {
                                        ccResult = CCResult.success();
                                    }
                                    onBackPressedSupport();
                                }
                            });
                }
                break;
            case R.id.location:
                // With a fix, the camera animates to it at zoom 16; without one, the move is
                // deferred to the next location callback.
                if (currentLocation != null) {
                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                            CameraPosition.fromLatLngZoom(new LatLng(currentLocation.getLatitude(),
                                    currentLocation.getLongitude()), 16f));
                    aMap.animateCamera(mCameraUpdate);
                } else {
                    moveToCurrent = true;
                    //开始定位
                    aMapLocationClient.startLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Drops the map's listener and destroys the location client, so no fixes are processed
        // while paused.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        // Pairs with the registration in init; afterwards the fences are removed and any client
        // still alive is destroyed, since deactivate may already have cleared it.
        unregisterReceiver(mGeoFenceReceiver);
        if (fenceClient != null) {
            fenceClient.removeGeoFence();
        }
        if (null != aMapLocationClient) {
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Only CC-launched screens report back, and the result is an error unless sign-in
        // succeeded.
        if (!TextUtils.isEmpty(callId)) CC.sendCCResult(callId, ccResult);//回调CCResult
        super.onBackPressedSupport();
    }

    /**
     * 将围栏画在地图上
     */
    public void drawFence2Map() {
        if (fenceList == null || fenceList.isEmpty()) {
            return;
        }
        for (GeoFence fence : fenceList) {
            if (fenceMap.containsKey(fence.getFenceId())) {
                continue;
            }
            drawFence(fence);
            fenceMap.put(fence.getFenceId(), fence);
        }

    }

    /**
     * 画一个围栏
     */
    private void drawFence(GeoFence fence) {
        // Round and POI fences are drawn as circles; district and polygon fences become one
        // polygon per point list. Other types are not drawn.
        switch (fence.getType()) {
            case GeoFence.TYPE_ROUND:
            case GeoFence.TYPE_AMAPPOI:
                drawCircle(fence);
                break;
            case GeoFence.TYPE_DISTRICT:
            case GeoFence.TYPE_POLYGON:
                drawPolygon(fence);
                break;
            default:
                break;
        }
    }

    /**
     * 画一个多边形图形
     *
     * @param fence 地理围栏
     */
    private void drawPolygon(GeoFence fence) {
        // A fence with no point lists draws nothing.
        List<List<DPoint>> ptsLists = fence.getPointList();
        if (null == ptsLists || ptsLists.isEmpty()) {
            return;
        }
        for (List<DPoint> pointList : ptsLists) {
            List<LatLng> mapPolygonPoints = new ArrayList<LatLng>();
            PolygonOptions polygonOption = new PolygonOptions();
            for (DPoint point : pointList) {
                mapPolygonPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
                boundsBuilder.include(
                        new LatLng(point.getLatitude(), point.getLongitude()));
            }
            polygonOption.addAll(mapPolygonPoints);

            polygonOption.strokeColor(STROKE_COLOR).fillColor(FILL_COLOR)
                    .strokeWidth(STROKE_WIDTH);
            aMap.addPolygon(polygonOption);
        }
    }

    /**
     * 画一个圆形
     *
     * @param fence 地理围栏
     */
    private void drawCircle(GeoFence fence) {
        // Uses the fence's own center and radius, with the shared stroke and fill style.
        LatLng center = new LatLng(fence.getCenter().getLatitude(),
                fence.getCenter().getLongitude());
        aMap.addCircle(new CircleOptions().center(center)
                .radius(fence.getRadius()).strokeColor(STROKE_COLOR)
                .fillColor(FILL_COLOR).strokeWidth(STROKE_WIDTH)
        );
        boundsBuilder.include(center);
    }

    @Override
    public void onGeoFenceCreateFinished(List<GeoFence> geoFenceList, int errorCode, String customId) {
        // This callback may not run on the main thread, so the result goes through the handler:
        // what 0 on success, or what 1 with the error code in arg1.
        Message msg = Message.obtain();
        if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {//判断围栏是否创建成功
            fenceList = geoFenceList;
            msg.obj = customId;
            msg.what = 0;
        } else {
            msg.arg1 = errorCode;
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive.
     * It handles 0 to draw fences, 1 to show a failure toast, and 2 to show a clock tick.
     */
    private static class ActivityHandler extends Handler {
        WeakReference<SignInActivity> activityRef;

        ActivityHandler(SignInActivity activity) {
            this.activityRef = new WeakReference<SignInActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activityRef.get().drawFence2Map();
                    break;
                case 1:
                    int errorNo = msg.arg1;
                    Toast.makeText(activityRef.get(),
                            "添加围栏失败 " + errorNo,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // obj is the boxed elapsedMillis sent by ClockThread.
                    long time = (Long) msg.obj;
                    activityRef.get().setTime(AppUtils.formatTime(time, "HH:mm:ss"));
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until the map has called activate. A fix with a non-zero error code is
        // logged, and the previous currentLocation is kept.
        if (mOnLocationChangedListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                currentLocation = amapLocation;
                mOnLocationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
            } else {
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation
                        .getErrorInfo());
            }
        }
        //马上获取到当前位置
        if (moveToCurrent) {
            moveToCurrent = false;
            if (currentLocation != null) {
                CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                        CameraPosition.fromLatLngZoom(new LatLng(currentLocation.getLatitude(),
                                currentLocation.getLongitude()), 16f));
                aMap.animateCamera(mCameraUpdate);
            }
        }
        //初次加载中心点之处
        else if (isFirst && centerLatLng != null) {
            // Cleared first so the jump to the meeting center at zoom 16 happens only once.
            isFirst = false;
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(centerLatLng, 16f));
            aMap.moveCamera(mCameraUpdate);
        }
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        // Creates the client only once per activation: continuous high-accuracy fixes every 3000
        // ms, with address lookup.
        if (aMapLocationClient == null) {
            //初始化定位
            aMapLocationClient = new AMapLocationClient(this);
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            aMapLocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                    .Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(false);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setInterval(3000);
            aMapLocationClient.setLocationOption(mLocationOption);
            aMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
        }
        // Nulled so that the next activate builds a new client.
        aMapLocationClient = null;
    }
}
