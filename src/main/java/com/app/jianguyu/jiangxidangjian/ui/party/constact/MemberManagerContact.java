/*
 * Member-management contract. The presenter counts members for a user ID and loads lost or full
 * member lists from a free-form parameter map. Views receive either a string-to-string map of
 * counts or a MembersLostBean page.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.MembersLostBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.Map;

public interface MemberManagerContact {
    interface MemberCountView extends View2 {
        /**
         * 成功获取后的方法回调
         */
        void getMemberCount(Map<String, String> map);
    }

    /**
     * isLoadMore comes with each result so the view can append the page instead of replacing its
     * list.
     */
    interface LostMembersView extends View2 {
        /**
         * 返回处于流动页面的人员
         */
        void getMemberLost(boolean isLoadMore, MembersLostBean bean);
    }

    /**
     * Both list loaders take a Map of String to Object, so any key can be passed.
     */
    abstract class Presenter extends MultiPresenter {
        /**
         * 统计成员数量
         */
        public abstract void countMembers(String userId);

        /**
         * 获取流动人员
         *
         * @param params     参数
         */
        public abstract void getMembersLost(boolean isLoadMore, Map<String, Object> params);

        /**
         * 获取成员列表
         */
        public abstract void getMembers(boolean isLoadMore,Map<String, Object> params);
    }
}
