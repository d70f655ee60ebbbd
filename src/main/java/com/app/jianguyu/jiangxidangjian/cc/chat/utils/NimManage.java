/*
 * Logs the current user into the NIM instant-messaging SDK and answers the CC call that asked for
 * it once the attempt ends. login() picks the path from the stored "sp_bp_entry" flag. When the
 * flag is true it first fetches an IM token over HTTP and continues in loginNim; otherwise it
 * passes the given token to loginNimOld. Both login methods retry from their own SDK callbacks,
 * refreshing the token first on code 302, and they share the reLoginNum counter capped by
 * MAX_RE_LOGIN_NUM. A successful login answers the caller and then applies the status-bar
 * notification settings, using the entrance activity that login() saved.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.utils;

import android.app.Activity;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.UserPreferences;
import com.app.jianguyu.jiangxidangjian.common.session.NimInitializer;
import com.app.jianguyu.jiangxidangjian.http.HttpInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.AppLogger;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Drives the NIM login through one of two account paths and answers the waiting CC call when the
 * attempt ends. Every reply sent here uses CCResult.success(), on success and on failure alike.
 */
public class NimManage {

    public static final String TAG = NimManage.class.getSimpleName();


    /**
     * Activity class set by login() before any attempt starts, and read by initNotificationConfig
     * as the notification entrance. It keeps the value from the last login() call that found the
     * SDK not yet logged in.
     */
    private Class<? extends Activity> notificationEntranceClazz;

    private static NimManage instance;

    /**
     * Lazily creates the single shared instance; the whole check-and-create runs under the class
     * lock, so concurrent first calls get the same object.
     */
    public static NimManage getInstance() {
        synchronized (NimManage.class) {
            if (instance == null) {
                instance = new NimManage();
            }
            return instance;
        }
    }

    /**
     * Failed-attempt count for the login started by the latest login() call. It is incremented in
     * every onFailed and onException of either path, and reset to 0 when login() starts and when
     * the cap is reached.
     */
    private int reLoginNum = 0;
    /**
     * The checks compare reLoginNum < MAX_RE_LOGIN_NUM after the increment, so a login that keeps
     * failing makes 5 attempts. The 5th failure raises the count to 5, the check fails, the count
     * resets and the caller is answered.
     */
    private static final int MAX_RE_LOGIN_NUM = 5;

    /**
     * cc must be non-null, because its call id is used for every reply. When the SDK already
     * reports LOGINED, the call is answered at once and no notification setup runs.
     */
    public void login(String account, String token, Class<? extends Activity> notificationEntranceClazz, final CC cc) {
        if (StatusCode.LOGINED == NIMClient.getStatus()) {
            Log.e(TAG, "网易云信已经是登陆状态");
            CC.sendCCResult(cc.getCallId(), CCResult.success());
        } else {
            // Reset here so a new login starts with the full retry budget, however an earlier one
            // ended.
            reLoginNum = 0;
            this.notificationEntranceClazz = notificationEntranceClazz;

            // The flag defaults to true when nothing is stored, so the HTTP token path is the
            // default.
            if (SharedStorage.getInstance().getBooleanOr("sp_bp_entry", true)) {
                // The "userId" param of the call wins; the account argument is only the fallback
                // when the call carries none.
                String userId = cc.getParamItem("userId", account);
                //获取北平网易云信accId
                HttpRetrofit.getInstance()
                        .getMainService(HttpInterface.class)
                        .getUserIMToken(userId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpSubscriber2<String>("result") {
                            // A failed token fetch ends the attempt before any NIM login, so
                            // reLoginNum stays untouched and no notification setup runs.
                            @Override
                            public void onFail(Throwable e) {
                                Log.e(TAG, "获取北平网易云信accId失败");
                                CC.sendCCResult(cc.getCallId(), CCResult.success());
                            }

                            @Override
                            public void onSuccess(String result) {
                                Log.e(TAG, "获取北平网易云信accId成功");

                                // The fetched token is saved and then used for the NIM login; the
                                // token argument of login() is not used on this path.
                                Preferences.saveUserToken(result);
                                //登录网易云信
                                loginNim(account, result, cc);
                            }
                        });
            } else {
                loginNimOld(account, token, cc);

            }
        }

    }

    /**
     * Logs in and, on failure, calls itself again from the SDK callback until the login succeeds
     * or reLoginNum reaches the cap. Retries reuse the same arguments, or a refreshed token after
     * code 302.
     */
    private void loginNimOld(String account, String token, final CC cc) {
        AppLogger.logError(TAG, "开始初始化网易云信=====西柏坡账号=====" + "account:" + account);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                AppLogger.logError(TAG, "网易云信登陆成功=====西柏坡账号=====");
                // The caller is answered before the notification setup, so the reply is already
                // sent even if that setup throws.
                CC.sendCCResult(cc.getCallId(), CCResult.success());

                 // 初始化通知栏
                 initNotificationConfig();

            }

            @Override
            public void onFailed(int code) {
                AppLogger.logError(TAG, "网易云信登陆失败=====西柏坡账号=====" + code);
                reLoginNum++;

                // Code 302 triggers a token refresh through the old initializer's retrofit instead
                // of a plain retry; the failed attempt already counts toward the cap.
                if (code == 302) {
                    //重新请求Token
                    NimInitializer oldInit = NimInitImpl.getOldInitImpl();
                    // Without that initializer no token can be refreshed, so the attempt ends
                    // here.
                    if (oldInit != null) {
                        oldInit.getRetrofit().create(HttpInterface.class)
                                .updateUserToken()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpSubscriber2<String>("result") {
                                    @Override
                                    public void onFail(Throwable e) {
                                        Log.e(TAG, "获取西柏坡网易云信token失败");

                                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                                    }

                                    @Override
                                    public void onSuccess(String result) {
                                        Log.e(TAG, "获取西柏坡网易云信token成功");
                                        // The cap is checked only after the refresh returns, so a
                                        // refresh request is still made on the 5th failure. Its
                                        // token is then neither saved nor used.
                                        if (reLoginNum < MAX_RE_LOGIN_NUM) {
                                            Preferences.saveUserToken(result);
                                            loginNimOld(account, result, cc);

                                        } else {
                                            reLoginNum = 0;
                                            CC.sendCCResult(cc.getCallId(), CCResult.success());
                                        }
                                    }
                                });
                    } else {
                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                    }

                } else {
                    // Failure codes other than 302 retry with the unchanged token.
                    if (reLoginNum < MAX_RE_LOGIN_NUM) {
                        loginNimOld(account, token, cc);
                    } else {
                        reLoginNum = 0;
                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                AppLogger.logError(TAG, "网易云信登陆失败=====西柏坡账号=====" + exception.getMessage());

                // Exceptions share the counter with onFailed, so a mix of both still stops at the
                // cap. For example, two exceptions followed by three failures give a count of 5
                // and end the login.
                reLoginNum++;
                if (reLoginNum < MAX_RE_LOGIN_NUM) {
                    loginNimOld(account, token, cc);
                } else {
                    reLoginNum = 0;
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                }
            }
        });
    }

    /**
     * Mirrors loginNimOld for the HTTP token path. The one difference is that a 302 refreshes the
     * token through the main HTTP service, which needs no initializer check.
     */
    private void loginNim(String account, String token, final CC cc) {
        AppLogger.logError(TAG, "开始初始化网易云信=====北平账号=====" + "account:" + account);
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                AppLogger.logError(TAG, "网易云信登陆成功=====北平账号=====");
                CC.sendCCResult(cc.getCallId(), CCResult.success());

                // 初始化通知栏
                initNotificationConfig();
            }

            @Override
            public void onFailed(int code) {
                AppLogger.logError(TAG, "网易云信登陆失败=====北平账号=====" + code);
                reLoginNum++;

                if (code == 302) {
                    //刷新网易云信的token
                    HttpRetrofit.getInstance()
                            .getMainService(HttpInterface.class)
                            .refreshIMToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSubscriber2<String>("result") {
                                @Override
                                public void onFail(Throwable e) {
                                    Log.e(TAG, "获取北平网易云信token失败");
                                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                                }

                                @Override
                                public void onSuccess(String result) {
                                    Log.e(TAG, "获取北平网易云信token成功");

                                    // Same late cap check as the other path: a token refreshed
                                    // after the 5th failure is dropped and the caller is answered.
                                    if (reLoginNum < MAX_RE_LOGIN_NUM) {
                                        Preferences.saveUserToken(result);
                                        loginNim(account, result, cc);

                                    } else {
                                        reLoginNum = 0;
                                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                                    }

                                }
                            });
                } else {
                    if (reLoginNum < MAX_RE_LOGIN_NUM) {
                        loginNim(account, token, cc);
                    } else {
                        reLoginNum = 0;
                        CC.sendCCResult(cc.getCallId(), CCResult.success());
                    }
                }
            }

            @Override
            public void onException(Throwable exception) {
                AppLogger.logError(TAG, "网易云信登陆失败=====北平账号=====" + exception.getMessage());

                reLoginNum++;
                if (reLoginNum < MAX_RE_LOGIN_NUM) {
                    loginNim(account, token, cc);
                } else {
                    reLoginNum = 0;
                    CC.sendCCResult(cc.getCallId(), CCResult.success());
                }
            }
        });
    }

    /**
     * Runs only after a successful login. The on/off toggle comes from user preferences, while
     * ring, badge and vibrate are forced on whatever the stored config says, and taps open
     * notificationEntranceClazz.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            // With no stored config, the DemoCache default is persisted first so later calls find
            // a stored config. The forced flags are set only after that save.
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        statusBarNotificationConfig.ring = true;
        statusBarNotificationConfig.showBadge = true;
        statusBarNotificationConfig.vibrate = true;
        statusBarNotificationConfig.notificationEntrance = notificationEntranceClazz;
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
}
