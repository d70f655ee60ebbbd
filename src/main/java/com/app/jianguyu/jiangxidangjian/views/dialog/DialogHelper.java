/*
 * Static shortcuts that build and show the app's own dialogs. showPhoneDialog offers a bottom
 * sheet that copies a number to the clipboard or opens the dialer with it. showConfirmDialog
 * either shows a centred dialog and reports through the callback whether the user confirmed, or
 * skips the dialog and reports success at once. In both cases the callback's second argument is 1.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evverio.component.callback.Callback2;
import com.evverio.component.utils.ToastUtils;

import java.util.Arrays;

public class DialogHelper {

    public static void showPhoneDialog(final Context context, final String phone) {
        // A null or empty number shows nothing at all.
        if (!TextUtils.isEmpty(phone)) {
            new BPBottomDialog.Builder(context, Arrays.asList("复制手机号码", "拨打电话"))
                    .setOnItemClickListener((adapter, view, i) -> {
                        // The index matches the order of the option list above: 0 copies, 1 dials.
                        switch (i) {
                            case 0:
                                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("phone", phone);
                                clipboard.setPrimaryClip(clip);
                                ToastUtils.showCenteredToast(context, "已复制文字：" + phone);
                                break;
                            case 1:
                                // ACTION_DIAL only opens the dialer with the number filled in. It
                                // does not place the call, so no call permission is involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + phone));
                                context.startActivity(intent);
                                break;
                            default:
                                break;
                        }})
                    .build()
                    .show();
        }
    }

    public static void showConfirmDialog(Context context,
                                         boolean isShow,
                                         String title,
                                         String content,
                                         Callback2<Integer> callback) {
        // A one-element array serves as a mutable flag shared by the two lambdas, since captured
        // locals must be effectively final.
        final boolean[] hasConfirm = new boolean[1];
        if (isShow) {
            BPCenterDialog dialog = new BPCenterDialog.Builder(context, 5, content)
                    .setTitle(title)
                    .setLeftText("确定并提交")
                    .setLeftListener((dialog1, view) -> {
                        dialog1.dismiss();
                        hasConfirm[0] = true;
                        callback.exec(true, 1);})
                    .build();
            // The dismiss listener runs on every way of closing. It reports false only when the
            // confirm button did not set the flag, for example after back or an outside tap.
            dialog.getDialog().setOnDismissListener(dialog12 -> {
                if (!hasConfirm[0]) {
                    callback.exec(false, 1);
                }
            });
            dialog.show();
        } else {
            // With isShow false, no dialog appears and the caller is told it was confirmed.
            callback.exec(true, 1);
        }
    }

}
