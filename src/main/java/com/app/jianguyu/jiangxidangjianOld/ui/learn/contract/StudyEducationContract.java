/*
 * Declares the view callback through which a presenter hands the fetched list of study channels to
 * the screen.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.learn.contract;

import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface StudyEducationContract {

    interface StudyListView extends View2 {
        void showColumns(List<StudyBean> studyBeans);
    }
}
