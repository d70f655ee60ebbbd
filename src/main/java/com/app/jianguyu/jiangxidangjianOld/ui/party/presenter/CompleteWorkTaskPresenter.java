/*
 * Serves the work-task screen: it pages through a unit's activities within a date range, submits
 * and edits task completion JSON, and loads per-cycle task data. The only state is the page
 * counter, which getUnitActivityListForTask advances and rolls back itself. Completion and edit
 * both report through getTaskCountSuc, and their failures through getTaskFail with a "111" marker
 * when getInfo() is 111.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.work.GetPerWorkTaskBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskUnitActivityBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.WorkTaskContract;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompleteWorkTaskPresenter extends BasePresenter<WorkTaskContract.WorkTaskView> {
    /**
     * Next page to request, starting at 1. Only getUnitActivityListForTask reads or changes it.
     */
    private int page = 1;

    /**
     * A refresh restarts at page 1; otherwise the page is incremented before the request. The
     * times appended to start and end make the range run from the first second of the start day to
     * the last second of the end day.
     */
    public void getUnitActivityListForTask(String unitId, boolean refresh, String start, String end) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        // Requests 3 items per page.
        RetrofitClient.getInstance().getOfficeInterface()
                .getUnitActivityListForTask(unitId, page, 3, null
                        , start + " 00:00:00", end + " 23:59:59")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<WorkTaskUnitActivityBean>(context, "result") {
                    @Override
                    public void onSuccess(WorkTaskUnitActivityBean o) {
                        handleUnitActivity((WorkTaskUnitActivityBean) o);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed load-more undoes its increment, so the next attempt asks for
                        // the same page. Example: page 2 becomes 3 for the request and returns to
                        // 2 on failure. A failed refresh leaves page at 1.
                        if (!refresh) {
                            page--;
                        }
                        if (view != null) {
                            view.getTaskFail(throwable);
                        }
                    }

                    private void handleUnitActivity(WorkTaskUnitActivityBean bean) {
                        if (view != null) {
                            // refresh goes to the view with the result, marking whether this is
                            // the first page.
                            view.getUnitActivitySuc(bean, refresh);
                        }
                    }
                });

    }

    /**
     * Posts jsonData unchanged as an application/json body. The server's Integer result is handed
     * to getTaskCountSuc.
     */
    public void completeWorkTask(String jsonData) {
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"),
                        jsonData);
        RetrofitClient.getInstance().getOfficeInterface().completeWorkTask(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Integer>(context, "result") {
                    @Override
                    public void onSuccess(Integer o) {
                        handleSuccess((Integer) o);
                    }

                    private void handleSuccess(Integer count) {
                        if (view != null) {
                            view.getTaskCountSuc(count.intValue());
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (view != null) {
                            // When the subscriber's getInfo() is 111, the original error is
                            // replaced by a Throwable whose message is "111", which the view can
                            // match on. Other failures pass through unchanged.
                            if (getInfo() == 111) {
                                view.getTaskFail(new Throwable("111"));
                            } else {
                                view.getTaskFail(throwable);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches task data for a cycle and type. Failures are ignored, so the view hears only of
     * success.
     */
    public void getPerWorkTask(String cycle, String type) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getPerWorkTask(cycle, type),
                new HttpSubscriber<GetPerWorkTaskBean>(context) {
                    @Override
                    public void onSuccess(GetPerWorkTaskBean o) {
                        handlePerWorkTask((GetPerWorkTaskBean) o);
                    }

                    private void handlePerWorkTask(GetPerWorkTaskBean bean) {
                        view.getPerWorkTaskSuc(bean);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                    }
                });
    }

    /**
     * Follows the same flow as completeWorkTask for an edit: a JSON body goes in, the count goes
     * to getTaskCountSuc, and failures get the same 111 substitution.
     */
    public void editWorkTask(String body) {
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"),
                        body);
        RetrofitClient.getInstance().getOfficeInterface().editWorkTask(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Integer>(context) {
                    @Override
                    public void onSuccess(Integer o) {
                        handleSuccess((Integer) o);
                    }

                    private void handleSuccess(Integer count) {
                        if (view != null) {
                            view.getTaskCountSuc(count);
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (view != null) {
                            if (getInfo() == 111) {
                                view.getTaskFail(new Throwable("111"));
                            } else {
                                view.getTaskFail(throwable);
                            }
                        }
                    }
                });
    }
}
