/*
 * Submits a password change. It reads the login name, the new password and the verification code
 * from the parameters, calls modifyPassword on an IO thread, and handles the JSON reply on the
 * main thread. On success it shows a toast, logs out, asks the user component through CC to show
 * the login screen and finishes the activity. Every outcome is reported to the user with toasts or
 * dialogs rather than through the callback.
 */
package com.app.jianguyu.jiangxidangjianOld.entry;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.entry.EntrySwitcher;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.nim.LogoutHelper;
import com.app.jianguyu.jiangxidangjianOld.ui.user.VerifyInformationActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.billy.cc.core.component.CC;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class ResetPwdEntry implements EntrySwitcher {
    @Override
    public void switchEntry(final BaseActivity baseActivity, Map<String, String> params, Callback2<String> callback) {
        // The new password is sent exactly as given, with no encoding step.
        String ApNewPassW = params.get("password");
        String loginName = params.get("loginName");
        String vcode = params.get("validCode");
        // Results are observed on the main thread, so the toasts and dialogs below are shown
        // directly.
        RetrofitClient.getInstance().getHttpInterface().modifyPassword(loginName, ApNewPassW, vcode)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show(baseActivity, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResetResponse((ResponseBody) o);
                    }

                    public void handleResetResponse(ResponseBody response) {//处理结果
                        try {
                            org.json.JSONObject json = new org.json.JSONObject(response.string());
                            // Only the upper-case STATUS key is read. If it is missing,
                            // JSONException leads to the parse-failure toast. INFO and msg are
                            // read only when the status is false.
                            boolean status = json.getBoolean("STATUS");
                            if (!status) {
                                int info = json.getInt("INFO");
                                String msg = json.getString("msg");
                                // 10002 shows a dialog with a single confirm button (the second
                                // label is null), and 10001 offers verification. Any other code is
                                // shown as the text from StringUtils2.getErrorMessage, and the
                                // server's msg is ignored.
                                if(info == 10002){
                                    new BaseCustomDialog(baseActivity, "无法提交",msg,"确定",null).show();
                                } else if(info == 10001){
                                    BaseCustomDialog dialog = new BaseCustomDialog(baseActivity, "账号异常", msg, "立即验证", "取消");
                                    dialog.setListener((dialog1, type) -> {
                                        if (type.getId() == R.id.tv_dialog_enter) {
                                            Intent intent = new Intent(baseActivity, VerifyInformationActivity.class);
                                            baseActivity.startActivity(intent);
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    String message = StringUtils2.getErrorMessage(info);//转换为错误信息文字
                                    ToastUtils.show(baseActivity,message);
                                }
                            } else {
                                ToastUtils.show(baseActivity, "密码修改成功");
                                // Logs out before showing the login screen and finishing, so the
                                // user signs in again with the new password.
                                LogoutHelper.logout();
                                CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                                baseActivity.finish();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show(baseActivity, "数据读取失败，请稍后重试");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(baseActivity, "数据解析失败，请稍后重试");
                        }
                    }
                });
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
