package com.app.jianguyu.jiangxidangjian.http;

import com.alibaba.sdk.android.oss.ClientConfiguration;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Points every server address at one base URL (the backend stand-in on this machine) while the
 * system property "app.server" is set, e.g. -Dapp.server=http://127.0.0.1:8080/. Scheme, host and
 * port of each request are replaced; the paths stay. Unset, requests go out unchanged.
 */
public final class ServerOverride implements Interceptor {

    public static void apply(OkHttpClient.Builder builder) {
        builder.addInterceptor(new ServerOverride());
    }

    /**
     * The same mapping for an OSS client, which takes an endpoint address instead of an OkHttp
     * builder. The OSS SDK sends to an IP endpoint path-style, with the Host header from its
     * configuration: that is the host the endpoint stood for.
     */
    public static String ossEndpoint(String endpoint, ClientConfiguration conf) {
        String base = System.getProperty("app.server");
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        HttpUrl source = endpoint == null ? null : HttpUrl.parse(endpoint);
        if (target == null || source == null) {
            return endpoint;
        }
        conf.setIpWithHeader(source.host());
        return source.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * Whether url is on the host of serverUrl, or, while "app.server" is set, on the host that stands for
     * it (the pages the stand-in hands out carry its own address).
     */
    public static boolean isServer(String url, String serverUrl) {
        HttpUrl page = url == null ? null : HttpUrl.parse(url);
        HttpUrl server = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        String base = System.getProperty("app.server");
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        return page != null && (server != null && page.host().equals(server.host())
                || target != null && page.host().equals(target.host()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String base = System.getProperty("app.server");
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
