/*
 * Collects key-value pairs in a HashMap and turns them into an OkHttp RequestBody through
 * BasePresenter.createBody.
 */
package com.evverio.component.mvp;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * JSON body builder: HttpParams.body().put(k, v).build().
 */
public class HttpParams {
    private final HashMap<String, Object> params = new HashMap<>(3);

    public static HttpParams body() {
        return new HttpParams();
    }

    public HttpParams put(String key, Object value) {
        // A repeated key replaces the earlier value.
        params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return BasePresenter.createBody(params);
    }
}
