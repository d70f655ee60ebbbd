/*
 * Receives each response an interceptor gets back from the chain.
 */
package com.app.jianguyu.jiangxidangjian.http.response;

import okhttp3.Response;

public interface ResponseListener {
    void notify(Response originReponse);
}
