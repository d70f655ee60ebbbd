/*
 * Declares the contract between the dues statistics presenter and seven view interfaces: unit
 * statistics, paged unit lists, unit members, personal dues, search, totals and messages to unpaid
 * members. The presenter looks each view up by its interface, so a screen implements only the
 * views it needs. Paged callbacks carry back the refresh flag the request was made with, so the
 * view can tell a reload from a further page.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDuePersonDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpPayDueUnitDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.BpSearchPersonalPayDueInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.pay.PayDuePersonalBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import org.json.JSONArray;

import java.util.List;

public interface BpPartyDuePaymentContact {

    abstract class Presenter extends MultiPresenter{
        public abstract void getUnitPartyDuePaymentInfo(String userId,String unitId);
        /**
         * The refresh flag picks the page through the presenter's getPage, and the implementation
         * asks for 20 records per page.
         */
        public abstract void getUnitPartyDueInfoList(boolean refresh, String userId, String unitId);

        public abstract void getUnitPartyDuePaymentList(boolean refresh,String unitId,String key,int status);

        public abstract void getPersonalPartyPayDueList(boolean refresh, String userId);
        /**
         * Arguments are forwarded to the service by position, with page size 20 after the page
         * number. The implementing presenter names them page number, user id, unit id, status and
         * nickname.
         */
        public abstract void searchPersonalPartyPayDueList(int page,String key,String yearMonth,int groupType,String unitName);

        public abstract void getPersonalPartyPayDue(String userId);

        public abstract void getPersonnelPayTotal(String userId,String unitId,String yearMonth);

        /**
         * The implementing presenter sends the first argument as the sendType field of the JSON
         * body, not as a user id.
         */
        public abstract void  sendMessageToUnPayed(String userId,String yearMonth, JSONArray userList,String content,String fileId);
    }

    //组织下缴费统计
    interface UnitDueDetailView extends View2{
        void showUnitDueDetail(BpPayDueUnitDetailBean bean);
        void showUnitDueDetailFail(String  message);
    }
    //组织下费用列表
    interface UnitDueListView extends View2{
        void showUnitDueList(boolean isRefresh,BPPageResult<BpPayDueUnitDetailBean> bean);
        void showUnitDueListFail(boolean isRefresh,String  message);
    }
    //组织下人员缴费列表
    interface UnitMemberView extends View2{
        void getUnitPartyDueMemberInfoSuc(boolean isRefresh,BPPageResult<BpSearchPersonalPayDueInfoBean> pageBean);
        void getUnitPartyDueMemberInfoFail(boolean isRefresh,String  message);
    }

    //个人已缴费支部列表
    interface PersonalDueView extends View2{
        void getPersonNeedPayDueInfoSuc(PayDuePersonalBean dueInfo);
        void getPersonNeedPayDueInfoFail(String message);
        void getPersonPartyDuePayDueListSuc(boolean isRefresh,List<BpPayDuePersonDetailBean>  records);
        void getPersonPartyPayDueListFail(boolean isRefresh,String  message);
    }

    //查找个人已交支部费用
    interface SearchDueView extends View2{
        void showSearchResult(BPPageResult<BpSearchPersonalPayDueInfoBean> bean);
        void showSearchFail(String message);
    }

    //综合统计
    interface PersonnelTotalView extends View2{
        /**
         * Receives null when the response map is null, lacks the total, or the request fails, so
         * null covers all three cases.
         */
        void getPersonnelPayTotalSuc(String  total);
    }

    //发送给未缴费人员
    interface SendMessageView extends  View2{
        /**
         * False only when the request fails; any successful response gives true.
         */
        void sendMessageToUnPayedSuc(boolean isSuc);
    }
}
