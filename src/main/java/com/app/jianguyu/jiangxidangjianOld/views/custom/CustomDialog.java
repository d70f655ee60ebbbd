/*
 * Puts a layout in a dialog pinned to the bottom of the screen at full width, and sends clicks on
 * the chosen views to one listener. The constructor wires every id it finds in the layout.
 * setListener may be called at any time before a click; a click with no listener does nothing.
 */
package com.app.jianguyu.jiangxidangjianOld.views.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Bottom dialog made from a layout; a click on any of the given view ids is passed to the
 * listener with the clicked view.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    /**
     * Both methods are default: onDialogItemClick forwards to onDialogButtonClick, so an
     * implementer may override either one, and the second does nothing unless overridden.
     */
    public interface CustomDialogListener {
        default void onDialogItemClick(CustomDialog dialog, View view) {
            onDialogButtonClick(dialog, view);
        }

        default void onDialogButtonClick(CustomDialog dialog, View view) {
        }
    }

    private CustomDialogListener listener;

    public CustomDialog(Context context, int layoutResId, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Ids that are not in the layout are skipped without error.
        for (int id : clickIds) {
            View v = findViewById(id);
            if (v != null) v.setOnClickListener(this);
        }
    }

    public void setListener(CustomDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) listener.onDialogItemClick(this, v);
    }
}
