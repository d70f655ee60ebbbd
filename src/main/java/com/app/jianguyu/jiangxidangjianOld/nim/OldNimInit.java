package com.app.jianguyu.jiangxidangjianOld.nim;

import com.app.jianguyu.jiangxidangjian.common.session.NimInitializer;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;

import retrofit2.Retrofit;

/**
 * The older version's part of the IM setup, loaded by name from NimInitImpl and NimManage. The
 * older screens use the session helpers and message holders that NimInitImpl registers; their IM
 * tokens come from the older server, through the older client and its session fields.
 */
public class OldNimInit implements NimInitializer {

    @Override
    public void initNim() {
        // nothing of its own: the holders and helpers are shared with the current version
    }

    @Override
    public Retrofit getRetrofit() {
        return RetrofitClient.getInstance().getRetrofit();
    }
}
