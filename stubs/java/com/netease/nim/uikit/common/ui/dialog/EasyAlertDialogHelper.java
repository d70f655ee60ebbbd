// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.ui.dialog): ready-made confirm dialogs.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class EasyAlertDialogHelper {
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** An OK/cancel dialog; it is returned unshown. */
    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message, CharSequence okStr,
                                                   CharSequence cancelStr, boolean cancelable, OnDialogActionListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(okStr, (d, w) -> listener.doOkAction())
                .setNegativeButton(cancelStr, (d, w) -> listener.doCancelAction());
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        return builder.create();
    }
}
