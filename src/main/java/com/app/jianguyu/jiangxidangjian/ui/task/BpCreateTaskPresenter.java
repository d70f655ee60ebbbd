/*
 * Turns the task form values into a JSON request body and sends it to create or update a work
 * task, and loads the departments linked to a task. createTask and updateTask build identical maps
 * and differ only in the endpoint called and the view callback used; both serialise the executor
 * list through getWorkTaskPersonVoList. Each request is handed to subscribeOn with a
 * HttpSubscriber2 whose onSuccess or onFail looks up the matching view through findView and
 * reports the result there.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import android.text.TextUtils;
import android.util.Log;

import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskExecutorInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskDepartment;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BpCreateTaskPresenter extends BpCreateTaskContact.Presenter {


    /**
     * Several form parameters are sent under different keys: isGps as checkOrglive, isNorice as
     * noticeType, userId as createrUnitId, uregTime as urgeTime and departId as departmentId.
     */
    @Override
    public void createTask(String workTaskId, int isGps, int isNorice,
                           String endTime, String startTime, int source, String title,
                           String content, String cateCode, ArrayList<BpWorkTaskExecutorInfoBean> list,
                           String userId, String uregTime, int state,
                           String departId, List<Long> leaderList, int orgType) {
        Map<String, Object> map = new HashMap<>();
        map.put("workTaskId", workTaskId);
        map.put("state", state);
        map.put("checkOrglive", isGps);
        map.put("noticeType", isNorice);
        // Times are only checked for null, so an empty endTime is still sent as an empty string,
        // whereas an empty uregTime or departId is left out altogether.
        if (endTime != null) {
            map.put("endTime", endTime);
        }
        if (startTime != null) {
            map.put("startTime", startTime);
        }
        map.put("source", source);
        map.put("title", title);
        map.put("content", content);
        map.put("cateCode", cateCode);
        // list must not be null, since getWorkTaskPersonVoList iterates it directly; an empty list
        // sends an empty array.
        map.put("workTaskPersonVoList", getWorkTaskPersonVoList(list));
        map.put("createrUnitId", userId);
        if (!TextUtils.isEmpty(uregTime)) {
            map.put("urgeTime", uregTime);
        }

        if (!TextUtils.isEmpty(departId)) {
            map.put("departmentId", departId);
        }
        if (!ContextUtils.isEmpty(leaderList)) {
            map.put("leaderIds", leaderList);
        }

        // Zero means no task type: orgType 0 omits workTaskType, while orgType 2 sends
        // "workTaskType":2.
        if (orgType != 0) map.put("workTaskType", orgType);

        JSONObject jsonObject = new JSONObject(map);
        Log.e("prepareReqParams", jsonObject.toString());
        // The server receives the map as a JSON object body with the application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).createBpWorkTask(body),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        findView(BpCreateTaskContact.TaskSaveView.class).createTaskSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure with no exception or no message falls back to a fixed Chinese
                        // text, so the view always gets a non-null message.
                        if (e != null && e.getMessage() != null) {
                            findView(BpCreateTaskContact.TaskSaveView.class).createTaskFail(e.getMessage());
                        } else {
                            findView(BpCreateTaskContact.TaskSaveView.class).createTaskFail("创建工作任务失败");
                        }

                    }
                });
    }

    /**
     * Builds exactly the same map as createTask, with the same keys and conditions, so a change to
     * the request shape must be made in both methods; only the endpoint and the callbacks differ.
     */
    @Override
    public void updateTask(String workTaskId, int isGps, int isNorice, String endTime,
                           String startTime, int source, String title, String content,
                           String cateCode, ArrayList<BpWorkTaskExecutorInfoBean> list, String userId,
                           String uregTime, int state, String departId, List<Long> leaderList, int orgType) {
        Map<String, Object> map = new HashMap<>();
        map.put("workTaskId", workTaskId);
        map.put("state", state);
        map.put("checkOrglive", isGps);
        map.put("noticeType", isNorice);
        if (endTime != null) {
            map.put("endTime", endTime);
        }
        if (startTime != null) {
            map.put("startTime", startTime);
        }
        map.put("source", source);
        map.put("title", title);
        map.put("content", content);
        map.put("cateCode", cateCode);
        map.put("workTaskPersonVoList", getWorkTaskPersonVoList(list));
        map.put("createrUnitId", userId);
        if (!TextUtils.isEmpty(uregTime)) {
            map.put("urgeTime", uregTime);
        }
        if (!TextUtils.isEmpty(departId)) {
            map.put("departmentId", departId);
        }
        if (!ContextUtils.isEmpty(leaderList)) {
            map.put("leaderIds", leaderList);
        }
        if (orgType != 0) map.put("workTaskType", orgType);

        JSONObject jsonObject = new JSONObject(map);
        Log.e("prepareReqParams", jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).updateBpWorkTask(body),
                new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object s) {
                        findView(BpCreateTaskContact.TaskSaveView.class).updateTaskSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Uses the same fallback text as the create path when the exception
                        // carries no message.
                        if (e != null && e.getMessage() != null) {
                            findView(BpCreateTaskContact.TaskSaveView.class).updateTaskFail(e.getMessage());
                        } else {
                            findView(BpCreateTaskContact.TaskSaveView.class).updateTaskFail("创建工作任务失败");
                        }
                    }
                });
    }

    /**
     * Requests the departments for the given task id and hands the list unchanged to the
     * department view; a failure reports no reason.
     */
    @Override
    public void selectInfoDepartmentVoList(String workTaskId) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(OfficeInterface.class).selectInfoDepartmentVoList(workTaskId),
                new HttpSubscriber2<List<WorkTaskDepartment>>() {
                    @Override
                    public void onSuccess(List<WorkTaskDepartment> result) {
                        handleDepartments(result);
                    }

                    // Helper inside the anonymous subscriber; it is called only from onSuccess.
                    public void handleDepartments(List<WorkTaskDepartment> result) {
                        findView(BpCreateTaskContact.DepartmentListView.class).selectDepartmentListSuc(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(BpCreateTaskContact.DepartmentListView.class).selectDepartmentListFail();
                    }
                });
    }


    // Converts the executors into the JSON array expected by the request body
    private JSONArray getWorkTaskPersonVoList(ArrayList<BpWorkTaskExecutorInfoBean> list) {
        // Each executor becomes one object with userId, userName, mobileNumber and unitId, in list
        // order.
        JSONArray json = new JSONArray();
        for (BpWorkTaskExecutorInfoBean bean : list) {
            JSONObject subJson = new JSONObject();
            try {
                subJson.put("userId", bean.getUserId());
                subJson.put("userName", bean.getUserName());
                subJson.put("mobileNumber", bean.getMobileNumber());
                subJson.put("unitId", bean.getUnitId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json.put(subJson);
        }
        return json;
    }

}
