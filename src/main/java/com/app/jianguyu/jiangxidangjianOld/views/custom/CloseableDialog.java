/*
 * Shows a dialog with a given layout and wires every listed view id to a single close listener.
 * The dialog does not dismiss itself; closing is left to the listener, which receives the dialog
 * and the clicked view. With the short constructor the dialog can also be cancelled with the back
 * key.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog showing a layout whose listed views close it through the listener.
 */
public class CloseableDialog extends Dialog {

    public interface OnCloseClickListener {
        void onCloseClick(CloseableDialog dialog, View view);
    }

    private OnCloseClickListener listener;

    public CloseableDialog(Context context, int layoutId, int[] closeIds) {
        this(context, layoutId, closeIds, true);
    }

    public CloseableDialog(Context context, int layoutId, int[] closeIds, boolean cancelable) {
        super(context);
        setContentView(layoutId);
        setCancelable(cancelable);
        for (int id : closeIds) {
            View v = findViewById(id);
            // An id that is not in the layout is skipped instead of failing.
            if (v != null) {
                v.setOnClickListener(view -> {
                    // The listener is read at click time, so it may be set after construction;
                    // with no listener set, a click does nothing.
                    if (listener != null) listener.onCloseClick(this, view);
                });
            }
        }
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        this.listener = listener;
    }
}
