/*
 * Loads participant-related lists for one activity from the office interface and turns each
 * response into a flat list of MultiItemResult rows, which the view renders through
 * getPersonInfoSuc. The two remind methods only signal success through
 * sendMesToUnfinishedTaskPersonSuc and never read the response. Every request subscribes on the io
 * scheduler and reports on the main thread. For completion status, check lists, participants and
 * single-group sign lists, the rows are built in a second Observable on io and the finished list
 * comes back on the main thread. The two-group sign list and the vote list instead chain two
 * requests, fill one list in order, and deliver it only after the second request succeeds.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityParticipantBean;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivitySignBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.ActivityVoteBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskCheckListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskCompletionStatusBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.PersonInfoContract;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.ParticipantDetailAdapter;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rows share one layout across the methods. Type 1 rows carry a group's size as a string plus a
 * per-group int tag. Type 2 rows wrap a UserItem and type 3 rows wrap a StatusItem. The trailing
 * string on item rows is either empty or "hideItems".
 */
public class ParticipantPresenter extends BasePresenter<PersonInfoContract.PersonInfoView> {


    /**
     * Fetches completion status for the activity and builds two groups of type 3 unit rows:
     * entries of getCompleteList first, then entries of getTodoList, each group headed by a type 1
     * row holding its size.
     */
    public void getCompletionStatus(String activityId) {
        RetrofitClient.getInstance().getOfficeInterface()
                .getCompletionStatus(activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<WorkTaskCompletionStatusBean>(context, "result") {
                    @Override
                    public void onSuccess(WorkTaskCompletionStatusBean o) {
                        // Hands off to handleStatus, which moves the row building off the main
                        // thread before anything reaches the view.
                        handleStatus((WorkTaskCompletionStatusBean) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives, so this null
                        // check guards every view call in this class.
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleStatus(final WorkTaskCompletionStatusBean status){
                        // The rows are built inside Observable.create so the loops run on
                        // Schedulers.io. An exception thrown while building, such as parseInt
                        // failing, ends the emission and is routed by subscribe to the error
                        // Action1 further down.
                        Observable.create(new Observable.OnSubscribe() {
                            @Override
                            public void call(Object o) {
                                emitItems((Subscriber<? super List<MultiItemResult>>) o);
                            }

                            public void emitItems(Subscriber<? super List<MultiItemResult>> emitter) {
                                List<MultiItemResult> result = new ArrayList<>();
                                // First header row: the count string is the size of
                                // getCompleteList, so four entries give "4", and the group tag is
                                // 3.
                                result.add(new MultiItemResult(1, status.getCompleteList().size() + "", 3));
                                int i = 0;
                                for (WorkTaskCompletionStatusBean.CompleteListBean bean : status.getCompleteList()) {
                                    ParticipantDetailAdapter.StatusItem item = new ParticipantDetailAdapter.StatusItem();
                                    // parseInt throws NumberFormatException for a null or
                                    // non-numeric completion type, which aborts the whole list
                                    // rather than skipping the entry.
                                    item.type = Integer.parseInt(bean.getCompletionType());
                                    item.unitName = bean.getUnitName();
                                    // Starting from an empty string lets the separator check below
                                    // skip the first name.
                                    item.userNames = "";
                                    for (WorkTaskCompletionStatusBean.TodoListBean.UserBean userBean : bean.getUserList()) {
                                        // The check tests the text built so far. A leading user
                                        // whose name is empty therefore adds no separator for the
                                        // next one.
                                        if (!TextUtils.isEmpty(item.userNames)) {
                                            item.userNames += "、";
                                        }
                                        // Each user in state "2" gets the completed suffix. For
                                        // users A and then B, with only B in that state, the loop
                                        // yields "A、B(已完成)".
                                        item.userNames += userBean.getUserName() + ("2".equals(userBean.getState()) ? "(已完成)" : "");
                                    }
                                    // entries past the first two start collapsed
                                    String s = "";
                                    i++;
                                    // With five complete entries, i reaches 3, 4 and 5 on the last
                                    // three, so only those rows carry "hideItems".
                                    if (i > 2) {
                                        s = "hideItems";
                                    }
                                    result.add(new MultiItemResult(3, item, s));
                                }
                                // Second header counts getTodoList with tag 4. To-do rows leave
                                // item.type unassigned and list names without any completion
                                // suffix.
                                result.add(new MultiItemResult(1, status.getTodoList().size() + "", 4));
                                for (WorkTaskCompletionStatusBean.TodoListBean bean : status.getTodoList()) {
                                    ParticipantDetailAdapter.StatusItem item = new ParticipantDetailAdapter.StatusItem();
                                    item.unitName = bean.getUnitName();
                                    item.userNames = "";
                                    for (WorkTaskCompletionStatusBean.TodoListBean.UserBean userBean : bean.getUserList()) {
                                        if (!TextUtils.isEmpty(item.userNames)) {
                                            item.userNames += "、";
                                        }
                                        item.userNames += userBean.getUserName();
                                    }
                                    // To-do rows are never marked, however many there are.
                                    String s = "";
                                    result.add(new MultiItemResult(3, item, s));
                                }
                                // The whole list is delivered in a single onNext, so the view
                                // always gets both groups together.
                                emitter.onNext(result);
                            }
                        })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        // The raw Action1 receives Object, so the list is cast
                                        // back before it is shown; this runs on the main thread
                                        // because of observeOn above.
                                        List<MultiItemResult> results = (List<MultiItemResult>) o;
                                        showList(results);
                                    }

                                    public void showList(List<MultiItemResult> results) {
                                        if (view != null) {
                                            view.getPersonInfoSuc(results);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    // This only sees errors from building the rows; request
                                    // failures were already reported by onFail.
                                    @Override
                                    public void call(Throwable e) {
                                        if (view != null) {
                                            view.onError(e);
                                        }
                                    }
                                });
                    }
                });
    }


    /**
     * Same flow as getCompletionStatus but with type 2 user rows: users from getCheckList under a
     * header tagged 9, then users from getUnCheckList under a header tagged 10.
     */
    public void getTaskCheckList(String activityId) {
        RetrofitClient.getInstance().getOfficeInterface()
                .getTaskCheckList(activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<WorkTaskCheckListBean>(context, "result") {
                    @Override
                    public void onSuccess(WorkTaskCheckListBean o) {
                        handleCheckList((WorkTaskCheckListBean) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleCheckList(final WorkTaskCheckListBean checkBean) {
                        Observable.create(new Observable.OnSubscribe() {
                            @Override
                            public void call(Object o) {
                                emitItems((Subscriber<? super List<MultiItemResult>>) o);
                            }

                            public void emitItems(Subscriber<? super List<MultiItemResult>> emitter) {
                                List<MultiItemResult> results = new ArrayList<>();
                                results.add(new MultiItemResult(1, checkBean.getCheckList().size() + "", 9));
                                int i = 0;
                                for (WorkTaskCheckListBean.UserBean bean : checkBean.getCheckList()) {
                                    ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                    item.path = bean.getPath();
                                    item.userName = bean.getUserName();
                                    item.userId = bean.getUserId();
                                    item.sex = bean.getUserSex();
                                    String s = "";
                                    i++;
                                    // Checked users after the tenth are marked. With 12 users,
                                    // rows 11 and 12 get "hideItems" and the first ten stay plain.
                                    if (i > 10) {
                                        s = "hideItems";
                                    }
                                    results.add(new MultiItemResult(2, item, s));
                                }
                                results.add(new MultiItemResult(1, checkBean.getUnCheckList().size() + "", 10));
                                // Every unchecked user is left unmarked, so this group shows in
                                // full.
                                for (WorkTaskCheckListBean.UserBean bean : checkBean.getUnCheckList()) {
                                    ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                    item.path = bean.getPath();
                                    item.userName = bean.getUserName();
                                    item.userId = bean.getUserId();
                                    item.sex = bean.getUserSex();
                                    String s = "";
                                    results.add(new MultiItemResult(2, item, s));
                                }
                                emitter.onNext(results);
                            }
                        })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        List<MultiItemResult> results = (List<MultiItemResult>) o;
                                        showList(results);
                                    }

                                    public void showList(List<MultiItemResult> items) {
                                        if (view != null) {
                                            view.getPersonInfoSuc(items);
                                        }
                                    }
                                });
                    }
                });

    }

    /**
     * Sends a reminder for one user, unit and activity. The response body is not inspected; any
     * success simply calls sendMesToUnfinishedTaskPersonSuc.
     */
    public void remindTaskPerson(String userId,int unitId,int activityId) {
        RetrofitClient.getInstance().getOfficeInterface()
                .remindTaskPerson(userId,unitId,activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(context, "result") {
                    @Override
                    public void onSuccess(Object o) {
                        handleRemind((ResponseBody) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleRemind(ResponseBody responseBody) {
                        if (view != null) {
                            view.sendMesToUnfinishedTaskPersonSuc();
                        }
                    }
                });
    }

    /**
     * Reminds one person about an activity and reports through the same view callback as
     * remindTaskPerson, so the view cannot tell the two apart by callback alone.
     */
    public void remindJoinPerson(String personId,int activityId) {
        RetrofitClient.getInstance().getOfficeInterface()
                .remindJoinPerson(personId,activityId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber(context, "result") {
                    @Override
                    public void onSuccess(Object o) {
                        handleRemind((ResponseBody) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleRemind(ResponseBody responseBody) {
                        if (view != null) {
                            view.sendMesToUnfinishedTaskPersonSuc();
                        }
                    }
                });
    }

    public void getActivityParticipantUser(String activityId) {
        Map<String,Object> params = new HashMap<>();
        // Unlike the other fetches, the activity id goes out as a JSON request body,
        // {"activityId": id}, built from this one-entry map.
        params.put("activityId",activityId);
        RetrofitClient.getInstance().getOfficeInterface()
                .getActivityParticipantUser(RequestBody.create(MediaType.
                        parse("application/json"),new JSONObject(params).toString()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ActivityParticipantBean>(context, "result") {
                    @Override
                    public void onSuccess(ActivityParticipantBean o) {
                        handleParticipant((ActivityParticipantBean) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleParticipant(final ActivityParticipantBean participant) {
                        Observable.create(new Observable.OnSubscribe() {
                            @Override
                            public void call(Object o) {
                                emitItems((Subscriber<? super List<MultiItemResult>>) o);
                            }

                            public void emitItems(Subscriber<? super List<MultiItemResult>> emitter) {
                                List<MultiItemResult> results = new ArrayList<>();
                                // Header for the getClickUser group is tagged 1; the later header
                                // for getNotClickUser is tagged 2.
                                results.add(new MultiItemResult(1, participant.getClickUser().size() + "", 1));
                                int i = 0;
                                for (ActivityParticipantBean.UserBean bean : participant.getClickUser()) {
                                    // i is incremented before the check here, which gives the same
                                    // result as the other loops: the eleventh clicked user is the
                                    // first one marked.
                                    i++;
                                    ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                    item.path = bean.getPath();
                                    item.userName = bean.getUser_name();
                                    item.userId = bean.getUser_id();
                                    item.sex = bean.getUserSex();
                                    String s = "";
                                    if (i > 10) {
                                        s = "hideItems";
                                    }
                                    results.add(new MultiItemResult(2, item, s));
                                }
                                results.add(new MultiItemResult(1, participant.getNotClickUser().size() + "", 2));
                                // One empty marker string is shared by every not-clicked row, so
                                // none of them is hidden.
                                String s = "";
                                for (ActivityParticipantBean.UserBean bean : participant.getNotClickUser()) {
                                    ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                    item.path = bean.getPath();
                                    item.userName = bean.getUser_name();
                                    item.userId = bean.getUser_id();
                                    item.sex = bean.getUserSex();
                                    results.add(new MultiItemResult(2, item, s));
                                }
                                emitter.onNext(results);
                            }
                        })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1() {
                                    @Override
                                    public void call(Object o) {
                                        List<MultiItemResult> items = (List<MultiItemResult>) o;
                                        showList(items);
                                    }

                                    public void showList(List<MultiItemResult> items) {
                                        if (view != null) {
                                            view.getPersonInfoSuc(items);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Any isCheck other than -1 is passed straight to the request and yields bare type 2 user
     * rows, with no header row and no "hideItems" marker.
     */
    public void getUserActivitySignList(String activityId,int isCheck) {
        if(isCheck != -1) {
            RetrofitClient.getInstance().getOfficeInterface()
                    .getUserActivitySignList(activityId, isCheck, 1, 1000)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<ActivitySignBean>(context, "result") {
                        @Override
                        public void onSuccess(ActivitySignBean o) {
                            handleSignList((ActivitySignBean) o);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (view != null) {
                                view.onError(e);
                            }
                        }

                        public void handleSignList(final ActivitySignBean signBean) {
                            Observable.create(new Observable.OnSubscribe() {
                                @Override
                                public void call(Object o) {
                                    emitItems((Subscriber<? super List<MultiItemResult>>) o);
                                }

                                public void emitItems(Subscriber<? super List<MultiItemResult>> emitter) {
                                    List<MultiItemResult> results = new ArrayList<>();
                                    // Each returned user becomes one type 2 row in response order,
                                    // and an empty list still reaches the view as an empty list.
                                    for (ActivitySignBean.UserBean bean : signBean.getList()) {
                                        ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                        item.path = bean.getPath();
                                        item.userName = bean.getUser_name();
                                        item.userId = bean.getUserId();
                                        item.sex = bean.getUserSex();
                                        String s = "";
                                        results.add(new MultiItemResult(2, item, s));
                                    }
                                    emitter.onNext(results);
                                }
                            })
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1() {
                                        @Override
                                        public void call(Object o) {
                                            List<MultiItemResult> items = (List<MultiItemResult>) o;
                                            showList(items);
                                        }

                                        public void showList(List<MultiItemResult> items) {
                                            if (view != null) {
                                                view.getPersonInfoSuc(items);
                                            }
                                        }
                                    });
                        }
                    });
        }else{
            // -1 loads both groups (state 0, then state 1) into one list
            List<MultiItemResult> results = new ArrayList<>();
            // Both nested subscribers capture results, so the rows from the first response sit
            // ahead of those from the second. A new list per call keeps repeated calls from
            // mixing.
            RetrofitClient.getInstance().getOfficeInterface()
                    .getUserActivitySignList(activityId, 0, 1, 1000)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpSubscriber<ActivitySignBean>(context, "result") {
                        @Override
                        public void onSuccess(ActivitySignBean o) {
                            handleSignList((ActivitySignBean) o);
                        }

                        @Override
                        public void onFail(Throwable e) {
                            if (view != null) {
                                view.onError(e);
                            }
                        }

                        public void handleSignList(final ActivitySignBean noSignBean) {
                            // Header tagged 5 for the state 0 group. These rows are built directly
                            // in the success handler on the main thread, with no separate
                            // Observable.
                            results.add(new MultiItemResult(1, noSignBean.getList().size() + "", 5));
                            int i = 0;
                            for (ActivitySignBean.UserBean bean : noSignBean.getList()) {
                                ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                item.path = bean.getPath();
                                item.userName = bean.getUser_name();
                                item.userId = bean.getUserId();
                                item.sex = bean.getUserSex();
                                String s = "";
                                i++;
                                // Users after the tenth in this group are marked; with 14 users,
                                // rows 11 to 14 carry "hideItems".
                                if (i > 10) {
                                    s = "hideItems";
                                }
                                results.add(new MultiItemResult(2, item, s));
                            }
                            // The state 1 request starts only after the state 0 rows are added,
                            // which fixes the order. If the first request fails, this one is never
                            // made.
                            RetrofitClient.getInstance().getOfficeInterface()
                                    .getUserActivitySignList(activityId, 1, 1, 1000)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpSubscriber<ActivitySignBean>(ParticipantPresenter.this.context, "result") {
                                        @Override
                                        public void onSuccess(ActivitySignBean o) {
                                            // This resolves to the inner handleSignList declared
                                            // below, not the outer one, because the innermost
                                            // class's method is found first.
                                            handleSignList((ActivitySignBean) o);
                                        }

                                        @Override
                                        public void onFail(Throwable e) {
                                            // If this second request fails, the view gets onError
                                            // and the state 0 rows already in results are never
                                            // shown.
                                            if (view != null) {
                                                view.onError(e);
                                            }
                                        }

                                        public void handleSignList(final ActivitySignBean signBean) {
                                            // Header tagged 6; users in this group are never
                                            // marked.
                                            results.add(new MultiItemResult(1, signBean.getList().size() + "", 6));
                                            for (ActivitySignBean.UserBean bean : signBean.getList()) {
                                                ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                                item.path = bean.getPath();
                                                item.userName = bean.getUser_name();
                                                item.userId = bean.getUserId();
                                                item.sex = bean.getUserSex();
                                                String s = "";
                                                results.add(new MultiItemResult(2, item, s));
                                            }
                                            // The view receives the combined list only here, after
                                            // both groups are in.
                                            if (view != null) {
                                                view.getPersonInfoSuc(results);
                                            }

                                        }
                                    });
                        }
                    });

        }
    }


    /**
     * Works like the -1 sign-list path: the request passing 2 runs first, under a header tagged 7.
     * Then the request passing 1 runs, under a header tagged 8. Both groups go into one list.
     */
    public void getVoteUserList(String activityId) {
        // Created per call and filled across both responses. Nothing reaches getPersonInfoSuc
        // until the second response has been added.
        List<MultiItemResult> results = new ArrayList<>();
        RetrofitClient.getInstance().getOfficeInterface()
                .getVoteUserList(activityId, 2, 1, 1000, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ActivityVoteBean>(context, "result") {
                    @Override
                    public void onSuccess(ActivityVoteBean o) {
                        handleVote((ActivityVoteBean) o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (view != null) {
                            view.onError(e);
                        }
                    }

                    public void handleVote(final ActivityVoteBean voteBean) {
                        results.add(new MultiItemResult(1, voteBean.getList().size() + "", 7));
                        int i = 0;
                        for (ActivityVoteBean.UserBean bean : voteBean.getList()) {
                            ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                            item.path = bean.getPath();
                            item.userName = bean.getUser_name();
                            item.userId = bean.getUser_id();
                            item.sex = bean.getUserSex();
                            String s = "";
                            i++;
                            // Only the first group marks rows: 15 users leave rows 11 to 15 with
                            // "hideItems".
                            if (i > 10) {
                                s = "hideItems";
                            }
                            results.add(new MultiItemResult(2, item, s));
                        }

                        // Started from inside the first success handler, so the two groups are
                        // fetched one after the other, never in parallel.
                        RetrofitClient.getInstance().getOfficeInterface()
                                .getVoteUserList(activityId, 1, 1, 1000, null)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HttpSubscriber<ActivityVoteBean>(ParticipantPresenter.this.context, "result") {
                                    @Override
                                    public void onSuccess(ActivityVoteBean o) {
                                        // Calls the handleVote declared in this inner subscriber,
                                        // which shadows the outer method of the same name.
                                        handleVote((ActivityVoteBean) o);
                                    }

                                    @Override
                                    public void onFail(Throwable e) {
                                        if (view != null) {
                                            // A failure here discards the first group's rows
                                            // already in results; the view only gets the error.
                                            view.onError(e);
                                        }
                                    }

                                    public void handleVote(final ActivityVoteBean voteBean) {
                                        // Header tagged 8; rows in this group are never marked.
                                        results.add(new MultiItemResult(1, voteBean.getList().size() + "", 8));
                                        for (ActivityVoteBean.UserBean bean : voteBean.getList()) {
                                            ParticipantDetailAdapter.UserItem item = new ParticipantDetailAdapter.UserItem();
                                            item.path = bean.getPath();
                                            item.userName = bean.getUser_name();
                                            item.userId = bean.getUser_id();
                                            item.sex = bean.getUserSex();
                                            String s = "";
                                            results.add(new MultiItemResult(2, item, s));
                                        }

                                        if (view != null) {
                                            view.getPersonInfoSuc(results);
                                        }
                                    }
                                });
                    }
                });

    }
}
