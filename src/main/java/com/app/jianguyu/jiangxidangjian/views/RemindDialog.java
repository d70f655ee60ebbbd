/*
 * Lets the user pick how a reminder is pushed: by app notification, by SMS, or both. onCreate
 * builds the view, optionally replaces the prompt text, and starts with app push selected. onClick
 * toggles the two options but refuses to clear the last selected one. Confirm calls the registered
 * listener before dismissing, so the listener can still read the choice through getSelectedCount
 * or getPushSelections.
 */
package com.app.jianguyu.jiangxidangjian.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.photo.R;

/**
 * 选择提醒推送方式的对话框
 */

public class RemindDialog extends Dialog implements View.OnClickListener{
    private CenterItemClickListener listener;
    private Context context;
    private String text;

    /**
     * These mirror the selected state of the two option views; onClick keeps them in step.
     */
    private boolean appPushChecked;
    private boolean smsPushChecked;

    public RemindDialog(Context context) {
        super(context, R.style.dialog_custom);
        this.context = context;
    }

    public RemindDialog(Context context, String text) {
        super(context, R.style.dialog_custom);
        this.context = context;
        this.text = text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window win = this.getWindow();
        win.setGravity(Gravity.CENTER);
        win.setWindowAnimations(R.style.bottom_menu_animation);
        this.setContentView(R.layout.dialog_remind_to_do);
        setCanceledOnTouchOutside(true);

        // Only a nonempty text replaces the layout's default prompt.
        if(!TextUtils.isEmpty(text)) {
            ((TextView) findViewById(R.id.textView5)).setText(this.text);
        }

        // The view state and the flag are set together so that app push is the starting choice.
        findViewById(R.id.tv_dialog_app_push).setSelected(true);
        appPushChecked = true;

        findViewById(R.id.tv_dialog_app_push).setOnClickListener(this);
        findViewById(R.id.tv_dialog_sms_push).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.iv_del).setOnClickListener(this);


    }

    public void setCenterItemClickListener(CenterItemClickListener listener) {
        this.listener = listener;

    }

    /**
     * 设置点选项点击监听
     */
    public interface CenterItemClickListener {
        /**
         * 入参为当前对话框和点击的View
         */
        void OnCenterItemClick(RemindDialog dialog, View v);
    }

    public int getSelectedCount() {
        // Encodes the choice as 1 for app only, 2 for SMS only and 3 for both; with neither flag
        // set, as before onCreate, it also returns 1.
        if(appPushChecked && smsPushChecked) {
            return 3;
        }else if(smsPushChecked){
            return  2;
        }
        return 1;
    }

    public Pair<Boolean, Boolean> getPushSelections() {
        return new Pair<>(appPushChecked, smsPushChecked);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_del) {
            dismiss();

        } else if (v.getId() == R.id.tv_dialog_app_push) {
            // A toggle is allowed unless it would clear the only selected option: with app on and
            // SMS off, tapping app does nothing.
            if (!appPushChecked || smsPushChecked) {
                v.setSelected(!v.isSelected());
                appPushChecked = v.isSelected();
            }
        } else if (v.getId() == R.id.tv_dialog_sms_push) {
            if (!smsPushChecked || appPushChecked) {
                v.setSelected(!v.isSelected());
                smsPushChecked = v.isSelected();
            }
        } else if (v.getId() == R.id.tv_dialog_confirm) {
            // The listener runs before dismiss, so it can still read the selections.
            if (listener != null) {
                listener.OnCenterItemClick(this, v);
            }

            dismiss();

        }

    }

}
