/*
 * Sends duty-report requests (add, update, delete, paged list and detail) to the party service and
 * passes each outcome to a view callback. Each method builds a JSON object from its argument map
 * and wraps it as an application/json request body. It then passes the service call to subscribeOn
 * along with an anonymous HttpSubscriber2, whose onSuccess forwards to a local handleSuccess that
 * looks up the matching view interface with findView. The int type argument goes unchanged into
 * the success callbacks, so the caller can match each reply to the action or item that started it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportListBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.DutyReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PartyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.ContextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class DutyReportPresenter extends DutyReportContact.Presenter {
    @Override
    public void addDutyReport(Map<String, Object> map, final int type) {
        // The map entries become the JSON fields, so the map keys are the field names the server
        // receives in the serialized body.
        JSONObject jsonStr = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).addDutyReport(body), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                // The callback casts the payload to Boolean, so a response of any other type throws here
                // instead of reaching the view.
                handleSuccess(data);
            }

            // handleSuccess is declared on the anonymous subscriber and overrides nothing, so
            // onSuccess above is its only caller.
            public void handleSuccess(Boolean bean) {
                findView(DutyReportContact.AddDutyReportView.class).addDutyReportSuc(bean, type);
            }

            // Every failure, with or without a message, ends in addDutyReportSuc(false, type), and
            // the error text is not passed on, so the add view gets the same call shape as a
            // server-side false.
            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(DutyReportContact.AddDutyReportView.class).addDutyReportSuc(false, type);
                } else {
                    findView(DutyReportContact.AddDutyReportView.class).addDutyReportSuc(false, type);
                }
            }
        });
    }

    /**
     * Works like addDutyReport, but the result goes to EditDutyReportView through
     * editDutyReportSuc.
     */
    @Override
    public void updateDutyReport(Map<String, Object> map, final int type) {
        JSONObject jsonStr = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).updateDutyReport(body), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }

            public void handleSuccess(Boolean bean) {
                findView(DutyReportContact.EditDutyReportView.class).editDutyReportSuc(bean, type);
            }

            // Failure is folded into editDutyReportSuc(false, type), so the edit view handles both
            // success and failure in one method.
            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(DutyReportContact.EditDutyReportView.class).editDutyReportSuc(false, type);
                } else {
                    findView(DutyReportContact.EditDutyReportView.class).editDutyReportSuc(false, type);
                }
            }
        });
    }

    @Override
    public void deleteDutyReport(Map<String, Object> map, final int type) {
        JSONObject jsonStr = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).deleteDutyReport(body), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }

            // Unlike add and update, delete failures go to a separate saveDutyReportFail, which
            // gets the throwable's message or the fixed fallback text when the throwable or its
            // message is null.
            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(DutyReportContact.DutyReportSaveView.class).saveDutyReportFail(throwable.getMessage());
                } else {
                    findView(DutyReportContact.DutyReportSaveView.class).saveDutyReportFail("获取述职报告列表失败");
                }
            }

            // Any successful response, including a false from the server, reaches
            // saveDutyReportSuc with the original type.
            public void handleSuccess(Boolean bean) {
                findView(DutyReportContact.DutyReportSaveView.class).saveDutyReportSuc(bean, type);
            }
        });
    }

    @Override
    public void getDutyReportList(Map<String, Object> map, boolean isRefresh, final int type) {
        JSONObject jsonStr = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
        // The page number comes from getPage(isRefresh), and the page size is fixed at 10 records
        // per request.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getDutyReportList(body,getPage(isRefresh), 10), new HttpSubscriber2<BPPageResult<DutyReportListBean>>() {
            @Override
            public void onSuccess(BPPageResult<DutyReportListBean> data) {
                // The raw cast only drops the generic parameter for this call, and handleSuccess
                // below receives the same object.
                handleSuccess((BPPageResult) data);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(DutyReportContact.DutyReportListView.class).getDutyReportListFail(throwable.getMessage());
                } else {
                    findView(DutyReportContact.DutyReportListView.class).getDutyReportListFail("获取述职报告列表失败");
                }
            }

            // A null page and a page whose records ContextUtils.isEmpty reports as empty both lead
            // to getDutyReportListSuc(null), so the list view must treat null as "no records".
            public void handleSuccess(BPPageResult<DutyReportListBean> bean) {
                if (bean != null && !ContextUtils.isEmpty(bean.getRecords())) {
                    findView(DutyReportContact.DutyReportListView.class).getDutyReportListSuc(bean.getRecords());
                } else {
                    findView(DutyReportContact.DutyReportListView.class).getDutyReportListSuc(null);
                }
            }
        });
    }

    @Override
    public void getDutyReportDetail(Map<String, Object> map) {
        JSONObject jsonStr = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr.toString());
        // The detail request carries no paging and no type, and the decoded DutyReportDetailBean
        // goes to the view unchanged.
        subscribeOn(HttpRetrofit.getInstance().getMainService(PartyInterface.class).getDutyReportDetail(body), new HttpSubscriber2<DutyReportDetailBean>() {
            @Override
            public void onSuccess(DutyReportDetailBean data) {
                handleSuccess(data);
            }

            // The view gets the throwable's message when there is one, otherwise the fixed
            // fallback text.
            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null && throwable.getMessage() != null) {
                    findView(DutyReportContact.DutyReportDetailView.class).getDutyReportDetailFail(throwable.getMessage());
                } else {
                    findView(DutyReportContact.DutyReportDetailView.class).getDutyReportDetailFail("获取述职报告列表失败");
                }
            }

            public void handleSuccess(DutyReportDetailBean bean) {
                findView(DutyReportContact.DutyReportDetailView.class).getDutyReportDetailSuc(bean);
            }
        });
    }
}
