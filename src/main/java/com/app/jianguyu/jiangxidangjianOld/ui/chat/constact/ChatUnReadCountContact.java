/*
 * A view receives room-keyed unread counts, membership answers and dissolution notices; an
 * abstract presenter bound to that view declares the membership and unread-count queries by room
 * id.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

public interface ChatUnReadCountContact {
    interface ChatUnReadCountView extends View2 {
        void unReadCountChanged(String roomId, int count);

        void inTeam(String roomId, boolean isIn);

        void teamDissolution(String roomId);
    }

    abstract class Presenter extends BasePresenter<ChatUnReadCountView> {
        public abstract void queryInTeam(String roomId);

        public abstract void queryUnReadCount(String roomId);
    }
}
