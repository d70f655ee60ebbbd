// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit.common.util): the way back after sharing into a chat.
// When NimUIKit's sharing flag is set, the chat opened by the share offers to go back; leaving the chat clears it.
package com.netease.nim.uikit.common.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.netease.nim.uikit.api.NimUIKit;

public class ShareUtils {
    /** Shows "已分享" with a button labelled backText that leaves the chat; only after a share. */
    public static void showShareDialog(Activity activity, String backText) {
        if (!NimUIKit.isShareing()) return;
        new AlertDialog.Builder(activity).setMessage("已分享")
                .setPositiveButton(backText, (d, w) -> activity.finish())
                .setNegativeButton("留在此页", (d, w) -> NimUIKit.setIsShareing(false))
                .show();
    }

    public static void back(Activity activity) {
        NimUIKit.setIsShareing(false);
    }
}
