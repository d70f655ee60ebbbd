package com.app.jianguyu.jiangxidangjian.common.session;

import retrofit2.Retrofit;

/**
 * Sets up the IM SDK. Loaded by name, so the chat module (or the older version's) can be absent.
 */
public interface NimInitializer {

    void initNim();

    /** The client of the server that hands out this implementation's IM tokens. */
    Retrofit getRetrofit();
}
