package com.app.jianguyu.jiangxidangjian.http;

/**
 * Subscriber whose payload is read from the given key of the response.
 */
public abstract class ResultSubscriber<T> extends HttpSubscriber2<T> {

    public ResultSubscriber(String dataKey) {
        super(dataKey);
    }
}
