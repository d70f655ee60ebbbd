package com.evverio.component.view.dialogplus;

/**
 * 消失监听
 */
public interface DialogDismissListener {

    /**
     * 消失回调
     *
     * @param dialog dialog
     */
    void onDismiss(DialogPlus dialog);
}
