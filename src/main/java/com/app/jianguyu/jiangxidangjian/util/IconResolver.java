package com.app.jianguyu.jiangxidangjian.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * The drawable of a menu module, named after the module in lower case.
 */
public final class IconResolver {

    private IconResolver() {
    }

    public static int getIconRes(Context context, String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return R.drawable.ic_img_default;
        }
        int id = context.getResources().getIdentifier(moduleName.toLowerCase(), "drawable", context.getPackageName());
        return id == 0 ? R.drawable.ic_img_default : id;
    }
}
