/*
 * Update prompt dialog. The constructor fills in the message and wires both buttons to this
 * dialog. onClick forwards each press, with the pressed view, to the listener. The dialog never
 * dismisses itself on a click, so the listener decides what happens next.
 */
package com.app.jianguyu.jiangxidangjian.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * 版本更新提示：显示更新说明，取消/立即更新按钮交给 OnButtonClickListener
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
    private OnButtonClickListener onButtonClickListener;

    public UpdateDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.dialog_custom);
        // The content view must be set before the findViewById calls below, which would otherwise
        // find nothing.
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_message)).setText(message);
        View cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        // a forced update offers no cancel
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        findViewById(R.id.confirm).setOnClickListener(this);
        // When the dialog is not cancelable, the back key cannot close it either, so the confirm
        // button is the only way forward.
        setCancelable(cancelable);
        // Touching outside never closes the dialog, even when it is cancelable.
        setCanceledOnTouchOutside(false);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onButtonClickListener != null) {
            // Callers tell the buttons apart by the view's id, R.id.cancel or R.id.confirm. With
            // no listener set, clicks do nothing.
            onButtonClickListener.onClick(this, v);
        }
    }

    public interface OnButtonClickListener {
        void onClick(UpdateDialog dialog, View view);
    }
}
