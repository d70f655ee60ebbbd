/*
 * Implements the suggestion requests. Most of them build a JSON body from a HashMap and post it
 * through OfficeInterface on the main Retrofit service. Each call is handed to an HttpSubscriber2,
 * whose onSuccess and onFail forward the outcome to one contract view found through findView. The
 * screen that makes a request must therefore implement the matching view interface. Paged requests
 * send getPage(refresh) with a fixed page size of 20 and return refresh to the view. Failures
 * become callbacks rather than exceptions: some methods pass an error text, others pass null or
 * false.
 */
package com.app.jianguyu.jiangxidangjian.ui.suggest.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.suggest.AddSuggestResult;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpReplyBean;
import com.app.jianguyu.jiangxidangjian.bean.suggest.BpSuggestBean;
import com.app.jianguyu.jiangxidangjian.bean.unit.BpUnitBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.suggest.constact.BpSuggestContact;
import com.evverio.component.utils.ContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BpSuggestPresenter extends BpSuggestContact.Presenter {

    @Override
    public void getMineSuggestList(final boolean refresh, String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The page number and the size of 20 go as separate arguments, while the JSON body carries
        // only the userId filter.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getMineSuggestList(getPage(refresh), 20, requestBody), new HttpSubscriber2<BPPageResult<BpSuggestBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpSuggestBean> o) {
                handleSuggestPage(o);
            }

            public void handleSuggestPage(BPPageResult<BpSuggestBean> pageResult) {
                // isEmpty is taken from the returned records, so a page with no records reports
                // true.
                findView(BpSuggestContact.SuggestPageView.class).listSuc(refresh, pageResult.getRecords(), ContextUtils.isEmpty(pageResult.getRecords()));
            }

            @Override
            public void onFail(Throwable e) {
                // No error text is passed, so the view receives null and must supply its own
                // message.
                findView(BpSuggestContact.SuggestPageView.class).listFail(refresh, null);
            }
        });
    }

    @Override
    public void getOrgSuggestList(final boolean refresh, String parentId, String queryId, String searchKey) {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", parentId);
        // Optional filters are added only when non-empty. For example, with queryId "" and
        // searchKey "abc" the body holds unitId, searchKey "abc" and isApp 1, and no replyStatus.
        if (!TextUtils.isEmpty(queryId)) {
            map.put("replyStatus", queryId);
        }
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("searchKey", searchKey);
        }
        map.put("isApp", 1);
        JSONObject jsonObject = new JSONObject(map);
        Log.e("prepareReqParams", jsonObject.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getOrgSuggestList(getPage(refresh), 20, requestBody), new HttpSubscriber2<BPPageResult<BpSuggestBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpSuggestBean> o) {
                handleSuggestPage(o);
            }

            public void handleSuggestPage(BPPageResult<BpSuggestBean> pageResult) {
                findView(BpSuggestContact.SuggestPageView.class).listSuc(refresh, pageResult.getRecords(), ContextUtils.isEmpty(pageResult.getRecords()));
            }

            @Override
            public void onFail(Throwable e) {
                findView(BpSuggestContact.SuggestPageView.class).listFail(refresh, null);
            }
        });
    }

    @Override
    public void addSuggest(String content, String org) {
        Map<String, Object> map = new HashMap<>();
        // The body always holds the content under "suggess" and originType 1. unitIds is added
        // only when org is non-empty, as the single string given.
        map.put("suggess", content);
        if (!TextUtils.isEmpty(org)) {
            map.put("unitIds", org);
        }
        map.put("originType", 1);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).addSuggest(requestBody), new HttpSubscriber2<AddSuggestResult>("result") {
            @Override
            public void onSuccess(AddSuggestResult o) {
                handleResult(o);
            }

            public void handleResult(AddSuggestResult result) {
                findView(BpSuggestContact.AddSuggestView.class).addSuggestSuc(result);
            }

            @Override
            public void onFail(Throwable e) {
                // The throwable's message is passed on as it is and may be null.
                findView(BpSuggestContact.AddSuggestView.class).addSuggestFail(e.getMessage());
            }
        });
    }

    @Override
    public void getSuggestDetail(String id) {
        // The id goes straight into the service call, with no JSON body.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .getSuggestDetail(id), new HttpSubscriber2<BpSuggestBean>() {
            @Override
            public void onSuccess(BpSuggestBean o) {
                handleDetail(o);
            }

            @Override
            public void onFail(Throwable e) {
                // A fixed error text is sent in place of the throwable's message.
                findView(BpSuggestContact.SuggestDetailView.class).getSuggestDetailFail("获取建言详情失败");
            }

            public void handleDetail(BpSuggestBean detail) {
                findView(BpSuggestContact.SuggestDetailView.class).getSuggestDetailSuc(detail);
            }
        });
    }

    @Override
    public void requestReplyList(String sid, final boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("suggessId", sid);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Unlike the suggestion lists, this call sends no page number or size, only suggessId, so
        // refresh is just returned to the view.
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getReplyInfo(requestBody), new HttpSubscriber2<BPPageResult<BpReplyBean>>() {
            @Override
            public void onSuccess(BPPageResult<BpReplyBean> o) {
                handleReplyPage(o);
            }

            public void handleReplyPage(BPPageResult<BpReplyBean> pageResult) {
                findView(BpSuggestContact.ReplyListView.class).getSuggestReplySuc(refresh, pageResult.getRecords(), ContextUtils.isEmpty(pageResult.getRecords()));
            }

            @Override
            public void onFail(Throwable e) {
                findView(BpSuggestContact.ReplyListView.class).getSuggestReplyFail(refresh, "获取回复列表失败");
            }
        });
    }

    @Override
    public void deleteReply(int position, String reply, String sid, String rid) {
        Map<String, Object> map = new HashMap<>();
        // A non-numeric reply argument throws NumberFormatException here, before any request is
        // made.
        map.put("suggessId", Long.parseLong(reply));
        map.put("id", sid);
        map.put("reply", rid);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).deleteSuggestReply(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                handleDelete(o);
            }

            public void handleDelete(Boolean success) {
                // The server's Boolean is passed on unchanged, so the view must handle false as
                // well as true.
                findView(BpSuggestContact.DeleteReplyView.class).DeleteSuggestReplySuc(position, success);
            }

            @Override
            public void onFail(Throwable e) {
                // A failed request reports false for the same position, so the view gets one
                // callback shape for both outcomes.
                findView(BpSuggestContact.DeleteReplyView.class).DeleteSuggestReplySuc(position, false);
            }
        });
    }

    @Override
    public void replySuggest(String suggessId, String reply) {
        Map<String, Object> map = new HashMap<>();
        // suggessId must parse as a long: for "123" the body holds suggessId 123 and the reply
        // text. Otherwise NumberFormatException is thrown on the caller's thread and no request is
        // made.
        map.put("suggessId", Long.parseLong(suggessId));
        map.put("reply", reply);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).replySuggest(requestBody), new HttpSubscriber2<BpReplyBean>("result", 1) {
            @Override
            public void onSuccess(BpReplyBean o) {
                handleReply(o);
            }

            public void handleReply(BpReplyBean replyBean) {
                findView(BpSuggestContact.ReplySuggestView.class).replySuggestSuc(replyBean);
            }

            @Override
            public void onFail(Throwable e) {
                // Failure comes back as a null bean through the success callback;
                // SuggestReplyActivity treats null as not sent.
                findView(BpSuggestContact.ReplySuggestView.class).replySuggestSuc(null);
            }
        });
    }

    @Override
    public void updateSuggestReply(String suggessId, String id, String reply) {
        Map<String, Object> map = new HashMap<>();
        map.put("suggessId", Long.parseLong(suggessId));
        map.put("reply", reply);
        // The body is the same as in replySuggest plus the existing reply's id, which is sent as a
        // string, while suggessId is parsed to a long.
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).updateSuggestReply(requestBody), new HttpSubscriber2<BpReplyBean>() {
            @Override
            public void onSuccess(BpReplyBean o) {
                handleReply(o);
            }

            public void handleReply(BpReplyBean replyBean) {
                findView(BpSuggestContact.UpdateReplyView.class).updateSuggestReplySuc(replyBean);
            }

            @Override
            public void onFail(Throwable e) {
                // A null bean through the success callback is how UpdateReplyView learns that the
                // update failed.
                findView(BpSuggestContact.UpdateReplyView.class).updateSuggestReplySuc(null);
            }
        });
    }

    @Override
    public void getUnitList(String unitId, String stopUnit, int toStart) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", unitId);
        // unitId, stopUnit and toStart come from the caller; dimension, direction and level are
        // fixed values sent on every call.
        map.put("stopUnit", stopUnit);
        map.put("toStart", toStart);
        map.put("dimension", 100501);
        map.put("direction", -1);
        map.put("level", 100);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitList(requestBody), new HttpSubscriber2<List<BpUnitBean>>() {
            @Override
            public void onSuccess(List<BpUnitBean> o) {
                handleUnitList(o);
            }

            public void handleUnitList(List<BpUnitBean> unitBeans) {
                findView(BpSuggestContact.UnitListView.class).unitListSuc(unitBeans);
            }

            @Override
            public void onFail(Throwable e) {
                // No reason is passed on failure.
                findView(BpSuggestContact.UnitListView.class).unitListFail();
            }
        });
    }

    @Override
    public void deleteSuggest(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is kept as a string here, unlike the reply calls, which parse their suggestion id
        // to a long.
        map.put("id", id);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class)
                .deleteSuggest(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                handleDelete(o);
            }

            public void handleDelete(Boolean o) {
                findView(BpSuggestContact.DeleteSuggestView.class).deleteSuggestSuc();
            }

            @Override
            public void onFail(Throwable e) {
                // The message may be null if the throwable carries none.
                String msg = e.getMessage();
                findView(BpSuggestContact.DeleteSuggestView.class).deleteSuggestFail(msg);
            }
        });
    }
}
