/*
 * Requests a verification code in one of two ways, chosen by the "isLogin" parameter. Without it,
 * the code calls SendCodeForNewPsw, parses the JSON on the main thread and reports success through
 * the callback. With it, the code delegates to a VerifyInfoPresenter, whose onPhoneCodeSent
 * reports success. Server rejections on the first path are shown as a dialog or toast without
 * calling the callback, while network and parse errors call it with false.
 */
package com.app.jianguyu.jiangxidangjianOld.entry;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.common.entry.EntrySwitcher;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.user.presenter.VerifyInfoPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.VerifyInfoContract;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class ValidCodeEntry implements EntrySwitcher {
    /**
     * Created on the first presenter-path call and reused afterwards. Its anonymous view captures
     * the callback from the call that created it, so later calls report through that first
     * callback.
     */
    VerifyInfoPresenter verifyInfoPresenter;

    @Override
    public void switchEntry(BaseActivity activity, Map<String, String> params, Callback2<String> callback) {
        String loginName = params.get("loginName");
        String isLogin = params.get("isLogin");
        // Any non-empty "isLogin" value selects the presenter path; the value itself is not
        // otherwise inspected.
        if (TextUtils.isEmpty(isLogin)) {
            RetrofitClient.getInstance()
                    .getHttpInterface()
                    .SendCodeForNewPsw(loginName)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stream errors are reported through the callback with false, unlike
                            // server rejections.
                            callback.exec(false, "发送验证码失败");
                        }

                        @Override
                        public void onNext(Object o) {
                            handleSendCodeResponse((ResponseBody) o);
                        }

                        public void handleSendCodeResponse(ResponseBody response) {
                            try {
                                String result = response.string();
                                AppConfig.getInstance();
                                // The raw reply is logged only when the static debugMode flag is
                                // set.
                                if (AppConfig.debugMode) {
                                    Log.i("ModifyPasswordActivity", "raw data:" + result);
                                }

                                org.json.JSONObject json = new org.json.JSONObject(result);
                                // Only the upper-case STATUS key is read; a missing key ends in
                                // the JSONException catch.
                                boolean status = json.getBoolean("STATUS");
                                if (!status) {
                                    int info = json.getInt("INFO");
                                    String msg = json.getString("msg");
                                    // 10002 shows a dialog with a single confirm button. For other
                                    // codes the server's msg is preferred, and an empty msg falls
                                    // back to the text from StringUtils2.getErrorMessage.
                                    if (info == 10002) {
                                        new BaseCustomDialog(activity, "无法提交", msg, "确定", null).show();
                                    } else {
                                        if (TextUtils.isEmpty(msg)) {
                                            String message = StringUtils2.getErrorMessage(info);//转换为错误信息文字
                                            ToastUtils.show(activity, message);
                                        } else {
                                            ToastUtils.show(activity, msg);
                                        }
                                    }
                                } else {
                                    // The callback receives true only when STATUS is true.
                                    callback.exec(true, "发送验证码成功");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.exec(false, "发送验证码失败");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.exec(false, "发送验证码失败");
                            }
                        }
                    });
        } else {
            if (verifyInfoPresenter == null) {
                verifyInfoPresenter = new VerifyInfoPresenter();
                // Only onPhoneCodeSent reports back; onComplainResult does nothing on this path.
                verifyInfoPresenter.setProvider(new VerifyInfoContract.VerifyInfoView() {
                    @Override
                    public void onPhoneCodeSent() {
                        callback.exec(true, "发送验证码成功");
                    }

                    @Override
                    public void onComplainResult(int code, String msg) {

                    }
                }, activity, activity);
            }
            verifyInfoPresenter.sendPhoneCode(loginName, 6);
        }
    }

    /**
     * The lifecycle hooks are empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onCreate(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
