/*
 * Sends a scanned QR code to the server login call and reports the outcome to the attached view.
 * On success the view gets the returned string; on failure it gets the error's message.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.ScanLoginContract;
import com.evverio.component.mvp.BasePresenter;

public class ScanLoginPresenter extends BasePresenter<ScanLoginContract.ScanLoginView> {
    /**
     * Unlike the check call, this request sends no bind type; only the code string goes to the
     * server.
     */
    public void scanLogin(String QRcode) {
        subscribeOn(RetrofitClient.getInstance()
                        .getHttpInterface()
                        .scanQrcodeLogin(QRcode),
                new HttpSubscriber<String>(context, "result") {
                    @Override
                    public void onSuccess(String result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // getMessage can be null, so the view may receive a null message.
                        view.scanLoginFail(t.getMessage());
                    }

                    private void handleSuccess(String info) {
                        view.scanLoginSuccess(info);
                    }
                }
        );

    }
}
