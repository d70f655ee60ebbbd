/*
 * Declares the callbacks a chat-list view receives: the unread total, a whole rebuilt list of
 * multi-type items, or a single recent contact that changed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface ChatChangedContact {
    interface ChatChangedView extends View2 {
        void updateUnReadCount(int unReadCount);
        void notifyChatChanged(List<MultiItemResult> items);
        void notifyChatChanged(RecentContact recentContact);

    }
}
