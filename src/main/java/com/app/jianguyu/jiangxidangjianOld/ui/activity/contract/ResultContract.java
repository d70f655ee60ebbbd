/*
 * Declares view callbacks that deliver a string result or an error throwable.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.evverio.component.mvp.View2;

public interface ResultContract {
    interface ResultView extends View2 {
        void onResult(String result);
        void onError(Throwable throwable);
    }
}
