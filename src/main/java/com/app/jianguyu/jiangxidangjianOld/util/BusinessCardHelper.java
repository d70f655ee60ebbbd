/*
 * Reads the userid query value of the link and opens the /old/personalCenter route with it as
 * userId.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens the member page a scanned business-card link (dangjian://bussinessCard?userid=..) names. */
public class BusinessCardHelper {

    public static void openBusinessCard(Activity activity, String link) {
        // A link without userid gives null, which is passed on as is.
        String userId = Uri.parse(link).getQueryParameter("userid");
        ARouter.getInstance().build("/old/personalCenter").withString("userId", userId).navigation(activity);
    }
}
