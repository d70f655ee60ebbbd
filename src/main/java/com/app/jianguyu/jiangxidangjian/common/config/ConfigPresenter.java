/*
 * Fetches a configuration value for the current unit from the server and hands it to a Callback2
 * as a raw string, an RSMap or an object of a type the caller gives. All three fetchers send the
 * same getConfigKey request with the key and BeiPingSession's unit id. Each expects a JSON object
 * as the response body and reads the field named after the key from it. The static helpers use
 * such a loaded map to show or hide views, and a missing or null flag counts as on.
 */
package com.app.jianguyu.jiangxidangjian.common.config;

import android.text.TextUtils;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.GsonFactory;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.MultiPresenter;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPresenter extends MultiPresenter {


    /**
     * On success the callback gets true and the field's text. A key absent from the response still
     * counts as success with an empty string, because optString returns "" then: response
     * {"a":"x"} with key "b" gives exec(true, "").
     */
    public void getConfig(final String key, final Callback2<String> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getConfigKey(key, BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                handleConfigValue((String) result);
            }

            public void handleConfigValue(String result) {
                Logger.d("getConfig  " + key + ":" + result, new Object[0]);
                // An empty response and a body that is not a JSON object both end in false, each
                // with its own fixed message, so callers can show the message directly.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String config = jsonObject.optString(key);
                        callback.exec(true, config);
                    } catch (JSONException e) {
                        callback.exec(false, "解析配置项异常");
                    }
                } else {
                    callback.exec(false,"暂无配置项");
                }
            }

            @Override
            public void onFail(String msg) {
                callback.exec(false, msg);
            }
        });
    }

    /**
     * Any failure, whether a request error, a missing key or an empty value, reaches the callback
     * as (false, null), so the server's error text is not passed on here.
     */
    public void getConfigMap(final String key, final Callback2<RSMap> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getConfigKey(key, BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                parseConfigMap((String) result);
            }

            public void parseConfigMap(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String config = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(config)) {
                        // Removes every backslash so an escaped embedded object such as {\"a\":1}
                        // becomes {"a":1} before Gson reads it.
                        String json = config.replaceAll("\\\\", "");
                        Logger.d("getConfigMap  " + key + ":" + config, new Object[0]);
                        Type type = new TypeToken<RSMap>() {}.getType();
                        RSMap map = GsonFactory.createGson().fromJson(json, type);
                        callback.exec(true, map);
                    } else {
                        callback.exec(false,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.exec(false,null);
                }
            }

            @Override
            public void onFail(String msg) {

                callback.exec(false,null);
            }
        });
    }

    /**
     * The result is cast to T without a check, so the caller must pass a type that matches T, e.g.
     * a TypeToken of List<Foo> for Callback2<List<Foo>>.
     */
    public <T> void getConfigObject(final String key, final Type type, final Callback2<T> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .getConfigKey(key, BeiPingSession.getInstance().getUnitId()), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                parseConfigObject((String) result);
            }

            public void parseConfigObject(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String config = jsonObject.optString(key);
                    if (!TextUtils.isEmpty(config)) {
                        // Besides the backslashes, newlines are dropped as well, so a multi-line
                        // embedded value is read as one line.
                        config = config.replaceAll("\\\\", "").replace("\n", "");
                        T data = GsonFactory.createGson().fromJson(config, type);
                        callback.exec(true, data);
                    } else {
                        callback.exec(false,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.exec(false,null);
                }
            }

            @Override
            public void onFail(String msg) {

                callback.exec(false,null);
            }
        });
    }

    /**
     * keys must not be null. A Double counts as on only when it is exactly 1.0, so 1.0 gives true
     * and 0.0 gives false. Any other type goes by its text: an Integer 1 becomes "1" and gives
     * true, while "false" gives false. A missing key or a null value returns true, so views are
     * shown unless the config turns them off.
     */
    public static boolean isShow(Map<String, Object> keys, String key) {
        if (keys.containsKey(key)) {
            Object obj = keys.get(key);
            if (obj != null) {
                if (obj instanceof Double) {
                    return (double) keys.get(key) == 1;
                }
                return "1".equals(obj.toString()) || "true".equals(obj.toString());
            }
        }
        return true;
    }

    /**
     * Shorthand for the overload below with condition true.
     */
    public static void showView(Map<String, Object> keys, String key, View... views) {
        showView(keys, key, true, views);
    }

    public static void showView(Map<String, Object> keys, String key, boolean condition, View... views) {
        // The view is visible only when both the flag and condition hold. Otherwise GONE is used,
        // so hidden views take no layout space.
        int val = isShow(keys, key) && condition ? View.VISIBLE : View.GONE;
        for (View view : views) {
            view.setVisibility(val);
        }
    }
}
