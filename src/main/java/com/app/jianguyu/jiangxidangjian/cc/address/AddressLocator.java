/*
 * Serves location and point-of-interest search requests for component calls through the AMap SDK.
 * Each request builds its own location client or PoiSearch, registers a listener and starts the
 * asynchronous work; the listener then sends one CCResult back under the call's id. A successful
 * location fix also stores its adCode in shared preferences through SpUtils. The only state kept
 * between calls is the lazily created singleton.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.evverio.component.base.Component;
import com.evverio.component.utils.SpUtils;

import java.util.Map;

public class AddressLocator
{
    /**
     * Lazily created in getInstance; the class has no other fields, so every request carries its
     * own state.
     */
    private static AddressLocator instance = null;

    public static AddressLocator getInstance()
    {
        if (instance == null)
        {
            instance = new AddressLocator();
        }

        return instance;
    }

    /**
     * 请求地址
     * @param cc
     */
    public void getLocationInfo(CC cc)
    {

        // A fresh client per request; onLocationResult stops and destroys it after the first
        // callback, so each call gets one answer.
        AMapLocationClient aMapLocationClient = new AMapLocationClient(Component.getContext());

        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClient.setLocationOption(option);

        aMapLocationClient.setLocationListener(new AMapLocationListener()
        {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation)
            {
                // The anonymous listener captures cc and the client so the static handler can
                // reply to the right call and release that client.
                onLocationResult(cc, aMapLocationClient, aMapLocation);
            }

        });

        aMapLocationClient.startLocation();
    }

    /**
     * Error code 0 counts as success and returns the location under the key "aMapLocation"; any
     * other code n becomes "ErrorCode:n ErrorInfo:...". When the call is already stopped those two
     * branches send nothing, but the client is stopped and destroyed whatever the outcome.
     */
    private static void onLocationResult(CC cc, AMapLocationClient aMapLocationClient, AMapLocation aMapLocation)
    {
        if (null != aMapLocation)
        {
            if (aMapLocation.getErrorCode() == 0)
            {
                //定位成功回调信息，设置相关消息
                SpUtils.putValue(cc.getContext(), "adCode", aMapLocation.getAdCode());
                if (!cc.isStopped())
                {
                    CC.sendCCResult(cc.getCallId(), CCResult.success("aMapLocation", aMapLocation));
                }
            }
            else
            {
                //定位失败
                if (!cc.isStopped())
                {
                    CC.sendCCResult(cc.getCallId(), CCResult.error("ErrorCode:" + aMapLocation.getErrorCode() + " ErrorInfo:" + aMapLocation.getErrorInfo()));
                }
            }
        }
        else
        {
            CC.sendCCResult(cc.getCallId(), CCResult.error("ErrorInfo:No Data"));
        }

        //停止定位
        aMapLocationClient.stopLocation();
        //销毁定位客户端，同时销毁本地定位服务。
        aMapLocationClient.onDestroy();
    }






    public void poiSearchQuery(CC cc)
    {
        Map<String, Object> map = cc.getParams();
        // Without a params map no search is started and the error is returned at once.
        if(null == map)
        {
            CC.sendCCResult(cc.getCallId(), CCResult.error("ErrorInfo:No Params"));
            return;
        }

        // Paging defaults to page 1 with 20 items; the (int) cast means a supplied value must be
        // an Integer, or the cast throws.
        int currentPage = 1;
        if(map.containsKey("currentPage"))
        {
            currentPage = (int)map.get("currentPage");
        }

        int pageSize = 20;
        if(map.containsKey("pageSize"))
        {
            pageSize = (int)map.get("pageSize");
        }

        String query = "";
        if(map.containsKey("key"))
        {
            query = (String)map.get("key");
        }

        // Default filter is a pipe-separated list of categories; a "ctgr" param replaces it
        // entirely.
        String category = "汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施";
        if(map.containsKey("ctgr"))
        {
            category = (String)map.get("ctgr");
        }

        String city = null;
        if(map.containsKey("city"))
        {
            city = (String)map.get("city");
        }

        PoiSearch.Query query1 = null;

        // A null or empty city gives a search with no city and no city limit; with a city, results
        // stay inside it unless "cityLimit" is passed as false.
        if (TextUtils.isEmpty(city))
        {
            query1 = new PoiSearch.Query(query, category);
        }
        else
        {
            query1 = new PoiSearch.Query(query, category, city);

            if(map.containsKey("cityLimit"))
            {
                query1.setCityLimit((boolean)map.get("cityLimit"));
            }
            else
            {
                query1.setCityLimit(true);
            }
        }

        query1.setPageSize(pageSize);
        query1.setPageNum(currentPage);

        PoiSearch poiSearch = new PoiSearch(cc.getContext(), query1);


        // Code 1000 with a result that carries its query is sent under "poiResult"; 1000 without
        // one gives "ErrorInfo:No Data", and any other code n gives "ErrorCode:n".
        PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener()
        {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i)
            {

                if (i == 1000)
                {
                    if (null != poiResult && null != poiResult.getQuery())
                    {
                        CC.sendCCResult(cc.getCallId(), CCResult.success("poiResult", poiResult));
                    }
                    else
                    {
                        CC.sendCCResult(cc.getCallId(), CCResult.error("ErrorInfo:No Data"));
                    }
                }
                else
                {
                    CC.sendCCResult(cc.getCallId(), CCResult.error("ErrorCode:" + i));
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i)
            {
            }

        };


        poiSearch.setOnPoiSearchListener(poiSearchListener);



        // A non-null "latLonPoint" limits the search to a circle around it, 10000 meters in radius
        // by default and sorted by distance unless "isDistanceSort" is false; without it no bound
        // is set.
        if(map.containsKey("latLonPoint"))
        {
            LatLonPoint latLonPoint = (LatLonPoint)map.get("latLonPoint");
            if(null != latLonPoint)
            {
                int radiusInMeters = 10000; // 距离半径
                if(map.containsKey("radiusInMeters"))
                {
                    radiusInMeters = (int)map.get("radiusInMeters");
                }

                boolean isDistanceSort = true; // 是否按距离排序
                if(map.containsKey("isDistanceSort"))
                {
                    isDistanceSort = (boolean)map.get("isDistanceSort");
                }

                poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, radiusInMeters, isDistanceSort));
            }
        }

        // Runs after the listener and bound are set; the answer arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }
}
