/*
 * Declares the contract for a message list: the presenter loads messages, optionally rebuilding,
 * sends friend requests and loads recommendations. The view gets message and friend item lists
 * together, or one SystemMessage.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.FriendBean;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public interface ChatMessageContact {
    interface Presenter {
        void loadMessages(boolean rebuild);

        void addFriend(FriendBean bean);

        void loadRecommendFriend();
    }

    interface View extends View2 {
        void notifyDataChanged(List<MultiItemResult> messages, List<MultiItemResult> friends);

        void notifyMessage(SystemMessage message);
    }
}
