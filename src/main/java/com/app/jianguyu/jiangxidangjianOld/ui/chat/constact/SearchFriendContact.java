/*
 * Declares friend-search callbacks: a list of found friends together with a cleanOld flag, or a
 * failure message text.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat.constact;

import com.app.jianguyu.jiangxidangjian.bean.chat.SearchFriendBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SearchFriendContact {
    interface SearchFriendView extends View2 {
        void searchFriendSus(List<SearchFriendBean> resultData, boolean cleanOld);
        void searchFriendFail(String msg);
    }
}
