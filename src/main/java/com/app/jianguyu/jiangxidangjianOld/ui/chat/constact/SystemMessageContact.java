/*
 * Declares the system-message view callbacks: friend and message item lists delivered together,
 * either of which may be null, or one message whose status changed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface SystemMessageContact {
    interface SystemMessageView extends View2 {
        void notifyDataChanged(List<MultiItemResult> friends, List<MultiItemResult> messages);
        void notifyMesssage(SystemMessage message);
    }
}
