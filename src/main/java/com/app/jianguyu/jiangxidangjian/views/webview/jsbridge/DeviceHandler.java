/*
 * Answers device queries from the page. The network type comes back as a short label. The current
 * location is fetched asynchronously from another component and returned as a map of coordinates
 * and address fields, or as an empty string when that call fails. Actions outside "device", and
 * unknown device actions, are declined.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.jsbridge;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.evverio.component.utils.NetworkUtil;

import org.json.JSONObject;

public class DeviceHandler extends BaseHandler {
    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {
        if(action.startsWith("device")) {
            switch (action) {
                case "device.getNetworkType":
                    // Stays NOTREACHABLE when there is no connection.
                    String networkType = "NOTREACHABLE";
                    if(NetworkUtil.isConnected(activity)) {
                        int networkMode = NetworkUtil.getNetworkType(activity);
                        // Maps the mode code as written here: 1 gives wifi, 3, 4 and 5 give 2g, 3g
                        // and 4g, and any other value gives UNKNOWN.
                        if(networkMode == 1) {
                            networkType = "wifi";
                        } else {
                            switch (networkMode) {
                                case 3:
                                    networkType = "2g";
                                    break;
                                case 4:
                                    networkType = "3g";
                                    break;
                                case 5:
                                    networkType = "4g";
                                    break;
                                default:
                                    networkType = "UNKNOWN";
                            }
                        }
                    }
                    message.respond(networkType);
                    return true;

                case "device.getLocation":
                    // The reply is sent later from the callback on the main thread, while this
                    // action returns handled at once.
                    CC.obtainBuilder("ComponentAddress")
                            .setActionName("getLocationInfo")
                            .build()
                            .callAsyncCallbackOnMainThread((cc, cc_result) -> reportLocation(message, cc, cc_result));
                    return true;
            }
        }
        return false;
    }

    private static void reportLocation(JsMessage message, CC cc, CCResult cc_result) {
        if(cc_result.isSuccess()) {
            AMapLocation value = (AMapLocation)cc_result.getDataItem("aMapLocation");
            // Each field goes into an ArrayMap through the shared builder, longitude and latitude
            // as doubles and the rest as strings.
            message.respond(params()
                    .put("longitude", value.getLongitude())
                    .put("latitude", value.getLatitude())
                    .put("province", value.getProvince())
                    .put("city", value.getCity())
                    .put("cityCode", value.getCityCode())
                    .put("adCode", value.getAdCode())
                    .put("address", value.getAddress())
                    .toMap());
        } else {
            // A failed call still replies, with an empty string, so the request still gets an
            // answer.
            message.respond("");
        }
    }
}
