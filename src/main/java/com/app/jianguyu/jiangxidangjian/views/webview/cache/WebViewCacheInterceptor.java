/*
 * Serves a WebView's static assets through an OkHttp client whose disk cache lives in the
 * builder's directory. interceptRequest first filters the url by scheme and extension. It then
 * fetches the url synchronously and wraps a successful body stream in a WebResourceResponse. Only
 * when the call throws does it ask OKHttpFile for a copy from the cache directory. A null return
 * means this class serves nothing for that url.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.cache;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.app.jianguyu.jiangxidangjian.views.webview.cache.utils.MimeTypeMapUtils;
import com.app.jianguyu.jiangxidangjian.views.webview.cache.utils.OKHttpFile;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网页静态资源缓存：js/css/图片/字体经 OkHttp 磁盘缓存加载，网络失败时从缓存目录直接读
 */
public class WebViewCacheInterceptor {
    /**
     * Matched exactly against the extension MimeTypeMapUtils returns; a url whose extension is
     * missing here, such as .html, is never intercepted.
     */
    private static final Set<String> STATIC_EXTENSIONS = new HashSet<>(Arrays.asList(
            "js", "css", "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf"));

    private final File cacheDir;
    private final OkHttpClient client;

    private WebViewCacheInterceptor(Builder builder) {
        cacheDir = builder.cacheDir;
        // The cache is capped at builder.cacheSize bytes, and connect and read each time out after
        // builder.timeout seconds.
        client = new OkHttpClient.Builder()
                .cache(new Cache(cacheDir, builder.cacheSize))
                .connectTimeout(builder.timeout, TimeUnit.SECONDS)
                .readTimeout(builder.timeout, TimeUnit.SECONDS)
                .build();
    }

    public WebResourceResponse interceptRequest(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")
                || !STATIC_EXTENSIONS.contains(MimeTypeMapUtils.getFileExtensionFromUrl(url))) {
            return null;
        }
        String mimeType = MimeTypeMapUtils.getMimeTypeFromUrl(url);
        try {
            // execute() runs synchronously, so the calling thread blocks for up to the connect and
            // read timeouts.
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (response.isSuccessful() && response.body() != null) {
                // The body stream is handed over unclosed, because the consumer reads the asset
                // from it; "UTF-8" is passed for every type, images and fonts included.
                return new WebResourceResponse(mimeType, "UTF-8", response.body().byteStream());
            }
            // A non-2xx answer or a null body is closed here to free the connection and ends in
            // null; the disk fallback runs only when an exception is thrown.
            response.close();
        } catch (Exception e) {
            // offline: fall back to what the disk cache holds
            InputStream in = OKHttpFile.getCacheFile(cacheDir, url);
            // A null stream means the cache directory holds no copy of this url.
            if (in != null) {
                return new WebResourceResponse(mimeType, "UTF-8", in);
            }
        }
        return null;
    }

    public static class Builder {
        private File cacheDir;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes, computed in int without overflow.
         */
        private long cacheSize = 100 * 1024 * 1024;
        /**
         * Seconds, and used for both the connect and the read timeout.
         */
        private long timeout = 20;

        public Builder(Context context) {
            // The Builder has no setters, so every interceptor uses this directory, the 100 MiB
            // size and the 20-second timeout.
            cacheDir = new File(context.getCacheDir(), "web_cache");
        }

        public WebViewCacheInterceptor build() {
            return new WebViewCacheInterceptor(this);
        }
    }
}
