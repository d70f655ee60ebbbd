/*
 * Loads and removes the current user's favourites through the MVP base presenter. getCollectByType
 * picks one of five private loaders by a numeric type code. Each loader queries the same
 * collect-by-tag endpoint with the session user id, that code and the paging values, then hands
 * the page's records to the matching show method of the view. deleteCollectByType sends one
 * removal request and reports success or the error message. Each request runs through subscribeOn
 * with an HttpSubscriber2, so results arrive in onSuccess or onFail of an anonymous subscriber
 * that writes to the inherited view field.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavActivitiInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavDeleteInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavDocumentInfo;
import com.app.jianguyu.jiangxidangjian.bean.collect.FavQuestionInfo;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.bean.party.LearningListBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.mine.contract.FavContract;
import com.evverio.component.mvp.BasePresenter;

public class MyFavPresenter extends BasePresenter<FavContract.FavView> {

    /**
     * Dispatches on type only, and page and pageSize pass through unchanged. A code matching no
     * case falls out of the switch, so no request is made and the view gets neither data nor an
     * error. Example: type 10150018 runs getDocCollection, whose result ends in
     * view.showDocuments.
     */
    public void getCollectByType(int page, int pageSize, int type) {
        switch (type) {
            case 10150015:
                //新闻
                getNewsCollection(page, pageSize, type);
                break;
            case 10150018:
                //学习文档
                getDocCollection(page, pageSize, type);
                break;
            case 10150017:
                //学习活动
                getActivityCollection(page, pageSize, type);
                break;
            case 10150016:
                //学习问卷
                getQuesCollection(page, pageSize, type);
                break;
            case 10150019:
                //学习
                getStudyCollection(page, pageSize, type);
                break;
        }
    }

    /**
     * Removes one favourite, identified by the type and business id carried in deleteInfo, for the
     * session user. The response string is ignored: any successful reply triggers onDeleteSuccess.
     * This presenter does not reload the list afterwards.
     */
    public void deleteCollectByType(FavDeleteInfo deleteInfo) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(STSInterface.class)
                        .deleteOperation(UserSession.getInstance().getUserId(),
                                deleteInfo.getType(), deleteInfo.getBusinessId()),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        onDeleted(s);
                    }

                    private void onDeleted(String s) {
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view receives the throwable's message, which is null for exceptions
                        // created without one.
                        view.showError(e.getMessage());
                    }
                });
    }

    /**
     * Each of the five loaders follows this shape, and only the record type of BPPageResult and
     * the view method differ. A new category therefore needs a loader, a view method and a case in
     * getCollectByType.
     */
    private void getNewsCollection(int page, int pageSize, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                        .getCollectByTag(UserSession.getInstance().getUserId(),
                                type, page, pageSize),
                new HttpSubscriber2<BPPageResult<BpRsNews>>("result") {

                    @Override
                    public void onSuccess(BPPageResult<BpRsNews> bpRsNews) {
                        showNewsPage(bpRsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    // The page's declared record type must match what showNews takes. Only
                    // getRecords() is passed on, and nothing else from the page object reaches the
                    // view.
                    private void showNewsPage(BPPageResult<BpRsNews> bpRsNews) {
                        view.showNews(bpRsNews.getRecords());
                    }
                });
    }

    /**
     * Same flow as getNewsCollection, with records going to showQuestions.
     */
    private void getQuesCollection(int page, int pageSize, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                        .getCollectByTag(UserSession.getInstance().getUserId(),
                                type, page, pageSize),
                new HttpSubscriber2<BPPageResult<FavQuestionInfo>>("result") {

                    @Override
                    public void onSuccess(BPPageResult<FavQuestionInfo> bpRsNews) {
                        showQuesPage(bpRsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    private void showQuesPage(BPPageResult<FavQuestionInfo> page) {
                        view.showQuestions(page.getRecords());
                    }
                });
    }

    /**
     * Same flow as getNewsCollection, with records going to showActivities.
     */
    private void getActivityCollection(int page, int pageSize, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                        .getCollectByTag(UserSession.getInstance().getUserId(),
                                type, page, pageSize),
                new HttpSubscriber2<BPPageResult<FavActivitiInfo>>("result") {

                    @Override
                    public void onSuccess(BPPageResult<FavActivitiInfo> bpRsNews) {
                        showActivityPage(bpRsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    private void showActivityPage(BPPageResult<FavActivitiInfo> page) {
                        view.showActivities(page.getRecords());
                    }
                });
    }

    /**
     * Same flow as getNewsCollection, with records going to showDocuments.
     */
    private void getDocCollection(int page, int pageSize, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                        .getCollectByTag(UserSession.getInstance().getUserId(),
                                type, page, pageSize),
                new HttpSubscriber2<BPPageResult<FavDocumentInfo>>("result") {

                    @Override
                    public void onSuccess(BPPageResult<FavDocumentInfo> bpRsNews) {
                        showDocPage(bpRsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    private void showDocPage(BPPageResult<FavDocumentInfo> page) {
                        view.showDocuments(page.getRecords());
                    }
                });
    }

    /**
     * Same flow as getNewsCollection, with records going to showStudies.
     */
    private void getStudyCollection(int page, int pageSize, int type) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                        .getCollectByTag(UserSession.getInstance().getUserId(),
                                type, page, pageSize),
                new HttpSubscriber2<BPPageResult<LearningListBean>>("result") {

                    @Override
                    public void onSuccess(BPPageResult<LearningListBean> bpRsNews) {
                        showStudyPage(bpRsNews);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    private void showStudyPage(BPPageResult<LearningListBean> page) {
                        view.showStudies(page.getRecords());
                    }
                });
    }
}
