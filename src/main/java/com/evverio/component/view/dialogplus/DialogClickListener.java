package com.evverio.component.view.dialogplus;

import android.view.View;

/**
 * 点击监听
 */
public interface DialogClickListener {

    /**
     * 点击回调
     */
    void onClick(DialogPlus dialog, View view);
}
