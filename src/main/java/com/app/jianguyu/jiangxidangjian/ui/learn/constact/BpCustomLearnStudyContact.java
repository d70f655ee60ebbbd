/*
 * Declares the contract between the custom-learning screens and their presenter: one view callback
 * for parent units, one for custom content lists, and an abstract presenter that issues the two
 * matching requests.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.bean.study.DWBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface BpCustomLearnStudyContact {
    interface ParentUnitsView extends View2 {
        // 获取父级单位
        void getParentUnitsPartySuc(List<DWBean> result);
    }
    interface CustomContentView extends View2 {
        // 获取自定义学习
        void getCustomContentListSuc(List<LearningListBean> learningListBeans);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getParentUnitsParty(String unitId);

        /**
         * In the implementation shown, a non-null unitIds switches the request from filtering by
         * column to filtering by units, and columnId is then not sent.
         */
        public abstract void getCustomContentList(String columnId, String keyword, int current, int pageSize, String[] unitIds);
    }
}
