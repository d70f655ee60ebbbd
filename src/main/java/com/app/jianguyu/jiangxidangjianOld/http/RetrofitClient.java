/*
 * Builds and holds one shared Retrofit client and the service interfaces created from it.
 * getBaseUrl maps the host key from Component.getHttpHost to one of the fixed base addresses,
 * stored in both baseUrl and BASE_URL. getRetrofit builds an OkHttpClient with logging,
 * ParamInterceptor, ServerOverride, 30-second timeouts, no proxy and a shared disk cache.
 * getInstance returns a lazily built singleton, and resetInstance swaps in a new one so a changed
 * host takes effect. HttpInterface is created in the constructor; the other services are created
 * on first request and cached per instance.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import android.content.Context;
import android.os.Environment;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.http.HeartToHeartInterface;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjianOld.config.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.http.response.ParamInterceptor;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.evverio.component.base.Component;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 生成实例
 */
public class RetrofitClient {
    /**
     * getBaseUrl picks one of these by host key; each ends in "/", which Retrofit requires of a
     * base URL that has a path.
     */
    public static String formalUrl = "https://formal.example/";        // 正式
    public static String devUrl = "http://dev.example/";               // 开发
    public static String testUrl = "http://test.example:60080/";       // 测试
    public static String localUrl = "http://192.168.100.150:8888/";    // 本地
    public static String hotfixUrl = "http://hotfix.example:60061/";   // 热更新
    public static String gdFormalUrl = "https://gd-formal.example/";   // gdFormal

    //主地址
    public static String baseUrl;
    // The same address under the name most screens use.
    public static String BASE_URL;

    /**
     * Per instance: resetInstance replaces them all with a new object, so service proxies fetched
     * earlier keep the old base URL.
     */
    private Retrofit retrofit;
    private HttpInterface httpInterface;
    private LibraryInterface libraryInterface;
    private CommunityInterface communityInterface;
    private OfficeInterface officeInterface;
    private MapInterface mapInterface;
    private HeartToHeartInterface heartToHeartInterface;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built client to
     * other threads.
     */
    private volatile static RetrofitClient instance;
    // One disk cache for every instance: resetInstance must not open the directory again.
    private static Cache httpCache;

    /**
     * Picks the external-storage folder by package name: the .out package gets jiangxidangjian_ws
     * and any other package gets jiangxidangjian. The trailing "/" lets callers append file names
     * directly.
     */
    public static String getStoragePath(Context ctx) {
        String path;
        if ("com.app.jianguyu.jiangxidangjian.out".equals(ctx.getPackageName())) {
            path = Environment.getExternalStorageDirectory() + "/jiangxidangjian_ws/";
        } else {
            path = Environment.getExternalStorageDirectory() + "/jiangxidangjian/";
        }
        return path;
    }

    /**
     * Order matters: getRetrofit must build the client before retrofit.create can use it.
     */
    private RetrofitClient() {
        BASE_URL = baseUrl = getBaseUrl(Component.getHttpHost());
        getRetrofit();

        httpInterface = retrofit.create(HttpInterface.class);
    }

    /**
     * Example: "test" gives testUrl and "dev" gives devUrl; any unlisted key falls through to
     * formalUrl. A null key throws NullPointerException on equals.
     */
    private static String getBaseUrl(String url) {
        if (url.equals("dev")) {
            return devUrl;
        } else if (url.equals("test")) {
            return testUrl;
        } else if (url.equals("hotfix")) {
            return hotfixUrl;
        } else if (url.equals("gdFormal")) {
            return gdFormalUrl;
        } else {
            return formalUrl;
        }
    }

    /**
     * 获取RetrofitClient实例
     *
     * @return RetrofitClient
     */
    public static RetrofitClient getInstance() {
        // The outer check avoids locking once the client is built; the inner one, under the lock,
        // keeps two threads from both constructing it.
        if (null == instance) {
            synchronized (RetrofitClient.class) {
                if (null == instance) {
                    instance = new RetrofitClient();

                }
            }
        }
        return instance;
    }


    /**
     * Not synchronized. The new instance re-reads the host and rebuilds the OkHttpClient and
     * Retrofit, but reuses the static disk cache.
     */
    public static void resetInstance() {
        instance = new RetrofitClient();
    }


    public Retrofit getRetrofit() {
        if (null == retrofit) {
            //数据缓存
            if (httpCache == null) {
                File httpCacheDirectory = new File(BaseApplication.getInstance().getExternalCacheDir(), "httpCache");
                // 1024 * 1024 * 10 = 10,485,760 bytes, the most OkHttp keeps on disk before
                // evicting entries.
                httpCache = new Cache(httpCacheDirectory, 1024 * 1024 * 10);
            }
            Cache cache = httpCache;
            // Added first, so it logs each request before ParamInterceptor and ServerOverride
            // change it, and each response after they return it.
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> logRetrofit(message));
            // BODY logs the headers and bodies of every call; NONE turns logging off.
            if (AppConfig.debug) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            } else {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            }
            //连接不使用代理
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new ParamInterceptor())
                    .addInterceptor(new ServerOverride())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .cache(cache)
                    .build();

            // Set again here so baseUrl and BASE_URL match the address this Retrofit is built
            // with.
            BASE_URL = baseUrl = getBaseUrl(Component.getHttpHost());

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(client)
                    .build();
        }
        return retrofit;
    }

    private static void logRetrofit(String msg) {
        LogUtil.d("RetrofitLog", "retrofitBack = " + msg);
    }

    /**
     * Always set by the constructor, so this returns the instance created there.
     */
    public HttpInterface getHttpInterface() {
        if (null != httpInterface) {
            return httpInterface;
        }
        return null;
    }

    /**
     * This and the getters below create their service on first call and cache it on this instance,
     * without locking.
     */
    public CommunityInterface getCommunityInterface() {
        if (null == communityInterface) {
            communityInterface = retrofit.create(CommunityInterface.class);
        }
        return communityInterface;
    }

    public LibraryInterface getLibraryInterface() {
        if (null == libraryInterface) {
            libraryInterface = retrofit.create(LibraryInterface.class);
        }
        return libraryInterface;
    }

    public OfficeInterface getOfficeInterface() {
        if (null == officeInterface) {
            officeInterface = retrofit.create(OfficeInterface.class);
        }
        return officeInterface;
    }

    public MapInterface getMapInterface() {
        if (null == mapInterface) {
            mapInterface = retrofit.create(MapInterface.class);
        }
        return mapInterface;
    }

    public HeartToHeartInterface getHeartToHeartInterface() {
        if (null == heartToHeartInterface) {
            heartToHeartInterface = retrofit.create(HeartToHeartInterface.class);
        }
        return heartToHeartInterface;
    }
}
