/*
 * Declares the callbacks an activity-record screen receives: the loaded record, and notice that a
 * save or edit succeeded.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityRecordBean1;
import com.evverio.component.mvp.View2;

public interface ActivityRecordContact {

    interface ActivityRecordView extends View2 {
        void getActivityRecordInfoSuc(ActivityRecordBean1 list);// 读取成功
        void insertOrEditActivityRecordSuc();// 保存或编辑记录成功
    }

}
