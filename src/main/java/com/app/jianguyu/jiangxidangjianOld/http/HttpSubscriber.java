/*
 * Rx subscriber that turns a raw HTTP ResponseBody into a typed result for onSuccess, or sends
 * failures to onFail. onNext reads the body as a JSON object and checks a STATUS or status flag.
 * On success it takes the field named by dataKey (default "result"), caches its text under url and
 * requestBody when a url was given, and parses it with a Gson whose number, boolean, String and
 * List adapters turn unreadable values into 0, false, "" or an empty list. On a false status it
 * shows at most one toast from msg, INFO/info or ErrorHandler, then calls onFail(null). repJson
 * and infoInt keep the last response so the getters can read extra keys afterwards.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.app.jianguyu.jiangxidangjian.db.CacheStore;
import com.app.jianguyu.jiangxidangjianOld.http.response.ErrorHandler;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.evverio.component.base.Component;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.RSControllerProxy;
import com.evverio.component.mvp.Unsubscribable;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

/**
 * T is the type the data field is parsed into; a subclass must name it as a concrete type
 * argument, e.g. new HttpSubscriber<List<Item>>(ctx) { ... }, or getType falls back to String.
 */
public abstract class HttpSubscriber<T> extends Subscriber<ResponseBody> implements Controller2 {
    private String url;    //接口
    private String requestBody; //请求体

    /**
     * Registered for both Integer and int: a value Gson cannot read as an int, such as the string
     * "abc" or an object, logs the stack trace and yields 0 instead of aborting the whole parse.
     */
    private JsonDeserializer<Integer> integerJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    };

    /**
     * Same fallback for double here and for float, long and boolean below: a failed read gives
     * 0.0, 0f, 0L or false.
     */
    private JsonDeserializer<Double> doubleJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsDouble();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    };
    private JsonDeserializer<Float> floatJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsFloat();
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    };
    private JsonDeserializer<Long> longJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsLong();
        } catch (Exception e) {
            e.printStackTrace();
            return 0l;
        }
    };
    private JsonDeserializer<Boolean> booleanJsonDeserializer = (json, typeOfT, context) -> {
        try {
            return json.getAsBoolean();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    };

    /**
     * Backs every Controller2 method below; isUnSubscribe reads its state, and it is built with a
     * null argument in the main constructor.
     */
    private RSControllerProxy proxy;
    //解析失败时的默认值:
    //基本数据类型默认0-int,0-long,0.0-double,0.0-float
    //String默认""
    //Boolean默认false
    //list 默认空集合
    private boolean isShowErrorToast = true;
    private Context context;
    private String dataKey;
    /**
     * Starts at 0 and is set only on the failure path: -1 when no numeric code was found,
     * otherwise the parsed INFO/info value. A later success leaves it unchanged.
     */
    private int infoInt;
    /**
     * Last parsed response, read by getInt, getLong, getString and getStringArray; null until
     * onNext has parsed a body, so those getters work only after that.
     */
    private org.json.JSONObject repJson;

    /**
     * url and requestBody together key the cache entry written on success; when url is null or
     * empty nothing is cached, which is the case for every constructor that takes no url.
     */
    public HttpSubscriber(Context context, String key, String url, String requestBody) {
        this.context = context;
        this.dataKey = key;
        this.url = url;
        this.requestBody = requestBody;

        proxy = new RSControllerProxy(null);
    }

    public HttpSubscriber(Context context, String url, String requestBody) {
        this(context, "result", url, requestBody);
    }

    /**
     * Uses the application-wide context from Component, with the default data key "result".
     */
    public HttpSubscriber() {
        this(Component.getContext(), "result");
    }

    public HttpSubscriber(Context context, String key) {
        this(context, key, null, null);
    }

    public HttpSubscriber(Context context) {
        this(context, "result");
    }

    /**
     * Passing false silences every toast from showLongToast and is also handed to ErrorHandler.
     */
    public HttpSubscriber(Context context, boolean isShowErrorToast) {
        this(context);
        this.isShowErrorToast = isShowErrorToast;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Without a context the network check is skipped. When offline it toasts and calls
        // onCompleted, which is empty in this class, so any further reaction depends on a subclass
        // override.
        if (null != context) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Toast.makeText(context, "当前网络不可用，请检查网络情况", Toast.LENGTH_LONG).show();
                onCompleted();
            }
        }
    }

    @Override
    public void onNext(ResponseBody response) {
        // Drops the response when the controller was already unsubscribed.
        if (isUnSubscribe()) return;
        try {
            // string() reads the whole body once. A body that is not a JSON object throws
            // JSONException, which is caught below and ends in onFail(null).
            String jsonData = response.string();
            Logger.d(jsonData);
            repJson = new org.json.JSONObject(jsonData);
            boolean isSuccess = false;
            // Uppercase STATUS wins over lowercase. With neither key, isSuccess stays false and
            // the failure branch runs; a value org.json cannot read as a boolean throws
            // JSONException and ends in onFail(null).
            if (repJson.has("STATUS")) {
                isSuccess = repJson.getBoolean("STATUS");
            } else if (repJson.has("status")) {   //兼容小写
                isSuccess = repJson.getBoolean("status");
            }

            if (isSuccess) {
                // An empty key means the caller reads fields itself through getInt, getString and
                // the like, so onSuccess receives null.
                if (TextUtils.isEmpty(dataKey)) {
                    onNextSuc(null);
                    return;
                } else {
                    if (repJson.has(dataKey)) {
                        Object object = repJson.get(dataKey);
                        String json = object.toString();
                        // An explicit JSON null turns into the text "null" via toString, so this
                        // check keeps it and empty values out of the cache.
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(json) && !"null".equals(json)) {
                            CacheStore.create(context).saveCache(url, requestBody, json);
                        }

                        // A new Gson per response. Its adapters replace Gson's defaults for these
                        // types, so one malformed field yields a default value instead of an
                        // exception.
                        Gson g = new GsonBuilder()
                                .registerTypeAdapter(Integer.class, integerJsonDeserializer)
                                .registerTypeAdapter(int.class, integerJsonDeserializer)
                                .registerTypeAdapter(Double.class, doubleJsonDeserializer)
                                .registerTypeAdapter(double.class, doubleJsonDeserializer)
                                .registerTypeAdapter(Float.class, floatJsonDeserializer)
                                .registerTypeAdapter(float.class, floatJsonDeserializer)
                                .registerTypeAdapter(Long.class, longJsonDeserializer)
                                .registerTypeAdapter(long.class, longJsonDeserializer)
                                .registerTypeAdapter(Boolean.class, booleanJsonDeserializer)
                                .registerTypeAdapter(boolean.class, booleanJsonDeserializer)
                                .registerTypeAdapter(String.class, new StringDeserializer())
                                .registerTypeAdapter(List.class, new ListDeserializer())
                                .create();
                        // getType supplies T; for a subclass without a type argument this parses
                        // into a String.
                        T result = g.fromJson(json.toString(), getType());
                        onNextSuc(result);
                        // Returning here skips the onFail call at the end of the method; only the
                        // failure and exception paths fall through to it.
                        return;
                    } else {
                        // A successful status without the data key still counts as success, with a
                        // null result.
                        onNextSuc(null);
                        return;
                    }
                }
            } else {
                String info = "";
                String msg = "";

                // Reset on each failure; it stays -1 when INFO/info is missing or not an integer.
                infoInt = -1;   //默认无错误类型

                //兼容msg
                if (repJson.has("msg")) {
                    msg = repJson.getString("msg");
                }

                try {
                    //兼容大小写两种字段
                    if (repJson.has("INFO")) {
                        info = repJson.get("INFO").toString();
                    } else if (repJson.has("info")) {
                        info = repJson.get("info").toString();
                    }
                    // Example: INFO 401 gives the text "401" and infoInt 401. INFO "abc" throws
                    // NumberFormatException and keeps -1, so the text itself is toasted below. A
                    // missing key leaves info "", and parseInt throws on that too.
                    infoInt = Integer.parseInt(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // showLongToast clears isShowErrorToast after its first toast. So when msg is
                // shown, the INFO text is not, and ErrorHandler is then called with false.
                if (StringUtils2.isNotEmpty(msg)) {
                    showLongToast(context, msg);
                }

                if (infoInt != -1) {
                    // handleError decides per code; a false return falls back to a generic toast,
                    // which the one-toast rule may still suppress.
                    boolean isHandled = ErrorHandler.getInstance().handleError(context, infoInt, isShowErrorToast);
                    if (!isHandled) {
                        showLongToast(context, "未知原因");
                    }
                } else {
                    if (StringUtils2.isNotEmpty(info)) {
                        showLongToast(context, info);
                    }
                }
            }
        } catch (IOException | JSONException e) {
            Logger.d("http onNext:" + e);
        }

        // Reached after a false status or a read/parse exception.
        if (isUnSubscribe()) return;

        // onFail gets null here, while onError passes the Throwable, so a subclass can tell a
        // server-reported failure from a transport failure by the argument. Exceptions thrown from
        // onFail are only logged.
        try {
            onFail(null);
        } catch (Exception e) {
            Logger.d("http onFail:" + e);
        }
    }

    /**
     * Catches exceptions from subclass code in onSuccess and logs them, so they do not reach
     * onError or onFail.
     */
    private void onNextSuc(T t) {
        if (isUnSubscribe()) return;
        try {
            onSuccess(t);
        } catch (Exception e) {
            Logger.d("http onNextSuc:" + e);
        }
    }

    /**
     * 显示长时间的提示
     *
     * @param context
     * @param msg
     */
    private void showLongToast(Context context, String msg) {
        // One toast per subscriber: the flag is cleared after the first. That also makes later
        // ErrorHandler calls in the same onNext receive false.
        if (isShowErrorToast) {
            ToastUtils.showLong(context, msg);
            isShowErrorToast = false;   //只提示一次
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Unlike onNext, this does not check isUnSubscribe, so onFail still runs after unsubscribing.
     */
    @Override
    public void onError(Throwable throwable) {
        try {
            onFail(throwable);
        } catch (Exception e) {
            Logger.i("http onError:" + e);
        }
    }

    /**
     * Empty by default; override it to react to failures. The argument is null for server-reported
     * failures and parse errors, and the Throwable for errors delivered to onError.
     */
    public void onFail(Throwable throwable) {

    }

    public abstract void onSuccess(T result);


    /**
     * 0 before any failure response, -1 after one without a numeric code, otherwise the code.
     */
    public int getInfo() {
        return infoInt;
    }


    /**
     * Reads from the whole response, not only the data field; a missing or non-numeric key gives
     * 0.
     */
    public int getInt(String key) {
        try {
            return repJson.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getLong(String key) {
        try {
            return repJson.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getString(String key) {
        try {
            return repJson.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Each element goes through getString, so numbers come back as text. A missing key or a
     * non-array value gives null, not an empty array.
     */
    public String[] getStringArray(String key) {
        String[] ret;
        try {
            org.json.JSONArray jsonArray = repJson.getJSONArray(key);
            ret = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                ret[i] = jsonArray.getString(i);
            }
            return ret;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取泛型
     */
    public Type getType() {
        // Works only through a subclass. For class Foo extends HttpSubscriber<User>, the generic
        // superclass is HttpSubscriber<User> and User is returned; a raw subclass keeps the String
        // default.
        Type superClass = getClass().getGenericSuperclass();
        Type type = String.class;
        if (superClass instanceof ParameterizedType) {
            type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        }
        return type;
    }


    /**
     * 自定义的JsonDeserializer
     * <p>
     * 当后台返回的字段类型和我们需要的不一样, 或者字段为null的时候, 需要用到
     **/


    class StringDeserializer implements JsonDeserializer {

        /**
         * Registered for String, so a JSON number 5 becomes "5", while an object, on which
         * getAsString throws, becomes "".
         */
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseString(json, typeOfT, context);
        }

        /**
         * @param json
         * @param typeOfT
         * @param context
         * @return 返回非空的String字段, 解析失败时为""
         **/
        public String parseString(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            try {
                return json.getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

    }

    /**
     * Registered with List.class, and Gson matches it against the raw type. Fields declared as
     * List<X> come here; fields declared as ArrayList<X> do not.
     */
    class ListDeserializer implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            return parseList(json, typeOfT, context);
        }

        /**
         * 按泛型参数逐个解析数组元素, 不是数组时返回空集合
         *
         * @param json
         * @param typeOfT
         * @param context
         * @return 注意 这个是list  是List.class而非ArrayList.class
         */
        public List<?> parseList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // A non-array value, such as a string or object where a list was expected, becomes an
            // immutable empty list.
            if (json.isJsonArray()) {
                JsonArray jsonArray = json.getAsJsonArray();
                // Requires typeOfT to carry its element type; a raw List target fails this cast.
                // Each element goes back through context, so the number and String adapters above
                // also apply inside the list.
                Type entryType = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];


                List list = new ArrayList();
                for (int i = 0; i < jsonArray.size(); i++) {
                    list.add(context.deserialize(jsonArray.get(i), entryType));
                }
                return list;
            } else {
                return Collections.emptyList();
            }
        }


    }


    /**
     * These Controller2 methods forward to proxy, so unsubscribing and parent links live there.
     */
    @Override
    public rx.Subscription addSubscription(rx.Subscription subscription) {
        return proxy.addSubscription(subscription);
    }

    @Override
    public Unsubscribable watch(Unsubscribable unsubscribable) {
        return proxy.watch(unsubscribable);
    }

    @Override
    public Context getContext() {
        // Returns the application-wide context from Component, not the one passed to the
        // constructor.
        return Component.getContext();
    }

    @Override
    public boolean isUnSubscribe() {
        return proxy.isUnSubscribe();
    }

    @Override
    public void unSubscribe() {
        // Tears down the proxy first, then the Rx subscription itself, skipping unsubscribe when
        // Rx has already done it.
        if (proxy != null) {
            proxy.unSubscribe();
        }
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override
    public Controller2 getControllerParent() {
        return proxy.getControllerParent();
    }

    @Override
    public void setControllerParent(Controller2 parent) {
        if (proxy != null) {
            proxy.setControllerParent(parent);
        }

    }
}
