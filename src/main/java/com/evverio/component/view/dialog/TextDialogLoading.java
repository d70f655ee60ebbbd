/*
 * Shows a centered, non-full-width loading dialog with a text message on top of BaseDialog, and
 * avoids a brief flash by keeping it open an extra 100 ms when it is dismissed within 50 ms of
 * being shown. show records the time and cancels any pending delayed close; dismissDelayed either
 * closes now or posts the close on the message view.
 */
package com.evverio.component.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evverio.component.R;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DensityUtils;

/**
 * 加载提示框
 */
public class TextDialogLoading {

    private BaseDialog dialog;
    private Context context;
    private View contentView;
    private TextView messageView;
    private String message;
    private long showTime;
    private boolean cancelable = true;
    /**
     * One shared instance, so removeCallbacks in show can cancel a close that dismissDelayed
     * posted.
     */
    private final Runnable dismissRunnable = () -> dismissDialog();

    public TextDialogLoading(Context context) {
        this.context = context;
        initDialog();
    }

    public TextDialogLoading(Context context, String message) {
        this.context = context;
        initDialog();
        messageView.setText(message);
    }

    public TextDialogLoading(Context context, boolean cancelable) {
        // Set before initDialog, which reads it to decide whether the dialog may be cancelled.
        this.cancelable = cancelable;
        this.context = context;
        initDialog();
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //加载布局
        contentView = inflater.inflate(R.layout.dialog_text_loading, null);
        messageView = contentView.findViewById(R.id.tv_dialog_loading);
        // Default text; the message constructor overwrites the shown text afterwards.
        message = "加载中...";
        messageView.setText(message);

        DensityUtils.setupScreen(ContextUtils.getActivity(context));

        //创建
        dialog = new BaseDialog.Builder(context)
                        .setGravity(Gravity.CENTER)
                        .setTheme(R.style.loading_dialog_style)
                        .setFullWidth(false)
                        .setContentView2(contentView).build();
        // Applied after build because BaseDialog's constructor always turns touch-outside cancel
        // on.
        dialog.setCanceledOnTouchOutside(false);
        if (!cancelable) {
            dialog.setCancelable(false);
        }
    }

    /**
     * 显示框，安全显示Dialog
     */
    public void show() {
        showTime = System.currentTimeMillis();
        if (messageView != null) {
            // Cancels a delayed close still pending from an earlier dismissDelayed, so a re-shown
            // dialog is not closed 100 ms later.
            messageView.removeCallbacks(dismissRunnable);
        }
        if (context != null && dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 延迟隐藏Dialog(会根据显示时间进行处理)
     */
    public void dismissDelayed() {
        if (dialog != null && dialog.isShowing()) {
            // Example: shown at 1000 ms and dismissed at 1030 ms gives 30, below 50, so the close
            // runs about 100 ms later; dismissed at 1080 ms it closes at once.
            long delayTime = System.currentTimeMillis() - showTime;
            if (messageView != null && delayTime < 50) { //显示不足50毫秒时延迟关闭
                messageView.postDelayed(dismissRunnable, 100L);
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * 隐藏Dialog
     */
    public void dismissDialog() {
        // BaseDialog.dismiss itself skips the close when no activity is found or the content view
        // is detached.
        dialog.dismiss();
    }

    /**
     * 设置提示信息
     */
    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    // Names the pages also call.
    public void showLoading() {
        show();
    }

    public void showDialog() {
        show();
    }

    public void dismissLoading() {
        dismissDelayed();
    }

    public void hideLoading() {
        dismissDelayed();
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }
}
