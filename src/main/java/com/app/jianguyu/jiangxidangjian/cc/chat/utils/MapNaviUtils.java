/*
 * Launches driving routes in one of three external map apps and lets the user pick one from a
 * popup at the bottom of the screen. showNaviOptions inflates the popup and dims the host window.
 * Each option dismisses the popup, checks through the package manager whether the target app is
 * installed, builds that app's route URI and fires an ACTION_VIEW intent. When the Gaode or Baidu
 * app is missing, it shows a toast and opens the store page instead. Coordinates are taken as
 * Gaode (GCJ-02) values, and only the Baidu path converts them with GCJ02ToBD09; BD09ToGCJ02 is
 * the reverse helper.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.amap.api.maps2d.model.LatLng;
import com.app.jianguyu.jiangxidangjian.cc.chat.R;
import com.evverio.component.base.Component;
import com.evverio.component.utils.ToastUtils;

/**
 * 导航地图工具
 */
public class MapNaviUtils {
    
    /**百度*/
    public static final String DOWNLOAD_BAIDU_MAP = "http://map.baidu.com/zt/client/index/";
    /**
     * Each package name serves three purposes: the install check, the intent's target package, and
     * the store listing id.
     */
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    /**高德*/
    public static final String DOWNLOAD_GAODE_MAP = "http://www.autonavi.com/";
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    
    /**
     * 检测是否安装高德
     */
    public static boolean  isGdMapInstalled() {
        // Only tells whether the package is present, not whether it can handle the route URI.
        return isInstallPackage(PN_GAODE_MAP);
    }
    
    /**
     * 检测是否安装百度
     */
    public static boolean  isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }
    
    /**
     * 通过包管理器检测是否安装
     * @param packageName 包名
     */
    private static boolean isInstallPackage(String packageName){
        // Other apps' data directories are hidden on recent versions, so the package manager is
        // asked; the manifest's <queries> lists both map apps so that it can see them.
        try {
            // Flags 0 asks for no extra package details, since only presence matters;
            // getPackageInfo throws NameNotFoundException for an absent package.
            // Component.getContext() must already be set when this runs.
            Component.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    
    /**
     * 百度转高德
     * @param bd 百度坐标
     */
    public static LatLng BD09ToGCJ02(LatLng bd){
        // The two fixed offsets are removed first, and the rest of the math works on the shifted
        // point in polar form. x holds the longitude and y the latitude.
        double x = bd.longitude - 0.0065, y = bd.latitude- 0.006;
        // The radius gets a small sine correction driven by the shifted latitude, times a fixed
        // scale.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        // The angle gets a matching cosine correction driven by the shifted longitude.
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gdLat = z * Math.sin(theta);
        double gdLon = z * Math.cos(theta);
        // LatLng takes latitude first, so the sine component (gdLat) goes before the cosine one.
        return new LatLng(gdLat, gdLon);
    }

  /**
     * 高德转百度
     * @param gg 高德坐标
     */
    public static LatLng GCJ02ToBD09(LatLng gg){
        double x =gg.longitude , y = gg.latitude;
        // This mirrors BD09ToGCJ02: the corrections are added here, and the offsets are added only
        // after the polar step.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        // Leaving out the tiny correction terms, a GCJ point (30.0, 120.0) comes out near (30.006,
        // 120.0065).
        double bedLat =  z * Math.sin(theta) + 0.006;
        double bedLon = z * Math.cos(theta) + 0.0065;
        return new LatLng(bedLat, bedLon);
    }
    
    /**
     * 打开高德地图
     * @param context
     * @param slat 起点纬度
     * @param Slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    public static void openGaoDeNavi(Context context, 
                                     double slat, double Slon,String sname,
                                     double dlat,double dlon, String dname) {
        // Names are URI-encoded, and the coordinates go in without conversion, so they
        // are expected to already be in the Gaode system.
        String url =  "amapuri://route/plan?" +
                "sourceApplication=maxuslife&" +  
                "sname="+Uri.encode(sname)+"&"+
                "slat="+slat+"&"+
                "slon="+Slon+"&"+
                "dlat="+dlat+"&"+
                "dlon="+dlon+"&"+
                "dname="+Uri.encode(dname)+"&"+
                "dev=0&"+
                "t=0";
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Binding the intent to the Gaode package means startActivity throws
        // ActivityNotFoundException when that app is absent, so callers must check
        // isGdMapInstalled first, as showNaviOptions does.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
    
    /**
     * 打开百度地图，坐标由高德转为百度
     * @param context
     * @param slat 起点纬度
     * @param Slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    public static void openBaiDuNavi(Context context, 
                                     double slat, double Slon,String sname, 
                                     double dlat,double dlon, String dname ) {
        // The destination is always converted. The route mode is fixed to driving in the URI
        // below.
        LatLng bdLatLon=  GCJ02ToBD09(new LatLng(dlat,dlon));
        double bdLat=bdLatLon.latitude;
        double bdLon=bdLatLon.longitude;
        StringBuilder url = new StringBuilder("baidumap://map/direction?mode=driving&");
        //起点纬度为0时不指定起点
        if(slat!=0) {
            // The start point goes through the same conversion, but only when slat is non-zero. A
            // zero latitude drops the origin whatever the longitude is.
            LatLng bdsLatLon=  GCJ02ToBD09(new LatLng(slat,Slon));
            double bdsLat=bdsLatLon.latitude;
            double bdsLon=bdsLatLon.longitude;
            url.append("origin=latlng:")
                    .append(bdsLat).append(",").append(bdsLon)
                    .append("|name:").append(Uri.encode(sname));
        }
        // The destination is appended after the optional origin. Its name is URI-encoded, and '|'
        // separates the coordinates from the name.
        url.append("&destination=latlng:")
                .append(bdLat).append(",").append(bdLon)
                .append("|name:").append(Uri.encode(dname));
        
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
        
    }
    
    /**
     * 打开腾讯地图
     * @param context
     * @param slat 起点纬度
     * @param Slon 起点经度
     * @param sname 起点名称
     * @param dlat 终点纬度
     * @param dlon 终点经度
     * @param dname 终点名称
     */
    public static void openTencentNavi(Context context, 
                                     double slat, double Slon,String sname, 
                                     double dlat, double dlon, String dname) {
        // Coordinates are passed unconverted, and the names are encoded.
        Uri mUri = Uri.parse("http://apis.map.qq.com/uri/v1/routeplan?type=drive&from="+Uri.encode(sname)+"&fromcoord="+slat+","+Slon+"&to="+Uri.encode(dname)+"&tocoord="+dlat+","+dlon+"&policy=0&referer=myapp");
        // No package is set, so Android resolves this http URL to any app that handles it,
        // possibly a browser. That is why the popup needs no install check for this option.
        Intent mIntent = new Intent(Intent.ACTION_VIEW,mUri);
        context.startActivity(mIntent);
    }

    
    /**
     * 在页面底部弹出导航地图选择框
     * @param activity
     * @param startLatLng 起点
     * @param endLatLng 终点
     * @param destinationName 终点名称
     */
    public static void showNaviOptions(Activity activity, LatLng startLatLng, LatLng endLatLng,String destinationName) {
        // If the inflater is null, nothing is shown and the window is not dimmed.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Alpha 0.4 fades the whole activity window while the popup is up. onDismiss puts it
            // back to 1.
            lp.alpha = 0.4f;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            activity.getWindow().setAttributes(lp);
            final View view = inflater.inflate(R.layout.popupwindow_navigation_options, null);
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent background plus outside-touchable lets a tap outside dismiss the
            // popup. Being focusable also lets the back key dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // Anchored to the decor view at the bottom with zero offsets, so the full-width popup
            // sits at the screen's bottom edge.
            popupWindow.showAtLocation( activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            //popwindow消失监听方法
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Runs on every dismissal path (cancel, option taps, outside tap, back key),
                    // so the window alpha is always restored.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    activity.getWindow().setAttributes(lp);
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            //高德
            view.findViewById(R.id.tv_amap).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first restores the window before the user leaves for another app
                    // or the store.
                    popupWindow.dismiss();
                    if(MapNaviUtils.isGdMapInstalled()){
                        // The start name is always the fixed label, whatever startLatLng holds.
                        MapNaviUtils.openGaoDeNavi(activity,
                                startLatLng.latitude,startLatLng.longitude,"我的位置",
                                endLatLng.latitude, endLatLng.longitude, destinationName);
                    }else{
                        // 给一个用户提示，告诉他们没有安装。。。
                        ToastUtils.showToast(activity, "您尚未安装高德地图");
                        
                        // 市场。。。
                        Uri uri = Uri.parse("market://details?id=" + PN_GAODE_MAP);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            //百度
            view.findViewById(R.id.tv_baidu_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if(MapNaviUtils.isBaiduMapInstalled()){
                        MapNaviUtils.openBaiDuNavi(activity,
                                startLatLng.latitude, startLatLng.longitude, "我的位置", 
                                endLatLng.latitude, endLatLng.longitude, destinationName);
                    }else{
                        // 给一个用户提示，告诉他们没有安装。。。
                        ToastUtils.showToast(activity, "您尚未安装百度地图");
                        // 市场。。。
                        Uri uri = Uri.parse("market://details?id=" + PN_BAIDU_MAP);
                        // Same store fallback as the Gaode branch, using the Baidu package id.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivity(intent);
                        }
                    }
                }
            });
            //腾讯
            view.findViewById(R.id.tv_tencent_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // There is no install check here, because openTencentNavi goes through a
                    // generic http URL.
                    MapNaviUtils.openTencentNavi(activity, 
                            startLatLng.latitude, startLatLng.longitude, "我的位置",
                            endLatLng.latitude, endLatLng.longitude, destinationName);
                
                }
            });
        }
    }

}
