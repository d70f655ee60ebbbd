/*
 * Presenter that sends forum topic requests through RetrofitClient's heart-to-heart interface and
 * reports each outcome to the attached view. These requests cover a paged topic list, topic types,
 * a single topic, create, edit and delete, comments, join entries and a supporter action. Each
 * list response goes through a second Observable on the io scheduler, which turns the beans into
 * MultiItemResult rows; the main thread then passes those rows to the view. List paging is kept in
 * the shared page field, so a call with refresh=true should come first: otherwise the first call
 * asks for page 2.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartCommentBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.HeartToHeartListBean;
import com.app.jianguyu.jiangxidangjianOld.bean.hearttoheart.HeartToHeartTypeBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.contract.HeartToHeartContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every callback checks view before use, because it can be null by the time a response arrives; in
 * that case the result is dropped.
 */
public class HeartToHeartPresenter extends BasePresenter<HeartToHeartContract.HeartToHeartView> {


    /**
     * This is the page number last requested by getHeartToHeartList, starting at 1. It is reset on
     * refresh, moved forward on load-more and moved back when a load-more fails.
     */
    private int page = 1;

    /**
     * This is replaced, never appended, with the rows of the latest successful list page. It is
     * assigned only on the main thread.
     */
    private List<MultiItemResult> results;

    /**
     * 获取心与心论坛列表
     * @param classId
     * @param name
     * @param refresh
     */
    public void getHeartToHeartList(String classId, String name, String type, final boolean refresh) {
        // Example: if three pages have loaded (page=3), a load-more asks for page 4, while a
        // refresh asks for page 1 again.
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        // The page size is fixed at 10. Here the request goes through BasePresenter.subscribeOn
        // rather than explicit schedulers, unlike the create/edit/delete calls below.
        subscribeOn(RetrofitClient.getInstance().getHeartToHeartInterface().getHeartToHeartList(page, 10, classId, name, type), new HttpSubscriber<HeartToHeartListBean>(context, "result") {
            @Override
            public void onSuccess(HeartToHeartListBean bean) {
                handleList(bean);
            }

            @Override
            public void onFail(Throwable e) {
                // This undoes the increment, so the next load-more asks for the same page again.
                // Example: page 3 → 4 → fails → 3. On a failed refresh, page stays at 1.
                if (!refresh) {
                    page--;
                }
                if (view != null){
                    // The refresh flag is passed along so the view knows which kind of load
                    // failed.
                    view.getHeartToHeartListFail(refresh);
                }
            }

            // The built list is kept in a list local to this run; only the total is emitted.
            // results is set to it on the main thread in handleTotal.
            public void handleList(final HeartToHeartListBean bean) {
                final List<MultiItemResult> items = new ArrayList<>();
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        emit((Subscriber) o);
                    }
                    
                    // This emits exactly one value, the total. The list itself is built into items.
                    public void emit(Subscriber<? super Integer> emitter) {
                        int total = 0;
                        // When the bean or its list is null, the emitted total is 0 and items
                        // stays empty, so the view gets an empty list rather than no callback.
                        if (bean != null && bean.getList() != null) {
                            for (HeartToHeartListBean.ListBean legislationBean : bean.getList()) {
                                // Each row has type 1. Its third argument is 1 when classId was
                                // given and 2 when it was null; the choice is made per call, not
                                // per item.
                                if (classId != null){
                                    items.add(new MultiItemResult(1, legislationBean, 1));
                                } else {
                                    items.add(new MultiItemResult(1, legislationBean, 2));
                                }
                            }
                            total = bean.getTotal();
                        }
                        // Only one onNext is sent. The Action1 subscriber reacts to that single
                        // value, and items is complete by the time it runs.
                        emitter.onNext(total);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleTotal((Integer) o);
                            }
                            public void handleTotal(Integer total){
                                // The assignment happens on the main thread after the io work
                                // ends, so results never points at a list that is still being
                                // filled.
                                results = items;
                                if (view != null) {
                                    view.getHeartToHeartListSuc(results,total,refresh);
                                }
                            }
                        });

            }
        });
    }


    /**
     * 插入心与心论坛
     *
     * @param json
     */
    public void insertHeartToHeart(String json) {
        // The caller's json string becomes the body as-is, sent with an application/json media
        // type; nothing checks it here.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),
                        json);
        // The request runs on the io scheduler and its callbacks run on the Android main thread.
        // Failures go to view.onError, while the Integer result does not reach the view.
        RetrofitClient.getInstance().getHeartToHeartInterface().insertHeartToHeart(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Integer>(context, "result") {
            @Override
            public void onSuccess(Integer result) {
                // The success payload is not otherwise used.
                handleSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleSuccess(Integer integer) {
                if (view != null) {
                    // Operation code 1 marks a create. No id is known here, so 0L is passed.
                    view.operationHeartToHeartSuc(1,0L);
                }
            }
        });
    }

    /**
     * This holds the total from the latest comment or join load, as written on the io thread.
     */
    private int total;

    /**
     * 编辑心与心论坛
     *
     * @param id
     */
    public void updateHeartToHeart(String json, final long id) {
        // The body is built the same way as in insertHeartToHeart. The id argument is not sent; it
        // is only passed back to the view on success.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),
                        json);
        RetrofitClient.getInstance().getHeartToHeartInterface().updateHeartToHeart(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Integer>(context, "result") {
            @Override
            public void onSuccess(Integer result) {
                handleSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleSuccess(Integer integer) {
                if (view != null) {
                    // Operation code 2 marks an edit, passed with the caller's id.
                    view.operationHeartToHeartSuc(2,id);
                }
            }
        });
    }


    /**
     * 获取类型
     */
    public void getHeartTypeList() {
        // The type bean goes to the view unchanged, with no conversion step.
        RetrofitClient.getInstance().getHeartToHeartInterface().getHeartTypeList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<HeartToHeartTypeBean>(context, "result") {
            @Override
            public void onSuccess(HeartToHeartTypeBean bean) {
                handleSuccess(bean);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleSuccess(HeartToHeartTypeBean classBean) {
                if (view != null) {
                    view.getHeartTypeListSuc(classBean);
                }
            }
        });
    }

    /**
     * 根据Id查找
     *
     * @param id
     */
    public void getHeartToHeartById(String id) {
        // The id is sent as a String. The detail bean is passed to the view as it comes, through a
        // view method with the same name as this one.
        RetrofitClient.getInstance().getHeartToHeartInterface().getHeartToHeartById(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<HeartToHeartDetailBean>(context, "result") {
            @Override
            public void onSuccess(HeartToHeartDetailBean bean) {
                handleSuccess(bean);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleSuccess(HeartToHeartDetailBean bean) {
                if (view != null) {
                    view.getHeartToHeartById(bean);
                }
            }
        });
    }
    /**
     * 删除心与心论坛
     *
     * @param id
     */
    public void deleteHeartToHeart(String id) {
        // On failure, the id is not parsed and view.onError gets the exception.
        RetrofitClient.getInstance().getHeartToHeartInterface().deleteHeartToHeart(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Integer>(context, "result") {
            @Override
            public void onSuccess(Integer result) {
                handleSuccess(result);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleSuccess(Integer integer) {
                if (view != null) {
                    // Operation code 3 marks a delete. Because the String id is parsed with
                    // Long.parseLong, it must be a decimal long, or a NumberFormatException is
                    // thrown inside this callback.
                    view.operationHeartToHeartSuc(3,Long.parseLong(id));
                }
            }
        });
    }




    /**
     *心与心论坛,获取评论列表
     *
     * @param topicId
     * @param pageNum
     * @param pageSize
     */
    public void getHeartToHeartComment(String topicId, final int pageNum, int pageSize) {
        // The caller gives pageNum and pageSize, so no paging state is kept here; pageNum is final
        // so the inner emit can read it.
        subscribeOn(RetrofitClient.getInstance().getHeartToHeartInterface().getHeartToHeartComment(topicId, pageNum, pageSize), new HttpSubscriber<HeartToHeartCommentBean>(context, "result") {
            @Override
            public void onSuccess(HeartToHeartCommentBean bean) {
                handleList(bean);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleList(final HeartToHeartCommentBean bean) {
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        emit((Subscriber) o);
                    }

                    public void emit(Subscriber<? super List<MultiItemResult>> emitter) {
                        List<MultiItemResult> datas = new ArrayList<>();
                        // total is a field shared with getHeartToHeartJoin and is written here on
                        // the io thread. handleComments takes the total from this run's bean.
                        total = 0;
                        if (bean != null) {
                            total = bean.getTotal();
                            // Only the first page starts with a type-2 header row, whose payload
                            // is the total as a String.
                            if (pageNum == 1) {
                                datas.add(new MultiItemResult(2, bean.getTotal() + "", null));
                            }
                            if (bean.getList() != null) {
                                for (HeartToHeartCommentBean.ListBean item : bean.getList()) {
                                    datas.add(new MultiItemResult(3, item, null));
                                }
                            }
                            // A size of 1 on page 1 means only the header is there, so a type-4
                            // row marks the empty state. Example: total 0 with an empty list gives
                            // [header "0", type-4]. Page 2 with three comments gives three type-3
                            // rows and no header.
                            if (datas.size() == 1 && pageNum == 1) {
                                datas.add(new MultiItemResult(4, null, null));
                            }
                        }
                        // When the bean is null, an empty list is emitted with no header or empty
                        // marker, and the view is still called with total 0.
                        emitter.onNext(datas);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleComments((List<MultiItemResult>) o);
                            }

                            public void handleComments(List<MultiItemResult> comments) {
                                if (view != null) {
                                    // Both this method and getHeartToHeartJoin report to
                                    // getHeartToHeartCommentSuc, so the view cannot tell from the
                                    // callback which list was loaded.
                                    view.getHeartToHeartCommentSuc(comments, bean != null ? bean.getTotal() : 0);
                                }
                            }
                        });

            }
        });
    }

    /**
     *心与心论坛,添加评论
     *
     * @param topicId
     * @param content
     */
    public void addHeartToHeartComment(String topicId, final String content) {
        // content is sent as a separate argument, not as a JSON body. The response is typed Object
        // and is not read.
        RetrofitClient.getInstance().getHeartToHeartInterface().addHeartToHeartComment(topicId, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Object>(context, "result") {
            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // Operation code 4 carries the topicId parsed as a long, so topicId must be
                    // numeric. getHeartToHeartJoin uses this same code.
                    view.operationHeartToHeartSuc(4,Long.parseLong(topicId));
                }
            }
        });
    }


    /**
     *心与心论坛,获取参与列表
     *
     * @param topicId
     * @param pageNum
     * @param pageSize
     */
    public void getHeartToHeartJoin(String topicId, final int pageNum, int pageSize) {
        // The rows are built exactly as in getHeartToHeartComment: a header on page 1, one type-3
        // row per item and a type-4 row when page 1 has no items. Only the endpoint is different.
        subscribeOn(RetrofitClient.getInstance().getHeartToHeartInterface().getHeartToHeartJoin(topicId, pageNum, pageSize), new HttpSubscriber<HeartToHeartCommentBean>(context, "result") {
            @Override
            public void onSuccess(HeartToHeartCommentBean bean) {
                handleList(bean);
            }

            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            public void handleList(final HeartToHeartCommentBean bean) {
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        emit((Subscriber) o);
                    }

                    public void emit(Subscriber<? super List<MultiItemResult>> emitter) {
                        List<MultiItemResult> datas = new ArrayList<>();
                        // The shared total field is reset and then set here too, so a comment load
                        // and a join load running together overwrite each other's value.
                        total = 0;
                        if (bean != null) {
                            total = bean.getTotal();
                            if (pageNum == 1) {
                                datas.add(new MultiItemResult(2, bean.getTotal() + "", null));
                            }
                            if (bean.getList() != null) {
                                for (HeartToHeartCommentBean.ListBean item : bean.getList()) {
                                    datas.add(new MultiItemResult(3, item, null));
                                }
                            }
                            if (datas.size() == 1 && pageNum == 1) {
                                datas.add(new MultiItemResult(4, null, null));
                            }
                        }
                        emitter.onNext(datas);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1() {
                            @Override
                            public void call(Object o) {
                                handleComments((List<MultiItemResult>) o);
                            }

                            public void handleComments(List<MultiItemResult> comments) {
                                if (view != null) {
                                    // The total comes from this run's captured bean and is 0 when
                                    // that bean is null.
                                    view.getHeartToHeartCommentSuc(comments, bean != null ? bean.getTotal() : 0);
                                }
                            }
                        });

            }
        });
    }

    /**
     *心与心论坛,添加参与
     *
     * @param topicId
     * @param content
     */
    public void addHeartToHeartJoin(String topicId, final String content) {
        // Apart from the endpoint called, this matches addHeartToHeartComment, including the
        // success code passed to the view.
        RetrofitClient.getInstance().getHeartToHeartInterface().addHeartToHeartJoin(topicId, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Object>(context, "result") {
            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }
            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // Code 4 is used here as well, so the view handles an added join the same way
                    // as an added comment.
                    view.operationHeartToHeartSuc(4,Long.parseLong(topicId));
                }
            }
        });
    }


    /**
     *心与心论坛,点赞
     *
     * @param topicId
     */
    public void addHeartToHeartSupporter(String topicId) {
        // Only topicId is sent. A repeated call sends the same request again, since this code
        // keeps no record of an earlier one.
        RetrofitClient.getInstance().getHeartToHeartInterface().addHeartToHeartSupporter(topicId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<Object>(context, "result") {
            @Override
            public void onFail(Throwable e) {
                if (view != null) {
                    view.onError(e);
                }
            }

            @Override
            public void onSuccess(Object o) {
                if (view != null) {
                    // Operation code 5 marks the supporter action. As in the other cases, topicId
                    // must parse as a long.
                    view.operationHeartToHeartSuc(5,Long.parseLong(topicId));
                }
            }
        });
    }


}
