/*
 * Declares the contract between the answer screens and their presenter: three view callbacks, for
 * creating a question, for adding or updating an answer, and for paged search results, plus the
 * abstract presenter operations that drive them. AnswerAddView serves both the add and the update
 * answer paths.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer.contact;

import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface AnswerContact {
    interface QuestionAddView extends View2 {
        void onQuestionAdded(String questionId);

        void onQuestionAddFailed(String message);
    }

    interface AnswerAddView extends View2 {
        void onAnswerAdded(String id);

        void onAnswerAddFailed(String message);
    }

    /**
     * Adds no methods of its own; setData and onFail, which the fragment implements, come from
     * RefreshView.
     */
    interface AnswerSearchView extends RefreshView<SearchAnswerBean>, View2 {

    }

    abstract class Presenter extends MultiPresenter {
        public abstract void addQuestion(String question, String content, List<String> fileKey, int anonymous);
        public abstract void addAnswer(String questionId, String answer, List<String> fileKey, int anonymous);
        public abstract void updateAnswer(String questionId, String answerId, String answer, List<String> fileKey, int anonymous);
        public abstract void searchAnswer(boolean isRefresh, String keyword);
    }
}
