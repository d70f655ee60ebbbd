/*
 * Keeps one process-wide WebViewCacheInterceptor behind an eagerly created holder. Only the first
 * init builds the interceptor, and later calls are ignored. Until then, both interceptRequest
 * overloads return null. The request overload drops everything but GET before passing the url on.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.cache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * 全局唯一的网页缓存拦截器，首次 init 时创建
 */
public class WebViewCacheInterceptorInst {
    private static final WebViewCacheInterceptorInst INSTANCE = new WebViewCacheInterceptorInst();
    /**
     * volatile, so threads that call interceptRequest without the lock see the interceptor once
     * init has set it.
     */
    private volatile WebViewCacheInterceptor interceptor;

    public static WebViewCacheInterceptorInst getInstance() {
        return INSTANCE;
    }

    /**
     * The lock plus the null check make the first builder win; a second builder with other
     * settings is ignored.
     */
    public synchronized void init(WebViewCacheInterceptor.Builder builder) {
        if (interceptor == null) {
            interceptor = builder.build();
        }
    }

    public WebResourceResponse interceptRequest(String url) {
        return interceptor == null ? null : interceptor.interceptRequest(url);
    }

    // only GET requests are cached
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // The method comparison ignores case, so "get" passes, while POST, or a null request,
        // returns null.
        if (request == null || !"GET".equalsIgnoreCase(request.getMethod())) {
            return null;
        }
        return interceptRequest(request.getUrl().toString());
    }
}
