/*
 * Declares the callbacks a favourites screen implements: one show method per category receives
 * that category's record list, plus a delete-success signal and an error message hook.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine.contract;

import com.app.jianguyu.jiangxidangjian.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface FavContract {

    /**
     * MyFavPresenter drives all of these: each of its loaders calls one show method, deletion
     * calls onDeleteSuccess, and any failed request calls showError.
     */
    interface FavView extends View2 {
        void showNews(List<BpRsNews> newsRecords);

        void showQuestions(List<FavQuestionInfo> favQuestionInfoList);

        void showActivities(List<FavActivitiInfo> favActivitiInfoList);

        void showDocuments(List<FavDocumentInfo> favDocumentInfoList);

        void showStudies(List<LearningListBean> learningListBeanList);

        void onDeleteSuccess();

        void showError(String message);
    }
}
