/*
 * Callback told when a DialogPlus is cancelled, receiving that dialog.
 */
package com.evverio.component.view.dialogplus;

/**
 * 取消监听
 */
public interface CancelListener {
    void onCancel(DialogPlus dialog);
}
