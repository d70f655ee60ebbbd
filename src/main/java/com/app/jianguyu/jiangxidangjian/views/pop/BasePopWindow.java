/*
 * Popup window base class that dims the hosting activity's window while the popup is open. It
 * takes a content view, or inflates one from a layout, and wraps it in a BaseViewHolder so callers
 * can look up child views. toggle lowers the activity window to 0.8 alpha and shows the popup
 * below an anchor, or dismisses it if it is already showing. Both dismiss and any dismiss listener
 * registered through setOnDismissListener put the alpha back to 1.0.
 */
package com.app.jianguyu.jiangxidangjian.views.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gtlm.app.comm.R;

public class BasePopWindow extends PopupWindow {
    private BaseViewHolder viewHolder;
    private Activity activity;

    /**
     * Sizes the popup to wrap its content.
     */
    public BasePopWindow(Activity activity, int layoutResID) {
        this(activity, layoutResID, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public BasePopWindow(Activity activity, int layoutResID, int width,
                         int height) {
        // Inflating with a null parent means the layout root's own layout params are dropped, so
        // the width and height passed here decide the size.
        this(activity, ((LayoutInflater) activity
                .getSystemService(activity.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null), width, height);
    }

    public BasePopWindow(Activity activity, View contentView, int width, int height) {
        this.activity = activity;
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A non-null background lets outside touches dismiss the popup, together with
        // setOutsideTouchable.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        viewHolder =new BaseViewHolder(contentView);
        setAnimationStyle(R.style.AnimationPreview);
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // The listener is wrapped so that full window alpha is restored before it runs; the
        // listener must not be null, because notifyDismiss calls it unconditionally.
        super.setOnDismissListener(() -> notifyDismiss(onDismissListener));
    }

    private void notifyDismiss(OnDismissListener onDismissListener) {
        setWindowAlpha(activity, 1.0f);
        onDismissListener.onDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(activity, 1.0f);
    }

    public BaseViewHolder getViewHolder(){
        return viewHolder;
    }

    public void toggle(View parent, int xoff, int yoff) {
        if (!isShowing()) {
            setWindowAlpha(activity, 0.8f);
            showAsDropDown(parent, xoff, yoff);
        }else{
            dismiss();
        }
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(Activity context, float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        // Compared exactly: callers pass only 1.0f or 0.8f, and any value other than 1.0f turns on
        // FLAG_DIM_BEHIND.
        if (f == 1.0f) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }
}
