/*
 * Sends phone-code and complaint requests through the shared ApiClient and reports their outcomes
 * to the attached VerifyInfoView. Each request is subscribed via BasePresenter's subscribeOn, and
 * every view call is guarded because the view field may be null when no view is attached. A
 * phone-code success only triggers onPhoneCodeSent, while its failures produce no callback. A
 * complaint response is read as raw JSON and turned into a numeric code and a message for
 * showComplainResult; a network error sends code 99 instead.
 */
package com.app.jianguyu.jiangxidangjian.ui.user.presenter;

import com.app.jianguyu.jiangxidangjian.http.ResultSubscriber;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.ui.user.verify.VerifyInfoContract;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.mvp.BasePresenter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class VerifyInfoPresenter extends BasePresenter<VerifyInfoContract.VerifyInfoView> {

    /**
     * flag is passed unchanged to the sendPhoneCode endpoint.
     */
    public void sendPhoneCode(String phone, int flag) {
        subscribeOn(ApiClient.getInstance().getHttpInterface().sendPhoneCode(phone, flag), new ResultSubscriber<String>("result") {
            @Override
            public void onSuccess(String result) {
                onCodeSent(result);
            }

            @Override
            public void onFail(Throwable e) {

            }

            protected void onCodeSent(String result) {
                if (view != null) {
                    view.onPhoneCodeSent();
                }
            }
        });
    }

    public void complain(String userInfoId, String reasonCode, String reasonText,String info) {
        // The body is taken as a raw ResponseBody so that STATUS, INFO and msg can be read by hand
        // in parseResponse.
        subscribeOn(ApiClient.getInstance().getHttpInterface().complain(userInfoId, reasonCode, reasonText,info), new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    // 99 marks a request that never got a usable response, so the view can tell it
                    // apart from server codes.
                    view.showComplainResult(99, "当前网络不可用，请检查网络情况");
                }

            }

            @Override
            public void onNext(ResponseBody result) {
                parseResponse(result);

            }

            protected void parseResponse(ResponseBody result) {
                String resultMessage = null;
                // These stay 0 and null unless the parse block finishes; read and JSON errors are
                // logged and reported to the view as a failed request.
                int statusCode = 0;
                String status = null;
                try {
                    JSONObject jsonObject = new JSONObject(result.string());
                    // When STATUS is true nothing more is read, so the view receives code 0 and a
                    // null message.
                    if (!jsonObject.getBoolean("STATUS")) {
                        status = jsonObject.get("INFO").toString();
                        statusCode = Integer.parseInt(status);
                        resultMessage = jsonObject.getString("msg");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    onError(e);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                    return;
                }

                // Only a non-zero code gets the default text; for example STATUS false, INFO "3"
                // and an empty msg report code 3 with "未知原因".
                if (statusCode != 0 && !AppUtils.isNotBlank(resultMessage)) {
                    resultMessage = "未知原因";
                }

                if (view != null) {
                    view.showComplainResult(statusCode, resultMessage);
                }

            }
        });
    }

}
