/*
 * Fluent builder of a string-keyed map that becomes a JSON request body through
 * BasePresenter.createBody; build, toRequestBody and the add alias only delegate to it.
 */
package com.evverio.component.mvp;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestParams {
    private HashMap<String, Object> params;

    /**
     * Package-private, so code outside this package obtains instances through create or
     * BasePresenter.body.
     */
    RequestParams() {
        params = new HashMap<>(3);
    }

    public static RequestParams create() {
        return new RequestParams();
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams putIfNotNull(String key, Object value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestBody toRequestBody() {
        return BasePresenter.createBody(this.params);
    }

    /**
     * Returns the live map, so changes made through it show up in bodies built later.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }

    public static RequestBody toJsonBody(Object objs) {
        Gson gson = new Gson();
        String str = gson.toJson(objs);
        Logger.d(str);
        return RequestBody.create(MediaType.parse("application/json"), str);
    }
    /**
     * Sends the literal empty JSON object, whatever the builder holds.
     */
    public static RequestBody emptyBody() {
        Gson gson = new Gson();
        String str = "{}";
        return RequestBody.create(MediaType.parse("application/json"), str);
    }

    public RequestParams add(String key, Object value) {
        return put(key, value);
    }

    public RequestBody build() {
        return toRequestBody();
    }
}
