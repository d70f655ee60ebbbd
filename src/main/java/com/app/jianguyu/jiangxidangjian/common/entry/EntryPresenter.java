/*
 * Asks the server, through checkUcUserByKey, whether a key belongs to the bp version. The answer
 * comes back through a Callback2 whose first argument tells whether the request succeeded.
 */
package com.app.jianguyu.jiangxidangjian.common.entry;

import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.MultiPresenter;

public class EntryPresenter extends MultiPresenter {


    public void isBPVersion(String key, final Callback2<Boolean> callback) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                .checkUcUserByKey(key), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                handleBpVersion((Boolean) result);
            }

            public void handleBpVersion(Boolean item) {
                callback.exec(true, item);
            }

            @Override
            public void onFail(String msg) {
                // A failed request also reports false as the value, so callers must check the
                // first flag before trusting the second.
                callback.exec(false,false);
            }

        });
    }

}
