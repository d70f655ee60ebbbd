/*
 * Sends a scanned QR code and a bind type to the server check call and reports the outcome to the
 * attached view. On success the view gets the string result; on failure it gets the error's
 * message.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.ScanCheckContract;
import com.evverio.component.mvp.BasePresenter;

public class ScanCheckPresenter extends BasePresenter<ScanCheckContract.ScanCheckView> {
    /**
     * The request runs through subscribeOn; the HttpSubscriber is given the key "result" and
     * passes the string it extracts to onSuccess.
     */
    public void scanCheck(String QRcode, int bindType) {

        subscribeOn(RetrofitClient.getInstance()
                        .getHttpInterface()
                        .scanQrcodeCheck(QRcode, bindType),
                new HttpSubscriber<String>(context, "result") {
                    @Override
                    public void onSuccess(String result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        // getMessage can be null, so the view may receive a null message.
                        view.scanCheckFail(t.getMessage());
                    }

                    private void handleSuccess(String info) {
                        view.scanCheckSuc(info);
                    }
                }
        );

    }
}
