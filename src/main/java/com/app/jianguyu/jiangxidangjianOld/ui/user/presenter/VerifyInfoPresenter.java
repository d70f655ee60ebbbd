/*
 * Backs the verify-information screen with two server calls. sendPhoneCode asks the server to send
 * a code to a phone number and tells the view only on success. complain submits username,
 * password, code and phone number, then parses the raw response body itself into a status and
 * message for the view. Status 0 means no failure was reported, and 99 covers a network error or
 * an unreadable body.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.VerifyInfoContract;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.mvp.BasePresenter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

public class VerifyInfoPresenter extends BasePresenter<VerifyInfoContract.VerifyInfoView> {

    /**
     * A failed send is ignored in onFail, so the view gets no callback and must not wait on one.
     */
    public void sendPhoneCode(String phoneNum, int type) {
        subscribeOn(RetrofitClient.getInstance().getHttpInterface().sendPhoneCode(phoneNum, type),
                new HttpSubscriber<String>(context, "result") {
                    @Override
                    public void onSuccess(String result) {
                        handlePhoneCodeSent(result);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }

                    private void handlePhoneCodeSent(String info) {
                        // The view may be detached before the response arrives, so it is checked
                        // before use.
                        if (view != null) {
                            view.onPhoneCodeSent();
                        }
                    }
                });
    }

    /**
     * A raw Subscriber is used so the whole response body reaches handleResponse; the cast assumes
     * the call emits a ResponseBody.
     */
    public void complain(String username, String pwd, String code, String phoneNum){

        subscribeOn(RetrofitClient.getInstance()
                        .getHttpInterface()
                        .complain(username, pwd, code, phoneNum),
                new Subscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (view != null) {
                            // A network failure gets the same status 99 as an unreadable body,
                            // with a fixed message telling the user to check the network.
                            view.onComplainResult(99, "当前网络不可用，请检查网络情况");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * A body that cannot be read or parsed gives status 99, so it is not taken for the status 0
     * the view gets when no failure is reported.
     */
    private void handleResponse(ResponseBody response) {
        // Example: {"STATUS":false,"INFO":"12","msg":"x"} gives status 12 and msg "x", while
        // {"STATUS":true} leaves status 0 and msg null.
        int status = 0;
        String msg = null;
        try {
            org.json.JSONObject object = new org.json.JSONObject(response.string());
            // A false STATUS carries the error code in INFO and the reason in msg
            if (!object.getBoolean("STATUS")) {
                // INFO is read through toString, so both a number and a numeric string are
                // accepted.
                status = Integer.parseInt(object.get("INFO").toString());
                msg = object.getString("msg");
            }
        } catch (IOException e) {
            e.printStackTrace();
            status = 99;
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure code already read from INFO stays when only msg is missing.
            if (status == 0) {
                status = 99;
            }
        }

        // Example: STATUS false with INFO 12 and no msg key leaves status 12 and msg null, so the
        // view gets 12 with this generic reason.
        if (status != 0 && !StringUtils2.isNotEmpty(msg)) {
            msg = "未知原因";
        }

        if (view != null) {
            view.onComplainResult(status, msg);
        }
    }
}
