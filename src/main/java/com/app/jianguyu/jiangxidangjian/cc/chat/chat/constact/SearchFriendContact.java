/*
 * Declares a friend search by phone number: the presenter takes the phone string, and the view
 * gets a result list with a clear flag, or a failure message.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat.constact;

import com.app.jianguyu.jiangxidangjian.bean.chat.SearchFriendBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface SearchFriendContact {

    interface Presenter {

        void searchFriendByPhone(String phone);
    }

    interface View extends View2 {
        void searchFriendSus(List<SearchFriendBean> bean, boolean isClear);

        void searchFriendFail(String msg);
    }
}
