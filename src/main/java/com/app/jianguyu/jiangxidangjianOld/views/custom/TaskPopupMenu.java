/*
 * Shows a popup built in code with two text rows. Each row closes the popup and then opens its own
 * ARouter path. The popup closes on a touch outside it and appears below the anchor view.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The task page's menu for units that also oversee tasks: create a task, or see the task statistics.
 */
public class TaskPopupMenu extends PopupWindow {

    public TaskPopupMenu(Context context) {
        super(context);
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        addItem(menu, "新建任务", "/old/createTask");
        addItem(menu, "任务统计", "/old/taskStatistics");
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addItem(LinearLayout menu, String title, String path) {
        TextView item = new TextView(menu.getContext());
        // 12dp in pixels; rows get twice that at the sides, so at density 3 this gives 36px at top
        // and bottom and 72px at the sides.
        int pad = (int) (12 * menu.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setTextColor(Color.parseColor("#333333"));
        item.setText(title);
        // The lambda captures its own path, so each row opens the route it was built with.
        item.setOnClickListener(v -> {
            dismiss();
            ARouter.getInstance().build(path).navigation();
        });
        menu.addView(item);
    }

    /** Shows the menu below the anchor. */
    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
