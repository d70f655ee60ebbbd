/*
 * Declares the address-book view callbacks: a rebuilt list of multi-type items, and the official
 * group chats returned by a successful listing.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.chat.GroupChatBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface OfficialGroupChatContact {
    interface OfficialGroupChatView extends View2 {
        void notifyDataChanged(List<MultiItemResult> tempFriendGroup);
        void listOfficialGroupChatSuccess(List<GroupChatBean> officialGroupChats);
    }
}
