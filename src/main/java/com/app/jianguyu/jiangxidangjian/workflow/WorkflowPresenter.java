/*
 * Builds JSON request bodies for the workflow service and sends each one with a WorkflowInterface
 * call through subscribeOn. Each outcome goes to the view registered for the matching
 * WorkflowContact type, found by class with findView. Failures go to the same view method as
 * success, carrying null or false, so views must accept those values. Every successful call that
 * changes a workflow (start, complete, collect or end opinions, recall, cancel) posts a BlankBeanX
 * on the default EventBus before notifying its view. Numeric options such as pc, skip and mq
 * travel in a nested vars object, and a negative value leaves that option out.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.bean.BpLeaderBean;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanX;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.TransformSubscriber;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkflowPresenter extends WorkflowContact.Presenter
{
    /**
     * 构建随流程操作一起发送的推送消息，未选择人员时返回 null
     */
    public Map<String, Object> getWorkFlowPushMessage(WorkFlowBean workFlowBean,String buId,int action, List<SelectUserBean> userLists,boolean isSendApp) {
        if(ContextUtils.isEmpty(userLists)){
            return null;
        }
        getWorkTaskActionName(action);
        Map<String, Object> sentMessageVO = new ArrayMap<>();
        sentMessageVO.put("buId", buId);
        sentMessageVO.put("isSendApp",isSendApp? 1 : 0);// 传1就是推送，传0就是不推送,
        // Only the first selected user's name is sent, while userIds below lists all of them. For
        // users A and B, sendUserName is A's name and userIds is [A's id, B's id].
        sentMessageVO.put("sendUserName", userLists.get(0).getUserName());
        // Action codes missing from getWorkTaskActionName's switch are sent as an empty string.
        sentMessageVO.put("action",getWorkTaskActionName(action));
        // The sender's user id and unit id come from the logged-in session, not from userLists.
        sentMessageVO.put("sendUserId", UserSession.getInstance().getUserId());
        sentMessageVO.put("sendUnitId", UserSession.getInstance().getUnitId());
        sentMessageVO.put("pushType", 1);
        // workFlowBean must be non-null here. The "type" key is added only for this one formKey
        // and is absent for all others.
        if("wf.act.leave.10150027".equals(workFlowBean.getFormKey())){
            sentMessageVO.put("type","ActivityLeave");//党员请假
        }
        List<String> userIdList = new ArrayList<>(userLists.size());
        for (SelectUserBean userVo : userLists) {
            userIdList.add(userVo.getUserId());
        }
        sentMessageVO.put("userIds", userIdList);
        return sentMessageVO;
    }

    @Override
    public void getNextWorkflow(String tenantId, String key, String wfTaskId, int pc, int skip) {
        // Defaults mq to 0, so vars is always sent with at least mq, even when pc and skip are
        // both -1.
        getNextWorkflow(tenantId, key, wfTaskId, pc, skip, 0);
    }

    /**
     * Null or empty strings are left out rather than sent blank. For example, (null, "k", null,
     * -1, 2, 0) gives {"key":"k","vars":{"skip":2,"mq":0}}. When all three numbers are negative,
     * there is no vars key at all.
     */
    public void getNextWorkflow(String tenantId, String key, String wfTaskId, int pc, int skip, int mq){
        Map<String, Object> paramsMap = new HashMap<>();
        if(!TextUtils.isEmpty(tenantId)){
            paramsMap.put("tenantId", tenantId);
        }
        if(!TextUtils.isEmpty(key)){
            paramsMap.put("key", key);
        }
        if(!TextUtils.isEmpty(wfTaskId)){
            paramsMap.put("wfTaskId", wfTaskId);
        }

        if(pc >= 0 || skip >= 0 || mq >= 0){
            Map<String,Object> varMap = new HashMap<>();
            if(pc >= 0){
                varMap.put("pc",pc);
            }
            if(skip >= 0){
                varMap.put("skip",skip);
            }
            if(mq >= 0){
                varMap.put("mq",mq);
            }
            paramsMap.put("vars", varMap);
        }

        // JSONObject turns the nested varMap into a nested JSON object, and the body is posted as
        // application/json.
        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getNextWorkflow(requestBody)
                , new HttpSubscriber2<List<NextWorkflowBean>>() {
                    @Override
                    public void onSuccess(List<NextWorkflowBean> nextWorkflowBeans) {
                        handleNextWorkflows(nextWorkflowBeans);
                    }

                    void handleNextWorkflows(List<NextWorkflowBean> nextWorkflowBeans) {
                        // The view is used without a null check, so a WorkflowActionView must be
                        // registered before this request is made; WorkflowLauncher registers
                        // itself in its constructor.
                        findView(WorkflowContact.WorkflowActionView.class).getNextWorkflowSuc(nextWorkflowBeans);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Failure reaches the same method as success, carrying null, which
                        // WorkflowLauncher.getNextWorkflowSuc handles like an empty result.
                        findView(WorkflowContact.WorkflowActionView.class).getNextWorkflowSuc(null);
                    }
                });
    }

    /**
     * Like getNextWorkflow but without mq. With pc and skip both -1, as WorkflowLauncher passes
     * them, the body holds only buId, buCategory, key and any non-empty nextUsers.
     */
    @Override
    public void startWorkflow(long buId, int buCategory, String key,
                              List<NextUsersBean> nextUsers, int pc, int skip) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buId", buId);
        paramsMap.put("buCategory", buCategory);
        paramsMap.put("key", key);

        if(!ContextUtils.isEmpty(nextUsers)){
            paramsMap.put("nextUsers", getNextUsers(nextUsers));
        }

        if(pc >= 0 || skip >= 0){
            Map<String,Object> varMap = new HashMap<>();
            if(pc >= 0){
                varMap.put("pc",pc);
            }
            if(skip >= 0){
                varMap.put("skip",skip);
            }
            paramsMap.put("vars", varMap);
        }

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).startWorkflow(requestBody)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.WorkflowActionView.class).startWorkflowSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.WorkflowActionView.class).startWorkflowSuc(false);
                    }
                });
    }

    /**
     * Defaults nodeInstToId to 1, and the next two overloads set skip and mq to 0. The full
     * request then carries vars {"pc":1,"skip":0,"mq":0}.
     */
    @Override
    public void completeWorkflow(
            String id, String action, String comment, String nextTaskId,
            List<NextUsersBean> nextUsers, Map<String, Object> sentMessageVO) {
        completeWorkflow(id, action, comment, nextTaskId, nextUsers, 1, sentMessageVO);
    }

    @Override
    public void getWorkflowComment(String id){
        // transform runs before onSuccess, and its return value is what onSuccess receives. The
        // cast there holds because validComments passes the list through unchanged.
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getWorkflowComment(id),
                new TransformSubscriber<List<WorkflowComment>, Object>() {
                    @Override
                    public Object transform(List<WorkflowComment> list) {
                        return validComments(list);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleComments((List<WorkflowComment>)result);
                    }

                    void handleComments(List<WorkflowComment> list) {
                        findView(WorkflowContact.WorkflowCommentView.class).getWorkflowCommentSuc(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.WorkflowCommentView.class).getWorkflowCommentSuc(null);
                    }

                    List<WorkflowComment> validComments(List<WorkflowComment> list) {
                        return list;
                    }
                });
    }

    public void completeWorkflow(
            String id, String action, String comment, String nextTaskId, List<NextUsersBean> nextUsers,
            int nodeInstToId, Map<String, Object> sentMessageVO) {
        // Adds skip 0 and passes on to the overload that also sets mq.
        completeWorkflow(
                id, action, comment, nextTaskId, nextUsers, nodeInstToId,
                0, sentMessageVO);
    }

    public void completeWorkflow(
            String id, String action, String comment, String nextTaskId, List<NextUsersBean> nextUsers,
            int nodeInstToId, int skip, Map<String, Object> sentMessageVO) {
        // Adds mq 0 and passes on to the overload that builds the request.
        completeWorkflow(
                id, action, comment, nextTaskId, nextUsers, nodeInstToId, skip,
                0, sentMessageVO);
    }

    /**
     * 负数的 nodeInstToId、skip、mq 不会放入 vars
     */
    public void completeWorkflow(
            String id, String action, String comment, String nextTaskId, List<NextUsersBean> nextUsers,
            int nodeInstToId, int skip, int mq, Map<String, Object> sentMessageVO) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        paramsMap.put("action", action);
        paramsMap.put("comment", comment);
        // getWorkFlowPushMessage returns null when no users were chosen; in that case the key is
        // simply left out.
        if(sentMessageVO != null){
            paramsMap.put("sentMessageVO", sentMessageVO);
        }

        if(!ContextUtils.isEmpty(nextUsers)){
            paramsMap.put("nextUsers", getNextUsers(nextUsers));
        }

        if(nodeInstToId >= 0 || skip >= 0 || mq >= 0){
            Map<String,Object> varMap = new HashMap<>();
            if(nodeInstToId >= 0){
                // nodeInstToId is sent under the "pc" key, the same key getNextWorkflow and
                // startWorkflow use for their pc argument.
                varMap.put("pc",nodeInstToId);
            }
            if(skip >= 0){
                varMap.put("skip",skip);
            }
            if(mq >= 0){
                varMap.put("mq",mq);
            }
            paramsMap.put("vars", varMap);
        }

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).completeWorkflow(requestBody)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.WorkflowActionView.class).completeWorkflowSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.WorkflowActionView.class).completeWorkflowSuc(false);
                    }
                });
    }

    /**
     * Each user becomes {"unitId":…,"userId":…} in list order. A JSONException from put is only
     * printed, and the object is still appended, so the array always has as many entries as
     * nextUsers.
     */
    private JSONArray getNextUsers(List<NextUsersBean> nextUsers){
        JSONArray jsonArray = new JSONArray();
        for (NextUsersBean user : nextUsers) {
            JSONObject nextUser = new JSONObject();
            try {
                nextUser.put("unitId", user.getUnitId());
                nextUser.put("userId", user.getUserId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(nextUser);
        }
        return jsonArray;
    }

    /**
     * Unlike startWorkflow, no vars object is built. The action argument goes out as "type",
     * formKey only when non-empty, and taskId always. The outcome goes to CollectOpinionsView,
     * which must already be registered; WorkflowLauncher.startCollectOpinionsFlow does that.
     */
    @Override
    public void startCollectOpinions(long buId, int buCategory, String formKey, String action,
                                     List<NextUsersBean> nextUsers, String taskId) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buId", buId);

        if(!ContextUtils.isEmpty(nextUsers)){
            paramsMap.put("nextUsers", getNextUsers(nextUsers));
        }

        paramsMap.put("buCategory", buCategory);
        if(!TextUtils.isEmpty(formKey)){
            paramsMap.put("formKey", formKey);
        }
        paramsMap.put("type", action);
        paramsMap.put("taskId",taskId);

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).collectOpinions(requestBody)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.CollectOpinionsView.class).startCollectOpinionsSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.CollectOpinionsView.class).startCollectOpinionsSuc(false);
                    }
                });
    }

    @Override
    public void endCollectOpinions(String id, String taskId){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).endCollectOpinions(id,taskId)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.CollectOpinionsView.class).endCollectOpinionsSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.CollectOpinionsView.class).endCollectOpinionsSuc(false);
                    }
                });
    }

    @Override
    public void getCommittee(String unitId){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("unitId", unitId);

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getCommittee(requestBody),
                new HttpSubscriber2<List<BpLeaderBean>>() {
                    @Override
                    public void onSuccess(List<BpLeaderBean> list) {
                        handleCommittee(list);
                    }

                    void handleCommittee(List<BpLeaderBean> list){
                        findView(WorkflowContact.CommitteeView.class).getCommitteeSuc(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.CommitteeView.class).getCommitteeSuc(null);
                    }
                });
    }

    @Override
    public void recall(String id){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).recall(id)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.RecallView.class).recallSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.RecallView.class).recallSuc(false);
                    }
                });
    }

    @Override
    public void checkRecall(String wfInstId){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).checkRecall(wfInstId),
                new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        handleRecallCheck(result);
                    }

                    void handleRecallCheck(Boolean result) {
                        findView(WorkflowContact.RecallView.class).checkRecallSuc(result);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.RecallView.class).checkRecallSuc(false);
                    }
                });
    }

    @Override
    public void getFlowInfo(String buId,int buCategory,String tenantId,String assignee){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buId", buId);
        paramsMap.put("buCategory", buCategory);
        paramsMap.put("tenantId",tenantId);
        paramsMap.put("assignee", assignee);

        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getFlowInfo(requestBody),
                new HttpSubscriber2<List<WorkFlowBean>>() {
                    @Override
                    public void onSuccess(List<WorkFlowBean> list) {
                        handleFlowInfo(list);
                    }

                    void handleFlowInfo(List<WorkFlowBean> list){
                        WorkFlowBean workFlowBean = null;
                        if(list != null) {
                            for (WorkFlowBean bean : list) {
                                // The session user id sits on the left of equals, so a bean with a
                                // null assignee simply does not match; the session id itself must
                                // be non-null.
                                if (UserSession.getInstance().getUserId().equals(bean.getAssignee())) {
                                    findView(WorkflowContact.FlowInfoView.class).getFlowInfoSuc(bean);
                                    return;
                                }
                            }
                        }
                        findView(WorkflowContact.FlowInfoView.class).getFlowInfoSuc(workFlowBean);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.FlowInfoView.class).getFlowInfoSuc(null);
                    }
                });
    }

    @Override
    public void cancelWorkflow(String id) {
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).cancelWorkflow(id)
                , new HttpSubscriber2<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        EventBus.getDefault().post(new BlankBeanX());
                        findView(WorkflowContact.CancelWorkflowView.class).cancelWorkflowSuc(true);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(WorkflowContact.CancelWorkflowView.class).cancelWorkflowSuc(false);
                    }
                });
    }

    @Override
    public void getFlowList(String buId, int buCategory,int tenantId){
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("buId", buId);
        paramsMap.put("action", buCategory);
        paramsMap.put("type",tenantId);
        JSONObject jsonObject = new JSONObject(paramsMap);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"),
                jsonObject.toString()
        );
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getFlowList(requestBody),
                new HttpSubscriber2<List<WorkFlowBean>>() {
                    @Override
                    public void onSuccess(List<WorkFlowBean> list) {
                        handleFlowList(list);
                    }

                    void handleFlowList(List<WorkFlowBean> list){
                        WorkflowContact.FlowListView view = findView(WorkflowContact.FlowListView.class);
                        if (view != null)
                            view.getFlowListSuc(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        WorkflowContact.FlowListView view = findView(WorkflowContact.FlowListView.class);
                        if (view != null)
                            view.getFlowListSuc(null);
                    }
                });
    }

    @Override
    public void getCommonOpinion(String buType,String category){
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(WorkflowInterface.class).getCommonOpinion(buType,category),
                new HttpSubscriber2<List<String>>() {
                    @Override
                    public void onSuccess(List<String> list) {
                        handleCommonOpinions(list);
                    }

                    void handleCommonOpinions(List<String> list){
                        if (findView(WorkflowContact.CommonOpinionView.class) != null)
                            findView(WorkflowContact.CommonOpinionView.class).getCommonOpinionSuc(list);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (findView(WorkflowContact.CommonOpinionView.class) != null)
                            findView(WorkflowContact.CommonOpinionView.class).getCommonOpinionSuc(null);
                    }
                });

    }

    /**
     * Codes with no case return the empty string. 100381 and 100390 map to the same label.
     */
    public String getWorkTaskActionName(int action) {
        String actionName = "";
        switch (action) {
            case 100381:
                actionName = "发起";
                break;
            case 100382:
                actionName = "通过";
                break;
            case 100383:
                actionName = "驳回";
                break;
            case 100384:
                actionName = "退回";
                break;
            case 100385:
                actionName = "撤回";
                break;
            case 100386:
                actionName = "撤销";
                break;
            case 100387:
                actionName = "查阅";
                break;
            case 100389:
                actionName = "办理";
                break;
            case 100390:
                actionName = "发起";
                break;
        }
        return actionName;
    }

}
