/*
 * Parses the dataKey value into V, the first type argument found by getType, and then passes it to
 * transform to produce T; if Gson fails, transform receives null.
 */
package com.app.jianguyu.jiangxidangjian.http;

import com.orhanobut.logger.Logger;

public abstract class TransformSubscriber<V, T> extends HttpSubscriber2<T> {

    @Override
    protected T getResult(String data) {
        V v = null;
        try {
            v = GsonFactory.createGson().fromJson(data, getType());
        } catch (Exception e) {
            Logger.d("http TransformSubscriber getResult:" + e);
        }
        return transform(v);
    }

    public abstract T transform(V t);
}
