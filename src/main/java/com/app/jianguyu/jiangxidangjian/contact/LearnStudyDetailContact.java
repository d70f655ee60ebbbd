/*
 * Presenter-only contract for a detail study session, which is started for a given study, course
 * and user and later ended; it defines no view interface.
 */
package com.app.jianguyu.jiangxidangjian.contact;

import com.evverio.component.mvp.MultiPresenter;

public interface LearnStudyDetailContact {

    abstract class Presenter extends MultiPresenter {

        /**
         *  学习开始
         */
        public abstract void startStudy(String study, String course, String userId);


        /**
         * 学习结束
         */
        public abstract void endStudy();

    }

}
