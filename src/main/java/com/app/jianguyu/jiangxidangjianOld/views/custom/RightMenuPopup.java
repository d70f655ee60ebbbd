/*
 * Builds a popup whose content is a vertical list of two text rows made in code. Tapping a row
 * closes the popup and opens the upload screen through ARouter, passing that row's reportType.
 * show places the popup under an anchor, aligned to the anchor's end.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The title-bar menu of the report list: upload a thought report (思想汇报, reportType 1) or an
 * experience report (心得体会, reportType 2).
 */
public class RightMenuPopup extends PopupWindow {

    public RightMenuPopup(Activity activity) {
        super(activity);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        addItem(activity, menu, "思想汇报", 1);
        addItem(activity, menu, "心得体会", 2);
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the transparent background set below, these settings let a touch outside
        // the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void addItem(Activity activity, LinearLayout menu, String text, final int reportType) {
        TextView item = new TextView(activity);
        // Padding is 12dp converted to pixels: at density 2 this gives 24px at top and bottom and
        // 48px at the sides.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setText(text);
        item.setTextColor(Color.parseColor("#333333"));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.getInstance().build("/old/uploadReport").withInt("reportType", reportType).navigation();
            }
        });
        menu.addView(item);
    }

    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
