/*
 * Declares the callbacks a favorites screen implements so a presenter can hand it one page of
 * saved items per content kind (news, questions, activities, documents or studies), plus the
 * outcome of removing favorites or an error message.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine.favorite;

import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavNewsInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjianOld.bean.collect.FavStudyInfo;

import java.util.List;

public interface MyFavContract {

    interface View2 extends com.evverio.component.mvp.View2 {

        void showNews(List<FavNewsInfo> list);

        void showQuestions(List<FavQuestionInfo> list);

        void showActivities(List<FavActivitiInfo> list);

        void showDocuments(List<FavDocumentInfo> list);

        void showStudies(List<FavStudyInfo> list);

        void onCancelCollectSuccess();

        void showError(String msg);
    }
}
