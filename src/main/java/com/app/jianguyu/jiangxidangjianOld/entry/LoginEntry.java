/*
 * Logs a user in when an entry switch is requested. It reads the credentials and location from the
 * parameter map, posts them to the Retrofit login endpoint on an IO thread, and parses the JSON
 * reply. On success it stores the session in the "jiangxidangjian" SharedPreferences and in shared
 * storage, then logs into the chat component through CC, whose callback calls completeLogin to
 * report success and open the next screen. The fields carry state from switchEntry through the
 * response handler to completeLogin, so switchEntry must run first on each instance.
 */
package com.app.jianguyu.jiangxidangjianOld.entry;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.entry.EntrySwitcher;
import com.app.jianguyu.jiangxidangjianOld.bean.user.LoginUserBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.ModifyPasswordActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.VerifyInformationActivity;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.billy.cc.core.component.CC;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.callback.Callback2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.SpUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

public class LoginEntry implements EntrySwitcher {
    /**
     * Assigned in switchEntry and later read by setUserInfo and completeLogin, so it is null until
     * a switch has started.
     */
    private SharedPreferences sp;

    private String stringToken;
    /**
     * Keeps the caller's callback so that completeLogin, which is reached later from the CC
     * callback, can report success.
     */
    private Callback2<String> await;
    private String loginName;
    private String password;
    /**
     * Copied from the login result and passed as extras to MainActivity by completeLogin.
     */
    private int joinYear;
    private int joinBirthday;

    private String pId;
    private int appVersion;
    private Activity activity;
    /**
     * Starts true on each instance. The response handler clears it when the first-login check
     * fails, and completeLogin clears it after showing the change-password prompt.
     */
    private boolean isFirstLoginIn = true;
    private String TAG = "LoginActivity";

    @Override
    public void switchEntry(final BaseActivity baseActivity, Map<String, String> params, final Callback2<String> callback) {
        RetrofitClient.resetInstance();
        sp = baseActivity.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        await = callback;

        activity = baseActivity;

        String passWord = params.get("password");
        String loginName = params.get("loginName");
        String validCode = params.get("validCode");
        String longitudeStr = params.get("longitude");
        String latitudeStr = params.get("latitude");
        this.loginName = loginName;
        this.password = passWord;
        // A missing or empty coordinate becomes 0. A non-numeric string makes Double.parseDouble
        // throw before any request is sent.
        double longitude = TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr);
        double latitude = TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr);

        //加密
        int loginType;
        // An empty password selects type 3 and sends validCode as the credential. Otherwise type 2
        // sends the password after Base64Codec.convert and then Base64Cipher.crypt.
        if (TextUtils.isEmpty(passWord)) {
            loginType = 3;
        } else {
            loginType = 2;
        }
        String pwd = loginType == 3 ? validCode : Base64Cipher.crypt(Base64Codec.convert(passWord));
        // The request also carries the literal "Android", the app versionCode, the OS release and
        // "brand model". Both subscribeOn and observeOn use io, so the callbacks below run off the
        // main thread, which is why UI work is posted with runOnUiThread.
        RetrofitClient.getInstance().getHttpInterface().login(loginName, pwd, "Android", loginType, StringUtils2.getPackageInfo(baseActivity).versionCode, Build.VERSION.RELEASE, Build.BRAND + " " + Build.MODEL, longitude, latitude).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.schedulers.Schedulers.io()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any stream error goes straight to the callback with the network message, on the
                // IO thread.
                callback.exec(false, "网络不可用，请检查网络设置!");
            }

            @Override
            public void onNext(Object o) {
                handleLoginResponse((ResponseBody) o);

            }

            public void handleLoginResponse(ResponseBody response) {
                try {
                    // Reading the body can throw IOException, which is handled by the
                    // network-message catch at the end.
                    String result = response.string();
                    if (AppConfig.getInstance().isDebug()) {
                        Log.e(TAG, "raw data:" + result);
                    }

                    org.json.JSONObject json = new org.json.JSONObject(result);
                    boolean status = false;
                    // Accepts the upper- or lower-case key, with the upper-case key checked first.
                    // If neither key is present, status stays false and the login counts as
                    // failed.
                    if (json.has("STATUS")) {
                        status = json.getBoolean("STATUS");
                    } else if (json.has("status")) {
                        status = json.getBoolean("status");
                    }

                    int info = 0;
                    // An empty INFO string counts as 0; any other value is parsed as an integer.
                    if (json.has("INFO")) {
                        if ("".equals(json.getString("INFO"))) {
                            info = 0;
                        } else {
                            info = Integer.parseInt(json.getString("INFO"));
                        }
                    } else if (json.has("info")) {
                        if ("".equals(json.getString("info"))) {
                            info = 0;
                        } else {
                            info = Integer.parseInt(json.getString("info"));
                        }
                    }
                    // msg is read before the branch, so a reply without "msg" fails through
                    // JSONException even when status is true.
                    final String msg = json.getString("msg");
                    // Success needs both status true and info 0. For example, status true with
                    // info 20002 takes the failure branch.
                    if (status && info == 0) {
                        json = json.getJSONObject("result");
                        if (AppConfig.getInstance().isDebug()) {
                            Log.i(TAG, "raw data:" + json.toString());
                        }
                        Gson gson = new Gson();
                        LoginUserBean loginUserBean = gson.fromJson(json.toString(), LoginUserBean.class);
                        try {
                            // The token goes through crypt and then convert, the reverse of the
                            // password order. It must be set before setUserInfo, which stores
                            // stringToken.
                            stringToken = Base64Codec.convert(Base64Cipher.crypt(loginUserBean.getUserToken()));
                            if (AppConfig.getInstance().isDebug()) {
                                Log.e(TAG, "stringToken:" + (stringToken == null ? "null" : "***"));
                            }
                        } catch (GeneralSecurityException e) {
                            e.printStackTrace();
                            baseActivity.runOnUiThread(() -> reportLoginFailure(callback, "登录失败"));
                            return;
                        }

                        // Runs before setUserInfo and loadUserInfo, so the previous session's
                        // state is cleared before the new values are written.
                        clearLocalData();

                        // Assigned before setUserInfo because that method writes this field rather
                        // than reading the bean.
                        appVersion = loginUserBean.getAppVersion();

                        setUserInfo(loginUserBean);
                        SpUtils.putValue(baseActivity, "isShowFailDialog", false);
                        SharedStorage.getInstance().put("isFirstLoginIn", false);
                        //判断是否为第一次登录
                        if (isFirstLoginIn && loginUserBean.getUserIdcard() != null && (passWord.length() != 6 || !loginUserBean.getUserIdcard().endsWith(passWord))) {
                            isFirstLoginIn = false;
                        }
                        SharedStorage.getInstance().put("loginUserName", loginName);
                        // Called after the preferences and loginUserName are written, so it picks
                        // up the new session.
                        UserSessionManager.getInstance().loadUserInfo();
                        String alias = loginUserBean.getUserId();
                        if (AppConfig.getInstance().isDebug()) {
                            Log.e(TAG, "alias: " + alias);
                        }

                        StringUtils2.saveFileUrl(baseActivity, loginUserBean.getFileUrl());
                        joinBirthday = loginUserBean.getJoinBirthday();
                        joinYear = loginUserBean.getJoinYear();
                        //云信登录(使用cc调用消息模块登录方法)
                        loginNim(loginUserBean.getUserId(), loginUserBean.getWyImToken());
                    } else {
                        // 20002 offers a dialog to call the help line, and 20005 or 20006 offers
                        // identity verification. These two paths show a dialog and do not call the
                        // callback.
                        if (info == 20002) {
                            baseActivity.runOnUiThread(() -> showCallHelp(msg));
                        } else if (info == 20005 || info == 20006) {
                            baseActivity.runOnUiThread(() -> showVerifyInfo(msg));
                        } else {
                            baseActivity.runOnUiThread(() -> reportLoginFailure(callback, msg));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply reports a generic login failure, while a body read error
                    // reports the network message.
                    baseActivity.runOnUiThread(() -> reportLoginFailure(callback, "登录失败"));
                } catch (IOException e) {
                    e.printStackTrace();
                    baseActivity.runOnUiThread(() -> reportLoginFailure(callback, "网络不可用，请检查网络设置!"));
                }
            }

            private void clearLocalData() {
                UserSessionManager.getInstance().clearLoginState();
            }

            private void showCallHelp(final String msg) {
                showCallHelpDialog(msg);
            }

            private void showVerifyInfo(final String msg) {
                showVerifyInfoDialog(msg);
            }

            // Posted through runOnUiThread by its callers, so the callback runs on the UI thread
            // here, unlike in onError.
            private void reportLoginFailure(Callback2<String> callback, String msg) {
                callback.exec(false, msg);
            }
        });
    }

    /**
     * Without the CALL_PHONE permission, the confirm button opens the dialer with the help number
     * (ACTION_DIAL, which needs no permission). With the permission granted, it places the call
     * directly with ACTION_CALL.
     */
    private void showCallHelpDialog(String msg) {
        BaseCustomDialog dialog = new BaseCustomDialog(activity, "账号异常", msg, "拨号呼叫", "取消");
        dialog.setListener((dialog1, type) -> {
            if (type.getId() == R.id.tv_dialog_enter) {
                String helpline = activity.getResources().getString(R.string.help_phone);
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + helpline));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + helpline));
                    activity.startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    /**
     * Confirming opens VerifyInformationActivity; cancelling only closes the dialog.
     */
    private void showVerifyInfoDialog(String msg) {
        BaseCustomDialog dialog = new BaseCustomDialog(activity, "账号异常", msg, "立即验证", "取消");
        dialog.setListener((dialog1, type) -> {
            if (type.getId() == R.id.tv_dialog_enter) {
                Intent intent = new Intent(activity, VerifyInformationActivity.class);
                activity.startActivity(intent);
            }
        });
        dialog.show();
    }

    //云信登录
    private void loginNim(final String account, final String token) {
       // Sends the account, token and activity class to the "ComponentChat" action "loginNim". The
       // callback on the main thread calls completeLogin whatever result it carries.
       activity.runOnUiThread(() -> CC.obtainBuilder("ComponentChat").setActionName("loginNim")
               .addParam("account", account).addParam("token", token)
               .addParam("clazz", activity.getClass()).build().callAsyncCallbackOnMainThread((cc, result) -> completeLogin()));
    }

    //完成登录动作
    public void completeLogin(){
        // If the activity is already finishing, nothing is reported and no screen is opened.
        if (activity.isFinishing()){
            return;
        }
        activity.runOnUiThread(() -> {
            Component.setLoadVersionCode("old_version", false);
            // Success is reported before the dialog or navigation below.
            await.exec(true, "登录成功");
            // On a first login, the user chooses between opening MainActivity and finishing, or
            // opening ModifyPasswordActivity without finishing. The flag is then cleared in memory
            // and in preferences so the prompt is not repeated.
            if (isFirstLoginIn) {
                BaseCustomDialog dialog = new BaseCustomDialog(activity, "修改密码", "为确保您的账号安全，请修改密码", "修改", "以后再说");
                dialog.setListener((dialog1, type) -> {
                    switch (type.getId()) {
                        case R.id.tv_dialog_cancel:
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("joinBirthday", joinBirthday);
                            intent.putExtra("joinYear", joinYear);
                            activity.startActivity(intent);
                            activity.finish();
                            break;
                        case R.id.tv_dialog_enter:
                            Intent modifyPasswordIntent = new Intent(activity, ModifyPasswordActivity.class);
                            activity.startActivity(modifyPasswordIntent);
                    }
                });
                dialog.show();
                isFirstLoginIn = false;
                SharedPreferences.Editor edit = sp.edit();
                edit.putBoolean("isFirstLoginIn", false);
                edit.apply();
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("joinBirthday", joinBirthday);
                intent.putExtra("joinYear", joinYear);
                activity.startActivity(intent);
                activity.finish();
            }
        });
    }

    //保存用户信息
    private void setUserInfo(LoginUserBean loginUserBean) {
        SharedPreferences.Editor edit = sp.edit();
        pId = loginUserBean.getPId();
        edit.putString("loginName", loginName);
        edit.putString("username", loginUserBean.getUserName());//真实姓名
        edit.remove("password");//密码不存到手机上
        edit.putString("userphone", loginUserBean.getUserMobileNumber());
        edit.putString("token", stringToken);
        edit.putString("unitName", loginUserBean.getUnitName());//所在公司
        edit.putInt("appVersion", appVersion);//版本号

        edit.putInt("userType", loginUserBean.getUserType());
        edit.putString("userheader", loginUserBean.getFileUrl());
        edit.putString("UnitId", loginUserBean.getUnitId());
        edit.putString("rolesName", loginUserBean.getRolesName());
        edit.putString("pId", pId);
        edit.putInt("postType", loginUserBean.getPostType());
        edit.putString("postName", loginUserBean.getPostName());//职位名称
        edit.putInt("postId", loginUserBean.getPostId());
        edit.putString("userId", loginUserBean.getUserId());
        edit.putInt("joinYear", loginUserBean.getJoinYear());
        edit.putString("permissionId", loginUserBean.getPermissionId());
        edit.putInt("minimalism", loginUserBean.getMinimalism());
        edit.putString("passport", loginUserBean.getPassport());//护照号
        edit.putInt("isMultiplePost", loginUserBean.getIsMultiplePost());//是否多支部党员

        edit.putInt("sex", loginUserBean.getSex());
        edit.putInt("joinBirthday", loginUserBean.getJoinBirthday());//入党生日
        edit.putString("infoCardBirthdayId", loginUserBean.getInfoCardBirthdayId());
        edit.putInt("isLeAnDispatchUser", loginUserBean.isLeAnDispatchUser() ? 1 : 0);
        edit.apply();
    }

    /**
     * The lifecycle hooks are empty; this entry keeps no state that needs them.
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
