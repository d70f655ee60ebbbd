/*
 * Builds participant lists for an activity. The getSignList overloads first load leave records
 * (page 1, size 1000) and collect the user ids of records in business state 151003, then request
 * sign-ins. The one-argument form groups everyone into signed, unsigned and leave sections. The
 * two-argument form asks for one sign status and drops users found in the leave set. Grouped lists
 * are built on the io scheduler in an Observable whose subscription the presenter keeps. It also
 * posts user ids to add sign-ins, and builds read and unread lists whose header codes depend on
 * isWork.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.activity.BpActivitySignBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.BpPeopleReadBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.bean.party.ParticipantPersons;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.BpParticipantContact;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class BpParticipantPresenter extends BpParticipantContact.Presenter {

    /**
     * Chooses the codes for the read and unread header rows: 9 and 10 when true, 1 and 2
     * otherwise.
     */
    private boolean isWork = false;

    @Override
    public void getSignList(final String activityId) {
        // Filled by the leave callback before getAllSignList is called, so the sign-in request
        // always gets the complete set.
        Set<String> signedUserIds = new HashSet<>();
        // 获取请假的人员信息
        Observable obsLeave = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getActivityLeaveUser(1, 1000, activityId);
        subscribeOn(obsLeave, new HttpSubscriber2<BPPageResult<LeaveBean>>() {
            @Override
            public void onSuccess(BPPageResult<LeaveBean> resp) {
                BPPageResult<LeaveBean> result = (BPPageResult) resp;
                if (result != null && !ContextUtils.isEmpty(result.getRecords())) {
                    for (LeaveBean leave : result.getRecords()) {
                        // Only records with business state 151003 go into the set. Others are
                        // ignored.
                        if (leave.getBusinessState() == 151003) {
                            signedUserIds.add(leave.getUserId());
                        }
                    }
                }

                // The sign-in request is chained from this success. A failed leave request ends
                // the chain with getSignListFail, and no sign-in request is sent.
                getAllSignList(activityId, signedUserIds);
            }

            @Override
            public void onFail(Throwable e) {
                // The throwable's message is preferred; a null throwable or message falls back to
                // the fixed text.
                if (e != null && e.getMessage() != null) {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail(e.getMessage());
                } else {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail("获取签到列表失败");
                }
            }
        });
    }

    private void getAllSignList(String activityId, Set<String> signedUserIds) {
        Observable obs = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getSignList(activityId);
        subscribeOn(obs, new HttpSubscriber2<List<BpActivitySignBean>>("result") {
            @Override
            public void onSuccess(List<BpActivitySignBean> resp) {
                // A null response becomes an empty list, so the grouping still emits its three
                // header rows, each with size "0".
                List<BpActivitySignBean> signList = resp != null
                        ? resp : new ArrayList<>();
                // The grouped items are built inside Observable.create and delivered through
                // deliverSignList. The presenter keeps the subscription, since this subscriber
                // drops its own once it has answered.
                Observable<List<MultiItemResult>> obs = Observable.create(
                        emitter -> buildSignItems(signList, signedUserIds, emitter));
                BpParticipantPresenter.this.addSubscription(obs.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> deliverSignList(list), e -> onFail(e)));
            }

            private void buildSignItems(List<BpActivitySignBean> signList, Set<String> signedUserIds,
                                        Subscriber<? super List<MultiItemResult>> emitter) {
                List<MultiItemResult> items = new ArrayList<>();

                List<MultiItemResult> signedData = new ArrayList<>();
                List<MultiItemResult> unsignedData = new ArrayList<>();
                List<MultiItemResult> leaveData = new ArrayList<>();
                for (BpActivitySignBean user : signList) {
                    ParticipantPersons persons = new ParticipantPersons();
                    persons.icon = user.getIcon();
                    persons.name = user.getUserName();
                    persons.id = user.getId();
                    persons.userId = user.getUserId();
                    persons.unitId = user.unitId;
                    persons.unitName = user.unitName;
                    // A null or non-numeric sex leaves sex at 0 instead of ending the build of the
                    // whole list.
                    try {
                        persons.sex = Integer.parseInt(user.sex);
                    } catch (NumberFormatException e) {
                        persons.sex = 0;
                    }

                    // A user who has not signed goes to the leave section when their userId is in
                    // the leave set, and to the unsigned section otherwise.
                    if (user.getIsSign() != 0) {//完成签到的人员
                        MultiItemResult item = new MultiItemResult(2,
                                persons, signedData.size() >= 10 ? "hideItems" : "");
                        signedData.add(item);
                    } else {
                        if (!signedUserIds.contains(user.getUserId())) {
                            MultiItemResult item = new MultiItemResult(2, persons, "");
                            unsignedData.add(item);
                        } else {
                            MultiItemResult item = new MultiItemResult(2, persons, "");
                            leaveData.add(item);
                        }
                    }
                }

                // Each section starts with a row built with 1 that carries the section size as a
                // string, followed by that section's person rows.
                items.add(new MultiItemResult(1, "" + signedData.size(), 5));
                items.addAll(signedData);//完成签到的人员
                // The extra row is added only with more than 10 signed users, which is exactly
                // when at least one row is tagged "hideItems". With exactly 10 there is neither.
                if (signedData.size() > 10) {
                    items.add(new MultiItemResult(4, "", 5));
                }
                items.add(new MultiItemResult(1, "" + unsignedData.size(), 6));
                items.addAll(unsignedData);//未签到的人员
                items.add(new MultiItemResult(1, "" + leaveData.size(), 11));
                items.addAll(leaveData);//请假的人员
                // The whole grouped list is emitted as one value.
                emitter.onNext(items);
            }

            private void deliverSignList(List<MultiItemResult> signList) {
                findView(BpParticipantContact.SignListStateView.class).getSignListSuc(signList);
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail(e.getMessage());
                } else {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail("获取签到列表失败");
                }
            }
        });
    }

    /**
     * Same leave lookup as the one-argument form, but the second request is filtered by signStatus
     * and the result goes to SignListView.
     */
    public void getSignList(final String activityId, int signStatus) {
        Set<String> signedUserIds = new HashSet<>();
        // 获取请假的人员信息
        Observable obsLeave = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getActivityLeaveUser(1, 1000, activityId);
        subscribeOn(obsLeave, new HttpSubscriber2<BPPageResult<LeaveBean>>() {
            @Override
            public void onSuccess(BPPageResult<LeaveBean> resp) {
                BPPageResult<LeaveBean> result = (BPPageResult) resp;
                if (result != null && !ContextUtils.isEmpty(result.getRecords())) {
                    for (LeaveBean leave : result.getRecords()) {
                        if (leave.getBusinessState() == 151003) {
                            signedUserIds.add(leave.getUserId());
                        }
                    }
                }

                // Runs only after the leave set is complete, as in the other overload.
                getSignListByStatus(activityId, signStatus, signedUserIds);
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail(e.getMessage());
                } else {
                    findView(BpParticipantContact.SignListStateView.class).getSignListFail("获取签到列表失败");
                }
            }
        });
    }

    private void getSignListByStatus(String activityId, int signStatus, Set<String> signedUserIds) {
        Observable obs = HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getSignList(activityId, signStatus);
        subscribeOn(obs, new HttpSubscriber2<List<BpActivitySignBean>>("result") {
            @Override
            public void onSuccess(List<BpActivitySignBean> resp) {
                List<BpActivitySignBean> signList = resp;
                List<BpActivitySignBean> filterList = new ArrayList<>();
                // A null or empty response leaves filterList empty. showSignList therefore gets an
                // empty list on success and null only on failure.
                if (!ContextUtils.isEmpty(signList)) {
                    for (BpActivitySignBean user : signList) {
                        // Users whose id is in the leave set are dropped, whatever status was
                        // asked for.
                        if (!signedUserIds.contains(user.getUserId())) {
                            filterList.add(user);
                        }
                    }
                }

                findView(BpParticipantContact.SignListView.class).showSignList(filterList);
            }

            @Override
            public void onFail(Throwable e) {
                findView(BpParticipantContact.SignListView.class).showSignList(null);
            }
        });
    }

    @Override
    public void addSignList(List<String> userIds) {
        // The user ids are sent as a JSON array of strings in an application/json request body.
        org.json.JSONArray jsonArray = new org.json.JSONArray(userIds);
        Log.e("prepareReqParams", jsonArray.toString());
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());

        Observable obs = HttpRetrofit.getInstance().getMainService(OfficeInterface.class).addSignList(body);
        subscribeOn(obs, new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean resp) {
                Boolean r = resp;
                // The Boolean from the server is passed on unchanged, including false.
                findView(BpParticipantContact.SignAddView.class).addSignResult(r);
            }

            @Override
            public void onFail(Throwable e) {
                if (e != null && e.getMessage() != null) {
                    findView(BpParticipantContact.SignAddView.class).addSignError(e.getMessage());
                } else {
                    findView(BpParticipantContact.SignAddView.class).addSignError("添加签到人员失败");
                }
            }
        });
    }

    @Override
    public void getPeopleReadList(final String activityId) {
        Observable obs = HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class).getPeopleReadList(activityId);
        subscribeOn(obs, new HttpSubscriber2<BpPeopleReadBean>("result") {
            @Override
            public void onSuccess(BpPeopleReadBean resp) {
                BpPeopleReadBean readBean = resp;
                Observable<List<MultiItemResult>> obs = Observable.create(
                        emitter -> buildPeopleItems(readBean, emitter));
                BpParticipantPresenter.this.addSubscription(obs.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> deliverPeopleRead(list)));
            }

            private void buildPeopleItems(BpPeopleReadBean readBean,
                                          Subscriber<? super List<MultiItemResult>> emitter) {
                List<MultiItemResult> items = new ArrayList<>();
                // The header shows the read count, 0 when the list is null or empty.
                items.add(new MultiItemResult(1, ""
                        + (ContextUtils.isEmpty(readBean.getPeopleRead()) ? 0
                        : readBean.getPeopleRead().size()),
                        isWork ? 9 : 1));

                if (!ContextUtils.isEmpty(readBean.getPeopleRead())) {
                    int i = 0;
                    for (ParticipantPersons person : readBean.getPeopleRead()) {
                        // i is incremented before the test, so the first 10 read persons get ""
                        // and the 11th onward "hideItems". Unlike the sign list, no extra row
                        // follows them.
                        i++;
                        String tag = i > 10 ? "hideItems" : "";
                        items.add(new MultiItemResult(2, person, tag));
                    }
                }
                // Unread persons are all added untagged, after their own header.
                items.add(new MultiItemResult(1, ""
                        + (ContextUtils.isEmpty(readBean.getPeopleUnRead()) ? 0
                        : readBean.getPeopleUnRead().size()),
                        isWork ? 10 : 2));

                if (!ContextUtils.isEmpty(readBean.getPeopleUnRead())) {
                    for (ParticipantPersons person : readBean.getPeopleUnRead()) {
                        items.add(new MultiItemResult(2, person, ""));
                    }
                }

                emitter.onNext(items);
            }

            private void deliverPeopleRead(List<MultiItemResult> list) {
                findView(BpParticipantContact.PeopleReadView.class).getPeopleReadListSuc(list);
            }

            @Override
            public void onFail(Throwable e) {
                // A failure calls the success method with null, so the view must handle a null
                // list.
                findView(BpParticipantContact.PeopleReadView.class).getPeopleReadListSuc(null);
            }
        });
    }

    /**
     * isWork is read when the read and unread rows are built on the io scheduler, not when
     * getPeopleReadList is called.
     */
    public void setWork(boolean isWork) {
        this.isWork = isWork;
    }
}
