/*
 * Supports a file-report detail screen: loads the report detail, loads its progress list, and
 * submits an approval action. The detail call takes the id directly, while the progress and
 * approval calls send small maps serialised by Gson as JSON bodies. Results go to the
 * FileReportContact2.FileReportView in view. Approve hands the action value back to the view in
 * both outcomes, so the view knows which action finished.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileReportContact2;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileReportDetailPresenter extends BasePresenter<FileReportContact2.FileReportView> {

    /**
     * The id goes straight to the service call with no request body.
     */
    public void getReportDetail(String id){
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getReportDetail(id),
                new HttpSubscriber2<FileReportDetailBean>() {
                    @Override
                    public void onSuccess(FileReportDetailBean obj) {
                        showReportDetail(obj);
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    public void showReportDetail(FileReportDetailBean bean){
                        view.getReportDetailSuc(bean);
                    }
                });
    }

    /**
     * The body has the form {"buId":id,"buCategory":150027}; for id "r1" that is
     * {"buId":"r1","buCategory":150027}, with key order left to HashMap. FileReportGuidePresenter
     * sends the same buCategory number.
     */
    public void getFileReportSpeed(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("buId", id);
        map.put("buCategory", 150027);

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getFileReportSpeed(requestBody), new HttpSubscriber2<List<FileReportSpeedBean>>() {
            @Override
            public void onSuccess(List<FileReportSpeedBean> obj) {
                showReportSpeed(obj);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void showReportSpeed(List<FileReportSpeedBean> list){
                view.getFileReportSpeedSuc(list);
            }
        });
    }

    /**
     * The body carries id, workFlowId, action and comment; by default Gson leaves out null map
     * values, so a null opinion or flowId drops that key instead of sending null.
     */
    public void approve(String id, String flowId, int action, String opinion){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("workFlowId", flowId);
        map.put("action", action);
        map.put("comment", opinion);

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).fileReportApprove(requestBody), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                showApproveResult(obj);
            }

            @Override
            public void onFail(Throwable e) {
                // action is an effectively final parameter, so both callbacks can capture it and
                // return it to the view.
                view.approveFail(action);
            }

            public void showApproveResult(Boolean result){
                // The view is told approveSuc for any successful response, whatever Boolean the
                // server sends.
                view.approveSuc(action);
            }
        });
    }
}
