/*
 * Turns numeric business error codes from the server into user feedback: a log entry, silence, a
 * toast, a payment result dialog, or a blocking re-login dialog. Callers use the lazily created
 * singleton's reportError, which moves onto the current activity's UI thread and runs
 * handleErrorCode there. The dialogShowing flag is shared by the token-expiry dialog and the
 * other-device dialog, so only one of them is raised at a time. The flag is cleared by those
 * dialogs' dismiss and cancel listeners or by setDialogShowing. Codes without a case of their own
 * fall back to the getErrorMessage table, and codes missing from that table show nothing.
 */
package com.app.jianguyu.jiangxidangjian.http.response;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.RsInterfaceUtils;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.Component;
import com.evverio.component.event.LoginStateEvent;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 业务提示错误
 * 将服务器返回的错误码解析并提示用户
 */
public class ErrorHandler {
    /**
     * Volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile ErrorHandler instance;
    /**
     * Stops re-login dialogs from stacking; it is true from the moment one is built until it is
     * dismissed or cancelled.
     */
    private AtomicBoolean dialogShowing = new AtomicBoolean(false);

    private ErrorHandler() {}

    public static ErrorHandler getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler.class) {
                if (instance == null) {
                    instance = new ErrorHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true in every case, even when no activity is available and the error is dropped with
     * no feedback. The handling runs later on the UI thread, so the caller does not wait for
     * toasts or dialogs.
     */
    public synchronized boolean reportError(int errorCode, boolean showToast) {
        Activity activity = AppManager.getInstance().currentActivitySafe();
        if (null != activity) {
            activity.runOnUiThread(() -> handleErrorCode(errorCode, activity, showToast));
        }
        return true;
    }

    /**
     * Runs on the UI thread. showToast only gates the plain toast messages; the payment dialogs
     * for 23 and 24 and both re-login dialogs appear regardless of it.
     */
    private void handleErrorCode(int value, Activity activity, boolean showToast) {
        switch (value) {
            case 6:// 参数异常
                AppLogger.logError("FailInterceptor", "参数异常");
                break;
            case 7:
            case 99:
                break;
            // The logged-out event is posted on every expiry, even when a dialog is already up and
            // no new one is shown.
            case 8:// Token过期
                EventBus.getDefault().post(new LoginStateEvent(false));
                if(!dialogShowing.get()) {
                    dialogShowing.set(true);
                    BPCenterDialog centerDialog = new BPCenterDialog.Builder(activity, 1, "您的账号、密码已过期，请重新登录").
                            setLeftText("重新登录").setLeftListener((dialog, view) -> onExpiredReloginClick(activity, dialog, view)).build();
                    centerDialog.show();
                    // The listeners are attached after show(), and closing the dialog either way
                    // resets dialogShowing so a later expiry can prompt again.
                    centerDialog.getDialog().setOnDismissListener(this::onExpiredDismiss);
                    centerDialog.getDialog().setOnCancelListener(this::onExpiredCancel);
                }
                break;
            // Codes with their own case here never reach getErrorMessage, so for 28 the text shown
            // is 身份证号有误, not that table's entry.
            case 12:// 性别或学历有误
                showMessage(Component.getContext(), "性别或学历有误", showToast);
                break;
            case 23:// 未获得到账验证
                new BPCenterDialog.Builder(activity, 1, "未获得到账验证")
                        .setTitle("支付结果通知").build().show();
                break;
            case 24:// 验证支付信息失败
                new BPCenterDialog.Builder(activity, 1, "验证支付信息失败")
                        .setTitle("支付结果通知").build().show();
                break;
            case 27:// 没有应缴党费
                showMessage(Component.getContext(), "没有应缴党费", showToast);
                break;
            case 28:// 身份证号有误
                showMessage(Component.getContext(), "身份证号有误", showToast);
                break;
            case 36:// 手机号有误
                showMessage(Component.getContext(), "手机号有误", showToast);
                break;
            case 37:// 手机号已存在
                showMessage(Component.getContext(), "手机号已存在", showToast);
                break;
            case 401:// 账号在其他设备上登录
                // Skipped when RsInterfaceUtils reports that the activity supports
                // CancelAuthPrompt, or when either re-login dialog is already showing.
                if (!RsInterfaceUtils.supportsInterface(activity, "CancelAuthPrompt") && !dialogShowing.get()) {
                    dialogShowing.set(true);
                    BPCenterDialog centerDialog = new BPCenterDialog.Builder(activity, 1, "账号在其他设备上登录，请重新登录").
                            setLeftText("重新登录").setLeftListener((dialog, view) -> onAuthReloginClick(activity, dialog, view)).build();
                    centerDialog.show();
                    centerDialog.getDialog().setOnDismissListener(this::onAuthDismiss);
                    centerDialog.getDialog().setOnCancelListener(this::onAuthCancel);
                }
                break;
            default:
                String errorMsg = getErrorMessage(value);
                // Unmapped codes come back as 未知原因 and are swallowed. For example, 5 toasts 密码错误
                // when showToast is true, while 500 shows nothing.
                if ("未知原因".equals(errorMsg)) {
                    break;
                }
                showMessage(Component.getContext(), errorMsg, showToast);
                break;
        }
    }

    /**
     * Closes the prompt, logs out the BeiPingSession, then opens the login screen from the
     * activity the dialog was built on.
     */
    private static void onAuthReloginClick(Activity activity, BaseDialog dialog, View view) {
        dialog.dismiss();
        BeiPingSession.getInstance().logout();
        UserSession.getInstance().navigateToLogin(activity);
    }

    /**
     * Dismiss and cancel both reset the flag, because either one closes the dialog.
     */
    private void onAuthDismiss(DialogInterface dialog) {
        dialogShowing.set(false);
    }

    private void onAuthCancel(DialogInterface dialog) {
        dialogShowing.set(false);
    }

    /**
     * Same steps as onAuthReloginClick, for the token-expiry dialog.
     */
    private static void onExpiredReloginClick(Activity activity, BaseDialog dialog, View view) {
        dialog.dismiss();
        BeiPingSession.getInstance().logout();
        UserSession.getInstance().navigateToLogin(activity);
    }

    private void onExpiredDismiss(DialogInterface dialog) {
        dialogShowing.set(false);
    }

    private void onExpiredCancel(DialogInterface dialog) {
        dialogShowing.set(false);
    }

    /**
     * Lets code outside this class release or claim the re-login guard; setting it to true
     * suppresses both re-login dialogs until it is reset.
     */
    public void setDialogShowing(boolean dialogShowing) {
        this.dialogShowing.set(dialogShowing);
    }

    /**
     * With showToast false the message is dropped, not deferred.
     */
    private void showMessage(Context context, String msg, boolean showToast) {
        if (showToast) {
            ToastUtils.showLongToastDefault(context, msg);
        }
    }

    /**
     * Maps codes to display text; any code not listed returns 未知原因, which handleErrorCode treats
     * as show nothing.
     */
    private static String getErrorMessage(int clientCode) {
        String msg = "";
        switch (clientCode) {
            case 99:
                msg = "网络不可用，请检查网络设置";
                break;
            case 1:
                msg = "该账号不存在";
                break;
            case 2:
                msg = "该账号存在异常，无法登录";
                break;
            case 3:
                msg = "该账号未激活，无法登录";
                break;
            case 4:
                msg = "单位不存在";
                break;
            case 5:
                msg = "密码错误";
                break;
            case 6:
                msg = "参数异常";
                break;
            case 7:
                msg = "该Token不存在，请重新登录！";
                break;
            case 8:
                msg = "该Token已经过期，请重新登录！";
                break;
            case 9:
                msg = "发送短信失败";
                break;
            case 10:
                msg = "短信验证码未过期";
                break;
            case 11:
                msg = "角色信息错误";
                break;
            case 13:
                msg = "该手机号无对应有效验证码";
                break;
            case 14:
                msg = "验证码错误";
                break;
            case 15:
                msg = "无权限";
                break;
            case 16:
                msg = "党组织信息错误";
                break;
            case 17:
                msg = "党组织已经注销";
                break;
            case 28:
                msg = "用户名错误";
                break;
            case 30:
                msg = "Jee频道未回返内容";
                break;
            default:
                msg = "未知原因";
        }
        return msg;
    }
}
