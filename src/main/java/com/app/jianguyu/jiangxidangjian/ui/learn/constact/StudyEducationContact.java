/*
 * Declares the single view callback that receives study education columns; the presenters shown
 * pass null when nothing usable came back.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn.constact;

import com.app.jianguyu.jiangxidangjian.bean.study.StudyBean;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;

public interface StudyEducationContact {
    interface StudyEducationView extends View2 {

        // 获取学习教育专栏
        void getStudyEducationColumnSuc(ArrayList<StudyBean> studyBeans);

    }
}
