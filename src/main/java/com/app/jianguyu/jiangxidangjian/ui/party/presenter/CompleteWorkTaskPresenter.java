/*
 * Loads paged unit activities and finished related work tasks for a task-completion screen, and
 * posts the completion result together with the chosen activities. Each method builds its request,
 * passes the service call to subscribeOn with an HttpSubscriber2 callback, and sends the outcome
 * to the view found through findView on CompleteWorkTaskContact.CompleteTaskView. Both list loads
 * report failure by passing null to the same view method that receives a page on success, so the
 * view has to treat null as "no page". No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskUnitActivityBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.CompleteWorkTaskContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CompleteWorkTaskPresenter extends CompleteWorkTaskContact.Presenter {

    /**
     * The three string arguments, in order, become the unitId, startTime and endTime fields of a
     * JSON object sent as the request body, while index and num go to the service call as separate
     * arguments.
     */
    @Override
    public void getUnitActivityListForTask(int index, int num, String activityType, String srAppId, String reAppId) {
        Map<String, String> map = new HashMap<>();
        map.put("unitId", activityType);
        map.put("startTime", srAppId);
        map.put("endTime", reAppId);
        JSONObject jsonobj = new JSONObject(map);
        // 将json作为requestbody请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonobj.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getUnitActivityListForTask(index,num,body), new HttpSubscriber2<BPPageResult<WorkTaskUnitActivityBean>>() {
            @Override
            public void onSuccess(BPPageResult<WorkTaskUnitActivityBean> obj) {
                showUnitActivityPage(obj);
            }

            public void showUnitActivityPage(BPPageResult<WorkTaskUnitActivityBean> bean){
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showUnitActivities(bean);
            }

            @Override
            public void onFail(Throwable e) {
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showUnitActivities(null);
            }
        });
    }

    /**
     * The body carries checkOrglive, workTaskId, feedback and a workTaskActivityVoList with one
     * object per checked id; for example checked ["a1","a2"] with taskId "t9" gives
     * [{"activityId":"a1","workTaskId":"t9"},{"activityId":"a2","workTaskId":"t9"}].
     */
    @Override
    public void updateWorkTaskPerson(int state, String taskId, String msg, List<String> checked) {
        final Map<String, Object> map = new HashMap<>();
        map.put("checkOrglive" , state);
        map.put("workTaskId", taskId);
        map.put("feedback", msg);

        List<Map<String, String>> activityIdsBodyList = new ArrayList<>();
        // A null or empty checked list still sends workTaskActivityVoList, as an empty array,
        // rather than leaving the key out.
        if (checked != null && checked.size() > 0) {
            for (String acId : checked) {
                Map<String, String> mapBox = new HashMap<>();
                mapBox.put("activityId", acId);
                mapBox.put("workTaskId", taskId);
                activityIdsBodyList.add(mapBox);
            }
        }
        map.put("workTaskActivityVoList",activityIdsBodyList);

        // JSONObject(map) wraps the nested list and its maps, so they are written as a JSON array
        // of objects and not as Java toString text.
        JSONObject jsonobj = new JSONObject(map);
        // 将json作为requestbody请求体
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonobj.toString());

        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).updateWorkTaskPerson(body), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                showUpdateResult(obj);
            }
            public void showUpdateResult(Boolean isSuccess){
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showCompleteResult(isSuccess);
            }

            @Override
            public void onFail(Throwable e) {
                // Throwable.getMessage can be null, so showTaskError may receive null.
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showTaskError(e.getMessage());
            }
        });
    }

    /**
     * Unlike the other two methods, this one passes unit and time range to the service as separate
     * arguments, with no JSON body.
     */
    @Override
    public void getRelatedWorkTaskFinishedList(int index, int num, String unitId, String startTime, String endTime) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getRelatedWorkTaskFinishedList(index, num, unitId,
                startTime, endTime), new HttpSubscriber2<BPPageResult<AssociatedTaskAndActivityBean>>() {
            @Override
            public void onSuccess(BPPageResult<AssociatedTaskAndActivityBean> obj) {
                showRelatedTaskPage(obj);
            }

            public void showRelatedTaskPage(BPPageResult<AssociatedTaskAndActivityBean> bean){
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showAssociatedTasks(bean);
            }

            @Override
            public void onFail(Throwable e) {
                findView(CompleteWorkTaskContact.CompleteTaskView.class).showAssociatedTasks(null);
            }
        });
    }
}
