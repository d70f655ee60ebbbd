/*
 * Callback that a DialogPlus hands the back key press to.
 */
package com.evverio.component.view.dialogplus;

/**
 * 返回键监听
 */
public interface BackPressListener {
    void onBackPressed(DialogPlus dialogPlus);
}
