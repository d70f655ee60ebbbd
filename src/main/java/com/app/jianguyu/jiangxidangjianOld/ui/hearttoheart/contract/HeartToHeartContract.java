/*
 * Defines the callbacks a heart-to-heart screen implements for lists, types, detail, comments and
 * operations. Each has a success form, plus fail or error forms for list loads and other errors.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartDetailBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartTypeBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface HeartToHeartContract {
    /**
     * operationHeartToHeartSuc types: 1 published, 2 edited, 3 deleted, 4 commented or joined,
     * 5 supported; id is the entry's id.
     */
    interface HeartToHeartView extends View2 {
        void getHeartToHeartListSuc(List<MultiItemResult> list, int total, boolean isRefresh);

        /**
         * isRefresh tells the view whether the first page or a later page failed, and so which
         * state to restore.
         */
        void getHeartToHeartListFail(boolean isRefresh);

        void getHeartTypeListSuc(HeartToHeartTypeBean data);

        void getHeartToHeartById(HeartToHeartDetailBean data);

        /**
         * Comments arrive as MultiItemResult rows, with total beside them.
         */
        void getHeartToHeartCommentSuc(List<MultiItemResult> list, int total);

        void operationHeartToHeartSuc(int operation, long id);

        void onError(Throwable e);
    }
}
