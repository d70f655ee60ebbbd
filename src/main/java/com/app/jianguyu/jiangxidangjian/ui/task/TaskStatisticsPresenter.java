/*
 * Runs the two paged statistics queries for TaskStatisticsFragment and hands each page back
 * through showItems. Each query asks for 20 rows for a unit, year and month. On success, the
 * records are wrapped as MultiItemResult rows on an io thread and delivered on the main thread. On
 * failure, the view gets null items and total 0. The row type given to each wrapper, 0 or 1, picks
 * the layout in the fragment's adapter.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.BPPageResult2;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.work.TaskStatistcsBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TaskStatisticsPresenter extends BasePresenter<TaskContact.TaskView> {

    /**
     * isRefresh goes to getPage and is passed back to showItems, so the fragment replaces or
     * appends rows.
     */
    public void getTaskSuperviseList(final boolean isRefresh, String unitId, int year, int month) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).listTaskSupervise(getPage(isRefresh), 20, unitId, year, month),
                new HttpSubscriber2<BPPageResult<TaskStatistcsBean>>() {
                    // buildTaskItems fills this on the io thread and deliverResults reads it on
                    // the main thread; the total is emitted only after the list is complete.
                    private List<MultiItemResult> results;
                    @Override
                    public void onSuccess(BPPageResult<TaskStatistcsBean> o) {
                        handleTaskPage(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // With a null view nothing is delivered.
                        if (view != null) {
                            view.showItems(null, 0, isRefresh);
                        }
                    }

                    public void handleTaskPage(BPPageResult<TaskStatistcsBean> page) {
                        // The inner subscription is registered with the presenter through
                        // addSubscription.
                        TaskStatisticsPresenter.this.addSubscription(Observable.create((Observable.OnSubscribe<Integer>) observer -> buildTaskItems(page, observer))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(total -> deliverResults(isRefresh, total)));
                    }

                    private void buildTaskItems(BPPageResult<TaskStatistcsBean> page, Subscriber observer) {
                        // A null page or a null record list gives an empty list and total 0, which
                        // makes the fragment turn off load-more.
                        int total = 0;
                        results = new ArrayList<>();
                        if (page != null && page.getRecords() != null) {
                            for (TaskStatistcsBean bucket : page.getRecords()) {
                                results.add(new MultiItemResult(0, bucket, null));
                            }
                            // total is the server's row count used for the load-more check, not
                            // the size of this page.
                            total = page.getTotal();
                        }
                        observer.onNext(total);
                    }

                    private void deliverResults(boolean isRefresh, Integer total) {
                        if (view != null) {
                            view.showItems(results, total, isRefresh);
                        }
                    }
                });
    }

    public void getSubUnitCompleteStatusList(final boolean isRefresh, String unitId, int year, int month, boolean includeSubUnit) {
        // includeSubUnit is forwarded unchanged into the request.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).listSubUnitCompleteStatusNum(getPage(isRefresh), 20, unitId, year, month, includeSubUnit),
                new HttpSubscriber2<BPPageResult2<TaskStatistcsBean>>() {
                    private List<MultiItemResult> results;
                    @Override
                    public void onSuccess(BPPageResult2<TaskStatistcsBean> o) {
                        handleSubUnitPage(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.showItems(null, 0, isRefresh);
                        }
                    }

                    public void handleSubUnitPage(BPPageResult2<TaskStatistcsBean> page) {
                        TaskStatisticsPresenter.this.addSubscription(Observable.create((Observable.OnSubscribe<Integer>) observer -> buildSubUnitItems(page, observer))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(total -> deliverResults(isRefresh, total)));
                    }

                    private void buildSubUnitItems(BPPageResult2<TaskStatistcsBean> page, Subscriber observer) {
                        int total = 0;
                        results = new ArrayList<>();
                        // Records sit inside the ipage wrapper, while the total comes from
                        // getTaskTotal on the outer page; a null anywhere along that path gives an
                        // empty list and total 0.
                        if (page != null && page.getIpage() != null && page.getIpage().getRecords() != null) {
                            for (TaskStatistcsBean bucket : page.getIpage().getRecords()) {
                                // Type 1 selects the completion-status layout in the fragment.
                                results.add(new MultiItemResult(1, bucket, null));
                            }
                            total = page.getTaskTotal();
                        }
                        observer.onNext(total);
                    }

                    private void deliverResults(boolean isRefresh, Integer total) {
                        if (view != null) {
                            view.showItems(results, total, isRefresh);
                        }
                    }
                });
    }
}
