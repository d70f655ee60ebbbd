/*
 * Centered dialog with confirm and cancel buttons. Confirm calls the registered OnConfirmListener,
 * if there is one, and then closes the dialog; cancel only closes it. Touching outside the dialog
 * does not close it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.app.jianguyu.jiangxidangjian.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional; while null, confirm only dismisses.
     */
    private OnConfirmListener listener;

    public PromptDialog(Context context) {
        super(context, R.style.dialog_custom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        // Both button ids must exist in this layout, because onCreate sets listeners on the views
        // it finds there.
        setContentView(R.layout.olddialog_prompt);
        setCanceledOnTouchOutside(false);
        // 监听
        findViewById(com.netease.nim.uikit.R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.netease.nim.uikit.R.id.tv_dialog_confirm:
                if (listener != null) {
                    listener.onConfirm(this, v);
                }
                // Dismisses only after the listener returns, so the listener still runs while the
                // dialog is showing.
                dismiss();
                break;
            case R.id.tv_dialog_cancel:
                dismiss();
                break;
            default:
        }
    }

    public interface OnConfirmListener {

        /**
         * Receives the dialog and the confirm view that was clicked.
         */
        void onConfirm(PromptDialog dialog, View view);
    }
}
