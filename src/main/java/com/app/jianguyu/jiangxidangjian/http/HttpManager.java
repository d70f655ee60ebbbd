package com.app.jianguyu.jiangxidangjian.http;

/**
 * Sets up the app's HTTP client once, at start (BaseApplication, main process).
 */
public class HttpManager {

    private static volatile HttpManager instance;

    private HttpManager() {
        // builds the main client and its base address
        HttpRetrofit.getInstance().getBaseUrl();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }
}
