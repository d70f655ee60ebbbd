/*
 * Loads a task's detail, its participant list and its feedback pages, and passes each result to
 * the attached view. Feedback paging keeps one page counter in the presenter. A first-page call
 * resets it to 1, and every successful response moves it on by one. The view gets rows ready for
 * its list, and a first page is led by a header row. Failures of the detail and feedback calls
 * reach view.onError; participant-list failures are dropped.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskAnswerBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.WorkTaskDetailContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * A task's detail, its participants and the members' feedback, page by page (10 a page). The first
 * page starts with the feedback header (type 4), each answer is a type-3 row.
 */
public class ToDoDetailPresenter extends BasePresenter<WorkTaskDetailContract.WorkTaskDetailView> {

    private static final int PAGE_SIZE = 10;
    /**
     * The next feedback page to ask for. It starts at 1 and is reset only by an isInit call.
     */
    private int page = 1;

    public void getTaskDetail(String taskId, String unitId, int type) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getTaskDetail(taskId, unitId, type),
                new HttpSubscriber<WorkTaskDetailBean>(context) {
                    @Override
                    public void onSuccess(WorkTaskDetailBean bean) {
                        // Skips the callback when no view is attached; the same check guards every
                        // callback here.
                        if (view != null) {
                            view.getTaskDetailSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }
                });
    }

    /**
     * The participants arrive as one raw String and are handed to the view unparsed.
     */
    public void getTaskPersonList(String taskId) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getTaskPersonList(taskId),
                new HttpSubscriber<String>(context) {
                    @Override
                    public void onSuccess(String persons) {
                        if (view != null) {
                            view.getTaskPersonListSuc(persons);
                        }
                    }

                    // Failures are ignored, so the view gets no callback at all if this request
                    // fails.
                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }

    /** isInit true loads the first page again; false the next one. */
    public void getTaskAnswer(String taskId, boolean isInit, String unitId, int type) {
        if (isInit) {
            // The reset happens before the request is built, so this request asks for page 1.
            page = 1;
        }
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getTaskFeedbackList(taskId, page, PAGE_SIZE, unitId, type),
                new HttpSubscriber<WorkTaskAnswerBean>(context) {
                    @Override
                    public void onSuccess(WorkTaskAnswerBean bean) {
                        List<MultiItemResult> items = new ArrayList<>();
                        if (isInit) {
                            // The header text carries the server's total, e.g. 反馈(23) for 23
                            // answers; only a first page gets this row.
                            items.add(new MultiItemResult(4, "反馈(" + bean.getTotal() + ")"));
                        }
                        // With a null list, the rows built so far are still delivered: the header
                        // alone on a first page, or no rows otherwise.
                        if (bean.getList() != null) {
                            for (WorkTaskAnswerBean.ListBean answer : bean.getList()) {
                                items.add(new MultiItemResult(3, answer));
                            }
                        }
                        // Advanced only on success, so after a failure the next non-init call asks
                        // for the same page again. For example, init loads page 1 and sets 2, and
                        // the next call loads page 2 and sets 3.
                        page++;
                        if (view != null) {
                            // isInit is passed on so the view knows whether these rows start a
                            // fresh first page.
                            view.getFeedBackListSuc(items, isInit);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }
                });
    }
}
