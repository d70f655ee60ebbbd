/*
 * Consumes a raw response body from an RxJava Observable, reads a JSON envelope whose boolean
 * STATUS or status field decides success, and routes the outcome to subclass hooks. On success
 * parseResult takes the value under dataKey, caches it keyed by url and requestBody when a url is
 * set, converts it with getResult using the generic type argument, and calls onSuccess. On failure
 * a numeric INFO code goes to ErrorHandler and the msg or info text reaches onFail(String).
 * Subscription state lives in an RSControllerProxy; both success and failure end in unSubscribe,
 * and the isUnSubscribe checks then drop later callbacks. The getters read the last parsed
 * envelope, so they only work after onNext.
 */
package com.app.jianguyu.jiangxidangjian.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjian.http.response.ErrorHandler;
import com.app.jianguyu.jiangxidangjian.utils.NetworkChecker;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.Component;
import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.RSControllerProxy;
import com.evverio.component.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 说明: RX网络请求回调封装类
 */
public abstract class HttpSubscriber2<T> extends Subscriber<ResponseBody> implements Controller2 {
    /**
     * Envelope from the latest onNext; it is null until a body arrives, so getInt, getString and
     * getStringArray throw NullPointerException if called earlier.
     */
    private org.json.JSONObject repJson;
    /**
     * data holds the JSON text last passed to getResult, which getJsonObject re-parses; url and
     * requestBody serve only as the cache key, and caching is skipped when url is empty.
     */
    private String dataKey, url, requestBody, data;
    /**
     * infoInt keeps the parsed error code, or -1 when it is missing or not numeric; isToastMsg
     * equal to 1 turns on a toast of the server msg on failure.
     */
    private int infoInt, isToastMsg = 0;
    /**
     * isShowErrorToast is cleared after the first toast, so one subscriber shows at most one toast
     * through showLongToast.
     */
    private boolean isNextSuc, isShowErrorToast;

    private RSControllerProxy proxy;

    public HttpSubscriber2(String dataKey, String url, String requestBody) {
        this(dataKey, url, requestBody, true);
    }

    public HttpSubscriber2(String url, String requestBody) {
        // This form defaults dataKey to "result" and turns error toasts off, unlike the
        // three-argument form, which turns them on.
        this("result", url, requestBody, false);
    }

    public HttpSubscriber2(String dataKey, String url, String requestBody, boolean isShowErrorToast) {
        this.dataKey = dataKey;
        this.url = url;
        this.requestBody = requestBody;
        this.isShowErrorToast = isShowErrorToast;
        // The proxy starts with a null parent; setControllerParent attaches a real one later, as
        // RequestTask does.
        proxy = new RSControllerProxy(null);
    }

    public HttpSubscriber2(String dataKey) {
        this(dataKey, null, null);
    }

    public HttpSubscriber2(String dataKey, int isToastMsg) {
        this(dataKey);
        this.isToastMsg = isToastMsg;
    }

    public HttpSubscriber2(String dataKey, boolean isShowErrorToast) {
        this(dataKey, null, null, isShowErrorToast);
    }

    public HttpSubscriber2() {
        this("result");
    }

    public HttpSubscriber2(boolean isShowErrorToast) {
        this("result", isShowErrorToast);
    }

    @Override
    public void onStart() {
        // Reset before the request so the flag reflects only bodies received by this subscription.
        isNextSuc = false;
        super.onStart();
        // Without a network, onCompleted unsubscribes through the proxy, so later onNext and
        // onError calls return early once the proxy reports unsubscribed.
        if (!NetworkChecker.isNetworkAvailable(Component.getContext()))
            onCompleted();
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        if (isUnSubscribe())
            return;
        try {
            isNextSuc = true;
            // ResponseBody.string() consumes the body, so it can be read only once.
            String s = responseBody.string();
            repJson = new org.json.JSONObject(s);
            boolean flag = false;
            // Upper-case STATUS takes priority over lower-case status; a body with neither counts
            // as a failure because flag stays false.
            if (repJson.has("STATUS"))
                flag = repJson.getBoolean("STATUS");
            else if (repJson.has("status"))
                flag = repJson.getBoolean("status");
            if (flag) {   //请求成功
                // parseResult in this class always returns true, so the method ends here unless a
                // subclass overrides it.
                if (parseResult())
                    return;
            } else {  //请求出错
                String msg = "";
                String info = "";
                // -1 means no numeric code. INFO "1001" gives 1001, while "abc" or a missing field
                // (info stays "") makes parseInt throw and leaves -1.
                infoInt = -1;
                if (repJson.has("msg")) {
                    msg = repJson.getString("msg");
                }
                try {
                    if (repJson.has("INFO"))
                        info = repJson.get("INFO").toString();
                    else if (repJson.has("info"))
                        info = repJson.get("info").toString();
                    infoInt = Integer.parseInt(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 发生异常时,是否提示错误信息
                if (1 == isToastMsg && !TextUtils.isEmpty(msg)) {
                    // runOnUiThread puts the toast on the main thread; it is skipped when no
                    // Activity is showing or the current one is finishing.
                    final Activity activity = AppManager.getInstance().currentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        final String toastMsg = msg;
                        activity.runOnUiThread(() -> showLongToast(Component.getContext(), toastMsg));
                    }
                }
                // A numeric code goes to ErrorHandler; otherwise a non-empty, non-numeric INFO is
                // toasted directly, subject to isShowErrorToast.
                if (infoInt != -1)
                    ErrorHandler.getInstance().reportError(infoInt, isShowErrorToast);
                else if (!TextUtils.isEmpty(info))
                    showLongToast(Component.getContext(), info);
                if (!isUnSubscribe()) {
                    try {
                        // The failure text prefers msg and falls back to info; msg "" with info
                        // "timeout" yields "timeout".
                        onFail(new Throwable(TextUtils.isEmpty(msg) ? info : msg));
                    } catch (Exception e) {
                        Logger.i("http onNextSuc:" + e);
                    }
                }
            }
        } catch (Exception e) {
            // A body that is not JSON is logged and reported as a failure.
            Logger.i("http onNext:" + e);
            onFail(e);
        }

    }

    public void onFail(String error) {
    }

    /**
     * Converts the throwable to a message, using strError_Excption when the throwable or its
     * message is null, then unsubscribes so later events are ignored.
     */
    public void onFail(Throwable ex) {
        if (isUnSubscribe())
            return;
        onFail(ex == null || ex.getMessage() == null ? strError_Excption : ex.getMessage());
        unSubscribe();
    }

    private static String strError_Excption = "网络请求异常";

    @Override
    public void onError(Throwable throwable) {
        // Exceptions thrown by a subclass's onFail are logged here instead of being passed back
        // into RxJava.
        try {
            onFail(throwable);
        } catch (Exception ex) {
            Logger.i("http onError:" + ex);
        }
    }

    /**
     * 解析
     */
    protected boolean parseResult() throws JSONException {
        // 不需要解析
        if (TextUtils.isEmpty(dataKey)) {
            onNextSuc(null);
            return true;
        }
        // A missing dataKey still counts as success and results in onSuccess(null).
        if (repJson.has(dataKey)) {
            Object obj = repJson.get(dataKey);
            T t = null;
            try {
                String jsonData = obj.toString();
                // Caching is skipped without a url and for empty or literal "null" values, so a
                // JSON null under dataKey is never stored.
                if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(jsonData) && !"null".equals(jsonData)) {
                    // 缓存网络请求结果
                    put(Observable.create(subscriber -> {
                        // The cache write runs inside an Observable that is subscribed at once
                        // with no scheduler, so it runs on the current thread; put registers the
                        // subscription so unSubscribe releases it.
                        CacheStore.create(Component.getContext()).saveCache(url, requestBody, jsonData);
                    }).subscribe(result -> {}));
                }
                // Conversion errors are logged and leave t null, so a malformed value still
                // reaches onSuccess as null.
                t = getResult(jsonData);
            } catch (Exception ex) {
                Logger.i("http parseResult:" + ex);
            }
            onNextSuc(t);
            return true;
        }
        onNextSuc(null);
        return true;
    }

    /**
     * Skips delivery once unsubscribed, logs any exception thrown by onSuccess, and unsubscribes
     * afterwards so no further result or failure is delivered.
     */
    private void onNextSuc(T result) {
        if (isUnSubscribe())
            return;
        try {
            onSuccess(result);
        } catch (Exception e) {
            Logger.d("http onNextSuc:" + e);
        }
        unSubscribe();
    }

    @SuppressWarnings("unchecked")
    protected T getResult(String data) {
        // Stored so getJsonObject and getJsonMap can read fields of the extracted value.
        this.data = data;
        Type type = getType();
        // A String or Object result type gets the raw JSON text; any other type is parsed by Gson.
        if (type == String.class || type == Object.class)
            return (T) data;
        else
            return GsonFactory.createGson().fromJson(data, type);
    }

    private void showLongToast(Context context, String msg) {
        if (isShowErrorToast) {
            ToastUtils.showLongToastDefault(context, msg);
            isShowErrorToast = false;//只显示一次
        }
    }

    public abstract void onSuccess(T result);

    @Override
    public void onCompleted() {
        boolean flag = isNextSuc;
        // Completion only unsubscribes; it never calls onSuccess or onFail itself.
        unSubscribe();
    }

    /**
     * Tracks internal subscriptions, such as the cache write, in the proxy.
     */
    private Subscription put(Subscription subscription) {
        proxy.addSubscription(subscription);
        return subscription;
    }

    @Override
    public Subscription addSubscription(Subscription s) {
        return proxy.addSubscription(s);
    }

    @Override
    public Unsubscribable watch(Unsubscribable unsubscribable) {
        return proxy.watch(unsubscribable);
    }

    @Override
    public Context getContext() {
        return Component.getContext();
    }

    @Override
    public boolean isUnSubscribe() {
        return proxy.isUnSubscribe();
    }

    @Override
    public void unSubscribe() {
        if (proxy != null)
            proxy.unSubscribe();
    }

    @Override
    public Controller2 getControllerParent() {
        return proxy.getControllerParent();
    }

    @Override
    public void setControllerParent(Controller2 controllerParent) {
        if (proxy != null)
            proxy.setControllerParent(controllerParent);
    }

    // 获取错误码
    public int getInfo() {
        return infoInt;
    }

    public int getInt(String key) {
        return repJson.optInt(key);
    }

    public String getString(String key) {
        return repJson.optString(key);
    }

    public org.json.JSONObject getJsonObject(String key) {
        try {
            // Reads from the extracted dataKey value held in data, not from the whole envelope; a
            // parse error or missing key gives null.
            return new org.json.JSONObject(data).optJSONObject(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map<String, String> getJsonMap(String key) {
        org.json.JSONObject jsonObject = getJsonObject(key);
        if (jsonObject != null) {
            // The anonymous TypeToken subclass keeps the Map<String, String> type argument
            // available to Gson at runtime.
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            Map<String, String> map = GsonFactory.createGson().fromJson(jsonObject.toString(), type);
            return map;
        }
        return null;
    }

    public String[] getStringArray(String key) {
        try {
            // Unlike getJsonObject, this reads the top-level envelope; a missing key or a
            // non-array value returns null.
            org.json.JSONArray array = repJson.getJSONArray(key);
            String[] stringArray = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                stringArray[i] = array.getString(i);
            }
            return stringArray;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads T from the direct superclass's first type argument: class Foo extends
     * HttpSubscriber2<User> yields User, and for TransformSubscriber<V, T> it yields V. A further
     * subclass such as class Bar extends Foo has an unparameterized superclass and falls back to
     * String.
     */
    public Type getType() {
        Type type = String.class;
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) genericSuperclass;
            type = parameterizedType.getActualTypeArguments()[0];
        }
        return type;
    }

}
