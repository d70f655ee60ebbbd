/*
 * Declares the contract between the sign-in screens and their presenter: a set of view interfaces,
 * each extending View2, and one abstract Presenter. Presenter methods return nothing; most push
 * their results into whichever view is listening, while unitHasSJPost and getSecretarySignRule
 * answer through a Callback2 instead. The record view also extends RefreshView<MultiItemResult>,
 * so it takes paged data as setData(refresh, data, hasMore) and failures as onFail, and emptySign
 * lets it change what is shown for a day without records. Several Presenter calls take an isSJ
 * flag next to a unit or user id, so the same method serves both the main-unit case and the
 * per-person case.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign.contact;

import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignInfo;
import com.app.jianguyu.jiangxidangjian.bean.sign.SignUser;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

/**
 * Holds no methods of its own; it only groups the nested view interfaces and the abstract
 * Presenter, which as a class inside an interface is implicitly public and static.
 */
public interface SignContact {
    /**
     * 签到结果页面
     */
    interface SignResultView extends View2 {
        /**
         * 签到成功
         */
        void signSuc(SignInfo signInfo);

        /**
         * 签到失败
         */
        void signFail(String msg);
    }

    /**
     * 签到人员列表
     */
    interface SignUserListView extends View2 {
        /**
         * 展示人员列表
         */
        void showUserList(int total, List<SignUser> data);

        /**
         * 显示加载失败
         */
        void showError(String msg);
    }

    /**
     * 签到状态页面
     */
    interface SignStatusView extends View2 {

        /**
         * 展示签到统计结果
         */
        void showUserSigns(boolean refresh, int total, List<SignUser> userList, boolean hasMore);

        /**
         * Declared apart from showUserSigns, so the caller drives the loading state on its own,
         * separately from delivering the list.
         */
        void showLoading(boolean show);
    }

    /**
     * 签到记录页面
     */
    interface SignRecordView extends RefreshView<MultiItemResult>, View2 {

        /**
         * 当天 未签到
         *
         * @param isWorkday 是否为工作日   true:代表是工作日  false:代表是休息日
         */
        void emptySign(boolean isWorkday);

    }

    /**
     * Has no paging flags, unlike SignStatusView; it receives a point id, a user id, a start and
     * an end string plus a boolean in one call.
     */
    interface SignListView extends View2 {
        void showSignList(String pointId, String userId, String start, String end, boolean show);
        /**
         * Carries a plain text message to the screen, separate from the list call.
         */
        void showMessage(String msg);
    }

    /**
     * 月份签到数据
     */
    interface SignMonthView extends View2 {
        /**
         * 统计 当月 签到结果
         */
        void getMonthData(List<SignUser> data);
    }

    /**
     * 描述 ：签到 Module
     */
    public abstract class Presenter extends MultiPresenter {

        /**
         * 查询单位是否设有SJ岗位
         */
        public abstract void unitHasSJPost(String pointUnitId, Callback2<Boolean> callback);
        /**
         * 获取签到 规则
         */
        public abstract void getSecretarySignRule(Callback2<Map<String, String>> callback);

        /**
         * 统计包含下级单位的签到情况
         *
         * @param pointUnitId 需要统计签到的主体定位单位
         */
        public abstract void countContainSubUnitSign(String pointUnitId,int year,int month,int clickedData,boolean isSJ);
        /**
         * 获取某天的签到列表
         *
         * @param userId 用户id
         */
        public abstract void getUserDaySignList(String userId,String pointUnitId,int year,int month,int clickedData,boolean isSJ);

        /**
         * 获取当月 签到数据
         */
        public abstract void getUserMonthSignData(String userId, String pointUnitId, int year, int month,boolean isSJ);
        /**
         * 根据定位进行SJ签到
         */
        public abstract void SJSign(final AMapLocation aMapLocation, boolean isWifiSign);

        /**
         * 签到
         * @param isSJ  是否是主体单位签到
         */
        public abstract void sign(boolean isSJ);

        /**
         * 使用分页形式
         * 获取单位签到列表
         *  @param pointUnitId 需要统计签到的主体定位单位  or  人员id
         * @param year  年
         * @param month 月
         * @param clickedData 日
         * @param isSJ 是否是主体
         */
        public abstract void getUnitSignList(boolean addData,String pointUnitId, int year, int month, int clickedData,boolean isSJ);

        /**
         * 获取单位全部签到列表
         */
        public abstract void getUnitSignAllList(final int pageSize,String pointUnitId, int year, int month, int clickedData,boolean isSJ);

    }
}
