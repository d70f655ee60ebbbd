package com.app.jianguyu.jiangxidangjianOld.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;

/**
 * Tells of a newer build with its description; confirm downloads it, cancel (shown only when the
 * update is optional) goes on. The dialog stays until a button is chosen.
 */
public class NewVersionDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onButtonClick(NewVersionDialog dialog, View v);
    }

    private OnButtonClickListener listener;

    public NewVersionDialog(Context context, String description, boolean cancelable) {
        super(context);
        setContentView(R.layout.olddialog_new_version);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_version_description)).setText(description);
        findViewById(R.id.confirm).setOnClickListener(this);
        View cancel = findViewById(R.id.cancel);
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(this);
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onButtonClick(this, v);
        }
    }
}
