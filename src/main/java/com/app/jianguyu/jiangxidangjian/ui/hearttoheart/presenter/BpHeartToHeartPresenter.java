/*
 * Sends the heart-to-heart requests through the main OfficeInterface service and turns each reply
 * into a call on the matching view interface. Each method builds a body, either a map passed to
 * createBody or the bean serialized to JSON with Gson, pairs the call with an HttpSubscriber2
 * whose callbacks look up the view by interface type through findView, and hands both to
 * subscribeOn. Most failures are reported in the success callback itself: list, detail, insert,
 * type and business id get null, delete and update get false, while community and small-wish
 * requests have their own fail callbacks. No state is kept between calls.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart.presenter;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.EnumBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.BpHeartToHeartBean;
import com.app.jianguyu.jiangxidangjian.bean.hearttoheart.ReportCommunityBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.hearttoheart.contact.BpHeartToHeartContact;
import com.app.jianguyu.jiangxidangjian.util.DateFormatUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BpHeartToHeartPresenter extends BpHeartToHeartContact.Presenter {

    /**
     * pageNo and pageSize go into the call while the body map stays empty; deptId itself is never
     * sent, only whether it is empty picks the endpoint: non-empty uses getHeartToHeartForUser,
     * null or empty uses getMyFriendHeartToHeart.
     */
    @Override
    public void getHeartToHeartList(int pageNo, int pageSize, String deptId) {
        HashMap<String, Object> maps = new HashMap<>();
        HttpSubscriber2<BPPageResult<BpHeartToHeartBean>> subscriber = new HttpSubscriber2<BPPageResult<BpHeartToHeartBean>>() {

            @Override
            public void onSuccess(BPPageResult<BpHeartToHeartBean> data) {
                handleListResult(data);
            }

            public void handleListResult(BPPageResult<BpHeartToHeartBean> data) {
                findView(BpHeartToHeartContact.HeartListView.class).onListLoaded(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                // A null page signals the failure, so onListLoaded must handle null.
                findView(BpHeartToHeartContact.HeartListView.class).onListLoaded(null);
            }
        };

        subscribeOn(!TextUtils.isEmpty(deptId)
                ? HttpRetrofit.getInstance().getMainService(
                        OfficeInterface.class).getHeartToHeartForUser(pageNo, pageSize,
                        createBody(maps))
                : HttpRetrofit.getInstance().getMainService(
                        OfficeInterface.class).getMyFriendHeartToHeart(pageNo, pageSize, createBody(maps)),
                subscriber);
    }

    /**
     * The body carries only the id; onDeleted gets the server's Boolean on success and false on
     * any failure.
     */
    @Override
    public void deleteHeartToHeart(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        HttpSubscriber2<Boolean> subscriber =
                new HttpSubscriber2<Boolean>() {

                    @Override
                    public void onSuccess(Boolean data) {
                        handleDeleteResult(data);
                    }

                    public void handleDeleteResult(Boolean data) {
                        findView(BpHeartToHeartContact.HeartListView.class).onDeleted(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(BpHeartToHeartContact.HeartListView.class).onDeleted(false);
                    }
                };

        subscribeOn(HttpRetrofit.getInstance()
                .getMainService(OfficeInterface.class)
                .deleteHeartToHeart(createBody(map)), subscriber);
    }

    /**
     * The id goes straight to the service method rather than into a body map; a failed load
     * delivers null to getHeartToHeartDetailSuc.
     */
    @Override
    public void getHeartToHeartDetail(String id) {
        HttpSubscriber2<BpHeartToHeartBean> subscriber =
                new HttpSubscriber2<BpHeartToHeartBean>() {
                    @Override
                    public void onSuccess(BpHeartToHeartBean data) {
                        handleDetail(data);
                    }

                    public void handleDetail(BpHeartToHeartBean data)
                    {
                        findView(BpHeartToHeartContact.DetailView.class).getHeartToHeartDetailSuc(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(BpHeartToHeartContact.DetailView.class).getHeartToHeartDetailSuc(null);
                    }
                };

        subscribeOn(HttpRetrofit.getInstance().getMainService(
                OfficeInterface.class).getHeartToHeartDetail(id), subscriber);
    }

    /**
     * Both a false reply from the server and a failed request reach updateHeartToHeartSuc as
     * false.
     */
    @Override
    public void updateHeartToHeart(BpHeartToHeartBean bean) {
        final Gson gson = new Gson();
        // The whole bean is serialized, and Gson leaves out null fields by default, so only fields
        // that are set are sent.
        RequestBody body_json = RequestBody.create(MediaType.parse("application/json"), gson.toJson(bean));

        HttpSubscriber2<Boolean> subscriber =
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleUpdateResult(data);
                    }

                    public void handleUpdateResult(Boolean data)
                    {
                        findView(BpHeartToHeartContact.EditView.class).updateHeartToHeartSuc(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(BpHeartToHeartContact.EditView.class).updateHeartToHeartSuc(false);
                    }
                };

        subscribeOn(HttpRetrofit.getInstance().getMainService(
                OfficeInterface.class).updateHeartToHeart(body_json), subscriber);
    }

    /**
     * On success the view receives the bean returned by the server; on failure it receives null.
     */
    @Override
    public void insertHeartToHeart(BpHeartToHeartBean bean) {
        final Gson gson = new Gson();
        RequestBody body_json = RequestBody.create(MediaType.parse("application/json"), gson.toJson(bean));

        HttpSubscriber2<BpHeartToHeartBean> subscriber =
                new HttpSubscriber2<BpHeartToHeartBean>() {
                    @Override
                    public void onSuccess(BpHeartToHeartBean data) {
                        handleInsertResult(data);
                    }

                    public void handleInsertResult(BpHeartToHeartBean data)
                    {
                        findView(BpHeartToHeartContact.EditView.class).insertHeartToHeartSuc(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(BpHeartToHeartContact.EditView.class).insertHeartToHeartSuc(null);
                    }
                };

        subscribeOn(HttpRetrofit.getInstance().getMainService(
                OfficeInterface.class).insertHeartToHeart(body_json), subscriber);
    }

    /**
     * Loads the type choices for the edit screen; the view receives null when the request fails.
     */
    @Override
    public void getHeartTypeList() {
        HttpSubscriber2<ArrayList<EnumBean>> httpSubscriber
                = new HttpSubscriber2<ArrayList<EnumBean>>("result") {
            @Override
            public void onSuccess(ArrayList<EnumBean> data) {
                handleHeartTypes(data);
            }

            public void handleHeartTypes(ArrayList<EnumBean> data)
            {
                findView(BpHeartToHeartContact.EditView.class).getHeartTypeListSuc(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                findView(BpHeartToHeartContact.EditView.class).getHeartTypeListSuc(null);
            }
        };
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getHeartTypeList(), httpSubscriber);
    }

    /**
     * Fetches a business id for the edit screen; the view receives null when the request fails.
     */
    @Override
    public void getBusinessId() {
        HttpSubscriber2<String> httpSubscriber
                = new HttpSubscriber2<String>("result") {
            @Override
            public void onSuccess(String data) {
                handleBusinessId(data);
            }

            public void handleBusinessId(String data)
            {
                findView(BpHeartToHeartContact.EditView.class).getBusinessIdSuc(data);
            }

            @Override
            public void onFail(Throwable throwable) {
                findView(BpHeartToHeartContact.EditView.class).getBusinessIdSuc(null);
            }
        };
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getBusinessId(), httpSubscriber);
    }

    @Override
    public void getReportCommunityList(int nType, String unitId) {
        // The requested type is passed back with the results so the view knows which list they
        // belong to.
        final int type = nType;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // unitId is sent only when non-empty; otherwise the body holds just the type.
        if (!TextUtils.isEmpty(unitId)) {
            map.put("unitId", unitId);
        }
        subscribeOn(HttpRetrofit.getInstance()
                        .getMainService(OfficeInterface.class).getReportCommunityList(createBody(map)),
                new HttpSubscriber2<List<ReportCommunityBean>>("result") {

                    @Override
                    public void onSuccess(List<ReportCommunityBean> data) {
                        handleCommunityList(data);
                    }

                    public void handleCommunityList(List<ReportCommunityBean> data)
                    {
                        findView(BpHeartToHeartContact.CommunityView.class).getCommunityListSuc(type, data);
                    }

                    // Failures here go through onError rather than onFail and reach
                    // getCommunityListFail instead of a null list.
                    @Override
                    public void onError(Throwable e) {
                        findView(BpHeartToHeartContact.CommunityView.class).getCommunityListFail();
                    }
                });
    }

    /**
     * Builds one body for both request kinds: content carries id, relationId carries theId and
     * userId comes from the session. nIdType 2 posts to takeSmallWish and 1 to serviceSmallWish;
     * any other value sends no request and no view callback fires.
     */
    @Override
    public void takeSmallWish(String theId, String id, int nIdType, String bizId, String gmtCreate) {
        Map<String, Object> map = new HashMap<>();
        // bizId is left out only when null; an empty string is still sent.
        if (bizId != null)
            map.put("bizId", bizId);
        map.put("content", id);
        // A null or empty gmtCreate is replaced by the current time in yyyy-MM-dd HH:mm:ss form.
        map.put("gmtCreate", TextUtils.isEmpty(gmtCreate) ? DateFormatUtil.formatDateTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") : gmtCreate);
        map.put("relationId", theId);
        map.put("userId", BeiPingSession.getInstance().getUserId());
        if (nIdType == 2) {
            subscribeOn(HttpRetrofit.getInstance()
                            .getMainService(OfficeInterface.class).takeSmallWish(createBody(map)),
                    new HttpSubscriber2<List<EnumBean>>("result") {

                        @Override
                        public void onSuccess(List<EnumBean> data) {
                            handleSmallWish(data);
                        }

                        // The returned list is not read; success alone is reported to the view.
                        public void handleSmallWish(List<EnumBean> data)
                        {
                            findView(BpHeartToHeartContact.SmallWishView.class)
                                    .takeSmallWishSuc();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            findView(BpHeartToHeartContact.SmallWishView.class)
                                    .takeSmallWishFail();
                        }
                    });
        } else if (nIdType == 1) {
            // Same body and callbacks as the branch above, posted to serviceSmallWish instead.
            subscribeOn(HttpRetrofit.getInstance()
                            .getMainService(OfficeInterface.class).serviceSmallWish(createBody(map)),
                    new HttpSubscriber2<List<EnumBean>>("result") {

                        @Override
                        public void onSuccess(List<EnumBean> data) {
                            handleSmallWish(data);
                        }

                        public void handleSmallWish(List<EnumBean> data)
                        {
                            findView(BpHeartToHeartContact.SmallWishView.class).takeSmallWishSuc();
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            findView(BpHeartToHeartContact.SmallWishView.class).takeSmallWishFail();
                        }
                    });
        }
    }
}
