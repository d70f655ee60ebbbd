/*
 * Groups the view callbacks for the activity record screen. One is called after a record is
 * inserted or edited, and the other delivers an existing record.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityRecordBean1;
import com.evverio.component.mvp.View2;

public interface ActivityRecordContract {

    interface ActivityRecordView extends View2 {

        /**
         * 活动记录录入/编辑修改成功
         */
        void insertOrEditActivityRecordSuc();

        /**
         * 获取已有的活动记录
         */
        void getActivityRecordInfoSuc(ActivityRecordBean1 activityRecordBean);
    }
}
