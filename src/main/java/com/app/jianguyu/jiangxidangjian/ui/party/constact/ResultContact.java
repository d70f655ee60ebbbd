/*
 * Generic outcome callback pair that carries no payload on success.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.evverio.component.mvp.View2;

public interface ResultContact {
    interface ResultView extends View2 {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

}
