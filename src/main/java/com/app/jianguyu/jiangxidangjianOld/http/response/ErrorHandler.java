/*
 * Turns a numeric server error code into a client reaction: a toast, an information dialog, a
 * forced logout with a prompt to log in again, or nothing. One shared instance is reached through
 * getInstance, and its dialogShowing flag is shared by every caller so that the session-expiry
 * dialogs for codes 7, 401 and 8 do not stack. Codes 7 and 401 also check and set a stored
 * "isShowFailDialog" flag through SpUtils. handleError returns false only for an unlisted code
 * whose looked-up message is "未知原因", so the caller can fall back to its own handling.
 */
package com.app.jianguyu.jiangxidangjianOld.http.response;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.app.jianguyu.jiangxidangjianOld.nim.LogoutHelper;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.billy.cc.core.component.CC;
import com.evverio.component.utils.SpUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class ErrorHandler {
    /**
     * volatile makes the double-checked locking in getInstance correct, so another thread never
     * sees a partly constructed instance.
     */
    private static volatile ErrorHandler instance;

    private ErrorHandler() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the second check under the
     * lock stops two racing threads from each constructing one.
     */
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

    // 用来标记是否正在弹窗，免得多次弹出窗口
    public AtomicBoolean dialogShowing = new AtomicBoolean(false);

    /**
     * The showMessage flag only gates the toast cases (99, 12, 27, 28, 36, 37 and the default);
     * the dialog cases ignore it, and case 6 only logs.
     */
    public boolean handleError(Context context, int code, boolean showMessage) {
        boolean handled = true;

        switch (code) {
            // 参数异常 登录失效
            case 6:
            {
                LogUtil.d("FailInterceptor", "参数异常");
                break;
            }
            case 7:
            case 401:
            {
                // Logout runs on every 7 or 401, even when the dialog is suppressed, so a repeated
                // code still clears the session.
                LogoutHelper.logout();
                // 在其他设备上登录，请重新登录
                if (!dialogShowing.get() && !SpUtils.getBoolean2(context, "isShowFailDialog", false)) {
                    // A prompt needs both guards clear: the in-memory flag for this instance and
                    // the stored flag, which is set here and cleared only by the dismiss listener.
                    dialogShowing.set(true);
                    SpUtils.putValue(context, "isShowFailDialog", true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("账号在其他设备上登录，请重新登录");
                    builder.setIcon(StringUtils2.getAppIcon());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // dialog.dismiss() fires the dismiss listener, which clears both
                            // flags, before the "showActivityLogin" action of the "ComponentUser"
                            // component is called through CC.
                            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                        }
                    });
                    //创建AlertDialog
                    AlertDialog alertDialog = builder.create();
                    // The flags are reset on dismiss rather than in the button handler, so a
                    // dialog closed by back or an outside touch also allows later prompts.
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialogShowing.set(false);
                            SpUtils.putValue(context, "isShowFailDialog", false);
                        }
                    });
                    Log.d("TAG","我弹窗了");
                    alertDialog.show();
                }
                break;
            }
            case 8:
            {
                LogoutHelper.logout();
                // Same flow as 7 and 401, but guarded only by the in-memory flag; no stored flag
                // is read or written here.
                if (!dialogShowing.get()) {
                    dialogShowing.set(true);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("提示");
                    builder.setMessage("您的账号、密码已过期，请重新登录");
                    builder.setIcon(StringUtils2.getAppIcon());
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialogShowing.set(false);
                        }
                    });
                    alertDialog.show();
                }
                break;
            }
            case 99:
                showMessage(context, "网络不可用，请检查网络设置", showMessage);
                break;
            case 12:
                showMessage(context, "性别或学历有误", showMessage);
                break;
            case 23:
            {
                // The payment dialogs for 23 and 24 are not guarded by dialogShowing, so each call
                // opens another dialog, and their button only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("支付结果通知");
                builder.setMessage("未获得到账验证");
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                builder.create().show();
                break;
            }
            case 24:
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("支付结果通知");
                builder.setMessage("验证支付信息失败");
                builder.setInverseBackgroundForced(true);
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                //显示对话框
                builder.create().show();
            break;
            }
            case 27:
                showMessage(context, "没有应缴党费", showMessage);
                break;
            case 28:
                showMessage(context, "身份证号有误", showMessage);
                break;
            case 36:
                showMessage(context, "手机号有误", showMessage);
                break;
            case 37:
                showMessage(context, "手机号已存在", showMessage);
                break;
            default:
                // For an unlisted code the text comes from StringUtils2.getErrorMessage; when it
                // returns "未知原因", nothing is shown and handleError returns false.
                String message = StringUtils2.getErrorMessage(code);
                if ("未知原因".equals(message)) {
                    handled = false;
                } else {
                    showMessage(context, message, showMessage);
                }
                break;
        }

        return handled;
    }

    /**
     * Even with the toast suppressed, the caller still gets handled = true.
     */
    private void showMessage(Context context, String message, boolean showMessage) {
        if (showMessage) {
            ToastUtils.showToast(context, message);
        }
    }

}
