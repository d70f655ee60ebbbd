/*
 * Contract for a timed study session. The presenter starts a session with study, course, time and
 * type, and can then pause, resume, end and upload it. onStudyChanged is the only notice the view
 * receives.
 */
package com.app.jianguyu.jiangxidangjian.contact;

import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface LearnStudyContact {
    interface LearnStudyView extends View2 {

        void onStudyChanged();

    }

    abstract class Presenter extends MultiPresenter {

        /**
         *  学习开始
         */
        public abstract void startStudy(String study, String course, String studyTime, int studyType);

        /**
         * 学习结束
         */
        public abstract void endStudy();

        /**
         * 学习提交
         */
        public abstract void uploadStudy();

        /**
         * 学习暂停
         */
        public abstract void onPauseStudy();

        /**
         * 学习继续
         */
        public abstract void onResumeStudy();
    }

}
