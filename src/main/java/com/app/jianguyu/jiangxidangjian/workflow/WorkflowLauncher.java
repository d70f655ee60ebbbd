/*
 * Launches a workflow step by step from an Activity. It asks WorkflowPresenter for the next node,
 * lets the user pick handlers on routed selection screens, and turns the chosen users into a
 * workflow start, an opinion collection or a callback. Every screen is opened for a result, so the
 * host Activity must forward its onActivityResult here, and the request code alone tells which
 * step has returned. flowMode and the stored buId, key, buCategory, unitId, formKey and taskId
 * carry the arguments across that round trip until startWorkflowWithUsers uses them. Presenter
 * results come back through the WorkflowActionView methods this class implements.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.NextWorkflowBean;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkflowLauncher implements WorkflowContact.WorkflowActionView {
    /**
     * The four request codes are distinct so onActivityResult can tell the returning screen apart.
     * REQUEST_OFFICER_SELECT is shared by the next-node picker and the opinion-collection picker,
     * and both end in startWorkflowWithUsers.
     */
    private final int REQUEST_OFFICER_SELECT = 0x201;
    private final int REQUEST_APPROVAL = 0x202;
    private final int REQUEST_SUGGEST = 0x203;
    private final int REQUEST_SELECT_USERS = 0x204;

    private Activity activity;
    private ApprovalCallback approvalCallback;
    private SuggestCallback suggestCallback;
    private WorkflowPresenter presenter;
    /**
     * Stays 0 until a start method runs. It is 1 for a workflow start, 2 for opinion collection
     * and 3 when the chosen users only go to selectCallback. In mode 0 a selection result triggers
     * nothing.
     */
    private int flowMode = 0;
    private String buId;
    private String key;
    private int buCategory;
    private String unitId;
    private String formKey;
    private String taskId;
    /**
     * Shared by startWorkflowWithCallback and selectOfficers, so whichever is called later
     * replaces the earlier callback.
     */
    private Callback2<List<NextUsersBean>> selectCallback;

    /**
     * Registers this launcher as the WorkflowActionView, the view the presenter's next-node and
     * start-workflow callbacks look up with findView, so their results return to
     * getNextWorkflowSuc and startWorkflowSuc.
     */
    public WorkflowLauncher(Activity activity, Controller2 controller, ApprovalCallback approvalCallback) {
        this.activity = activity;
        this.approvalCallback = approvalCallback;
        presenter = new WorkflowPresenter();
        presenter.setProvider(controller);
        presenter.put(WorkflowContact.WorkflowActionView.class, this);
    }

    /**
     * Mode 1 fetches the next node for key. After the user picks, startWorkflowWithUsers runs
     * Long.parseLong on buId, so buId must be a decimal number string.
     */
    public void startWorkflowFlow(String key, int buCategory, String buId) {
        flowMode = 1;
        this.buId = buId;
        this.key = key;
        this.buCategory = buCategory;
        requestNextWorkflow(key, null);
    }

    /**
     * Mode 3 does the same next-node lookup as startWorkflowFlow, but the picked users go to
     * callback and nothing is started. If the next node lists no users, callback receives an empty
     * list without any picker being shown.
     */
    public void startWorkflowWithCallback(String key, int buCategory, String buId, Callback2<List<NextUsersBean>> callback) {
        flowMode = 3;
        this.selectCallback = callback;
        this.buId = buId;
        this.key = key;
        this.buCategory = buCategory;
        requestNextWorkflow(key, null);
    }

    /**
     * The pick returns as REQUEST_SELECT_USERS and is converted to NextUsersBean entries in
     * onActivityResult. flowMode is not changed, so a pending start mode stays as it was.
     */
    public void selectOfficers(Callback2<List<NextUsersBean>> callback) {
        this.selectCallback = callback;
        ARouter.getInstance().build("/party/OfficerSelection").withBoolean("singleSelect", true).navigation(activity, REQUEST_SELECT_USERS);
    }

    /**
     * 公共的审批使用
     */
    public void openCommonApproval(String title, boolean rejectSponsor, WorkFlowBean records) {
        ARouter.getInstance().build("/party/CommonApproval")
                .withParcelable("records", records)
                .withBoolean("rejectSponsor", rejectSponsor)
                .withString("title", title)
                .withInt("pc", 0)
                .navigation(activity, REQUEST_APPROVAL);
    }

    /**
     * 各个业务模块的审批使用，formKey 以 ".2" 结尾时进入上级审批页面
     */
    public void openApproval(boolean rejectSponsor, String businessId, int businessType, WorkFlowBean records) {
        // A null formKey also takes the common page. Only the superior page receives businessId
        // and businessType.
        if (records.getFormKey() != null && records.getFormKey().endsWith(".2")) {
            ARouter.getInstance().build("/party/SuperiorApproval")
                    .withParcelable("records", records)
                    .withBoolean("rejectSponsor", rejectSponsor)
                    .withString("businessId", businessId)
                    .withInt("businessType", businessType)
                    .withInt("pc", 0)
                    .navigation(activity, REQUEST_APPROVAL);
        } else {
            ARouter.getInstance().build("/party/CommonApproval")
                    .withParcelable("records", records)
                    .withBoolean("rejectSponsor", rejectSponsor)
                    .withInt("pc", 0)
                    .navigation(activity, REQUEST_APPROVAL);
        }
    }

    private void loadWorkflowComment(String wfInstId){
        presenter.getWorkflowComment(wfInstId);
    }

    /**
     * The comment request is wrapped in a lambda and handed to presenter.view together with
     * commentView. The outcome arrives at commentView.getWorkflowCommentSuc, with null on failure.
     */
    public void loadCommentsView(String wfInstId, WorkflowContact.WorkflowCommentView commentView){
        presenter.view(
                () -> loadWorkflowComment(wfInstId),
                commentView);
    }

    private void endOpinionCollection(String id, String taskId) {
        presenter.endCollectOpinions(id, taskId);
    }

    public void endCollectOpinionsView(String id, String taskId, WorkflowContact.CollectOpinionsView view) {
        // Same pattern as loadCommentsView; the outcome arrives at
        // CollectOpinionsView.endCollectOpinionsSuc.
        presenter.view(() -> endOpinionCollection(id, taskId), view);
    }
    public WorkflowPresenter getPresenter() {
        return presenter;
    }

    /**
     * Mode 2 stores everything startCollectOpinions needs and registers view so the presenter can
     * report startCollectOpinionsSuc to it. It then opens the picker scoped to unitId with
     * sub-unit selection, whose result returns as REQUEST_OFFICER_SELECT.
     */
    public void startCollectOpinionsFlow(String unitId, String buId, int buCategory, String formKey, String key, String taskId, WorkflowContact.CollectOpinionsView view) {
        this.unitId = unitId;
        this.buId = buId;
        this.key = key;
        flowMode = 2;
        this.buCategory = buCategory;
        this.taskId = taskId;
        this.formKey = formKey;
        presenter.put(WorkflowContact.CollectOpinionsView.class, view);
        ARouter.getInstance().build("/party/OfficerSelection").withBoolean("isSelectSub", true).withString("unitId", unitId).navigation(activity, REQUEST_OFFICER_SELECT);
    }

    public void publishSuggestion(String wfInstId, SuggestCallback suggestCallback) {
        ARouter.getInstance().build("/party/PublishSuggest").withString("id", wfInstId).navigation(activity, REQUEST_SUGGEST);
        this.suggestCallback = suggestCallback;
    }

    /**
     * tenantId is null and pc and skip are -1, so none of them reaches the request body. The
     * presenter's overload adds mq 0, so for key "k" the body is {"key":"k","vars":{"mq":0}}. Both
     * callers here pass a null nodeCode, which travels as wfTaskId.
     */
    private void requestNextWorkflow(String key, String nodeCode){
        presenter.getNextWorkflow(null, key, nodeCode, -1, -1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OFFICER_SELECT) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing intent yields a null list, which startWorkflowWithUsers treats as no
                // selection.
                List<SelectUserBean> selectUserBeans = data != null ? data.getParcelableArrayListExtra("selectUserList") : null;
                startWorkflowWithUsers(selectUserBeans);
            }
        } else if (REQUEST_APPROVAL == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The screen's "refuse" extra, false when absent, becomes the refused flag, and
                // status is always true.
                approvalCallback.onApprovalResultRefused(true, data.getBooleanExtra("refuse", false));
            }
        } else if (REQUEST_SUGGEST == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                suggestCallback.onSuggestStatus(true);
            }
        } else if (REQUEST_SELECT_USERS == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Each selected user is reduced to its user id and unit id. With no data or an
                // empty selection the callback still runs, with an empty list.
                List<NextUsersBean> nextUsers = new ArrayList<>();
                List<SelectUserBean> selectUserBeans = data != null ? data.getParcelableArrayListExtra("selectUserList") : null;
                if (selectUserBeans != null && selectUserBeans.size() > 0) {
                    for (SelectUserBean selectUserBean : selectUserBeans) {
                        NextUsersBean nextUsersBean = new NextUsersBean();
                        nextUsersBean.setUserId(selectUserBean.getUserId());
                        nextUsersBean.setUnitId(selectUserBean.getUnitId());
                        nextUsers.add(nextUsersBean);
                    }
                }
                selectCallback.exec(true, nextUsers);
            }
        }
    }

    /**
     * 启动流程
     *
     * @param selectUserBeans 启动流程选的第一个节点人员信息
     */
    public void startWorkflowWithUsers(List<SelectUserBean> selectUserBeans) {
        // Only a non-empty selection can start anything, so with no users modes 1 and 2 send no
        // request. Mode 3 is checked outside that branch, so its callback fires even for an empty
        // list.
        List<NextUsersBean> nextUsers = new ArrayList<>();
        if (selectUserBeans != null && selectUserBeans.size() > 0) {
            for (SelectUserBean selectUserBean : selectUserBeans) {
                NextUsersBean nextUsersBean = new NextUsersBean();
                nextUsersBean.setUserId(selectUserBean.getUserId());
                nextUsersBean.setUnitId(selectUserBean.getUnitId());
                nextUsers.add(nextUsersBean);
            }

            if (flowMode == 1) {
                presenter.startWorkflow(Long.parseLong(buId), buCategory,
                        key, nextUsers, -1, -1);
            } else if (flowMode == 2) {
                // The fixed action string is sent by the presenter as the request's "type" field.
                // The outcome goes to the CollectOpinionsView registered in
                // startCollectOpinionsFlow.
                presenter.startCollectOpinions(Long.parseLong(buId), buCategory, formKey, "100366", nextUsers, taskId);   // 启动意见征集
            }
        }
        if (flowMode == 3) {
            if (selectCallback != null)
                selectCallback.exec(true, nextUsers);
        }
    }

    /**
     * Receives true once presenter.startWorkflow's request succeeded and false when it failed.
     */
    @Override
    public void startWorkflowSuc(boolean suc) {
        approvalCallback.onApprovalResult(suc);
    }

    @Override
    public void completeWorkflowSuc(boolean suc) {
    }

    /**
     * list is null when the next-node request failed, and then, as for an empty list, the flow
     * stops here. Only the first entry is read: if it has node users they are offered,
     * preselected, in a single-select picker; otherwise the flow continues with an empty
     * selection.
     */
    @Override
    public void getNextWorkflowSuc(List<NextWorkflowBean> list) {
        if(list != null && list.size() > 0) {
            ArrayList<SelectUserBean> selectUserBeans = new ArrayList<>();
            if(list.get(0) != null && !ContextUtils.isEmpty(list.get(0).getNodeUsers())){
                for (NextWorkflowBean.NodeUsersBean bean : list.get(0).getNodeUsers()) {
                    SelectUserBean selectUserBean = new SelectUserBean();
                    selectUserBean.setUserName(bean.getUserName());
                    selectUserBean.setUserId(bean.getUserId());
                    selectUserBean.setUnitId(bean.getUnitId());
                    selectUserBean.setUserSex(bean.getSex());
                    // Every candidate carries this same fixed label in place of its unit name.
                    selectUserBean.setUnitName("下一节点处理人");
                    selectUserBeans.add(selectUserBean);
                }
                ARouter.getInstance().build("/party/OfficerSelection")
                        .withParcelableArrayList("selectUserList", selectUserBeans)
                        .withBoolean("singleSelect", true)
                        .navigation(activity, REQUEST_OFFICER_SELECT);
            }else {
                startWorkflowWithUsers(selectUserBeans);
            }
        }
    }

    /**
     * 按来源换算结果码：source 为 1 且 isRejectSponsor 时返回 151003，
     * source 为 0 或 1 时 151001 和 151010 都换算为 151001，其余原样返回
     */
    public static int resolveResultCode(int source, boolean isRejectSponsor, int action){
        int resultCode = action;
        if(source == 1){
            if(isRejectSponsor){
                resultCode = 151003;
            } else {
                if(resultCode == 151001
                        || resultCode == 151010){
                    resultCode = 151001;
                }
            }
        } else if(source == 0){
            if(resultCode == 151001
            || resultCode == 151010){
                resultCode = 151001;
            }
        }
        return resultCode;
    }

    public interface SuggestCallback {
        void onSuggestStatus(boolean status);
    }

    /**
     * No-op implementation for callers that do not need approval results.
     */
    public static class EmptyApprovalCallback implements ApprovalCallback {
        @Override
        public void onApprovalResult(boolean status) {

        }

        @Override
        public void onApprovalResultRefused(boolean status, boolean refused) {

        }
    }

    public interface ApprovalCallback {
        void onApprovalResult(boolean status);
        void onApprovalResultRefused(boolean status, boolean refused);
    }
}
