/*
 * Declares the contract for the address book screen: the presenter loads contacts, friends,
 * recommendations and official group chats, and the view receives item lists and the raw group
 * chat string.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface AddressBookContact {

    public interface View extends View2 {
        void notifyDataChanged(List<MultiItemResult> contacts);

        void listOfficialGroupChatSuccess(String groupChat);
    }

    public interface Presenter {
        void loadContacts();

        void loadFriends();

        void loadContactsAndFriend();

        void loadRecommendFriend();

        void listOfficialGroupChat();
    }
}
