// Stand-in for KProgressHUD (com.kaopiz.kprogresshud): a small dialog with a spinning progress
// indicator on a rounded window, over a dimmed screen.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context mContext;
    private Dialog mDialog;
    private float mDimAmount;
    private int mWindowColor = Color.parseColor("#B0000000");
    private boolean mCancellable;

    private KProgressHUD(Context context) {
        mContext = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinning indicator is offered. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        if (dimAmount >= 0 && dimAmount <= 1) mDimAmount = dimAmount;
        return this;
    }

    /** Colour of the rounded window around the indicator. */
    public KProgressHUD setWindowColor(int color) {
        mWindowColor = color;
        return this;
    }

    /** Same as setWindowColor. */
    public KProgressHUD setBackgroundColor(int color) {
        return setWindowColor(color);
    }

    public KProgressHUD setCancellable(boolean isCancellable) {
        mCancellable = isCancellable;
        return this;
    }

    /** Ignored: the platform spinner turns at its own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD show() {
        if (isShowing()) return this;
        // The box always has 16 dp padding around a 48 dp spinner with 8 dp corners. At density 2
        // this gives 32 px padding, a 96 px spinner and a 16 px radius. KProgressHUD also lets
        // size, corner radius, labels and a custom view be set.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(mWindowColor);
        background.setCornerRadius(pad / 2f);
        box.setBackground(background);
        box.setPadding(pad, pad, pad, pad);
        ProgressBar spinner = new ProgressBar(mContext);
        spinner.setIndeterminate(true);
        box.addView(spinner, new FrameLayout.LayoutParams(pad * 3, pad * 3, Gravity.CENTER));
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(box);
        mDialog.setCancelable(mCancellable);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(mDimAmount);
            window.setGravity(Gravity.CENTER);
        }
        mDialog.show();
        return this;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }
}
