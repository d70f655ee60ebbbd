/*
 * Builds a drop-down menu of three text items stacked in a white column. Two items navigate by
 * router path and the third starts the statistics activity by its class name. Each click first
 * dismisses the popup and then runs the item's action. show anchors the menu below a given view.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The organisation-life page's menu: start an activity, search activities, or see the branches' activity counts.
 */
public class ActionPopupMenu extends PopupWindow {
    // named, not imported: views/ builds apart from the screens
    private static final String STATISTICS = "com.app.jianguyu.jiangxidangjianOld.ui.activity.ActivityNumActivity";

    public ActionPopupMenu(final Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // The router paths must match the routes the target screens register, or navigation finds
        // no destination.
        addItem(menu, "发起活动", v -> ARouter.getInstance().build("/old/createHuodong").navigation());
        addItem(menu, "搜索活动", v -> ARouter.getInstance().build("/old/searchActivity").navigation());
        // The activity is started by class-name text, so renaming or moving that class breaks this
        // item without a compile error.
        addItem(menu, "活动统计", v -> context.startActivity(new Intent().setClassName(context, STATISTICS)));
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with outside-touchable and focusable, lets a touch
        // outside the menu or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(LinearLayout menu, String title, final View.OnClickListener action) {
        TextView item = new TextView(menu.getContext());
        // 12 dp of padding in pixels, doubled on the left and right sides.
        int pad = (int) (12 * menu.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(title);
        item.setOnClickListener(v -> {
            // The popup is dismissed before the action runs, so the menu is already gone when the
            // next screen opens.
            dismiss();
            action.onClick(v);
        });
        menu.addView(item);
    }

    /** Shows the menu below the anchor. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
