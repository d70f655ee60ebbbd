/*
 * Looks up a drawable named "old_" plus the lowercased icon name, so "Study" becomes old_study. It
 * falls back to old_workxuanc when the name is empty or no drawable matches.
 */
package com.app.jianguyu.jiangxidangjianOld.util;

import android.content.Context;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.R;

public class IconResolver {
    /**
     * 根据icon名称返回图标id
     */
    public static int getIconResId(Context context, String iconName) {
        if (TextUtils.isEmpty(iconName)) {
            return R.drawable.old_workxuanc;
        }
        iconName = iconName.toLowerCase();
        int id = context.getResources().getIdentifier("old_" + iconName, "drawable", context.getPackageName());
        if (id == 0) {
            return R.drawable.old_workxuanc;
        }
        return id;
    }
}
