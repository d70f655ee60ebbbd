/*
 * Declares a view and an abstract presenter for per-session unread counts, team membership and
 * team dissolution. The presenter is a BasePresenter bound to this View, so subclasses must
 * implement both queries.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

public interface ChatUnReadCountContact {

    interface View extends View2 {
        void unReadCountChanged(String sessionId, int unreadCount);

        void inTeam(String teamId, boolean inTeam);

        void teamDissolution(String teamId);
    }

    abstract class Presenter extends BasePresenter<ChatUnReadCountContact.View> {

        public abstract void queryUnReadCount(String sessionId);

        public abstract void queryInTeam(String teamId);

    }
}
