/*
 * Sends question posts, answer posts and updates, and question searches to the community service,
 * with one request per call. Each result goes to a view found by its interface type. The three
 * write calls put their arguments into a map that is turned into a request body, while search
 * passes page, size and keyword as separate arguments. Each failure is reported to
 * QuestionAddView, AnswerAddView or AnswerSearchView with a fixed message. The update path reuses
 * AnswerAddView.
 */
package com.app.jianguyu.jiangxidangjian.ui.answer.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.answer.SearchAnswerBean;
import com.app.jianguyu.jiangxidangjian.http.CommunityInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.answer.contact.AnswerContact;

import java.util.HashMap;
import java.util.List;

public class AnswerPresenter extends AnswerContact.Presenter {
    @Override
    public void addQuestion(String question, String content, List<String> fileKey, int anonymous) {
        // Map keys are the request field names; the fileKey list and the anonymous flag go in as
        // given.
        HashMap<String, Object> map = new HashMap<>();
        map.put("question", question);
        map.put("description", content);
        map.put("fileKey", fileKey);
        map.put("isAnonymous", anonymous);
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).addQuestion(createBody(map)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The response string is passed on as the new question's id.
                        notifyQuestionAdded(s);
                    }

                    public void notifyQuestionAdded(String questionId) {
                        findView(AnswerContact.QuestionAddView.class).onQuestionAdded(questionId);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(AnswerContact.QuestionAddView.class).onQuestionAddFailed("发布提问失败");
                    }
                });
    }

    @Override
    public void addAnswer(String questionId, String answer, List<String> fileKey, int anonymous) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("answer", answer);
        map.put("fileKey", fileKey);
        map.put("isAnonymous", anonymous);
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).addAnswer(createBody(map)),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        notifyAnswerAdded(s);
                    }

                    public void notifyAnswerAdded(String id) {
                        findView(AnswerContact.AnswerAddView.class).onAnswerAdded(id);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(AnswerContact.AnswerAddView.class).onAnswerAddFailed("发布回答失败");
                    }
                });
    }

    @Override
    public void updateAnswer(String questionId, String answerId, String answer, List<String> fileKey, int anonymous) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("questionId", questionId);
        map.put("id", answerId);
        map.put("answer", answer);
        map.put("fileKey", fileKey);
        map.put("isAnonymous", anonymous);
        // Unlike the add calls, the response here is a Boolean, and false is reported with the
        // same failure message as a request error.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).updateAnswer(createBody(map)),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean s) {
                        notifyAnswerUpdated(s);
                    }

                    public void notifyAnswerUpdated(Boolean success) {
                        if (success) {
                            // The response carries no id, so the answerId passed in is reported,
                            // and views see a successful update through onAnswerAdded.
                            findView(AnswerContact.AnswerAddView.class).onAnswerAdded(answerId);
                        } else {
                            findView(AnswerContact.AnswerAddView.class).onAnswerAddFailed("修改回答失败");
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(AnswerContact.AnswerAddView.class).onAnswerAddFailed("修改回答失败");
                    }
                });
    }

    @Override
    public void searchAnswer(boolean isRefresh, String keyword) {
        // The page size is fixed at 20 and the page number comes from getPage(isRefresh) in the
        // presenter base; the last two query arguments are sent as empty strings.
        subscribeOn(HttpRetrofit.getInstance().getMainService(CommunityInterface.class).getQASearchList(getPage(isRefresh), 20, keyword, "", ""),
                new HttpSubscriber2<BPPageResult<SearchAnswerBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<SearchAnswerBean> SearchAnswerBeanBPPageResult) {
                        handleSearchResult(SearchAnswerBeanBPPageResult);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The refresh flag is passed on so the view can tell whether a refresh or
                        // a load-more failed.
                        findView(AnswerContact.AnswerSearchView.class).onFail(isRefresh, "获取问答列表失败");
                    }

                    public void handleSearchResult(BPPageResult<SearchAnswerBean> SearchAnswerBeanBPPageResult) {
                        // The page result is given the refresh flag and the search view found by
                        // type, and passes the data on to that view.
                        SearchAnswerBeanBPPageResult.setIRefresh(isRefresh, findView(AnswerContact.AnswerSearchView.class));
                    }
                });
    }
}
