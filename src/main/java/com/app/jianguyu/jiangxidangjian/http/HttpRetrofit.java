/*
 * Builds and caches one Retrofit client per integer type inside a lazily created singleton.
 * getService looks up or creates the holder for a type, takes its base URL from selectBaseUrl, and
 * caches one service proxy per interface class in that holder. All clients share one disk cache,
 * log bodies only in debug, and pass responses from their auth interceptor to the registered
 * ResponseListeners. updateBaseUrl replaces a type's holder and the shared currentBaseUrl, so
 * service references callers kept earlier still use the old client.
 */
package com.app.jianguyu.jiangxidangjian.http;

import android.os.Environment;
import android.util.SparseArray;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.request.CallAdapterFactory;
import com.app.jianguyu.jiangxidangjian.http.response.PassportInterceptor;
import com.app.jianguyu.jiangxidangjian.http.response.ResponseListener;
import com.app.jianguyu.jiangxidangjian.http.response.TokenInterceptor;
import com.evverio.component.base.Component;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRetrofit {

    public static String baseUrlPrimary = "http://backend.example:28889/";
    public static String baseUrlBackup = "http://backend.example:60091/";
    private static boolean useTestServer = false;

    private static HttpRetrofit instance;

    /**
     * Evaluated once when the class initialises. useTestServer is declared above it and is false,
     * so this starts as baseUrlPrimary until updateBaseUrl changes it.
     */
    public static String currentBaseUrl = useTestServer ? baseUrlBackup : baseUrlPrimary;
    public static String manageUrl = "https://manage.portal.example/";
    public static String dataUrl = "http://backend.example:60071/";
    public static String apiUrl = "https://api.service.example/";
    public static String mallUrl = "https://m.juanpi.com/page/index?act=limin-mall/index&ts=20190909";
    public static String mockUrl = "http://mock.example:8000/mock/77/";

    /**
     * Holders are keyed by the type int and created lazily on first use.
     */
    private SparseArray<RetrofitHolder> retrofitClients = new SparseArray<>(4);

    /**
     * Created by the first createRetrofit call that gets past the type 3 check, then shared by
     * every later client.
     */
    private Cache httpCache;

    /**
     * This marker has source retention and no members: it documents int type parameters but checks
     * nothing at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface IpType {
    }

    public static <T> T getService(Class<T> clazz) {
        return HttpRetrofit.getInstance().getMainService(clazz);
    }
    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static HttpRetrofit getInstance() {
        if (instance == null) {
            synchronized (HttpRetrofit.class) {
                if (instance == null) {
                    instance = new HttpRetrofit();
                }
            }
        }
        return instance;
    }

    private HttpRetrofit() {
    }

    public void updateBaseUrl(String url, @IpType int type, boolean backup) {
        // currentBaseUrl is set for any type. For example, updateBaseUrl(url, 2, false) still
        // changes the URL that types 1 and 3 get when their holders are created later.
        retrofitClients.remove(type);
        currentBaseUrl = url;
        Retrofit retrofit = createRetrofit(type, url, backup);
        RetrofitHolder holder = new RetrofitHolder(type, url, retrofit, backup);
        retrofitClients.put(type, holder);
    }

    private Retrofit createRetrofit(@IpType int type, String ip, boolean backup) {
        // Type 3 gets a null Retrofit before any cache or client is built.
        if (type == 3) {
            return null;
        }
        if (httpCache == null) {
            File cacheFile = new File(Component.getContext().getExternalCacheDir(), "httpCache");
            // 1024 * 1024 * 10 is 10,485,760 bytes, stored under "httpCache" in the external cache
            // directory.
            httpCache = new Cache(cacheFile, 1024 * 1024 * 10);
        }
        Cache cache = httpCache;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(HttpRetrofit::logResponse);
        if (DebugConfig.debugEnabled) {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        // Bound to this instance, so each interceptor forwards every response to the current
        // responseListeners list.
        ResponseListener listener = HttpRetrofit.this::notifyListeners;
        // type 1 authenticates with a token, the others through the passport interceptor
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(type == 1
                        ? new TokenInterceptor().setListeners(listener)
                        : new PassportInterceptor().init().setListeners(listener))
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS));
        // Only updateBaseUrl can pass true; lazily created clients always use the default proxy
        // selection.
        if (backup) {
            builder.proxy(Proxy.NO_PROXY);
        }
        // Runs after the interceptors, timeouts and pool are set, and before the cache is attached
        // and the client built.
        ServerOverride.apply(builder);
        OkHttpClient client = builder
                .cache(cache)//设置缓存
                .build();
        // Retrofit tries call adapter factories in the order they are added, so CallAdapterFactory
        // gets the first chance. Observable return types otherwise fall through to the RxJava
        // adapter.
        return new Retrofit.Builder()
                .baseUrl(ip)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)//设置使用okhttp网络请求
                .build();
    }

    private static void logResponse(String message) {
        AppLogger.logError("RetrofitLog", "retrofitBack = " + message);
    }

    /**
     * A listener must not add or remove listeners inside notify: the ArrayList iterator would
     * throw ConcurrentModificationException.
     */
    private void notifyListeners(Response response) {
        for (ResponseListener listener : responseListeners) {
            listener.notify(response);
        }
    }

    /**
     * Synchronized so the holder lookup and the check-then-put on the service map cannot
     * interleave between threads. The unchecked cast holds because each entry is stored under its
     * own class.
     */
    public synchronized <T> T getService(@IpType int type, Class<T> clazz) {
        RetrofitHolder holder = getOrCreateClient(type);
        if (!holder.getServices().containsKey(clazz)) {
            T service = holder.getRetrofit().create(clazz);
            holder.getServices().put(clazz, service);
            return service;
        } else {
            return (T) holder.getServices().get(clazz);
        }
    }

    /**
     * Lazily created holders always record backup as false.
     */
    private synchronized RetrofitHolder getOrCreateClient(@IpType int type) {
        RetrofitHolder holder = retrofitClients.get(type);
        if (holder == null) {
            String url = selectBaseUrl(type);
            holder = new RetrofitHolder(type, url, createRetrofit(type, url, false), false);
            retrofitClients.put(type, holder);
        }
        return holder;
    }

    public <T> T getDefaultService(Class<T> clazz) {
        return getService(1, clazz);
    }

    public <T> T getMainService(Class<T> clazz) {
        return getService(1, clazz);
    }

    // the main client's services under the names their callers use
    public <T> T createService(Class<T> clazz) {
        return getService(1, clazz);
    }

    public <T> T create(Class<T> clazz) {
        return getService(1, clazz);
    }

    public <T> T createStringService(Class<T> clazz) {
        return getService(1, clazz);
    }

    public String getServerUrl(@IpType int type) {
        return getBaseUrl(type);
    }

    /**
     * Asking for a URL builds the client for that type if it does not exist yet.
     */
    public String getBaseUrl(@IpType int type) {
        return getOrCreateClient(type).getBaseUrl();
    }
    public String getBaseUrl() {
        return getOrCreateClient(1).getBaseUrl();
    }

    /**
     * Type 2 goes to mockUrl. Types 1 and 3 and any other value take currentBaseUrl as it stands
     * when the holder is created.
     */
    private String selectBaseUrl(@IpType int ipType) {
        String url;
        switch (ipType) {
            case 3: {
                url = currentBaseUrl;
                break;
            }
            case 2: {
                url = mockUrl;
                break;
            }
            case 1: {
                url = currentBaseUrl;
                break;
            }
            default: {
                url = currentBaseUrl;
                break;
            }
        }
        return url;
    }

    /**
     * Picks one of two directories under external storage depending on the session's isInsideApp
     * flag; both paths end with a slash.
     */
    public static String getStoragePath() {
        if (UserSession.getInstance().isInsideApp()) {
            return Environment.getExternalStorageDirectory() + "/jiangxidangjian_ws/";
        } else {
            return Environment.getExternalStorageDirectory() + "/jiangxidangjian/";
        }
    }

    /**
     * Initialised with each instance, even though it is declared after the methods that read it.
     */
    private List<ResponseListener> responseListeners = new ArrayList<>(1);

    public void addResponseListener(ResponseListener listener) {
        responseListeners.add(listener);
    }

    public void removeResponseListener(ResponseListener listener) {
        responseListeners.remove(listener);
    }

}
