/*
 * Fills a fixed dialog layout with the given texts and sends clicks on its confirm and cancel
 * views to one listener. The dialog is dismissed after every click. The five-argument constructor
 * keeps the dialog open on touches outside it; the six-argument one lets the caller choose.
 */
package com.app.jianguyu.jiangxidangjianOld.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * A title, a message and up to two buttons (tv_dialog_enter, tv_dialog_cancel). A click on either
 * goes to the listener and closes the dialog. A null cancel text hides the cancel button.
 */
public class BaseCustomDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        /**
         * Receives the dialog and the clicked view; compare view.getId() with tv_dialog_enter or
         * tv_dialog_cancel to tell the two buttons apart.
         */
        void OnCenterItemClick(BaseCustomDialog dialog, View view);
    }

    private OnCenterItemClickListener listener;

    public BaseCustomDialog(Context context, String title, String message, String enterText, String cancelText) {
        this(context, title, message, enterText, cancelText, false);
    }

    public BaseCustomDialog(Context context, String title, String message, String enterText, String cancelText,
                            boolean cancelOnTouchOutside) {
        super(context);
        setContentView(R.layout.olddialog_base_custom);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView enter = findViewById(R.id.tv_dialog_enter);
        enter.setText(enterText);
        enter.setOnClickListener(this);
        TextView cancel = findViewById(R.id.tv_dialog_cancel);
        if (cancelText == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setText(cancelText);
        }
        cancel.setOnClickListener(this);
    }

    public void setListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog showing; with no listener,
        // a click only closes the dialog.
        if (listener != null) {
            listener.OnCenterItemClick(this, v);
        }
        dismiss();
    }
}
