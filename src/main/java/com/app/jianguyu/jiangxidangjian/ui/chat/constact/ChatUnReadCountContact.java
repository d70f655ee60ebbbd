package com.app.jianguyu.jiangxidangjian.ui.chat.constact;

import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

public interface ChatUnReadCountContact {

    interface ChatUnReadCountView extends View2 {
        /**
         * Reports the unread count of one contact whose account was passed to queryUnReadCount.
         */
        void unReadCountChanged(String contactId, int unreadCount);
    }

    public abstract class Presenter extends BasePresenter<ChatUnReadCountView> {
        public abstract void queryUnReadCount(String account);

        public abstract void queryInTeam(String teamId);
    }
}
