/*
 * Submits a new file report, or an edit of an existing one, for the session's user and unit. Both
 * methods build the same Gson-serialised JSON body (title, unit, user, id, content, a fixed key
 * string, the chosen approvers and the send type) and post it to different service calls. The edit
 * body also carries a flag field. Both report through the same uploadFileReportSuc and
 * uploadFileReportFail view callbacks, and the returned string is ignored.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.FileUploadContact;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileReportUploadPresenter extends BasePresenter<FileUploadContact.FileUploadView> {
    /**
     * Unit and user ids are read from UserSession when the method runs, not when the presenter is
     * created.
     */
    public void uploadFileReport(String fileId, String fileName, String content, ArrayList<SelectUserBean> userBeans, int sendType){
        Map<String, Object> map = new HashMap<>();
        map.put("fileTitle", fileName);
        map.put("unitId", UserSession.getInstance().getUnitId());
        map.put("userId", UserSession.getInstance().getUserId());
        map.put("id", fileId);
        map.put("fileContent", content);
        map.put("key", "gzw-clsb");
        // Gson writes each SelectUserBean from its fields, so approveUsers becomes an array of
        // JSON objects; an empty list sends [] and a null list leaves the key out.
        map.put("approveUsers", userBeans);
        map.put("sendType", sendType);

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).uploadFileReport(requestBody), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String obj) {
                notifyUploadResult(obj);
            }

            @Override
            public void onFail(Throwable e) {
                view.uploadFileReportFail();
            }

            public void notifyUploadResult(String msg){
                view.uploadFileReportSuc();
            }
        });
    }

    /**
     * The only differences from uploadFileReport are the flag field, sent as the string "151002"
     * rather than as a number, and the editFileReport endpoint.
     */
    public void editFileReport(String fileId, String fileTitle, String content, ArrayList<SelectUserBean> userBeans, int sendType){
        Map<String, Object> map = new HashMap<>();
        map.put("fileTitle", fileTitle);
        map.put("unitId", UserSession.getInstance().getUnitId());
        map.put("userId", UserSession.getInstance().getUserId());
        map.put("id", fileId);
        map.put("fileContent", content);
        map.put("flag", "151002");
        map.put("key", "gzw-clsb");
        map.put("approveUsers", userBeans);
        map.put("sendType", sendType);

        RequestBody requestBody= RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).editFileReport(requestBody), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String obj) {
                notifyEditResult(obj);
            }

            @Override
            public void onFail(Throwable e) {
                // Edit shares the upload callbacks, so the view handles both outcomes the same
                // way.
                view.uploadFileReportFail();
            }

            public void notifyEditResult(String msg){
                view.uploadFileReportSuc();
            }
        });
    }
}
