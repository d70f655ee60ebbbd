package com.evverio.component.base.order;

import android.app.Dialog;

/**
 * 用于避免 dialog同时弹出
 */
public interface IDialogShowOrder extends IShowOrder<Dialog> {
}
