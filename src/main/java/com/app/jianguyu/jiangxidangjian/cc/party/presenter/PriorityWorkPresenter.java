/*
 * Sends every priority-work request through PriorityWorkInterface: detail, signing, reports,
 * completion and return lists, returning, urging and distribution. Results go back in one of two
 * ways. The detail and insertReport go to views found with findView, and every other method calls
 * the Callback2 it was given, whose first argument tells whether the call succeeded. The class has
 * no fields of its own, so the calls don't depend on each other and can run in any order. Two
 * methods turn a FileBean list into maps with the same five keys before the body is sent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.PageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpDistributeBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpDutyReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpImplReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWorkDetail;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.DutyReportBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.ReturnBean;
import com.app.jianguyu.jiangxidangjian.cc.party.contact.InsertReportContact;
import com.app.jianguyu.jiangxidangjian.cc.party.http.PriorityWorkInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.google.gson.Gson;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RequestParams;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PriorityWorkPresenter extends MultiPresenter {

    /**
     * Loads one work item by id. A success goes to showDetail, and any failure shows the empty
     * state, with no error text.
     */
    public void getPriorityWorkDetail(String id){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .getPriorityWorkById(id),
                new HttpSubscriber2<BpPriorityWorkDetail>() {
                    @Override
                    public void onSuccess(BpPriorityWorkDetail data) {
                        handleDetail(data);
                    }

                    public void handleDetail(BpPriorityWorkDetail bpPriorityWorkDetail){
                        findView(InsertReportContact.PriorityWorkDetailView.class).showDetail(bpPriorityWorkDetail);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        findView(InsertReportContact.PriorityWorkDetailView.class).showEmptyDetail();
                    }
                }
        );
    }

    public void dutySignNewPriorityWork(String id, List<FileBean> fileList, final Callback2<String> callback){

        // id is always sent. receiveFileList is added only when there are attachments, so an empty
        // file list sends the id alone.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        if(!ContextUtils.isEmpty(fileList)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (FileBean fileBean : fileList) {
                // Each attachment becomes a five-key map, and the capacity 3 is only a starting
                // size. If the size has a fraction, the cast to long drops it, so 1536.7 is sent
                // as 1536.
                Map<String, Object> fileMap = new HashMap<>(3);
                fileMap.put("alikey", fileBean.getAlikey());
                fileMap.put("type", fileBean.getType());
                fileMap.put("size", (long) fileBean.getSize());
                fileMap.put("name", fileBean.getName());
                fileMap.put("state", fileBean.getState());
                list.add(fileMap);
            }
            map.put("receiveFileList", list);
        }
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .dutySignNewPriorityWork(createBody(map)),
                new HttpSubscriber2<String>("") {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callback.exec(false, "签收失败");
                    }

                    // The reply string from the server is ignored, and the callback gets a fixed
                    // success text. A failure gets a fixed failure text.
                    public void handleResult(String msg){
                        callback.exec(true, "签收成功");
                    };
                }
        );
    }



    /**
     * Asks for the reports of one business item, filtered by reportType, and sends them to the
     * callback after adding FileBean attachments to each report.
     */
    public void listDutyExecutorReport(String businessId, int type, final Callback2<List<BpDutyReportBean>> callback){
        RequestParams params = body()
                .put("businessId", businessId)
                .put("reportType", type);
        RequestBody requestBody = params.toRequestBody();
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .listDutyExecutorReport(requestBody),
                new HttpSubscriber2<List<BpDutyReportBean>>() {
                    @Override
                    public void onSuccess(List<BpDutyReportBean> data) {
                        handleList(data);
                    }

                    public void handleList(List<BpDutyReportBean> list){
                        // For each report that has reportFileList entries, builds a FileBean list
                        // and stores it in files, so the UI can work with FileBean. Reports
                        // without attachments keep files as they were. The size arrives as text
                        // and is parsed, so "2048" becomes 2048.0, and text that is not a number
                        // makes parseDouble throw inside onSuccess.
                        for (BpDutyReportBean bpDutyReportBean : list){
                            if(!ContextUtils.isEmpty(bpDutyReportBean.reportFileList)){
                                ArrayList<FileBean> files = new ArrayList<>(bpDutyReportBean.reportFileList.size());
                                for (BpDutyReportBean.ReportFileListBean listBean : bpDutyReportBean.reportFileList){
                                    FileBean file = new FileBean();
                                    file.setName(listBean.name);
                                    file.setPath(listBean.path);
                                    file.setSize(Double.parseDouble(listBean.size));
                                    files.add(file);
                                }
                                bpDutyReportBean.files = files;
                            }
                        };
                        // The callback gets the same list it received, now with files filled in.
                        callback.exec(true, list);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A failure hands over an empty list rather than null, so callers can loop
                        // over it without checking for null.
                        callback.exec(false, new ArrayList<>(0));
                    }
                }
        );
    }

    /**
     * The caller keeps track of pageno, and the page size is fixed at 20. businessId goes as a
     * call argument, not in a JSON body.
     */
    public void listImplWorkComplete(String businessId, int pageno, final Callback2<List<BpImplReportBean>> callback){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .listImplWorkComplete(pageno, 20, businessId),
                new HttpSubscriber2<BPPageResult<BpImplReportBean>>(){
                    @Override
                    public void onSuccess(BPPageResult<BpImplReportBean> data) {
                        handlePage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callback.exec(false, new ArrayList<>(0));
                    }

                    public void handlePage(BPPageResult<BpImplReportBean> result){
                        // Only the records are passed on and the paging totals are dropped, so the
                        // caller must work out the end of the list itself, for example from a page
                        // of fewer than 20.
                        callback.exec(true, result.getRecords());
                    }
                }
        );
    }

    /**
     * Lists the return records of one task a page at a time. It works like listImplWorkComplete:
     * the caller tracks pageno, 20 records come per page, and a failure gives an empty list.
     */
    public void listPageReturnReport(int pageno, String taskId, final Callback2<List<ReturnBean>> callback){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .listPageReturnReport(pageno, 20, taskId),
                new HttpSubscriber2<BPPageResult<ReturnBean>>(){
                    @Override
                    public void onSuccess(BPPageResult<ReturnBean> data) {
                        handlePage(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callback.exec(false, new ArrayList<>(0));
                    }

                    public void handlePage(BPPageResult<ReturnBean> result){
                        callback.exec(true, result.getRecords());
                    }
                }
        );
    }

    /**
     * Sends the task id and the reason for returning it. A success passes the server's string to
     * the callback, and a failure passes an empty string.
     */
    public void returnReport(String taskId, String reason, final Callback2<String> callback){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .returnReport(
                                BasePresenter.body()
                                .put("id", taskId)
                                .put("returnReason", reason)
                                .toRequestBody()),
                new HttpSubscriber2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callback.exec(false, "");
                    }

                    public void handleResult(String s){
                        callback.exec(true, s);
                    }
                }
        );
    }

    /**
     * Sends a progress or completion report. Unlike the other methods it serializes its own JSON
     * with Gson, and it reports to InsertReportView instead of a callback.
     */
    public void insertReport(String businessId, int reportType, String progressInfo, List<FileBean> fileList
                                , String reportTime, boolean completeStatus){

        Map<String, Object> map = new HashMap<>();

        map.put("businessId", businessId);
        map.put("reportType", reportType);
        map.put("progressInfo", progressInfo);
        map.put("reportTime", reportTime);
        // reportFileList is added only when there are attachments, and each file gets the same
        // five keys and long size used when signing.
        if(!ContextUtils.isEmpty(fileList)) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (FileBean fileBean : fileList) {
                Map<String, Object> fileMap = new HashMap<>(3);
                fileMap.put("alikey", fileBean.getAlikey());
                fileMap.put("type", fileBean.getType());
                fileMap.put("size", (long) fileBean.getSize());
                fileMap.put("name", fileBean.getName());
                fileMap.put("state", fileBean.getState());
                list.add(fileMap);
            }
            map.put("reportFileList", list);
        }
        // completeStatus goes as the number 1 or 0, not as a boolean, so true is sent as 1.
        map.put("completeStatus", completeStatus ? 1 : 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .addNewPriorityWorkReport(requestBody),
                new HttpSubscriber2<String>("") {
                    @Override
                    public void onSuccess(String data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The exception's message is passed on as it is and may be null.
                        findView(InsertReportContact.InsertReportView.class).insertReportFail(throwable.getMessage());
                    }

                    public void handleResult(String msg){
                        findView(InsertReportContact.InsertReportView.class).insertReportSuc();
                    };
                }
        );
    }

    /**
     * Asks for a list of strings for the given id. A success passes the list through unchanged.
     */
    public void checkUnCompleteImpl(String id, final Callback2<List<String>> callback){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .checkUnCompleteImpl(id),
                new HttpSubscriber2<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        handleList(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike the list methods, a failure hands over null, so callers must
                        // check the flag before they use the list.
                        callback.exec(false, null);
                    }

                    public void handleList(List<String> list){
                        callback.exec(true, list);
                    }
                }
        );
    }

    /**
     * Sends an urge with separate app-push and SMS-push switches.
     */
    public void priorityWorkUrge(String id, boolean appPush, boolean smsPush, final Callback2<String> callback){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .priorityWorkUrge(
                                body().put("id", id)
                                        .put("appPush", appPush)
                                        .put("smsPush", smsPush)
                                        .toRequestBody()),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        callback.exec(false, throwable.getMessage());
                    }

                    // The Boolean from the server is not checked, so any response that arrives is
                    // reported as success with an empty message.
                    public void handleResult(Boolean isSuc){
                        callback.exec(true, "");
                    }
                }
        );
    }

    /**
     * Works in two modes. A non-empty deleteList sends only id and deleteList. Otherwise the push
     * flags and addList are sent. One call therefore can't both remove and add: a deleteList of
     * ["a"] with two entries in addList sends only the removal. Null Boolean flags are put into
     * the map as null.
     */
    public void distribute(String id, Boolean appPush, Boolean smsPush, List<String> deleteList, List<BpDistributeBean> addList, final Callback2<String> callback){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if(!ContextUtils.isEmpty(deleteList)){
            params.put("deleteList", deleteList);
        }else {
            params.put("appPush", appPush);
            params.put("smsPush", smsPush);
            params.put("addList", addList);
        }
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(PriorityWorkInterface.class)
                        .distribute(createBody(params)),
                new HttpSubscriber2<PageResult<DutyReportBean>>() {
                    @Override
                    public void onSuccess(PageResult<DutyReportBean> data) {
                        // The page in the response is not used; success just reports
                        // true.
                        handleResult(data);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // The failure text is the exception's message, and it may be null.
                        callback.exec(false, throwable.getMessage());
                    }

                    public void handleResult(PageResult<DutyReportBean> page){
                        callback.exec(true, "");
                    }
                }
        );
    };
}
