/*
 * Lets the user choose the push channels for a reminder, then confirm. The app and SMS options
 * toggle their selection. After onCreate the app option starts selected, and at least one option
 * always stays selected. Confirm calls the registered listener, which can read getPushMode, and
 * then closes the dialog. The close icon and a touch outside only dismiss it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.app.jianguyu.jiangxidangjian.R;

public class RemindDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private OnCenterItemClickListener listener;
    private String remindText;
    /**
     * These two flags mirror the selected state of the two option views; onCreate and onClick set
     * them.
     */
    private boolean appPushSelected;
    private boolean smsPushSelected;

    public RemindDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public RemindDialog(Context context, String text) {
        super(context, R.style.dialog_custom);
        this.context = context;
        remindText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.bottom_menu_animation);
        setContentView(R.layout.dialog_remind_to_do);
        setCanceledOnTouchOutside(true);
        // 监听
        findViewById(R.id.tv_dialog_app_push).setSelected(true);
        // Starting with the app option selected makes the at-least-one rule hold from the first
        // tap.
        appPushSelected = true;
        findViewById(R.id.tv_dialog_app_push).setOnClickListener(this);
        findViewById(R.id.tv_dialog_sms_push).setOnClickListener(this);
        findViewById(com.netease.nim.uikit.R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.iv_del).setOnClickListener(this);
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Both channels give 3, SMS only gives 2, and app only gives 1. 1 is also returned when
     * neither flag is set, as happens before onCreate.
     */
    public int getPushMode() {
        if (appPushSelected && smsPushSelected) {
            return 3;
        } else if (smsPushSelected) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.netease.nim.uikit.R.id.tv_dialog_confirm:
                if (listener != null) {
                    // The listener runs before dismiss.
                    listener.OnCenterItemClick(this, v);
                }
                dismiss();
                break;
            case R.id.iv_del:
                dismiss();
                break;
            case R.id.tv_dialog_app_push:
                // at least one push channel stays selected
                if (appPushSelected && !smsPushSelected) {
                    return;
                }
                // Flips the view, then copies its state into the flag, so the view and the flag
                // stay in step. With both selected, a tap on the app option leaves only SMS, and a
                // further tap on SMS is ignored.
                v.setSelected(!v.isSelected());
                appPushSelected = v.isSelected();
                break;
            case R.id.tv_dialog_sms_push:
                // Same guard for SMS: it cannot be the last option turned off.
                if (smsPushSelected && !appPushSelected) {
                    return;
                }
                v.setSelected(!v.isSelected());
                smsPushSelected = v.isSelected();
                break;
            default:
        }
    }

    public interface OnCenterItemClickListener {

        /**
         * Receives the dialog and the confirm view that was clicked.
         */
        void OnCenterItemClick(RemindDialog dialog, View view);
    }
}
