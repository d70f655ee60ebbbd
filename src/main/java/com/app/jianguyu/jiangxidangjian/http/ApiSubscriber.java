package com.app.jianguyu.jiangxidangjian.http;

/**
 * Subscriber of the newer endpoints: the payload under "result" is parsed as T.
 */
public abstract class ApiSubscriber<T> extends HttpSubscriber2<T> {

    public ApiSubscriber() {
        super("result");
    }
}
