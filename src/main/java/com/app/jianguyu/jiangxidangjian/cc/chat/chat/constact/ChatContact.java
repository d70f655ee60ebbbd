/*
 * Declares the view and presenter contract for a recent chat list. The presenter loads recent
 * sessions, recommendations and notify messages, and saves notify settings. The view receives
 * either a full item list or a single changed RecentContact, the total unread count, the loaded
 * notice beans and a confirmation after settings are saved.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.chat.MsgNoticeBean;
import com.evverio.component.mvp.View2;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface ChatContact {

    public interface View extends View2 {
        void notifyChatChanged(List<MultiItemResult> results);

        void notifyChatChanged(RecentContact recentContact);

        void updateUnReadCount(int totalUnreadCount);

        void loadNotifyMessageSuc(List<MsgNoticeBean> bean);

        void settingNotifyMessageSuc();

    }

    public interface Presenter {
        void loadRecentContacts();

        void loadRecommendLib();

        void loadRecommendAnswer();

        void loadNotifyMessage();

        void settingNotifyMessage(String id, String assistantKind, String messageStrategy, Integer reminderFrequency, Integer topMessage, Integer receiveSetTime);

    }


}
