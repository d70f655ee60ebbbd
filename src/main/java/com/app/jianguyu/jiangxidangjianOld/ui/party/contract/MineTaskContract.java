/*
 * Declares the result callbacks for loading tasks: a list of MineTaskBean on success, an error
 * message string on failure.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.party.MineTaskBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MineTaskContract {
    interface MineTaskView extends View2 {
        void getMineTaskSuc(List<MineTaskBean> list);
        void getMineTaskFail(String errorMsg);
    }
}
