/*
 * Popup window that inflates a given layout and dims the host activity while it is shown.
 * toggleDropDown lowers the activity window's alpha to 0.8 before showing the popup under an
 * anchor. The dismiss listener set in the constructor restores alpha to 1.0 however the popup
 * closes. Callers reach the inflated views through the BaseViewHolder built around the content
 * view.
 */
package com.app.jianguyu.jiangxidangjianOld.views.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseViewHolder;

public class DimPopupWindow extends PopupWindow {

    private Activity activity;
    private BaseViewHolder viewHolder;


    public DimPopupWindow(Activity activity, int layoutId) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both sizes follow the layout's content.
        this(activity, layoutId,  -2, -2);
    }

    public DimPopupWindow(Activity activity, int layoutId, int width, int height) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);
        this.setContentView(view);
        this.setWidth(width);
        this.setHeight(height);
        // Focusable plus outside-touchable lets a tap outside the popup close it, which in turn
        // runs the alpha restore set below.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // - 设置背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // - 初始化视图
        viewHolder = new BaseViewHolder(view);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1.0f);
            }
        });
    }

    public BaseViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * A call while the popup is showing dismisses it instead, and the dismiss listener then puts
     * alpha back to 1.0.
     */
    public void toggleDropDown(View parentView, int xOffset, int yOffset) {
        if (!this.isShowing()) {
            setWindowAlpha(activity, .8f);
            this.showAsDropDown(parentView, xOffset, yOffset);
        } else {
            this.dismiss();
        }
    }

    /**
     * 设置窗口透明度
     * @param alpha
     */
    private void setWindowAlpha(Activity activity, float alpha) {
        final WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(attributes);
    }
}
