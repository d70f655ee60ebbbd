/*
 * Presenter for a work task detail screen. Each public method sends one request through the
 * OfficeInterface service from HttpRetrofit. It hands the result, or a failure, to the matching
 * view interface found with findView. Most calls map one response directly to one view callback,
 * and failures pass null, false or a fail callback depending on the view.
 * getWorkTaskCompletionList instead fires two requests for the same task. It builds the items for
 * each response on an io thread, merges both into one shared list on the main thread and publishes
 * only after both have arrived. responseAtomicCount marks which completion-list call is current,
 * so responses from an older call never publish.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.party.PartyBranch;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskCompletionBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskPersonBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskSendBack;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.WorkTaskDetailContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WorkTaskDetailPresenter extends WorkTaskDetailContact.Presenter {

    /**
     * Holds the counter of the latest getWorkTaskCompletionList call. Each merge compares its own
     * counter with this field by identity, not by value.
     */
    private AtomicInteger responseAtomicCount = new AtomicInteger(0);

    @Override
    public void getTaskDetail(String workTaskId, int userType, String userId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getTaskDetail(workTaskId, userType, userId), new HttpSubscriber2<BpWorkTaskDetailBean>() {
            @Override
            public void onSuccess(BpWorkTaskDetailBean t) {
                handleTaskDetail(t);
            }

            public void handleTaskDetail(BpWorkTaskDetailBean t) {
                // Success delivers the detail bean unchanged, and failure passes only the
                // throwable's message to getTaskDetailFail.
                findView(WorkTaskDetailContact.TaskDetailView.class).getTaskDetailSuc(t);
            }

            @Override
            public void onFail(Throwable t) {
                findView(WorkTaskDetailContact.TaskDetailView.class).getTaskDetailFail(t.getMessage());
            }
        });
    }

    @Override
    public void workTaskRemind(String workTaskId, int noticeType) {
        // Request parameters go into a map that createBody turns into the request body, with
        // noticeType sent as an Integer.
        Map<String,Object> params = new HashMap<>();
        params.put("workTaskId",workTaskId);
        params.put("noticeType",noticeType);
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .workTaskRemind(createBody(params)), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean t) {
                handleRemind(t);
            }

            public void handleRemind(Boolean t) {
                findView(WorkTaskDetailContact.RemindView.class).workTaskRemind(t);
            }

            @Override
            public void onFail(Throwable t) {
                // A failed request reaches the view through the same callback as a false result
                // from the server.
                findView(WorkTaskDetailContact.RemindView.class).workTaskRemind(false);
            }
        });
    }

    @Override
    public void getWorkTaskCompletionList(String workTaskId) {
        // Each call gets a fresh counter and installs it as current. An earlier call still in
        // flight keeps its old counter, which no longer matches the field, so its merges add items
        // but never publish them.
        final AtomicInteger completionResponseCount = new AtomicInteger(0);
        responseAtomicCount = completionResponseCount;
        //明细和统计的总项
        List<MultiItemResult> items = new ArrayList<>();

        //获取统计
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getWorkTaskCompletionList(1, 1000, workTaskId, 2), new HttpSubscriber2<BPPageResult<BpWorkTaskCompletionBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpWorkTaskCompletionBean> t) {
                handlePage(t);
            }

            // Item building runs on an io thread and the merge runs on the main thread. Both
            // merges of one call therefore run one after another on the main thread, which lets
            // them share the items list. The subscription is registered with the presenter through
            // addSubscription.
            public void handlePage(BPPageResult<BpWorkTaskCompletionBean> t) {
                //填充每个类型的条目
                WorkTaskDetailPresenter.this.addSubscription(Observable.<List<MultiItemResult>>create(emitter -> buildHiddenItems(t, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultList -> {
                            mergeItems(items, resultList);
                        }));
            }

            // Builds a header item holding the record count and the marker 3, then one type 3 item
            // per record with its state flag, unit name and user names. From the third record
            // onward the item is tagged "hideItems": 5 records give the header plus 2 untagged and
            // 3 tagged items. Null records emit an empty list.
            private void buildHiddenItems(BPPageResult<BpWorkTaskCompletionBean> t, Subscriber emitter) {
                List<MultiItemResult> resultList = new ArrayList<>();
                if (t.getRecords() != null) {
                    resultList.add(new MultiItemResult(1, t.getRecords().size()+"", 3));
                    int i = 0;
                    for (BpWorkTaskCompletionBean bean : t.getRecords()) {
                        PartyBranch branch = new PartyBranch();
                        branch.completionType = bean.getStateFlag();
                        branch.unitName = bean.getUnitName();
                        branch.userList = bean.getUserNameStr();
                        String type = "";
                        if (++i > 2) {
                            type = "hideItems";
                        }
                        resultList.add(new MultiItemResult(3, branch, type));
                    }
                }
                // Emits exactly one list through onNext and never calls onCompleted.
                emitter.onNext(resultList);
            }

            // The stats items are inserted at index 0, so they lead the list whichever response
            // arrives first. If the detail list D arrives first and the stats list S second, items
            // becomes S followed by D.
            private void mergeItems(List<MultiItemResult> items, List result) {
                completionResponseCount.addAndGet(1);
                int index = 0;
                //把查询结果合并到总List中
                items.addAll(index, result);
                //必须等所有线程（网络请求）跑完才能刷新数据，否则会因为请求时间差而影响列表顺序，而且会无效刷新
                if (completionResponseCount == responseAtomicCount && completionResponseCount.get() >= 2) {//两项线程全部名成后才填写总列表
                    findView(WorkTaskDetailContact.CompletionView.class).getWorkTaskCompletionListSuc(items);
                }
            }

            @Override
            public void onFail(Throwable t) {
                // A failure does not increment the counter, so the other request's merge stops at
                // 1 and the view receives only this null.
                findView(WorkTaskDetailContact.CompletionView.class).getWorkTaskCompletionListSuc(null);
            }
        });

        //获取明细
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getWorkTaskCompletionList(1, 1000, workTaskId, 1), new HttpSubscriber2<BPPageResult<BpWorkTaskCompletionBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpWorkTaskCompletionBean> t) {
                handlePage(t);
            }

            public void handlePage(BPPageResult<BpWorkTaskCompletionBean> t) {
                //填充每个类型的条目
                WorkTaskDetailPresenter.this.addSubscription(Observable.<List<MultiItemResult>>create(emitter -> buildDetailedItems(t, emitter))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resultList -> {
                            mergeItems(items, resultList);
                        }));
            }

            // The header holds the record count with the marker 4. The records become type 3 items
            // with only the unit name and user names set and an empty tag, so none of them is
            // marked as hidden.
            private void buildDetailedItems(BPPageResult<BpWorkTaskCompletionBean> t, Subscriber emitter) {
                List<MultiItemResult> resultList = new ArrayList<>();
                if (t.getRecords() != null) {
                    resultList.add(new MultiItemResult(1, t.getRecords().size()+"", 4));
                    for (BpWorkTaskCompletionBean bean : t.getRecords()) {
                        PartyBranch branch = new PartyBranch();
                        branch.unitName = bean.getUnitName();
                        branch.userList = bean.getUserNameStr();
                        resultList.add(new MultiItemResult(3, branch, ""));
                    }
                }
                emitter.onNext(resultList);
            }

            // The detail items are appended, so they always follow the stats items already
            // inserted at the front.
            private void mergeItems(List<MultiItemResult> items, List result) {
                completionResponseCount.addAndGet(1);
                //把查询结果合并到总List中
                items.addAll(result);
                //必须等所有线程（网络请求）跑完才能刷新数据，否则会因为请求时间差而影响列表顺序，而且会无效刷新
                if (completionResponseCount == responseAtomicCount && completionResponseCount.get() >= 2) {//两项线程全部名成后才填写总列表
                    findView(WorkTaskDetailContact.CompletionView.class).getWorkTaskCompletionListSuc(items);
                }
            }

            @Override
            public void onFail(Throwable t) {
                findView(WorkTaskDetailContact.CompletionView.class).getWorkTaskCompletionListSuc(null);
            }
        });

    }

    @Override
    public void getWorkTaskPerson(String workTaskId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getWorkTaskPerson(workTaskId), new HttpSubscriber2<BpWorkTaskPersonBean>() {
            @Override
            public void onSuccess(BpWorkTaskPersonBean t) {
                handlePerson(t);
            }

            public void handlePerson(BpWorkTaskPersonBean t) {
                // Success hands the person bean straight to the view, and failure hands the same
                // callback null.
                findView(WorkTaskDetailContact.PersonView.class).getWorkTaskPersonSuc(t);
            }

            @Override
            public void onFail(Throwable t) {
                findView(WorkTaskDetailContact.PersonView.class).getWorkTaskPersonSuc(null);
            }
        });
    }

    @Override
    public void workTaskSendBack(String workTaskId, String opId,int pageNo, int pageSize, int optionType) {
        Map<String,Object> params = new HashMap<>();
        params.put("workTaskId",workTaskId);
        params.put("unitId",opId);
        params.put("page",pageNo);
        params.put("pageSize",pageSize);
        params.put("workTaskTypeCode",optionType);
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .workTaskSendBack(createBody(params)), new HttpSubscriber2<BPPageResult<BpWorkTaskSendBack>>() {
            @Override
            public void onSuccess(BPPageResult<BpWorkTaskSendBack> t) {

                handleSendBack(t);
            }

            public void handleSendBack(BPPageResult<BpWorkTaskSendBack> t) {
                findView(WorkTaskDetailContact.SendBackView.class).workTaskSendBackSuc(t);
            }

            @Override
            public void onFail(Throwable t) {
                // Failure uses a separate callback with no error details.
                findView(WorkTaskDetailContact.SendBackView.class).workTaskSendBackFail();
            }
        });
    }
}
